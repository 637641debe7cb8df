/*
 * RecyclerView adapter over a public list of finished sunrise rows; the list must be set before
 * the adapter is attached, and after replacing it the caller must notify the adapter.
 */
package sunrise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelix.compass.R;

import java.util.List;

/**
 * Shows each entry of list as a row with the place on the left and its time on the right.
 */
public final class SunriseAdapter extends RecyclerView.Adapter<SunriseAdapter.Holder> {
    public List<SunriseEntry> list;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sunrise, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SunriseEntry entry = list.get(position);
        holder.place.setText(entry.place);
        holder.time.setText(entry.time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per row, so binding only sets text.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView place;
        final TextView time;

        Holder(View view) {
            super(view);
            place = view.findViewById(R.id.place);
            time = view.findViewById(R.id.time);
        }
    }
}
