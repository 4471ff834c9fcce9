/*
 * Response callback for a report that carries an ExtraDataInfo. It logs a result chosen by scene
 * id, and after a successful "levelUp" with TeaAgent enabled it records the level through
 * EventUtils.
 */
package com.EldaLio.module.init;

import android.text.TextUtils;
import android.util.Log;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConstants;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.ss.android.common.lib.EventUtils;

class InitSceneCallback implements ResponseCallback<String> {

    final ExtraDataInfo info;
    final ExtraDataReporter owner;

    InitSceneCallback(ExtraDataReporter owner, ExtraDataInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onFailure(String err) {
        String method = info.getScene_Id();
        String msg = "";
        // Only these three scene ids map to a message. Any other id leaves msg empty and nothing
        // is logged.
        switch (method) {
            case "createRole":
                msg = "创角失败";
                break;
            case "levelUp":
                msg = "角色升级失败";
                break;
            case "enterServer":
                msg = "进入服务器失败";
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            Log.e("$$$$", msg + ":" + err);
        }
    }

    @Override
    public void onSuccess(String result) {
        String method = info.getScene_Id();
        String msg = "";
        switch (method) {
            case "createRole":
                msg = "创角成功";
                break;
            case "levelUp":
                msg = "角色升级成功";
                break;
            case "enterServer":
                msg = "进入服务器成功";
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            Log.e("$$$$", msg);
        }
        if (AppConstants.teaEnabled) {
            if (info.getScene_Id().equals("levelUp")) {
                try {
                    // The level string must be numeric: "12" records 12, while "Lv12" throws, the
                    // exception is swallowed, and nothing is recorded.
                    EventUtils.setUpdateLevel(Integer.valueOf(info.getLevel())); // 自定义事件：关卡
                } catch (Exception e) {

                }

            }
        }
    }
}
