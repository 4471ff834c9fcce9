// Stand-in for the Unity Ads SDK (not served at this version): no network, plain state.
// initialize makes every placement READY unless a test set its state; show "plays" the ad by
// calling the listener's start and finish. Tests may change the state with the setters below.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class UnityAds {
    public enum PlacementState {READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL}

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    private static boolean initialized = false;
    private static IUnityAdsListener listener;
    private static final Map<String, PlacementState> states = new HashMap<>();
    private static FinishState finishState = FinishState.COMPLETED;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = true;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static PlacementState getPlacementState(String placementId) {
        if (!initialized) {
            return PlacementState.NOT_AVAILABLE;
        }
        PlacementState state = states.get(placementId);
        return state == null ? PlacementState.READY : state;
    }

    public static boolean isReady(String placementId) {
        return getPlacementState(placementId) == PlacementState.READY;
    }

    /**
     * Plays whatever the placement state is in this stub, while the real show reports
     * onUnityAdsError for a placement that is not ready.
     */
    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, finishState);
    }

    // test hooks
    public static void setPlacementState(String placementId, PlacementState state) {
        states.put(placementId, state);
    }

    public static void setFinishState(FinishState state) {
        finishState = state;
    }

    public static void raiseError(UnityAdsError error, String message) {
        listener.onUnityAdsError(error, message);
    }
}
