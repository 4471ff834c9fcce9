/*
 * Logs, in debug mode only, each sensor event where any of the first three values is above 19 in
 * absolute value. With an accelerometer, gravity alone is about 9.8 m/s², so a device lying still
 * does not trigger it.
 */
package com.EldaLio.common;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorEvent;

import com.EldaLio.ads.Logger;

/**
 * 摇一摇监听: 任一轴加速度超过阈值即视为摇动
 */
public class ShakeSensorEventListener implements SensorEventListener {
    private static final float SHAKE_THRESHOLD = 19f;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        // For example, a reading of -20 on the y axis counts as a shake. The event must carry at
        // least three values.
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            Logger.info("检测到摇一摇");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
