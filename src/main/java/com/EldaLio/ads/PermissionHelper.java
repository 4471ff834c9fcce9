/*
 * Wraps runtime permission requests and routes the activity's results to listeners held in static
 * fields. Single requests use the fixed code 10 and singleListener. Map-based requests record
 * their code in pendingCodes and report through multiListener. The host activity must forward
 * onRequestPermissionsResult here. Each listener field holds only the latest listener, so a new
 * request replaces one still waiting for a result.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限管理助手
 * 统一管理应用的运行时权限请求和处理
 */
public class PermissionHelper {
    
    /**
     * Reserved for single requests; a map code equal to 10 would be routed to singleListener
     * instead of multiListener.
     */
    private static final int REQUEST_CODE = 10;

    // 单权限请求回调
    private static PermissionCallback singleListener = null;
    // 多权限请求回调
    private static MultiPermissionCallback multiListener = null;
    // 待处理的权限请求码列表
    private static List<Integer> pendingCodes = null;

    /**
     * 权限请求回调接口
     * 用于单个权限的授权结果回调
     */
    public interface PermissionCallback {
        /** 权限被授予 */
        void onGranted();
        /** 权限被拒绝 */
        void onDenied();
    }

    /**
     * 多权限请求回调接口
     * 用于多个权限的批量授权结果回调
     */
    public interface MultiPermissionCallback {
        /** 指定请求码的权限被授予 */
        void onGranted(int requestCode);
        /** 指定请求码的权限被拒绝 */
        void onDenied(int requestCode);
    }

    /**
     * 处理权限请求结果
     * @param activity 请求权限的Activity
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                String[] permissions, int[] grantResults){
        //判断授权请求的请求码
        if (requestCode == REQUEST_CODE){
            //判断授权请求的权限结果集
            if (grantResults.length > 0){
                // Only the first result is read, since requestPermission asks for exactly one
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if (singleListener != null) {
                        singleListener.onGranted();
                    }
                } else {
                    //权限被拒绝
                    if (singleListener != null) {
                        singleListener.onDenied();
                    }
                }
            }
        } else {
            // Without an earlier requestPermissions call no code is known, so any other request
            // code is dropped here.
            if (pendingCodes == null || pendingCodes.isEmpty()) {
                return;
            }
            int length = pendingCodes.size();
            for (int i = 0; i < length; i++) {
                // Codes are never removed from pendingCodes, so a code requested earlier still
                // matches later results. The contains check in requestPermissions keeps each code
                // listed once.
                if (requestCode == pendingCodes.get(i) && grantResults.length > 0){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        if (multiListener != null) {
                            multiListener.onGranted(pendingCodes.get(i));
                        }
                    } else {
                        //权限被拒绝
                        if (multiListener != null) {
                            multiListener.onDenied(pendingCodes.get(i));
                        }
                    }
                }
            }

        }
    }

    /**
     * 请求单个权限
     * @param activity 请求权限的Activity
     * @param permission 权限名称
     * @param listener 权限回调监听器
     */
    public static void requestPermission(Activity activity, String permission,
                                         PermissionCallback listener) {
        // Results come back later through the activity's onRequestPermissionsResult, which must be
        // forwarded here for the listener to fire.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        singleListener = listener;
    }

    /**
     * 按权限映射表请求权限（只请求第一项）
     * @param activity 请求权限的Activity
     * @param permissionMap 权限映射表，key为请求码，value为权限名称
     * @param listener 多权限回调监听器
     */
    public static void requestPermissions(Activity activity, Map<Integer, String> permissionMap,
                                          MultiPermissionCallback listener) {
        // A null activity or an empty map returns early and leaves the earlier multiListener in
        // place.
        if (activity == null || permissionMap == null || permissionMap.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Integer, String>> it = permissionMap.entrySet().iterator();
        if (pendingCodes == null) {
            pendingCodes = new ArrayList<>();
        }
        // Only the first entry is requested because of the break. Which entry comes first depends
        // on the Map; for example, a HashMap does not keep insertion order.
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            Integer code = entry.getKey();
            if (!pendingCodes.contains(code)) {
                pendingCodes.add(code);
            }
            ActivityCompat.requestPermissions(activity, new String[]{entry.getValue()}, code);
            break;
        }
        multiListener = listener;
    }

    /**
     * 请求权限并显示原因说明
     * 当用户之前拒绝过权限时，先显示原因说明对话框
     * @param activity 请求权限的Activity
     * @param title 权限用途说明
     * @param permission 权限名称
     * @param listener 权限回调监听器
     */
    public static void requestWithRationale(Activity activity, String title, String permission,
                                            PermissionCallback listener) {
        // Any missing argument returns without calling the listener.
        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(title)
                || listener == null) {
            return;
        }
        // True when the user denied before without choosing not to be asked again. Confirming the
        // dialog repeats the request through RationaleCallback; cancelling it leaves the listener
        // without any result.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            DialogUtils.showConfirmDialog(activity, title, new RationaleCallback(activity,
                    permission, listener), "获取", "取消", false);
        } else {
            requestPermission(activity, permission, listener);
        }
    }

    /**
     * 检查设备是否需要运行时权限
     * @param activity 当前Activity
     * @return true表示需要运行时权限，false表示不需要
     */
    public static boolean needsRuntimePermission(Activity activity) {
        // Both the app's targetSdkVersion and the device must be at API 23 (M) or higher. Below
        // that, permissions are granted at install time.
        return activity != null &&
                activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 检查权限是否已授予
     * @param activity 当前Activity
     * @param permission 权限名称
     * @return true表示已授予，false表示未授予
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // checkSelfPermission returns only GRANTED or DENIED, so "not DENIED" means granted.
        return activity != null && !TextUtils.isEmpty(permission) &&
                ContextCompat.checkSelfPermission(activity, permission) !=
                        PackageManager.PERMISSION_DENIED;
    }
}
