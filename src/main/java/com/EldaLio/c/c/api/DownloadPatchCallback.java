/*
 * Handles the patch download started by ApiClient.downloadPatch. It saves the body through
 * ScreenshotPatchHelper and hashes the saved file with MD5. PatchInstaller runs only when that
 * hash matches the expected one; otherwise the file is deleted. Failed saves, non-2xx responses
 * and transport failures lead only to log lines or nothing.
 */
package com.EldaLio.c.c.api;

import android.content.Context;

import com.EldaLio.ads.Logger;
import com.EldaLio.ads.ScreenshotPatchHelper;
import com.EldaLio.patch.PatchInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadPatchCallback implements Callback<ResponseBody> {
    final Context context;
    final int versionCode;
    final ApiClient owner;
    final String patchMd5;

    /**
     * Passes a null MD5, and a null MD5 never passes verification, so a patch fetched through this
     * constructor is always deleted.
     */
    DownloadPatchCallback(ApiClient owner, Context context, int versionCode) {
        this(owner, context, versionCode, null);
    }

    DownloadPatchCallback(ApiClient owner, Context context, int versionCode, String patchMd5) {
        this.owner = owner;
        this.context = context;
        this.versionCode = versionCode;
        this.patchMd5 = patchMd5;
    }

    /**
     * Reads the file in 8 KiB chunks, so a large patch is never held in memory at once. It returns
     * 32 lowercase hex digits. Masking with 0xff turns a negative byte such as -1 into 255, which
     * prints as "ff". Returns null on an I/O error or a missing algorithm, and onResponse treats
     * null as a mismatch.
     */
    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // When savePatch returns false nothing is installed or logged, but the body is still
            // closed below.
            if (ScreenshotPatchHelper.savePatch(context, response.body(), versionCode)) {
                File patchFile = new File(ScreenshotPatchHelper.getPatchPath(context));
                String actualMd5 = fileMd5(patchFile);
                // The expected hash is trimmed and compared ignoring case, so " 0A1B…" with spaces
                // matches "0a1b…".
                if (patchMd5 != null && actualMd5 != null
                        && actualMd5.equalsIgnoreCase(patchMd5.trim())) {
                    PatchInstaller.install(ScreenshotPatchHelper.getPatchPath(context));
                } else {
                    Logger.error("RetrofitUtil -> 补丁文件校验失败");
                    // The unverified file is removed so nothing stays at the patch path.
                    patchFile.delete();
                }
            }
        } else {
            Logger.error("RetrofitUtil -> 下载补丁文件失败 ,onResponse is failed!");
        }
        // Runs after every response branch, so the body is always released.
        if (response.body() != null) {
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.error("RetrofitUtil -> 下载补丁文件失败。");
        call.cancel();
    }
}
