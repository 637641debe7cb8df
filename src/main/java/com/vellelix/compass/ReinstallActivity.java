/*
 * Builds a fallback screen entirely in code, with a title, a message and a Continue button in one
 * centered column. It uses no XML layout, so it can still show when inflating a layout resource
 * fails, as LocationActivity handles by opening this screen.
 */
package com.vellelix.compass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compass.handlers.ActivityClickListener;

public final class ReinstallActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = this.getResources().getDisplayMetrics().density;
        // Converts 32 dp and 16 dp to pixels, for example 64 and 32 px at density 2.
        int padding = (int) ((float) 32 * density);
        int lineHeight = (int) ((float) 16 * density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setGravity(17);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setPadding(0, lineHeight, 0, 0);
        title.setTextSize(24.0F);
        title.setAllCaps(true);
        title.setText("Re-install the app");

        TextView message = new TextView(this);
        message.setPadding(0, lineHeight, 0, lineHeight);
        message.setLineSpacing(0.0F, 1.2F);
        message.setTextSize(18.0F);
        message.setText("This copy of app is corrupted. Please install the original version from Google Play.");

        Button button = new Button(this);
        button.setPadding(0, lineHeight, 0, lineHeight);
        button.setText("Continue");

        button.setOnClickListener(new ActivityClickListener(6, this));

        layout.addView(title);
        layout.addView(message);
        layout.addView(button);

        // The code-built layout becomes the content view.
        setContentView(layout);
    }
}
