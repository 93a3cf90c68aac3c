package com.app.gtabusiness.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the last known location of a provider and the addresses the Geocoder gives for it.
 */
public class AppLocationService {

    private Context context;

    public AppLocationService(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the provider has no location or location access is not granted.
     */
    public Location getLocation(String provider) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Returns an empty list when the Geocoder finds nothing or cannot be reached.
     */
    public List<Address> getAddress(Location location) {
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses != null ? addresses : new ArrayList<>();
    }
}
