package com.bf.astuteteacher.utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Gives the device's position from LocationManager's last known location: the GPS provider's
 * fix, or the network provider's when GPS has none. It asks for no updates.
 */
public class GPSService {

    private final Context context;
    private final LocationManager locationManager;

    /**
     * True after getLocation found a fix.
     */
    public boolean isLocationAvailable = false;
    private double latitude;
    private double longitude;

    public GPSService(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Without the location permission no fix is read and isLocationAvailable stays false.
     */
    public void getLocation() {
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        isLocationAvailable = location != null;
        if (isLocationAvailable) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Drops the fix; no updates were requested, so none need removing.
     */
    public void closeGPS() {
        isLocationAvailable = false;
    }

    /**
     * Offers the location settings, where the user can turn location off.
     */
    public void askUserToStopGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Location is no longer needed. Turn it off in the settings?");
        builder.setPositiveButton("Settings", (dialog, which) ->
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.show();
    }
}
