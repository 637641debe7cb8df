/*
 * Lists the device's magnetic-field, accelerometer, gyroscope and rotation-vector sensors in a
 * RecyclerView and shows the accuracy each one reports. The constructor builds the sensors list
 * and a parallel items list in the same order, so one index finds both a Sensor and its row.
 * Accuracy callbacks update the matching item and redraw the list. Binding then maps the accuracy
 * to a label and a color from SensorAccuracyResources. As a lifecycle observer, the adapter
 * registers for sensor events on start and drops them on stop.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelix.compass.R;
import com.vellelix.compass.SensorStatusActivity;

import java.util.ArrayList;
import java.util.Objects;

final public class SensorListAdapter extends RecyclerView.Adapter implements SensorEventListener, DefaultLifecycleObserver {
    public final SensorManager sensorManager;
    public final ArrayList<Sensor> sensors;
    public ArrayList<SensorItem> items;

    public SensorListAdapter(final SensorStatusActivity activity) {
        // requireNonNull throws at construction if the sensor service is unavailable, instead of
        // failing later.
        this.sensorManager = (SensorManager) Objects.requireNonNull(activity.getSystemService(Context.SENSOR_SERVICE));
        // 5 is only the initial capacity; each getSensorList call may add zero or several sensors.
        this.sensors = new ArrayList<>(5);
        this.sensors.addAll(this.sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD));
        this.sensors.addAll(this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER));
        this.sensors.addAll(this.sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE));
        this.sensors.addAll(this.sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR));
        this.sensors.addAll(this.sensorManager.getSensorList(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR));
        // items is filled in the same order as sensors, so items.get(i) describes sensors.get(i),
        // which onAccuracyChanged relies on.
        this.items = new ArrayList<>(this.sensors.size());
        for (final Sensor sensor : this.sensors) {
            final String name = Objects.requireNonNull(sensor.getName());
            final String vendor = Objects.requireNonNull(sensor.getVendor());
            final SensorItem item = new SensorItem();
            item.name = name;
            item.vendor = vendor;
            // -1 means no accuracy has been reported yet
            item.accuracy = -1;
            this.items.add(item);
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // indexOf matches by equals and returns the first hit, or -1 for a sensor that is not in
        // the list, and such a sensor is ignored.
        final int index = this.sensors.indexOf(Objects.requireNonNull(sensor));
        if (index != -1) {
            final SensorItem item = Objects.requireNonNull(this.items).get(index);
            // Only the accuracy levels 0 to 3 are shown; anything else counts as unknown.
            item.accuracy = accuracy >= 0 && accuracy <= 3 ? accuracy : -1;
            // This rebinds every row, although only one item changed.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) { }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = LayoutInflater
            .from(Objects.requireNonNull(viewGroup).getContext())
            .inflate(R.layout.view_sensor, viewGroup, false);
        return new SensorViewHolder(Objects.requireNonNull(view));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SensorViewHolder detectedHolder = (SensorViewHolder) holder;
        final TextView accuracyView = detectedHolder.accuracyView;
        final SensorItem item = Objects.requireNonNull(this.items).get(position);
        detectedHolder.nameView.setText(item.name);
        detectedHolder.vendorView.setText(item.vendor);
        final int accuracy = item.accuracy;
        if (accuracy != -1) {
            // Here accuracy is between 0 and 3, which matches the four entries of both resource
            // arrays; accuracy 2 picks index 2 of each.
            accuracyView.setText(SensorAccuracyResources.accuracyLabels[accuracy]);
            accuracyView.setTextColor(ContextCompat.getColor(
                detectedHolder.itemView.getContext(),
                SensorAccuracyResources.accuracyColors[accuracy]
            ));
            return;
        }
        // Clears any text a recycled holder may still show from another row.
        accuracyView.setText("");
    }

    @Override
    public int getItemCount() {
        return Objects.requireNonNull(this.items).size();
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        for (final Sensor sensor : sensors) {
            // This runs only if the adapter has been added as an observer of a lifecycle;
            // SENSOR_DELAY_UI asks for a rate suited to UI updates.
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onCreate(final LifecycleOwner owner) { }

    @Override
    public void onStop(final LifecycleOwner owner) {
        // unregister listener
        this.sensorManager.unregisterListener(SensorListAdapter.this);
    }

    @Override
    public void onResume(final LifecycleOwner owner) { }

    @Override
    public void onPause(final LifecycleOwner owner) { }

    @Override
    public void onDestroy(final LifecycleOwner owner) { }
}
