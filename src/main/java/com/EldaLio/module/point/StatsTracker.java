/*
 * Repeating online-time report on the main thread. start stores the activity and schedules
 * OnlineReportTask after onlineInterval seconds, and each report sends the current role and
 * reschedules itself. pause cancels the pending run, and stop also drops the activity so that
 * resume schedules nothing. One shared instance comes from getInstance.
 */
package com.EldaLio.module.point;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.config.AppConstants;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.user.OnLineUser;

/**
 * 在线时长统计: 运行时每 onlineInterval 秒上报一次在线角色
 */
public class StatsTracker {
    private static final StatsTracker instance = new StatsTracker();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnlineReportTask task = new OnlineReportTask(this);
    Activity activity;

    public static StatsTracker getInstance() {
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
        resume();
    }

    public void pause() {
        handler.removeCallbacks(task);
    }

    public void resume() {
        // Removing first keeps at most one pending run, so repeated resume calls never stack
        // timers.
        handler.removeCallbacks(task);
        // With no activity, or an interval of zero or less, nothing is scheduled; with
        // onlineInterval 60 the task runs 60000 ms later.
        if (activity != null && AppConstants.onlineInterval > 0) {
            handler.postDelayed(task, AppConstants.onlineInterval * 1000L);
        }
    }

    public void stop(Activity activity) {
        pause();
        this.activity = null;
    }

    void report() {
        OnLineUser user = OnLineUser.getInstance();
        // With no saved role no request is sent, but the timer below still restarts.
        if (user.getRoleId() != null) {
            String params = UrlSigner.signParams(ApiParams.onlineParams(activity, user.getServerId(),
                    user.getRoleId(), user.getUserName()), AppConstants.signPrefix + AppConstants.appKey);
            ApiClient.getInstance().requestType10(params, new LoadingSubscriber<String>(false, activity, null));
        }
        resume();
    }
}
