/*
 * Applies a patch dex at run time through reflection. It loads the patch with a DexClassLoader,
 * reads the dexElements arrays of the patch loader and of the app's own loader, and writes back
 * one array with the patch entries first. Class lookups then find a patch class before an app
 * class of the same name. Any exception is caught and logged.
 */
package com.EldaLio.patch;

import com.EldaLio.ads.Logger;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * 加载补丁: 把补丁 dex 的 dexElements 放在应用自身的之前, 使补丁中的类优先
 */
public class PatchInstaller {

    public static void install(String path) {
        try {
            ClassLoader appLoader = PatchInstaller.class.getClassLoader();
            // The second argument is the optimised-output folder, here the patch file's own
            // folder, and the app loader is the parent.
            DexClassLoader patchLoader = new DexClassLoader(path, new File(path).getParent(), null, appLoader);
            // pathList and dexElements are private fields of the platform class loaders, so they
            // are read through findField.
            Object appPathList = getField(appLoader, "pathList");
            Object appElements = getField(appPathList, "dexElements");
            Object patchElements = getField(getField(patchLoader, "pathList"), "dexElements");
            int patchLength = Array.getLength(patchElements);
            int appLength = Array.getLength(appElements);
            // The merged array takes the app array's element type; 1 patch element and 3 app
            // elements give 4 slots, with the patch at index 0 and the app at 1 to 3.
            Object merged = Array.newInstance(appElements.getClass().getComponentType(), patchLength + appLength);
            System.arraycopy(patchElements, 0, merged, 0, patchLength);
            System.arraycopy(appElements, 0, merged, patchLength, appLength);
            // This assignment is the only change made to the app loader, so a failure at any
            // earlier step leaves it as it was.
            findField(appPathList.getClass(), "dexElements").set(appPathList, merged);
            Logger.info("补丁加载成功：" + path);
        } catch (Exception e) {
            Logger.error("补丁加载失败：" + e);
        }
    }

    private static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return findField(obj.getClass(), name).get(obj);
    }

    /**
     * Walks up the superclass chain because these fields are declared on a parent of the runtime
     * loader class; it makes the first match accessible, or throws NoSuchFieldException with the
     * name if no class declares it.
     */
    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
