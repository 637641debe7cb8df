/*
 * Starts one activity under Robolectric from system properties, drains the main looper, then lays
 * out its window at a fixed 1080 x 1920 pixels. That single layout serves both the text dump of
 * printTexts and the PNG drawn from the same decor view.
 */
package com.vellelix.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches an activity (MainActivity unless -Dstart.activity names
 * another, with -Dstart.extras=key=value,...: whole numbers as int, decimals as double, the rest
 * as String), lets the main looper run, prints the visible texts and saves a screenshot as
 * target/screen-NAME.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "MainActivity");
        // A name with a dot is taken as a full class name, else it is looked up in this package;
        // an unknown name throws ClassNotFoundException and the run fails.
        Class<?> cls = Class.forName(name.contains(".") ? name : "com.vellelix.compass." + name);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Skips a pair with no '=' or an empty key, including the one empty string that
            // splitting an unset property gives; the first '=' splits, so k=a=b gives the value
            // a=b.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // -12 becomes an int, .5 a double, 1e3 stays a String; a whole number past int range
            // still matches and Integer.parseInt throws NumberFormatException.
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.matches("-?\\d*\\.\\d+")) intent.putExtra(key, Double.parseDouble(value));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        // Runs the tasks posted during setup, such as the stub AdView's load callback, so their
        // changes are in the tree before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exactly the bitmap's size, so the drawing fills the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + cls.getSimpleName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        File out = new File("target/screen-" + cls.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children; Buttons are TextViews, so
        // their labels print too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
