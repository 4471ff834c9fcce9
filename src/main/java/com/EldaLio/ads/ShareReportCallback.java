/*
 * Logs the result of a share report. A failure is always logged at error level; success is logged
 * at info level, so only in debug mode. The response body is ignored.
 */
package com.EldaLio.ads;

import com.EldaLio.c.c.subscriber.ResponseCallback;

class ShareReportCallback implements ResponseCallback<String> {
    final ShareManager shareManager;

    ShareReportCallback(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onFailure(String error) {
        Logger.error("分享上报失败：" + error);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("分享上报成功");
    }
}
