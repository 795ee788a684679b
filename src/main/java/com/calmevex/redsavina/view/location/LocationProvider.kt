package com.calmevex.redsavina.view.location

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/**
 * Delivers one location to the callback per connect(): a cached fix, the first live update, or
 * null after a 10-second wait.
 */
class LocationProvider(private val context: Context, private val mLocationCallback: LocationCallBack) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private var mGoogleApiClient: GoogleApiClient
    private lateinit var mLocationRequest: LocationRequest

    companion object {
        private val TAG = LocationProvider::class.java.simpleName
        private const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000

    }

    init {
        mGoogleApiClient = GoogleApiClient.Builder(context).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build()
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000) // Update location every 10 seconds
                .setFastestInterval(5 * 1000)
    }

    fun connect() {
        Log.e("LocationProvider","connect")
        mGoogleApiClient.connect()
    }

    /**
     * Stops the pending timeout and any updates and disconnects, so no result is delivered after
     * this call. A later connect() starts a new detection.
     */
    fun disconnect() {
        Log.e("LocationProvider","disconnect")
        handler.removeCallbacks(runnable)
        // Updates are only removed while the client is connected.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        }
        // Also ends a connection still being made, so its onConnected never comes.
        mGoogleApiClient.disconnect()


    }

    override fun onConnected(p0: Bundle?) {
        // A cached fix is reported at once with no updates requested; it can be null when none is
        // stored.
        val lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        if (lastLocation == null) {
            Log.e("LocationProvider","requestLocationUpdates")
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
            // If no update arrives within 10000 ms, the runnable reports null instead.
            handler.postDelayed(runnable, 10000)
        } else {
            Log.e("LocationProvider","handleNewLocation")
            mLocationCallback.onLocationDetected(lastLocation)
            disconnect()
        }
    }

    override fun onConnectionSuspended(p0: Int) {
        Log.e("LocationProvider","onConnectionSuspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) { // Google Play services can resolve some errors it detects.
        // If the error has a resolution, try sending an Intent to
        // start a Google Play services activity that can resolve
        // error.
        Log.e("LocationProvider","onConnectionFailed")
        // Only an Activity can start the resolution screen; other contexts just log the code.
        if (connectionResult.hasResolution() && (context is Activity)) {
            try { // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        context,
                        CONNECTION_FAILURE_RESOLUTION_REQUEST
                )
            } catch (e: IntentSender.SendIntentException) { // Thrown if Google Play services canceled the original
// PendingIntent
                e.printStackTrace()
            }
        } else { // If no resolution is available, log the error code.
            Log.i(TAG, "Location services connection failed with code "
                    + connectionResult.errorCode)
        }
        // Reached in every branch, even after a resolution was started.
        mLocationCallback.onConnectionFailed()
    }

    /**
     * Handler() binds to the looper of the thread that constructs this object.
     */
    private var handler: Handler = android.os.Handler()
    private var runnable: Runnable = Runnable {
        // Stops updates first, so a fix arriving after the timeout is not reported as well.
        disconnect()
        mLocationCallback.onLocationDetected(null)
    }

    override fun onLocationChanged(location: Location?) {
        Log.e(TAG, "onLocationChanged")
        // Cancels the pending timeout so it cannot report null after a real fix.
        handler.removeCallbacks(runnable)
        mLocationCallback.onLocationDetected(location)

        // Stops updates after the first fix, so later changes are never reported.
        disconnect()
    }
}
