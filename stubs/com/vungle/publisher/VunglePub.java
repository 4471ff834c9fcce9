// Stand-in for the Vungle publisher SDK (not served at this version): no network, plain state.
// init answers its listener; loadAd makes a placement playable; playAd calls the event listeners'
// start and end and makes the placement unplayable.
package com.vungle.publisher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private boolean initialized = false;
    private final Set<String> playable = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Activity activity, String appId, String[] placements, VungleInitListener listener) {
        initialized = true;
        listener.onSuccess();
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void loadAd(String placementId) {
        if (initialized && playable.add(placementId)) {
            for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                listener.onAdAvailabilityUpdate(placementId, true);
            }
        }
    }

    public void playAd(String placementId, Object adConfig) {
        List<VungleAdEventListener> current = new ArrayList<>(listeners);
        playable.remove(placementId);
        for (VungleAdEventListener listener : current) {
            listener.onAdStart(placementId);
        }
        for (VungleAdEventListener listener : current) {
            listener.onAdEnd(placementId, true, false);
        }
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
