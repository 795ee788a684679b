/*
 * Lets the user check and edit the delivery name, phone and location before returning to the cart.
 * The PlaceDetails in the arguments fills the three fields, and a concatenation of their trimmed
 * texts is saved in original. Tapping the location opens EnterLocationActivity, and its result
 * replaces both the shown address and placeDetails' result. The address-book button opens
 * ShippingAddressActivity, and an entry chosen there is returned to the caller at once. The
 * process button compares a new concatenation with original and finishes the host activity either
 * with code 0 or with the edited details.
 */
package com.calmevex.redsavina.view.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.calmevex.common.model.AddressData;
import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;

public class ChangeAddressFromCartFragment extends BaseFragment {
    /**
     * The two request codes differ so that onActivityResult can tell which launched screen is
     * answering.
     */
    private final static int CHANGE_LOCATION = 1;
    private final static int SELECT_ADDRESS = 2;

    /**
     * Set in setupUserInfo and compared with afterChange in update to tell whether anything was
     * edited.
     */
    private String original;
    private String afterChange;
    @BindView(R.id.fullName)
    AppCompatEditText fullName;
    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.location)
    AppCompatEditText location;

    /**
     * Comes from the arguments; location picks replace its result, and update writes name and
     * phone into it before sending it back.
     */
    PlaceDetails placeDetails;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_change_address_from_cart;
    }

    /**
     * Use this method for calling once when initialize the actual data on the list and view control.
     */
    @Override
    protected void init() {
        setupUserInfo();
    }

    private void setupUserInfo() {
        Bundle args = getArguments();
        if (args != null) {
            placeDetails = (PlaceDetails) args.getSerializable(AddressActivity.USER_ADDRESS_BUNDLE);
            fullName.setText(placeDetails.getUserFullName());
            phone.setText(placeDetails.getPhoneNumber());
            location.setText(placeDetails.getResult().getFormattedAddress().trim());

            // No separator is inserted; for example, location "1 Road", name "Sam" and phone "555"
            // give "1 RoadSam555".
            original = location.getText().toString().trim().concat(fullName.getText().toString().trim()).concat(phone.getText().toString().trim()).trim();
        }
    }

    @OnClick(R.id.location)
    public void editLocation() {
        Intent intent = new Intent(mActivity, EnterLocationActivity.class);
        // Passes the delivery-location type, value 2, under the SelectLocationType key.
        intent.putExtra(AddressActivity.SELECT_LOCATION_TYPE, AddressActivity.SELECT_DELIVERY_LOCATION);
        // Started from the fragment, so the answer comes back to this fragment's onActivityResult
        // with CHANGE_LOCATION.
        startActivityForResult(intent, CHANGE_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra(AddressActivity.LOCATION_SELECTED_DATA)) {
                        PlaceDetails.Result address = (PlaceDetails.Result) data.getSerializableExtra(AddressActivity.LOCATION_SELECTED_DATA);
                        // A non-empty FULL_ADDRESS extra is shown in place of the result's
                        // formatted address; in both cases placeDetails takes the new result.
                        if (data.getStringExtra("FULL_ADDRESS") != null && !data.getStringExtra("FULL_ADDRESS").isEmpty()) {
                            location.setText(data.getStringExtra("FULL_ADDRESS"));
                        } else {
                            location.setText(address.getFormattedAddress().trim());
                        }
                        placeDetails.setResult(address);
                    }
                }
                break;
            case SELECT_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA)) {
                        // New location has selected from the Address Book and move back to the cart
                        AddressData addressData = (AddressData) data.getSerializableExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA);
                        Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
                        intent.putExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA, addressData);
                        // The result is set on the host activity, so it goes to whatever started
                        // AddressActivity, and update is skipped on this path.
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.shopping_cart_process_button)
    public void update(View v) {
        // The missing-result check comes first. The empty check uses the untrimmed text, so a
        // location made only of spaces passes it.
        if (placeDetails.getResult() == null) {
            Snackbar.make(v, "We cannot find your entered address, please try again!", Snackbar.LENGTH_SHORT).show();
        } else if (location.getText().toString().isEmpty()) {
            Snackbar.make(v, "Please enter location!", Snackbar.LENGTH_SHORT).show();
        } else {
            afterChange = location.getText().toString().trim().concat(fullName.getText().toString().trim()).concat(phone.getText().toString().trim()).trim();
            if (original.equals(afterChange)) {
                // if nothing updates
                Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
                // An unchanged form returns code 0 with an intent that has no extras.
                mActivity.setResult(AddressActivity.CANNOT_DETECTED_USER_CURRENT_LOCATION, intent);
                mActivity.finish();
            } else {
                // updated, return the edited details to the cart
                Intent intent = new Intent(mActivity, ShoppingCartActivity.class);

                // Name and phone are copied into placeDetails only here, so the returned object
                // carries the trimmed edits along with any newly picked result.
                placeDetails.setUserFullName(fullName.getText().toString().trim());
                placeDetails.setPhoneNumber(phone.getText().toString().trim());
                intent.putExtra(AddressActivity.LOCATION_SELECTED_DATA, placeDetails);
                // FULL_ADDRESS carries the text shown in the field, which can differ from the
                // result's formatted address when the picker supplied one.
                intent.putExtra("FULL_ADDRESS", location.getText().toString().trim());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        }
    }

    @OnClick(R.id.openAddress)
    public void openAddressBook() {
        // Move to Address Book page
        Intent intent = new Intent(mActivity, ShippingAddressActivity.class);
        // The chosen entry comes back through onActivityResult under SELECT_ADDRESS.
        startActivityForResult(intent, SELECT_ADDRESS);
    }


}
