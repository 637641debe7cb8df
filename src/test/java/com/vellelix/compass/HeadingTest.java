/*
 * Robolectric tests of app start, the live heading text, true and magnetic north, and the compass
 * renderer. Sensors are added to the shadow SensorManager before the activity starts, and events
 * are then delivered straight to the registered listeners. The renderer is drawn against ShadowGl,
 * which records each tint upload with the latest matrix. This lets tests count sprite draws and
 * place them in pixels. The class-level @Config applies ShadowGl to every test.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.compass.handlers.CrashFilterHandler;
import app.compass.handlers.DateFactors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** App start, the live heading, true/magnetic north and the Setsubun lucky direction. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HeadingTest.ShadowGl.class)
public class HeadingTest {
    private CompassApp app;
    private SensorManager sensors;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (CompassApp) RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The draw list is static and shared by all tests, so it is emptied before each one.
        ShadowGl.draws.clear();
    }

    private Sensor addSensor(int type) {
        // Each test adds its sensors before building the activity, so the activity sees them when
        // it chooses its listener.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        // Sends the event to every listener registered for this sensor.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    /** A flat device turned to the given compass heading (clockwise from north), as a rotation vector. */
    private void sendHeading(Sensor rotationVector, double headingDegrees) {
        // A rotation about z by angle θ has the vector (0, 0, sin θ/2, cos θ/2). The angle is
        // negated because headings run clockwise. For example, 100.5° gives half = −0.877 rad and
        // the values (0, 0, −0.769, 0.639).
        double half = Math.toRadians(-headingDegrees) / 2;
        send(rotationVector, 0, 0, (float) Math.sin(half), (float) Math.cos(half));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsFromTheLauncherIntentWithTheAppSetUp() {
        prefs.edit().putBoolean("keep_screen_on", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent from the manifest resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertFalse(activity.isFinishing());
        assertNotNull(app.appContainer.repository);
        assertFalse(app.mainAdUnitId.isEmpty());
        // The crash handler is installed as the process default while the app starts.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashFilterHandler);
        assertEquals(app.getString(R.string.heading_magnetic_north), text(activity, R.id.heading_button));
        int flags = activity.getWindow().getAttributes().flags;
        // The stored keep_screen_on preference is applied as FLAG_KEEP_SCREEN_ON on the window.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void rotationVectorGivesTheAzimuthLabelWithItsDirectionName() {
        Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        sendHeading(rotationVector, 100.5);
        // 100.5° is shown as 100, so the fraction is not rounded up, and it falls in the East
        // sector.
        assertEquals("100° East", text(activity, R.id.azimuth_text));
        // From 338° on, the sector index 8 wraps back to north.
        sendHeading(rotationVector, 339.5);
        assertEquals("339° North", text(activity, R.id.azimuth_text));
    }

    @Test
    public void withoutRotationVectorAccelerometerAndMagnetometerGiveTheHeadingInEnglish() {
        // With this preference the direction is shown as a short letter, such as "S".
        prefs.edit().putBoolean("display_directions_in_english", true).commit();
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a rotation vector sensor, the activity falls back to the accelerometer and
        // magnetometer listener.
        assertTrue(activity.sensorController instanceof MagneticOrientationListener);

        // Lying flat, its top turned to 200.5°: the horizontal field points north, 200.5° anticlockwise.
        double heading = Math.toRadians(200.5);
        send(accelerometer, 0, 0, 9.81f);
        // One accelerometer reading alone gives no heading; both sensors must have reported.
        assertEquals("", text(activity, R.id.azimuth_text));
        // For 200.5°, sin is −0.350 and cos is −0.937, so the field is about (7.00, −18.73, −40):
        // its horizontal part points north as the test's comment says, and −40 is the vertical
        // part.
        send(magnetometer, (float) (-20 * Math.sin(heading)), (float) (20 * Math.cos(heading)), -40);
        // 200.5° is shown as 200 in the south sector.
        assertEquals("200° S", text(activity, R.id.azimuth_text));
    }

    @Test
    public void trueNorthAddsTheStoredDeclinationAndNeedsTheLocationPermission() {
        // A stored declination of 10° is used for true north, but only while fine location is
        // granted.
        prefs.edit().putFloat("last_declination", 10f).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.heading_button).performClick();
        // One click switches heading_type from 0 to 1, that is, to true north.
        assertEquals(1, prefs.getInt("heading_type", 0));
        assertEquals(app.getString(R.string.heading_true_north), text(activity, R.id.heading_button));
        sendHeading(rotationVector, 100.5);
        // 100.5 + 10 = 110.5, shown as 110, still in the East sector.
        assertEquals("110° East", text(activity, R.id.azimuth_text));

        // Without the permission there is no declination: back to magnetic north on resume.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission was denied before this resume, so the resume switches back to magnetic north.
        controller.pause().resume();
        assertEquals(app.getString(R.string.heading_magnetic_north), text(activity, R.id.heading_button));
        sendHeading(rotationVector, 100.5);
        assertEquals("100° East", text(activity, R.id.azimuth_text));
    }

    private static CompassRenderer drawnRenderer(float azimuth) {
        CompassRenderer renderer = new CompassRenderer(RuntimeEnvironment.getApplication());
        renderer.onSurfaceCreated(null, null);
        // 1200 × 1032 must match the size ShadowGl assumes when it converts matrices to pixels.
        renderer.onSurfaceChanged(null, 1200, 1032);
        // The azimuth is set on the renderer directly, so no sensor is involved.
        renderer.azimuth = azimuth;
        // Clears anything recorded during surface setup, so the list holds only this frame's
        // draws.
        ShadowGl.draws.clear();
        renderer.onDrawFrame(null);
        return renderer;
    }

    /** Draws tinted with the lucky-direction colour (green 0xB7/255). */
    private static List<float[]> luckyDraws() {
        List<float[]> lucky = new ArrayList<>();
        for (float[] draw : ShadowGl.draws) {
            // Index 17 is the green tint channel; 0.7176471 is 0xB7/255 = 183/255.
            if (Math.abs(draw[17] - 0.7176471f) < 1e-6) {
                lucky.add(draw);
            }
        }
        return lucky;
    }

    @Test
    public void rendererDrawsTheDialAndItsLabelsWithoutTheLuckyDirectionOutsideJapanese() {
        drawnRenderer(0);
        // Dial, needle, knob, crosshair, 4 cardinal and 11 outer labels.
        assertEquals(19, ShadowGl.draws.size());
        // Outside Japanese, no draw uses the lucky-direction tint.
        assertEquals(0, luckyDraws().size());
        // Facing north, the cardinal labels (draws 4 to 7: W, N, S, E) stand around the centre (600, 516).
        List<float[]> d = ShadowGl.draws;
        // Draws 4 and 7 (W and E) lie left of 400 and right of 700 in x, and draws 5 and 6 (N and
        // S) lie above 300 and below 700 in y, around the centre (600, 516).
        assertTrue(d.get(4)[12] < 400 && d.get(7)[12] > 700);
        assertTrue(d.get(5)[13] < 300 && d.get(6)[13] > 700);
    }

    @Test
    @Config(qualifiers = "ja")
    public void luckyDirectionTurnsWithTheDialAndTheNeedleLightsUpOnThe3rdOfFebruary() {
        // Only Calendar.getInstance is stubbed; every other Calendar static stays real.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.FEBRUARY, 2, 12, 0));
            // DateFactors is built while the mock is active, so its bearing comes from the mocked
            // day.
            float bearing = new DateFactors().luckyBearing;
            // An azimuth of 360 − bearing turns the dial so the lucky bearing is at the top. On
            // this earlier day, only the label uses the lucky tint.
            drawnRenderer(360 - bearing);
            assertEquals(1, luckyDraws().size());

            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.FEBRUARY, 3, 12, 0));
            // Facing the lucky direction: its label is at the top of the dial, under the lit needle.
            drawnRenderer(360 - bearing);
            List<float[]> facing = luckyDraws();
            // On the later day, facing the lucky direction tints both the needle and the label.
            assertEquals(2, facing.size());
            // The last lucky draw is taken as the label.
            float[] top = facing.get(facing.size() - 1);
            // Facing away, the label is at the bottom, 2 × 285 px lower, and the needle is plain.
            drawnRenderer(180 - bearing);
            List<float[]> away = luckyDraws();
            // 180 − bearing faces away, so only the label keeps the lucky tint and the needle is
            // plain.
            assertEquals(1, away.size());
            float[] bottom = away.get(0);
            assertEquals(0, bottom[12] - top[12], 1);
            // Same x within 1 px, and y lower by 570 px, which is twice the 285 px label radius.
            assertEquals(570, bottom[13] - top[13], 1);
        }
    }

    /**
     * Records each sprite draw: the screen translation of its matrix (pixels, at 12 and 13) and
     * its tint (16 to 19).
     */
    @Implements(GLES20.class)
    public static class ShadowGl {
        static final List<float[]> draws = new ArrayList<>();
        /**
         * Holds the last matrix uploaded. Each tint is paired with it, so a sprite's matrix must
         * be set before its colour.
         */
        static float[] matrix = new float[16];

        @Implementation
        protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            // Cloned because the caller may reuse the same array for the next sprite.
            matrix = value.clone();
        }

        @Implementation
        protected static void glUniform4f(int location, float r, float g, float b, float a) {
            float[] draw = new float[20];
            // The orthographic projection maps 1200 × 1032 pixels to -1..1 (y downwards).
            draw[12] = (matrix[12] + 1) / 2 * 1200;
            // Clip space −1..1 maps to pixels, with y flipped. For example, a translation of (0,
            // 0) lands at (600, 516), and y = 1 lands at the top, 0 px.
            draw[13] = (1 - matrix[13]) / 2 * 1032;
            draw[16] = r;
            draw[17] = g;
            draw[18] = b;
            draw[19] = a;
            // Each glUniform4f call counts as one sprite draw.
            draws.add(draw);
        }
    }
}
