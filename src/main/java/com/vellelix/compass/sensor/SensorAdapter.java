/*
 * RecyclerView adapter that shows one row per entry in the sensors list, with the name, vendor and
 * a coloured type label. Rows are inflated from view_sensor and wrapped in SensorViewHolder.
 * Binding reads the entry at the row position and looks up its label and colour in the parallel
 * SensorDisplay arrays by the entry's display index. The list must be assigned before the view
 * asks for the item count, and the lifecycle callbacks are empty, with onCreate and onPause final.
 */
package com.vellelix.compass.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelix.compass.ArgChecks;
import com.vellelix.compass.ColorCompat;
import com.vellelix.compass.LifecycleCallbacks;
import com.vellelix.compass.LifecycleOwner;
import com.vellelix.compass.R;
import com.vellelix.compass.RecyclerAdapter;
import com.vellelix.compass.SensorDisplay;
import com.vellelix.compass.SensorEntry;
import com.vellelix.compass.SensorViewHolder;
import com.vellelix.compass.ViewHolder;

import java.util.List;

public class SensorAdapter extends RecyclerAdapter
        implements LifecycleCallbacks {
    /**
     * Raw list; onBindViewHolder casts each element to SensorEntry, so an element of another type
     * fails with a ClassCastException when its row is bound.
     */
    public List sensors;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final int getItemCount() {
        List list = this.sensors;
        ArgChecks.checkNotNull(list);
        return list.size();
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public final void onBindViewHolder(
            ViewHolder holder,
            int position
    ) {
        SensorViewHolder viewHolder = (SensorViewHolder) holder;
        List list = this.sensors;
        ArgChecks.checkNotNull(list);
        SensorEntry sensorEntry = (SensorEntry) list.get(position);
        viewHolder.nameView.setText(sensorEntry.name);
        viewHolder.vendorView.setText(sensorEntry.vendor);
        int displayIndex = sensorEntry.displayIndex;
        // -1 marks an entry with no type, and its label is cleared; any other index must be within
        // both SensorDisplay arrays.
        if (displayIndex != -1) {
            String str = SensorDisplay.labels[displayIndex];
            TextView textView = viewHolder.typeView;
            textView.setText(str);
            Context context = viewHolder.view.getContext();
            textView.setTextColor(ColorCompat.getColor(context, SensorDisplay.colors[displayIndex]));
        } else {
            viewHolder.typeView.setText("");
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ArgChecks.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sensor, parent, false);
        ArgChecks.checkNotNull(view);
        return new SensorViewHolder(view);
    }
}
