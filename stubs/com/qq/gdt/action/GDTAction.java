// Stand-in for the GDT user-action (ad tracking) SDK: records what it is given, sends nothing.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static String userActionSetId;
    public static final List<String> actions = new ArrayList<>();

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        GDTAction.userActionSetId = userActionSetId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }
}
