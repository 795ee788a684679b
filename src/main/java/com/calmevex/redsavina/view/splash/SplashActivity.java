/*
 * A startup screen that works out the user's location, applies the app-update policy, then opens
 * either the main screen or manual location entry. init creates the presenter, asks it to re-login
 * a logged-in user, starts the location flow and starts resolving any dynamic link into url. The
 * location flow goes through the permission check, the location-service check, LocationProvider
 * detection and reverse geocoding. A stored latitude and longitude of zero mean no location was
 * ever saved. In that case failures end in a dialog. Otherwise they fall back to
 * mPresenter.getAppSettings(true). launchMain, a SplashView callback, then shows an update dialog
 * or starts the next screen.
 */
package com.calmevex.redsavina.view.splash;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.splash.SplashPresenter;
import com.calmevex.common.presenter.splash.SplashPresenterImpl;
import com.calmevex.common.resource.common.AppUpdateType;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.splash.SplashView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.location.LocationCallBack;
import com.calmevex.redsavina.view.location.LocationProvider;
import com.calmevex.redsavina.view.main.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, LocationCallBack {

    /**
     * Request code used by every permission request here, and matched in
     * onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1;
    public static final String DEEPLINK_URL = "DEEPLINK_URL";
    /**
     * Request code for the system location settings screen, handled in onActivityResult.
     */
    public static final int OPEN_LOCATION_SETTING = 111;
    private LocationProvider mLocationProvider;
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Set when the user comes back from settings with location still off. onResume then shows the
     * failure dialog and clears the flag.
     */
    private boolean isCouldNotIdentifyLocation = false;

    /**
     * Filled asynchronously by handleDeeplink, and empty when there is no link. It is read only in
     * launchMain, so a link that resolves after that point is not forwarded.
     */
    String url = "";

    @Override
    protected int onGetLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        mPresenter = new SplashPresenterImpl(this);
        if (getUserLocalStore().isUserLoggedIn()) {
            mPresenter.reLogin();
        }
        grantLocationPermission();
        handleDeeplink();
    }

    private void grantLocationPermission() {
        if (getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
            // Requests permission only when neither fine nor coarse location is granted.
            // onRequestPermissionsResult checks for LOCATION_PERMISSION_REQUEST.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            } else {
                // With no stored location but permission already held, the location is detected
                // as after a grant.
                checkLocationServiceEnable();
            }
        } else {
            // With a location already stored, detection is skipped when auto-detect is off or the
            // location service is disabled, and startup continues at once.
            if (!getSessionManager().getAutoDetectLocation() || !Utils.checkLocationServiceEnable(SplashActivity.this)) {
                mPresenter.getAppSettings(true);
            } else if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            } else {
                checkLocationServiceEnable();
            }
        }
    }

    private void handleDeeplink() {
        try {
            // The lookup is asynchronous. The success listener only records the URL for a later
            // launchMain to forward.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, pendingDynamicLinkData -> {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            try {
                                // Passing the link through URL rejects anything that is not a
                                // valid URL, leaving url empty.
                                URL newURL = new URL(deepLink.toString());
                                url = newURL.toString();
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                url = "";
                            }
                        }

                    })
                    .addOnFailureListener(this, e -> Log.w("@@@", "getDynamicLink:onFailure", e));
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows here the failure dialog that onActivityResult deferred.
        if (isCouldNotIdentifyLocation) {
            couldNotIdentifyLocation();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Always returns false, so any rationale check made through this activity reports that no
        // rationale is needed.
        return false;
    }

    @Override
    public void checkUserLocation() {
        // This path needs both location permissions. grantLocationPermission goes on if either one
        // is held.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.location_settings_request_permission_message), LOCATION_PERMISSION_REQUEST, permissions);
        } else {
            if (getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
                checkLocationServiceEnable();
            } else {
                mPresenter.getAppSettings(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result decides the outcome. In both request calls here, that result
            // is for fine location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationServiceEnable();
            } else {
                // With no stored location the user must act through the dialog. With one stored,
                // startup continues using it.
                if (getSessionManager().getCurrentAddress().getLng() == 0 && getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
                    couldNotIdentifyLocation();
                } else {
                    mPresenter.getAppSettings(true);
                }
            }
        }
    }

    @Override
    public void onLocationDetected(Location location) {
        if (location == null) {
            if (getSessionManager().getCurrentAddress().getLng() == 0 && getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
                couldNotIdentifyLocation();
            } else {
                mPresenter.getAppSettings(true);
            }
        } else {
            // If geocoding fails, getAddressDetails has already shown the failure dialog and
            // returns null, so nothing more happens here.
            Address address = getAddressDetails(location);
            if (address != null) {
                String addressName = "";
                try {
                    addressName = address.getAddressLine(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String locality = address.getLocality();
                String state = address.getAdminArea();
                String country = address.getCountryName();

                // Builds a fallback name from the address parts. For example, locality "Lyon", no
                // state and country "France" give ", Lyon,, France".
                if (addressName == null) {
                    addressName = "";
                    addressName = addressName.concat(", ");
                    addressName = addressName.concat((locality != null ? locality : "")).concat(",");
                    addressName = addressName.concat((state != null ? state : "")).concat(", ");
                    addressName = addressName.concat((country != null ? country : ""));
                }

                UserCurrentLocation currentLocation = new UserCurrentLocation(location.getLatitude(), location.getLongitude(), addressName, locality);
                currentLocation.setCountry(country);

                // Saved for later launches. The country code is the unit the search list compares
                // to "US" when choosing miles or kilometres.
                getSessionManager().setCurrentAddress(currentLocation);
                getSessionManager().setCountryUnit(address.getCountryCode());

                mPresenter.getAppSettings(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a detection still waiting, so it reports nothing to this closed screen.
        if (mLocationProvider != null) mLocationProvider.disconnect();
    }

    @Override
    public void onConnectionFailed() {
        // A failed connection falls back the same way as a null location.
        if (getSessionManager().getCurrentAddress().getLng() == 0 && getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
            couldNotIdentifyLocation();
        } else {
            mPresenter.getAppSettings(true);
        }
    }

    private void connectLocationProvider() {
        // The provider is created once and reused, and a connection is started on every call.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(SplashActivity.this, this);
        }
        mLocationProvider.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, location on starts detection. Location still off
        // sets the flag, and onResume acts on it.
        if (requestCode == OPEN_LOCATION_SETTING) {
            if (Utils.checkLocationServiceEnable(SplashActivity.this)) {
                connectLocationProvider();
            } else {
                isCouldNotIdentifyLocation = true;
            }
        }
    }

    @Override
    public void launchMain(boolean isLocationDetected) {
        // The update policy comes from the stored app settings. Force and soft updates show a
        // dialog instead of moving on.
        AppUpdateType type = AppUpdateType.fromInt(Utils.getAppConfigure(getUserLocalStore().getAppSettings()).getAppVersions().getAndroidVersionUpdateType());

        switch (type) {
            case FORCE_UPDATE:
                forceUpdateDialog();
                break;
            case SOFT_UPDATE:
                softUpdateDialog();
                break;
            default:
                if (isLocationDetected) {
                    launchMain();
                } else {
                    startActivity(new Intent(this, EnterLocationActivity.class));
                }
                // Only this branch finishes at once. The update dialogs finish through their own
                // buttons.
                finish();
        }
    }

    private void launchMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // The deep link is forwarded only when one was resolved.
        if (!url.isEmpty()) intent.putExtra(DEEPLINK_URL, url);
        startActivity(intent);
    }

    @Override
    public void handleErrorMessage(MessageError e) {
        super.handleErrorMessage(e);
    }

    private void checkLocationServiceEnable() {
        if (Utils.checkLocationServiceEnable(SplashActivity.this)) {
            connectLocationProvider();
        } else {
            if (getSessionManager().getCurrentAddress().getLng() == 0 && getSessionManager().getCurrentAddress().getLat() == 0) { // Can not get user current location before
                // The dialog cannot be cancelled, so the user must either open settings or go to
                // manual location entry.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.warning_text));
                dialog.setMessage(getString(R.string.location_settings_message));
                dialog.setLeftButton(getString(R.string.go_to_settings_button));
                dialog.setRightButton(getString(R.string.cancel_button));
                dialog.setCancelable(false);
                dialog.setDialogListener(new DialogListener() {
                    @Override
                    public void onButtonLeftClicked() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The outcome returns through onActivityResult with OPEN_LOCATION_SETTING.
                        startActivityForResult(intent, OPEN_LOCATION_SETTING);
                    }

                    @Override
                    public void onButtonRightClicked() {
                        Intent intent = new Intent(SplashActivity.this, EnterLocationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            } else {
                // With a stored location, a disabled location service does not block startup.
                mPresenter.getAppSettings(true);
            }
        }
    }


    public Address getAddressDetails(Location location) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Address address = null;
        try {
            // Asks for at most one result. An empty list makes get(0) throw, which is handled like
            // a geocoder failure: the failure dialog shows and null is returned.
            List<Address> addresses = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);

            address = addresses.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            couldNotIdentifyLocation();
        }
        return address;
    }

    private void couldNotIdentifyLocation() {
        // Clears the flag so that onResume does not show this dialog again.
        isCouldNotIdentifyLocation = false;
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.warning_text));
        dialog.setMessage(getString(R.string.location_settings_fail_message));
        dialog.setLeftButton(getString(R.string.select_location_button));
        dialog.setRightButton(getString(R.string.cancel_button));
        dialog.setCancelable(false);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onButtonLeftClicked() {
                // This is the only call that passes false. Every other path passes true.
                mPresenter.getAppSettings(false);
            }

            @Override
            public void onButtonRightClicked() {
                // Cancel closes the splash screen without opening any other screen.
                finish();
            }
        });
        dialog.show();
    }

    private void forceUpdateDialog() {
        isCouldNotIdentifyLocation = false;
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.warning_text));
        dialog.setMessage(getString(R.string.force_update_message));
        dialog.setLeftButton(getString(R.string.update_now_button));
        dialog.setRightButton(getString(R.string.close_button));
        dialog.setCancelable(false);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onButtonLeftClicked() {
                // Both buttons finish the activity, so with a forced update the app cannot
                // continue past this screen.
                gotoUpdateApp();
                finish();
            }

            @Override
            public void onButtonRightClicked() {
                finish();
            }
        });
        dialog.show();
    }

    private void softUpdateDialog() {
        isCouldNotIdentifyLocation = false;
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.warning_text));
        dialog.setMessage(getString(R.string.confirm_soft_update_message));
        dialog.setLeftButton(getString(R.string.update_now_button));
        dialog.setRightButton(getString(R.string.skip_button));
        dialog.setCancelable(false);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onButtonLeftClicked() {
                // gotoUpdateApp finishes this activity itself after opening the store.
                gotoUpdateApp();
            }

            @Override
            public void onButtonRightClicked() {
                // Skipping the update continues to the main screen and forwards any deep link.
                launchMain();
                finish();
            }
        });
        dialog.show();
    }


    private void gotoUpdateApp() {
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.getPackageName()));
        boolean marketFound = false;
        // find all applications able to handle our goToMarket Intent
        final java.util.List<ResolveInfo> otherApps = this.getPackageManager()
                .queryIntentActivities(goToMarket, 0);

        // Uses the first Play Store activity found, so the store opens directly rather than
        // through a chooser.
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name);
                // make sure it does NOT open in the stack of your activity,
                // task reparenting if needed
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                goToMarket.setComponent(componentName);
                startActivity(goToMarket);
                marketFound = true;
                break;
            }
        }
        // If no Play Store app can handle the market link, opens the store's web page instead.
        if (!marketFound) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        finish();
    }

}
