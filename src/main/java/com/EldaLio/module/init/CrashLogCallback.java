/*
 * Rx subscriber for one crash-log upload: when the server replies it deletes that log file, and on
 * failure it only logs the error message and leaves the file in place.
 */
package com.EldaLio.module.init;

import com.EldaLio.ads.Logger;

import java.io.File;

import rx.Subscriber;

/**
 * 崩溃日志上报成功后删除日志文件
 */
class CrashLogCallback extends Subscriber<String> {
    final InitManager owner;
    final File file;

    CrashLogCallback(InitManager owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("崩溃日志上报失败：" + e.getMessage());
    }

    @Override
    public void onNext(String result) {
        file.delete();
    }
}
