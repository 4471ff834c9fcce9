// Stand-in for the GDT user-action (ad tracking) SDK: records the actions logged, sends nothing.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static final List<String> actions = new ArrayList<>();

    /**
     * Empty in this stub, while the real init sets up tracking with these keys.
     */
    public static void init(Context context, String userActionSetId, String appSecretKey) {
    }

    public static void logAction(String action) {
        actions.add(action);
    }
}
