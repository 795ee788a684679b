/*
 * Receives the result of device-location detection: a fix or a connection failure.
 */
package com.calmevex.redsavina.view.location;

import android.location.Location;

public interface LocationCallBack {
    void onConnectionFailed();

    void onLocationDetected(Location loc);
}
