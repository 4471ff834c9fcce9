/*
 * Handles the result of VunglePub.init. Success hands off to VungleInitRunnable on the activity's
 * UI thread, with the placements given to init. Failure is only logged under the tag VungleSDK and
 * leaves vungleEnabled unchanged.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.VungleInitListener;

class VungleInitCallback implements VungleInitListener {

    final VungleAdManager manager;
    final Activity activity;
    final String[] placements;

    VungleInitCallback(VungleAdManager manager, Activity activity, String[] placements) {
        this.manager = manager;
        this.activity = activity;
        this.placements = placements;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new VungleInitRunnable(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.e("VungleSDK", "init  -->  onFailure : " + throwable.getMessage());
    }
}
