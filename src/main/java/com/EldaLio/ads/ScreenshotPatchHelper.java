/*
 * Saves bitmaps as timestamped PNG files and manages one downloaded patch file named
 * patch_dex.jar. Screenshots and supplied bitmaps first go through PermissionHelper when the
 * device needs runtime permissions. The permission callbacks then call back into saveBitmapToAlbum
 * or writeBitmap. A written file is announced to the media scanner and confirmed with a toast.
 * Bitmap folders come from BuildFlags, while the private useExternalStorage flag, false by
 * default, chooses between external storage and the cache directory for the patch.
 */
package com.EldaLio.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 截图和补丁处理工具类
 * 处理补丁文件的保存、删除，以及截图功能
 */
public class ScreenshotPatchHelper {
    /** Dex补丁版本存储键 */
    public static final String DEX_VERSION_KEY = "PATCH_DEX_VERSION";
    /** SDK版本存储键 */
    public static final String SDK_VERSION_KEY = "PATCH_SDK_VERSION";
    
    /** 是否使用外部存储 */
    private static boolean useExternalStorage = false;

    /**
     * 保存屏幕截图
     * 会自动申请存储权限
     * @param activity 需要截图的Activity
     */
    public static void saveScreenshot(Activity activity) {
        if (activity == null) {
            return;
        }
        // Below API 23, or when the permission is already held, the decor view is captured at
        // once. Otherwise ScreenshotPermissionCallback captures it after the grant.
        if (PermissionHelper.needsRuntimePermission(activity)) {
            if (!PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new ScreenshotPermissionCallback(activity));
            } else {
                // Enabling the drawing cache lets getDrawingCache render the current decor view
                // into a bitmap. That bitmap can be null, and saveBitmapToAlbum then returns
                // without saving.
                activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
                Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();

                //保存图片:
                saveBitmapToAlbum(activity, bitmap);
            }
        } else {
            activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();

            //保存图片:
            saveBitmapToAlbum(activity, bitmap);
        }
    }

    /**
     * 将Bitmap保存到相册
     * @param activity 当前Activity
     * @param bitmap 要保存的位图
     */
    public static void saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        // A null bitmap, for example when the drawing cache is unavailable, ends the save
        // silently.
        if (activity == null || bitmap == null) {
            return;
        }
        File file = null;
        //判断是否需要外部存储
        if (BuildFlags.useExternalStorage){
            file = new File(BuildFlags.externalDir);
        } else {
            file = new File(BuildFlags.internalDir);
        }
        if (!file.exists()){
            // The result of mkdirs is not checked; a failure shows up when the stream below cannot
            // be opened.
            file.mkdirs();
        }
        String imagePath;
        if (BuildFlags.useExternalStorage){
            // The file is named after the current time in milliseconds, so a clock of
            // 1234567890123 gives 1234567890123.png. Two saves in the same millisecond share one
            // file.
            imagePath = BuildFlags.externalDir + System.currentTimeMillis() + ".png";
        } else {
            imagePath = BuildFlags.internalDir + System.currentTimeMillis() + ".png";
        }
        File imageFile = new File(imagePath);
        try {
            // An error here is ignored, because FileOutputStream creates the file itself or fails
            // with FileNotFoundException.
            imageFile.createNewFile();
        }catch (IOException e){}
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The quality value 100 is ignored for PNG, which is lossless. compress returns false if
        // the bitmap could not be written.
        boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);

        try {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
            }
        }catch (IOException e){
            e.printStackTrace();
            // A flush error marks the save as failed, so no scan or toast follows.
            saved = false;
        }

        try {
            if (fileOutputStream != null) {
                // The stream is closed before saved is checked, so it is released on both paths. A
                // close error jumps to the catch and also skips the scan and the toast.
                fileOutputStream.close();
            }
            if (!saved) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(imageFile);
            intent.setData(uri);
            activity.sendBroadcast(intent);

            // This toast text is fixed, unlike writeBitmap, which takes its text from the caller.
            Toast.makeText(activity, "注册界面已截屏，图片保存到手机相册里", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存Bitmap到相册
     * 会自动申请存储权限
     * @param activity 当前Activity
     * @param bitmap 要保存的位图
     * @param toastText 保存成功后的提示文本
     */
    public static void saveBitmapWithPermission(Activity activity, Bitmap bitmap, String toastText) {
        if (activity == null || bitmap == null) {
            return;
        }
        // Uses the same permission branching as saveScreenshot, but the bitmap comes from the
        // caller and writeBitmap uses the caller's toast text.
        if (PermissionHelper.needsRuntimePermission(activity)) {
            if (!PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new SaveBitmapPermissionCallback(activity, bitmap, toastText));
            } else {
                writeBitmap(activity, bitmap, toastText);
            }
        } else {
            writeBitmap(activity, bitmap, toastText);
        }
    }

    /**
     * 写入Bitmap到文件
     * @param activity 当前Activity
     * @param bitmap 要保存的位图
     * @param toastText 保存成功后的提示文本
     */
    static void writeBitmap(Activity activity, Bitmap bitmap, String toastText) {
        String imagePath;
        if (BuildFlags.useExternalStorage){
            imagePath = BuildFlags.externalDir + System.currentTimeMillis() + ".png";
        } else {
            imagePath = BuildFlags.internalDir + System.currentTimeMillis() + ".png";
        }
        File imageFile = new File(imagePath);
        // Creates the directory taken from the built path itself, so it matches wherever the file
        // name lands.
        imageFile.getParentFile().mkdirs();
        try {
            imageFile.createNewFile();
        }catch (IOException e){}
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);

        try {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
            }
        }catch (IOException e){
            e.printStackTrace();
            saved = false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!saved) {
            return;
        }

        Intent intent  =   new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri  =  Uri.fromFile(imageFile);
        intent.setData(uri);
        activity. sendBroadcast(intent);

        // A null or empty toastText falls back to a default message.
        if (!TextUtils.isEmpty(toastText)) {
            Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "图片已保存到相册中", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取补丁文件路径
     * @param context 上下文
     * @return 补丁文件路径
     */
    public static String getPatchPath(Context context){
        // getPatchPath and getPatchFile must build the same location, because patchExists,
        // deletePatch and savePatch all go through getPatchFile.
        if (useExternalStorage){
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "patch_dex.jar";
        } else {
            return context.getCacheDir().getAbsolutePath() + File.separator + "patch_dex.jar";
        }
    }

    /**
     * 获取补丁文件
     * @param context 上下文
     * @return 补丁文件对象
     */
    public static File getPatchFile(Context context){
        if (useExternalStorage){
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "patch_dex.jar");
        } else {
            return new File(context.getCacheDir().getAbsolutePath()
                    + File.separator + "patch_dex.jar");
        }
    }

    /**
     * 保存补丁文件
     * @param context 上下文
     * @param responseBody 补丁文件的响应体
     * @param version 补丁版本号
     * @return true表示保存成功，false表示保存失败
     */
    public static boolean savePatch(Context context, ResponseBody responseBody, int version) {
        boolean isSave = true;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Any existing patch is deleted first, so the new file is written from the start
            // rather than over old contents.
            if (patchExists(context)) {
                deletePatch(context);
            }
            File file = getPatchFile(context);
            byte[] buffer = new byte[4096];
            int len = 0;
            // Copies the body at most 4096 bytes per write until read returns -1. A 10000-byte
            // body needs at least three writes, for example 4096, 4096 and 1808 bytes.
            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(file);
            while (true) {
                if ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                } else {
                    outputStream.flush();
                    break;
                }
            }
            // The version keys are stored only after the whole body has been copied. An
            // IOException during the copy skips them and returns false.
            BuildFlags.saveInt(context, DEX_VERSION_KEY, version);
            BuildFlags.saveString(context, SDK_VERSION_KEY, "3.7");
            Logger.info("=====  已经保存 补丁文件 patch_dex.jar 文件到本地 ！  =====");
        } catch (IOException e) {
            // Only IOException is caught here. The flag is also cleared if closing either stream
            // fails.
            isSave = false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e){
                isSave = false;
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e){
                isSave = false;
            }
        }
        return isSave;
    }

    /**
     * 删除补丁文件
     * @param context 上下文
     */
    public static void deletePatch(Context context) {
        if (patchExists(context)) {
            try {
                File file = getPatchFile(context);
                if (file != null) {
                    // The log line follows the call whatever boolean delete returns.
                    file.delete();
                    Logger.info("删除了旧补丁文件");
                }
            } catch (Exception e) {}
        }
    }

    /**
     * 检查补丁文件是否存在
     * @param context 上下文
     * @return true表示存在，false表示不存在
     */
    public static boolean patchExists(Context context) {
        File patchFile = getPatchFile(context);
        return patchFile.exists();
    }
}
