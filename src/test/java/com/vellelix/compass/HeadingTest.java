package com.vellelix.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HeadingTest {
    @Test
    public void probe() {
        CompassApp app = (CompassApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("LAUNCH " + launch);
        SensorManager sm = (SensorManager) app.getSystemService("sensor");
        Sensor rv = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sm).addSensor(rv);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        double h = Math.toRadians(-100.5);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rv)
                .setValues(new float[] {0, 0, (float) Math.sin(h / 2), (float) Math.cos(h / 2)}).build());
        System.out.println("LABEL " + ((TextView) activity.findViewById(R.id.azimuth_text)).getText());
        CompassRenderer r = new CompassRenderer(activity);
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, 1200, 1032);
        r.onDrawFrame(null);
        System.out.println("RENDER OK");
    }
}
