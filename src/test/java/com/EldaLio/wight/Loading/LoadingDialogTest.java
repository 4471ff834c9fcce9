/*
 * Runs the LoadingDialog's animation by hand. Each step advances main-looper time by 16 ms and
 * draws the view onto a bitmap canvas. A shape is recorded whenever it differs from the last one
 * seen, until 11 are collected or 20 seconds of wall time pass. The test expects every
 * LoadingShape value in declaration order followed by O_TO_POINT again, which shows the animation
 * wraps around. Dismissing the dialog must release its loading view.
 */
package com.EldaLio.wight.Loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.EldaLio.R;
import com.EldaLio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void viewRunsEveryStageAndComesBackUntilDismissed() throws Exception {
        LoadingDialog dialog = new LoadingDialog.Builder(TestServer.activity()).setTheme(R.style.OkGame_Dialog_theme).create();
        dialog.show();
        OkGameLoadingView view = dialog.loadingView;
        // no renderer under Robolectric: the test draws each frame, as the phone's would
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888));
        List<OkGameLoadingView.LoadingShape> stages = new ArrayList<>();
        stages.add(view.shape);
        // The wall-clock cap makes a stalled animation end as a failed assertion rather than hang
        // the test.
        long end = System.currentTimeMillis() + 20000;
        while (stages.size() < 11 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
            // Only a change is recorded, so the many frames of one stage count once.
            if (view.shape != stages.get(stages.size() - 1)) {
                stages.add(view.shape);
            }
        }
        List<OkGameLoadingView.LoadingShape> loop = new ArrayList<>(Arrays.asList(OkGameLoadingView.LoadingShape.values()));
        // The entry after the last value must be O_TO_POINT again. The loop stops at 11 entries,
        // so this list must have that length for the test to pass.
        loop.add(OkGameLoadingView.LoadingShape.O_TO_POINT);
        assertEquals(loop, stages);
        dialog.dismiss();
        // Drains the looper so the dismissal work runs before checking that loadingView was
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.loadingView);
    }
}
