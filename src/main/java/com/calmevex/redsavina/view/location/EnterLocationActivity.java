/*
 * Lets the user pick a location, either by typing a place search or by detecting the device
 * position. Typed text goes to LocationPresenter, and its answers come back through the
 * LocationView callbacks: predictions fill LocationAdapter, and a chosen place's details end the
 * screen. Detection checks permissions, then checks that location services are on, then starts
 * LocationProvider, then does a Geocoder lookup, with LocationCallBack reporting back. The
 * SELECT_LOCATION_TYPE extra decides how a chosen place is used: in delivery mode it is returned
 * to the caller with setResult; otherwise it is saved as the session's current address and
 * MainActivity restarts as a fresh task.
 */
package com.calmevex.redsavina.view.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.location.LocationPresenter;
import com.calmevex.common.presenter.location.LocationPresenterImpl;
import com.calmevex.common.service.rx.DisposableManager;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.location.LocationView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.FRThresholdEditText;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own view, location callback, permission callback and row-click listener, so
 * every result lands in this one instance.
 */
public class EnterLocationActivity extends BaseActivity<LocationPresenter> implements
        LocationView,
        LocationCallBack,
        EasyPermissions.PermissionCallbacks,
        LocationClickListener {
    /**
     * Intent extra key under which setLocationSelection returns the chosen PlaceDetails.Result in
     * delivery mode.
     */
    public static final String LOCATION_SELECTED_DATA = "LocationSelectedData";
    public static final String ADDRESS_BOOK_SELECTED_DATA = "AddressBookSelectedData";
    /**
     * Intent extra key read by checkSelectLocationType; when it is absent the mode stays 0.
     */
    public static final String SELECT_LOCATION_TYPE = "SelectLocationType";
    /**
     * When SELECT_LOCATION_TYPE holds this value, the detect button is hidden and a chosen place
     * is handed back to the caller instead of being stored as the current address.
     */
    public static final int SELECT_DELIVERY_LOCATION = 2;

    public static final int ENTER_LOCATION_REQUEST_CODE = 321;
    public static final int CANNOT_DETECTED_USER_CURRENT_LOCATION = 0;
    public static final int USER_CHANGE_HOME_LOCATION = 1;
    /**
     * EasyPermissions.hasPermissions checks the whole array, so detection goes ahead only when
     * both fine and coarse location are granted.
     */
    private String[] permissions = new String[]
            {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

    @BindView(R.id.edtLocation)
    FRThresholdEditText edtLocation;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.progressLocation)
    ProgressBar progressLocation;
    @BindView(R.id.lvLocation)
    RecyclerView lvLocation;
    @BindView(R.id.toolbar)
    CustomDefaultToolbar toolbar;
    @BindView(R.id.btnDetectLocation)
    RelativeLayout btnDetectLocation;
    @BindView(R.id.progressDetect)
    ProgressBar progressDetect;

    /**
     * Created on the first detection and reused after that; disconnected in onDestroy.
     */
    private LocationProvider mLocationProvider;
    private LocationAdapter mAdapter;
    private boolean isCouldNotIdentifyLocation = false;
    /**
     * Defaults to 0, which equals CANNOT_DETECTED_USER_CURRENT_LOCATION, the fallback used when
     * the extra is read.
     */
    private int mSelectLocationType = 0;

    @Override
    public void handleErrorMessage(MessageError errorMessage) {
        super.handleErrorMessage(errorMessage);
        // A failed request also clears the list and the loading indicator, so no stale results
        // stay on screen.
        noResults();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_enter_location;
    }

    @Override
    protected void init() {
        // Must run first, because setupSearchBox reads mSelectLocationType to show or hide the
        // detect button.
        checkSelectLocationType();
        // Created before the search box listener is attached, because that listener calls
        // mPresenter.
        mPresenter = new LocationPresenterImpl(this);
        // Builds the adapter before setupSearchBox attaches the text listener that clears it.
        setupListData();
        setupSearchBox();
        toolbar.setOnBackListener(view -> onBackPressed());
    }

    private void checkSelectLocationType() {
        if (getIntent() != null && getIntent().hasExtra(SELECT_LOCATION_TYPE)) {
            this.mSelectLocationType = getIntent().getIntExtra(SELECT_LOCATION_TYPE, CANNOT_DETECTED_USER_CURRENT_LOCATION);
        }
    }

    private void setupListData() {
        lvLocation.setLayoutManager(new GridLayoutManager(this, 1));
        // The list starts with the saved search history; onClicked adds each chosen prediction to
        // that history.
        List<SearchLocationData.Prediction> storedData = getSessionManager().getSearchLocationHistory();
        mAdapter = new LocationAdapter(this, storedData, this);
        lvLocation.setAdapter(mAdapter);
    }

    @OnClick(R.id.btnDetectLocation)
    public void detectLocation() {
        checkUserLocation();
    }

    private void setupSearchBox() {
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        edtLocation.setThreshold(500);
        // On every change it calls DisposableManager.dispose() first, before either starting a new
        // search or clearing the list.
        edtLocation.setOnThresholdTextChanged(s -> {
            DisposableManager.dispose();
            try {
                String locationName = s.toString();
                // Non-empty text such as "pa" shows the clear button and the list and starts a
                // search; empty text hides both and empties the list instead of showing the
                // history again.
                if (locationName.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    lvLocation.setVisibility(View.VISIBLE);
                    searchLocation(locationName);
                } else {
                    progressLocation.setVisibility(View.GONE);
                    btnClear.setVisibility(View.INVISIBLE);
                    lvLocation.setVisibility(View.INVISIBLE);
                    if (mAdapter != null)
                        mAdapter.setData(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Detection is offered only outside delivery mode.
        if (mSelectLocationType == SELECT_DELIVERY_LOCATION) {
            btnDetectLocation.setVisibility(View.GONE);
        } else {
            btnDetectLocation.setVisibility(View.VISIBLE);
        }
    }

    private void searchLocation(String locationName) {
        // setLocations hides this progress bar again when the predictions arrive.
        progressLocation.setVisibility(View.VISIBLE);
        mPresenter.searchLocation(locationName);
    }


    @OnClick(R.id.btnClear)
    public void clearSearchBox() {
        edtLocation.setText("");
    }

    @OnClick(R.id.root_layout)
    public void closeKeyboard() {
        Utils.hideKeyboard(this);
    }


    @Override
    public void setLocations(List<SearchLocationData.Prediction> result) {
        progressLocation.setVisibility(View.GONE);
        // Null and empty results are both handled as no results, which clears the list.
        if (result != null && result.size() > 0) {
            mAdapter.setData(result);
        } else {
            noResults();
        }
    }

    @Override
    public void setLocationSelection(PlaceDetails.Result address) {
        Intent intent = new Intent(this, MainActivity.class);
        // Outside delivery mode the place becomes the session's current address, and MainActivity
        // restarts as the only activity in a new task.
        if (mSelectLocationType != SELECT_DELIVERY_LOCATION) {
            // A null address skips the storing step but still restarts MainActivity.
            if (address != null) {
                UserCurrentLocation userAddress = new UserCurrentLocation();

                // Assumes that a non-null result carries a geometry with a location.
                userAddress.setLat(address.getGeometry().getLocation().getLat());
                userAddress.setLng(address.getGeometry().getLocation().getLng());
                userAddress.setAddressText(address.getFormattedAddress());
                userAddress.setCity(address.getCity());
                userAddress.setArea(address.getCity());
                userAddress.setCountry(address.getCountry());
                getSessionManager().setCountryUnit(address.getCountryShortName());

                getSessionManager().setCurrentAddress(userAddress);

            }
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // In delivery mode the caller gets both the place object and the trimmed search-box
            // text, the latter under "FULL_ADDRESS".
            intent.putExtra(LOCATION_SELECTED_DATA, address);
            intent.putExtra("FULL_ADDRESS", edtLocation.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
        }
        // Both branches close this screen.
        finish();
    }

    /**
     * Clear-task together with new-task makes MainActivity the root of a fresh task, so Back does
     * not return here.
     */
    private void launchMain() {
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.hideKeyboard(this);
    }

    private void noResults() {
        dismissLoadingProgress();
        edtLocation.setThresholdDisabledOnEmptyInput(true);
        mAdapter.setData(new ArrayList<>());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.hideKeyboard(this);
    }

    /**
     * First step of detection: without both permissions, EasyPermissions asks the user, and the
     * answer returns through onRequestPermissionsResult.
     */
    public void checkUserLocation() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.location_settings_request_permission_message),
                    SplashActivity.LOCATION_PERMISSION_REQUEST,
                    permissions);
        } else {
            // Already have permission, do the thing
            checkLocationServiceEnable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Detection goes on once the user grants the permissions.
        checkLocationServiceEnable();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void checkLocationServiceEnable() {

        // With location services on, detection proceeds; otherwise a non-cancelable dialog offers
        // to open the system location settings.
        if (Utils.checkLocationServiceEnable(this)) {
            connectLocationProvider();
        } else {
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
                    // The return from the settings screen is handled in onActivityResult, which
                    // checks the services again.
                    startActivityForResult(intent, SplashActivity.OPEN_LOCATION_SETTING);
                }

                @Override
                public void onButtonRightClicked() {

                }
            });
            dialog.show();
        }

    }

    private void connectLocationProvider() {
        // The spinner is hidden again by onLocationDetected or onConnectionFailed.
        progressDetect.setVisibility(View.VISIBLE);
        // One provider is reused, so repeated taps do not create more providers.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(this, this);
        }
        mLocationProvider.connect();
    }

    @Override
    public void onConnectionFailed() {
        progressDetect.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a detection still waiting, so it reports nothing to this closed screen.
        if (mLocationProvider != null) mLocationProvider.disconnect();
    }

    @Override
    public void onLocationDetected(Location location) {
        progressDetect.setVisibility(View.GONE);
        // If getAddressLine(0) throws, fullAddress stays "" rather than null, so the comma-joined
        // fallback below is skipped.
        String fullAddress = "";
        // A null location shows the could-not-identify dialog; a failed geocode shows the same
        // dialog from getAddressDetails, and then nothing is stored.
        if (location != null) {
            Address address = getAddressDetails(location);
            if (address != null) {
                try {
                    fullAddress = address.getAddressLine(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String city = address.getLocality();
                String area = address.getAdminArea();
                String country = address.getCountryName();
                // The text is built from locality, admin area and country only when
                // getAddressLine(0) returned null; each part is left out when it is null, but its
                // comma separators stay.
                if (fullAddress == null) {
                    fullAddress = "";
                    fullAddress += ", ";
                    if (city != null) {
                        fullAddress += city;
                    }
                    fullAddress += ",";
                    if (area != null) {
                        fullAddress += area;
                    }
                    fullAddress += ", ";
                    if (country != null) {
                        fullAddress += country;
                    }
                }
                // The address is saved in every mode, but the screen hands over to MainActivity
                // only outside delivery mode.
                UserCurrentLocation userAddress = new UserCurrentLocation(location.getLatitude(), location.getLongitude(), fullAddress, city);
                userAddress.setCountry(country);
                getSessionManager().setCurrentAddress(userAddress);
                // The country code is stored as the country unit.
                getSessionManager().setCountryUnit(address.getCountryCode());
                if (mSelectLocationType != SELECT_DELIVERY_LOCATION) {
                    launchMain();
                }
            }
        } else {
            couldNotIdentifyLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from location settings is handled; if services are still off, the flag
        // is set and detection is not retried.
        switch (requestCode) {
            case SplashActivity.OPEN_LOCATION_SETTING:
                if (Utils.checkLocationServiceEnable(this)) {
                    connectLocationProvider();
                } else {
                    isCouldNotIdentifyLocation = true;
                }
                break;
        }
    }

    public Address getAddressDetails(Location location) {

        // The address text is produced in the device's default locale.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most one address; a null or empty list makes get(0) throw, which lands
            // in the catch like a geocoder failure, so the dialog is shown and null is returned.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            couldNotIdentifyLocation();
        }
        return null;
    }

    private void couldNotIdentifyLocation() {
        isCouldNotIdentifyLocation = false;
        // Non-cancelable, so the user has to press one of its buttons to close it.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.warning_text));
        dialog.setMessage(getString(R.string.location_settings_fail_message));
        dialog.setLeftButton(getString(R.string.select_location_button));
        dialog.setRightButton(getString(R.string.cancel_button));
        dialog.setCancelable(false);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onButtonLeftClicked() {

            }

            @Override
            public void onButtonRightClicked() {

            }
        });
        dialog.show();
    }

    @Override
    public void onClicked(SearchLocationData.Prediction prediction) {
        Utils.hideKeyboard(this);
        showLoadingProgress();
        // The threshold is turned off before the chosen prediction's description is written into
        // the box.
        edtLocation.setThresholdEnable(false);
        edtLocation.setText(prediction.getDescription());
        // Each picked prediction is added to the stored history that setupListData loads the next
        // time the screen opens.
        getSessionManager().setSearchLocationHistory(prediction);
        // The details for the place ID are requested after a 500 ms delay, posted on the main
        // thread's handler.
        new Handler().postDelayed(() -> {
            mPresenter.getLocationDetails(prediction.getPlaceId());
        }, 500);
    }

}
