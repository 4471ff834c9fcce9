/*
 * Wraps the VunglePub singleton. init stores the activity and listener and starts SDK
 * initialization, after which VungleInitCallback installs the event listener and preloads each
 * placement. playOrLoadAd plays a ready placement, otherwise requests a load, and says which
 * happened through its return value. vunglePub is fetched lazily in every entry point, so these
 * methods do not need init to have run first.
 */
package com.EldaLio.ads;

import android.app.Activity;

import com.EldaLio.common.OnVungleAdListener;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

public class VungleAdManager {

    Activity activity;
    VunglePub vunglePub = null;
    OnVungleAdListener listener = null;
    /**
     * Created together with the manager, but registered with the SDK only after initialization
     * succeeds.
     */
    VungleAdEventListener eventListener = new VungleEventListener(this);

    public void init(Activity activity, String appId, String[] placements, OnVungleAdListener listener) {
        if (vunglePub == null) {vunglePub = VunglePub.getInstance();}
        this.activity = activity;
        this.listener = listener;

        if (!vunglePub.isInitialized()) {
            // Skipped when the SDK is already initialized, so the callback and its preloads follow
            // only the first init. activity and listener are still replaced.
            vunglePub.init(activity, appId, placements, new VungleInitCallback(this, activity, placements));
        }
    }

    public boolean playOrLoadAd(Activity activity, String placementId) {
        if (vunglePub == null) {vunglePub = VunglePub.getInstance();}

        if (vunglePub.isAdPlayable(placementId)) {
            // The null second argument passes no per-play ad configuration.
            vunglePub.playAd(placementId, null);
            return true;
        } else {
            Logger.log("isAdPlayable    false");
            // A false return means a load was requested, so the caller should try again once the
            // ad is playable.
            vunglePub.loadAd(placementId);
            return false;
        }
    }

    public boolean isAdPlayable(String placementId) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        return vunglePub.isAdPlayable(placementId);
    }

    public void loadAd(String placementId) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        vunglePub.loadAd(placementId);
    }

}
