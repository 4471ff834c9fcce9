// Stand-in for the TeaAgent analytics SDK's event reporting: keeps the last level, sends nothing.
package com.ss.android.common.lib;

public class EventUtils {
    public static int level;

    public static void setUpdateLevel(int level) {
        EventUtils.level = level;
    }
}
