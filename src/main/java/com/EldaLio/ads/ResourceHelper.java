/*
 * Finds resource ids by name and type in the app's own package and returns 0 when there is no
 * match. The wrappers only fix the type: getIdentifier is the same call as getResourceId, and
 * getId and getViewId both look up "id".
 */
package com.EldaLio.ads;

import android.content.Context;

/**
 * 按名字查找应用包内的资源 id, 找不到时为 0
 */
public class ResourceHelper {

    public static int getResourceId(Context context, String name, String type) {
        // type is a resource type name such as "id", "layout" or "anim", as the wrappers below
        // pass.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String type) {
        return getResourceId(context, name, type);
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getAnimId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }
}
