/*
 * Tests ApiClient.downloadBitmap against the test server. download runs the main looper until
 * either callback fires, and the count of pool threads shows that a second download creates no new
 * executor threads.
 */
package com.EldaLio.c.c.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.EldaLio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    Bitmap bitmap;
    String error;

    private void download(String path) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = TestServer.get().url() + path;
        ApiClient.getInstance().downloadBitmap(activity, url, new ApiClient.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap result) {
                bitmap = result;
            }

            @Override
            public void onError(String message) {
                error = message;
            }
        });
        TestServer.waitFor(() -> bitmap != null || error != null);
    }

    private static long poolThreads() {
        // Counts live threads named like default executor threads, for example pool-1-thread-1.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void downloadsTheImageOnOneCallbackThread() {
        download("image.png");
        assertNotNull(bitmap);
        assertEquals(8, bitmap.getWidth());
        long threads = poolThreads();
        // Cleared so that the second wait ends only on the new result, not on the first bitmap.
        bitmap = null;
        download("image.png");
        assertEquals(threads, poolThreads());
    }

    @Test
    public void missingImageIsAnError() {
        download("missing.png");
        // The error carries the HTTP reason phrase of the 404 response.
        assertEquals("Not Found", error);
    }
}
