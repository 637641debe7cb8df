/*
 * Opens SunriseActivity on click, passing the type given at construction as the int extra named
 * type. A new Intent is built for each click, so every click starts the activity again.
 */
package app.compass.handlers;

import android.content.Intent;
import android.view.View;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.SunriseActivity;

public final class SunriseClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public SunriseClickListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SunriseActivity.class);
        intent.putExtra("type", this.type);
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(intent);
    }
}
