/*
 * Turns an ads SDK error into a readable message and delivers it to the manager's
 * OnUnityAdsListener on the UI thread, where UnityAdsListenerAdapter posts it. The text combines a
 * Chinese label chosen by error kind with the SDK's message. The placement argument is the fixed
 * string "0".
 */
package com.EldaLio.ads;

import com.unity3d.ads.UnityAds;

class UnityAdsErrorRunnable implements Runnable {

    final UnityAdsListenerAdapter adapter;
    final UnityAds.UnityAdsError error;
    final String message;

    UnityAdsErrorRunnable(UnityAdsListenerAdapter adapter, UnityAds.UnityAdsError error, String message) {
        this.adapter = adapter;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each listed error kind appends a fixed Chinese label. An unlisted kind appends the
        // message itself, so the message then appears twice.
        switch (error) {
            case NOT_INITIALIZED:
                stringBuilder.append("广告未初始化成功");
                break;
            case INITIALIZE_FAILED:
                stringBuilder.append("广告初始化失败");
                break;
            case INVALID_ARGUMENT:
                stringBuilder.append("无效参数");
                break;
            case VIDEO_PLAYER_ERROR:
                stringBuilder.append("视频播放出错");
                break;
            case INIT_SANITY_CHECK_FAIL:
                stringBuilder.append("广告未初始化检查失败");
                break;
            case AD_BLOCKER_DETECTED:
                stringBuilder.append("广告拦截检测");
                break;
            case FILE_IO_ERROR:
                stringBuilder.append("文件IO出错");
                break;
            case DEVICE_ID_ERROR:
                stringBuilder.append("设备ID出错");
                break;
            case SHOW_ERROR:
                stringBuilder.append("显示出错");
                break;
            case INTERNAL_ERROR:
                stringBuilder.append("内部错误");
                break;
            default:
                stringBuilder.append(message);
                break;
        }
        // For example, INVALID_ARGUMENT with the message "bad id" yields "无效参数  --->  bad id".
        stringBuilder.append("  --->  " + message);
        // The listener is read when this runs, so it is whichever one UnityAdsManager.show stored
        // last. If none was ever set, the error is dropped.
        if (adapter.manager.listener != null) {
            adapter.manager.listener.onUnityAdsError("0", stringBuilder.toString());
        }
    }
}
