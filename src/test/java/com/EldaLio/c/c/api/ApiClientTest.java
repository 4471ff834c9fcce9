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

    @Test
    public void downloadsTheImage() {
        download("image.png");
        assertNotNull(bitmap);
        assertEquals(8, bitmap.getWidth());
    }

    @Test
    public void missingImageIsAnError() {
        download("missing.png");
        assertEquals("Not Found", error);
    }
}
