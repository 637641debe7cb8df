/*
 * Turns a location fix into a displayed address in two hops. Type 1 runs off the UI thread, does
 * the blocking Geocoder lookup, and always posts a type 0 task back with the result or null. Type
 * 0 runs on the UI thread: it stores the address in MainActivity.lastAddress, hides the progress
 * label and shows the address text.
 */
package work;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;

import java.io.IOException;
import java.util.List;

/**
 * The address of a location fix. Type 1 runs on a worker thread: it asks Android's Geocoder for the
 * address of the location and hands the result to the UI thread as type 0, which stores it as
 * lastAddress and shows it in place of the progress dots. Without an address, the placeholder
 * label is shown.
 */
public final class LocationTask implements Runnable {
    public final MainActivity activity;
    public final int type;
    /**
     * For type 1 this must be a Location; for type 0 a String or null. Any type other than 1 takes
     * the UI path.
     */
    public final Object value;

    public LocationTask(MainActivity activity, int type, Object value) {
        this.activity = activity;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 1: {
                Location location = (Location) this.value;
                // Stays null when there is no result, no address line or an IOException, which
                // selects the placeholder label later.
                String address = null;
                try {
                    // Geocoder.getFromLocation is synchronous and may use the network, which is
                    // why this path runs on a worker thread. It asks for at most one result.
                    List<Address> addresses = new Geocoder(mainActivity)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // getMaxAddressLineIndex is -1 for an address with no lines, so this check
                    // keeps getAddressLine(0) from being called on an empty address.
                    if (addresses != null && !addresses.isEmpty()
                            && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    // No network or no geocoder service: the placeholder is shown.
                }
                // Posted even when the lookup failed, so the UI always leaves the progress state.
                mainActivity.runOnUiThread(new LocationTask(mainActivity, 0, address));
                return;
            }
            default: {
                String address = (String) this.value;
                // Stored before the views change, so lastAddress already matches what is
                // displayed, null included.
                mainActivity.lastAddress = address;
                // 8 is View.GONE.
                mainActivity.progressController.label.setVisibility(8);
                TextView addressText = mainActivity.addressText;
                if (address != null) {
                    addressText.setText(address);
                } else {
                    // A null address shows the current-location string instead of leaving the old
                    // text in place.
                    addressText.setText(R.string.current_location);
                }
                // 0 is View.VISIBLE. The text stays hidden until a result or the fallback arrives.
                addressText.setVisibility(0);
                return;
            }
        }
    }
}
