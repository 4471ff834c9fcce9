/*
 * Handles the init response. onSuccess parses the JSON into a ConfigResponse, starts the crash-log
 * check, stores the config in AppConstants and may start TeaAgent. It then takes one of several
 * paths, each of which hands the config to InitManager.applyConfig, either directly or after a
 * RoleUpdateTask or ProductOrderTask reports. A failed request or a null parse result shows the
 * retry dialog.
 */
package com.EldaLio.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.ads.Logger;
import com.EldaLio.config.AppConstants;
import com.EldaLio.net.bean.AppInfoItem;
import com.EldaLio.net.bean.ConfigResponse;
import com.EldaLio.net.bean.ResultCodeInfo;
import com.EldaLio.net.bean.ServiceInfo;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.google.gson.Gson;

import java.util.List;

class InitConfigCallback implements ResponseCallback<String> {

    final Context context;
    final InitManager owner;

    InitConfigCallback(InitManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFailure(String err) {
        owner.showInitError(err);
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("初始化返回 =》 " + result);
        Gson gson = new Gson();
        // Gson returns null for an empty body, which takes the error branch below. Malformed JSON
        // throws instead of reaching that branch.
        ConfigResponse config = gson.fromJson(result, ConfigResponse.class);
        if (config != null) {
            owner.checkCrashLogPermission(context);
            AppConstants.setConfig(config);
            if (config.getAppInfos() != null) {
                List<AppInfoItem> appInfos = config.getAppInfos();
                if (appInfos != null && appInfos.size() > 0) {
                    // Only the first entry is examined. Type "6" starts TeaAgent, and any other
                    // type does nothing.
                    AppInfoItem appInfo = appInfos.get(0);
                    switch (appInfo.getType()) {
                        case "6": {     // 今日云圖渠道
                            owner.initTeaAgent(context, appInfo);
                            break;
                        }
                    }
                }
            }
            // Code "0" runs RoleUpdateTask with AccountConfigCallback when serviceInfo code is 0,
            // and otherwise applies the config directly. Any other non-empty code, such as "3",
            // runs ProductOrderTask. An empty code behaves like "0" but uses RoleConfigCallback.
            ResultCodeInfo resultCodeInfo = config.getResultCode();
            String code = resultCodeInfo.getCode();
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("0")) {
                    ServiceInfo serviceInfoBean = config.getServiceInfo();
                    if (serviceInfoBean != null && serviceInfoBean.getCode() == 0) {
                        new RoleUpdateTask(context)
                                .execute(serviceInfoBean.getRoleInfo(),
                                        new AccountConfigCallback(this, config));
                    } else {
                        owner.applyConfig(config, "success");
                    }
                } else {
                    new ProductOrderTask(context).execute(resultCodeInfo,
                            new PayConfigCallback(this, config));
                }
            } else {
                ServiceInfo serviceInfoBean = config.getServiceInfo();
                if (serviceInfoBean != null && serviceInfoBean.getCode() == 0) {
                    new RoleUpdateTask(context)
                            .execute(serviceInfoBean.getRoleInfo(),
                                    new RoleConfigCallback(this, config));
                } else {
                    owner.applyConfig(config, "success");
                }
            }
        } else {
            owner.showInitError(result);
        }
    }
}
