/*
 * Caches the name, vendor and accuracy text views of one inflated sensor row, so binding does not
 * search the view tree each time.
 */
package sensors;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelix.compass.R;

import java.util.Objects;

final public class SensorViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView vendorView;
    public final TextView accuracyView;

    public SensorViewHolder(final View itemView) {
        super(itemView);
        // requireNonNull fails when the holder is created if the row layout lacks any of the three
        // ids.
        this.nameView = Objects.requireNonNull(itemView.findViewById(R.id.name));
        this.vendorView = Objects.requireNonNull(itemView.findViewById(R.id.vendor));
        this.accuracyView = Objects.requireNonNull(itemView.findViewById(R.id.accuracy));
    }
}
