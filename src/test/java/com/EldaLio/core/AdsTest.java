/*
 * Tests the Unity Ads and Vungle paths of OkGameSdk. The test class is the listener for both and
 * records each callback as text. played idles the main looper, then returns and clears the
 * recorded events, so each assertion sees only what the preceding call produced.
 */
package com.EldaLio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.EldaLio.TestServer;
import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.config.AppConstants;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest implements OnUnityAdsListener, OnVungleAdListener {
    Activity game = TestServer.activity();
    List<String> events = new ArrayList<>();

    @Override
    public void onUnityAdsStart(String placementId) {
        events.add("start " + placementId);
    }

    @Override
    public void onUnityAdsCompleted(String placementId) {
        events.add("completed " + placementId);
    }

    @Override
    public void onUnityAdsSkipped(String placementId) {
        events.add("skipped " + placementId);
    }

    @Override
    public void onUnityAdsError(String placementId, String message) {
        events.add("error " + placementId + " " + message);
    }

    @Override
    public void onAdStart(String placementId) {
        events.add("start " + placementId);
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        events.add("end " + placementId + " " + wasSuccessfulView);
    }

    private List<String> played() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> played = new ArrayList<>(events);
        events.clear();
        return played;
    }

    @Test
    public void unityAdsReportToTheListenerGivenAtLoad() {
        OkGameSdk.getInstance().loadUnityAd(game, "g1", this);
        // Shows report to the listener given at load; with the default state, a show starts and
        // then completes.
        OkGameSdk.getInstance().showUnityAd(game, "video");
        assertEquals(List.of("start video", "completed video"), played());

        // Changing the finish state makes the next show report skipped instead of completed.
        UnityAds.setFinishState(UnityAds.FinishState.SKIPPED);
        OkGameSdk.getInstance().showUnityAd(game, "video");
        assertEquals(List.of("start video", "skipped video"), played());

        // A placement in the NO_FILL state reports an error that names its state, with no start
        // event.
        UnityAds.setPlacementState("rewarded", UnityAds.PlacementState.NO_FILL);
        OkGameSdk.getInstance().showUnityAd(game, "rewarded");
        assertEquals(List.of("error rewarded 当前广告位状态：NO_FILL"), played());

        // An error raised by the ad library outside a show reaches the listener with placement 0
        // and the library's message.
        UnityAds.raiseError(UnityAds.UnityAdsError.VIDEO_PLAYER_ERROR, "decoder");
        assertEquals(List.of("error 0 视频播放出错  --->  decoder"), played());
    }

    @Test
    public void vunglePlacementsArePreloadedPlayedAndReloaded() {
        OkGameSdk.getInstance().loadVungleAd(game, "app1", new String[]{"p1", "p2"}, this);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading sets vungleEnabled and preloads both given placements, while an unknown
        // placement is not ready.
        assertTrue(AppConstants.vungleEnabled);
        assertTrue(OkGameSdk.getInstance().isVungleAdReady(game, "p1"));
        assertTrue(OkGameSdk.getInstance().isAdReady("p2"));
        assertFalse(OkGameSdk.getInstance().isAdReady("p3"));

        OkGameSdk.getInstance().playVungleAd("p1");
        assertEquals(List.of("start p1", "end p1 true"), played());
        // p1 is ready again after playing, so the wrapper reloads a placement once it ends.
        assertTrue(OkGameSdk.getInstance().isAdReady("p1"));

        OkGameSdk.getInstance().playVungleAd("p3");
        // Playing an unknown placement produces no callbacks, yet p3 is ready afterwards, so the
        // attempt loads it.
        assertEquals(List.of(), played());
        assertTrue(OkGameSdk.getInstance().isAdReady("p3"));

        OkGameSdk.getInstance().initAnalytics(game);
        // After onDestroy, which follows the analytics init, playing p1 must produce no further
        // callbacks.
        OkGameSdk.getInstance().onDestroy(game);
        OkGameSdk.getInstance().playVungleAd("p1");
        assertEquals(List.of(), played());
    }
}
