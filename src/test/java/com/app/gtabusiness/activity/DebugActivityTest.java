/*
 * Checks the location screen's text with a Geocoder shadow that always answers two addresses,
 * setting the last known location for one provider at a time; it runs without the StandIn rule.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.app.gtabusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DebugActivityTest.TwoAddresses.class)
public class DebugActivityTest {

    /** Finds two addresses at any point (ShadowGeocoder's answers are set per Geocoder, and the app makes its own). */
    @Implements(Geocoder.class)
    public static class TwoAddresses {
        /**
         * maxResults is ignored; the first address carries the asked coordinates and the second
         * has none, so the output shows both kinds.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CANADA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Arrays.asList(address, new Address(Locale.FRENCH));
        }
    }

    private static String shown(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(provider, location);
        // Each call builds a fresh activity, so it reads the location set just before.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void listsTheAddressesOfTheNetworkLocation() {
        // Only a GPS location is known here, and the screen still shows "No location".
        assertEquals("No location", shown(LocationManager.GPS_PROVIDER, 49.28, -123.12));
        // Calls the shadow directly with the same coordinates to build the expected text: each
        // address's string followed by a blank line.
        List<Address> found = new TwoAddresses().getFromLocation(43.65, -79.38, 5);
        assertEquals(found.get(0) + "\n\n" + found.get(1) + "\n\n", shown(LocationManager.NETWORK_PROVIDER, 43.65, -79.38));
    }
}
