/*
 * Hosts the change-address screen for the cart. init copies the serializable address extra from
 * the launching intent into a new Bundle and shows ChangeAddressFromCartFragment with it as
 * arguments. The static activity field points at the running instance from init until onDestroy.
 * Back presses pop the fragment back stack while more than one entry is on it and otherwise finish
 * the activity. The keyboard is hidden on pause, on back press and on taps on the root layout. The
 * public constants are extra keys and codes, several of which the fragment reads.
 */
package com.calmevex.redsavina.view.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.view.base.BaseActivity;

public class AddressActivity extends BaseActivity {

    public static final String USER_ADDRESS_BUNDLE = "USER_ADDRESS_BUNDLE";
    /**
     * The fragment uses this as its result code when nothing was edited; 0 is the same value as
     * Activity.RESULT_CANCELED, so the caller cannot tell the two apart.
     */
    public static final int CANNOT_DETECTED_USER_CURRENT_LOCATION = 0;
    public static final int USER_CHANGE_HOME_LOCATION = 1;

    public static final int ENTER_LOCATION_REQUEST_CODE = 321;
    public static final String LOCATION_SELECTED_DATA = "LocationSelectedData";

    public static final String SELECT_LOCATION_TYPE = "SelectLocationType";
    public static final int SELECT_DELIVERY_LOCATION = 2;

    public static Activity activity;
    @BindView(R.id.toolbar)
    public CustomDefaultToolbar toolbar;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void init() {
        toolbar.setOnBackListener(v -> onBackPressed());
        Intent intent = getIntent();
        Bundle bundle = new Bundle();

        // The fragment reads its address from this key; when the intent lacks the extra,
        // getSerializableExtra returns null and that null is what gets stored.
        if (intent != null) {
            bundle.putSerializable(USER_ADDRESS_BUNDLE, intent.getSerializableExtra(USER_ADDRESS_BUNDLE));
        }
        // Each new instance overwrites this static field; onDestroy clears it.
        activity = this;
        ChangeAddressFromCartFragment fragment = new ChangeAddressFromCartFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, true);
    }

    /**
     * This method is to click root layout and close keyboard.
     */
    @OnClick(R.id.root_layout)
    public void closeKeyboard() {
        Utils.hideKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.hideKeyboard(AddressActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference, so the finished screen is not kept reachable.
        if (activity == this) activity = null;
    }

    @Override
    public void handleErrorMessage(MessageError messageError) {
        super.handleErrorMessage(messageError);
    }

    @Override
    public void onBackPressed() {
        // With one entry or none on the back stack the activity finishes instead of popping; with
        // more, only the top fragment is removed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        // Runs after either branch, so the keyboard is also hidden when the activity finishes.
        Utils.hideKeyboard(AddressActivity.this);
    }
}
