/*
 * Shows one food in a bottom sheet where the user sets a quantity and a note, then adds the food
 * to the cart, or, when the sheet is opened from the cart, updates or removes it. The food and the
 * cart flag come in the arguments. onViewCreated fills the views and then requests the
 * restaurant's settings, which supply the price format and decide whether the button is enabled. A
 * food already in the cart gets its quantity increased. Otherwise a signed-in user adds it at
 * once, while a signed-out user first goes through the login sheet. A successful add, update or
 * removal closes the sheet.
 */
package com.calmevex.redsavina.view.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.error.CommonError;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.RestaurantSettingsData;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.account.log.LoginRegisterFragment;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class BottomSheetAddToCartFragment extends BottomSheetDialogFragment {

    @BindView(R.id.home_category_section_food_name)
    AppCompatTextView foodName;
    @BindView(R.id.home_category_section_food_description)
    ReadMoreTextView foodDescription;
    @BindView(R.id.home_category_section_food_photo)
    RoundedImageView foodPhoto;

    @BindView(R.id.food_details_note)
    AppCompatEditText foodNote;
    @BindView(R.id.food_details_quantity_text)
    AppCompatTextView quantityText;
    @BindView(R.id.add_to_cart_text)
    AppCompatTextView addToCartText;
    @BindView(R.id.bottom_cart)
    LinearLayout bottom_cart;
    @BindView(R.id.food_details_price)
    AppCompatTextView foodPriceTxt;
    @BindView(R.id.food_details_remove_cart_button)
    RelativeLayout food_details_remove_cart_button;
    @BindView(R.id.food_details_add_to_cart_button)
    RelativeLayout food_details_add_to_cart_button;
    @BindView(R.id.food_details_add_to_cart_loading)
    RelativeLayout addToCartLoading;
    /**
     * The food shown. Its quantity and notes are changed in place before it is handed to the
     * SessionManager.
     */
    private FoodData data;
    /**
     * Null until the settings request succeeds. Pricing depends on it, and setPriceByQuantity does
     * nothing while it is null.
     */
    private RestaurantSettings mRestaurantSettings;
    private SessionManager mSessionManager;

    /**
     * True puts the sheet in update mode: it shows the remove button and starts from the stored
     * quantity instead of 1.
     */
    private boolean isFromShoppingCart = false;
    /**
     * Quantity shown to the user. Kept at 1 or more by minus, and copied into data only by
     * setPriceByQuantity.
     */
    private int quantity = 1;
    private BottomCartListener listener;
    /**
     * A dialog the host registers so it is dismissed together with this sheet.
     */
    private DialogInterface onDismiss;

    /**
     * Used when the system recreates the sheet; the listener and dismiss callback are then unset.
     */
    public BottomSheetAddToCartFragment() {
    }

    public BottomSheetAddToCartFragment(BottomCartListener listener) {
        this.listener = listener;
    }

    public void setOnDismiss(DialogInterface onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also closes the registered dialog, if there is one, every time this sheet is dismissed.
        if (onDismiss != null) onDismiss.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_add_to_cart, container, false);
        // Fills the annotated view fields and wires the click handlers. The fields are null until
        // this runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every cart operation below goes through this instance.
        mSessionManager = new SessionManager(getActivity());

        // get arguments
        if (getArguments() != null) {
            // The food must be passed under this key, because the code below reads data without a
            // null check.
            data = (FoodData) getArguments().getSerializable("FoodData");
            isFromShoppingCart = getArguments().getBoolean("is_from_shopping_cart", false);
        }

        foodName.setText(data.getName());
        foodDescription.setText(data.getDescription() + "   ");
        if (isFromShoppingCart) {
            // In cart mode the stored quantity and trimmed note are shown, and the button reads
            // update.
            quantity = data.getQuantity();
            food_details_remove_cart_button.setVisibility(View.VISIBLE);
            addToCartText.setText(getString(R.string.update_button));
            if (data.getNotes() != null && !data.getNotes().isEmpty()) {
                foodNote.setText(data.getNotes().trim());
            } 
        } else {
            // A new add always starts at one, replacing whatever quantity the passed food carried.
            data.setQuantity(1);
            quantity = data.getQuantity();
            // Set first add to cart button
            food_details_remove_cart_button.setVisibility(View.GONE);
            addToCartText.setText(getString(R.string.add_to_cart_button));
        }
        // The photo URL is the configured gallery base URL joined with the photo file name; a
        // food without a photo name loads nothing and keeps the placeholder.
        String url = data.getPhoto() == null ? null : Utils.getAppConfigure(new UserLocalStore(getActivity()).getAppSettings())
                .getPhotoUrl(data.getGalleryUrl()).concat(data.getPhoto());
        // Images larger than 800x800 are scaled down to fit, keeping their aspect ratio. Smaller
        // ones keep their size.
        Picasso.with(getActivity())
                .load(url)
                .resize(800, 800)
                .centerInside()
                .onlyScaleDown()
                .placeholder(R.drawable.ic_no_img)
                .into(foodPhoto);

        // The loading overlay covers the sheet until this request answers.
        getRestaurantSettings(data);
    }

    /**
     * Looks in the saved cart for an entry with the same id and the same trimmed name, and both
     * must match. For example, id 7 named "Soup " matches id 7 named "Soup", but not id 7 named
     * "Salad". Any exception while reading the cart is logged and treated as not found.
     */
    private FoodData findFoodInCart() {
        try {
            for (FoodData foodData : mSessionManager.getCartData().getFoods()) {
                if (data.getId() == foodData.getId() && data.getName().trim().equals(foodData.getName().trim())) {
                    return foodData;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private void setFoodQuantityByCartInfo() {
        try {
            //check to see if this food information is in cart
            FoodData foodData = findFoodInCart();
            if (foodData != null) {
                data.setQuantity(foodData.getQuantity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.food_details_remove_cart_button)
    public void removeItem() {
        // Only the right (yes) button removes the food. The left button leaves the cart untouched.
        ConfirmDialog alert = new ConfirmDialog(getActivity());
        alert.setMessage(getString(R.string.label_remove_food));
        alert.setLeftButton(getString(R.string.no_button));
        alert.setRightButton(getString(R.string.yes_button));
        alert.setDialogListener(new DialogListener() {

            public void onButtonRightClicked() {
                mSessionManager.removeFoodOnCart(data);

                // When the last food is gone, the cart's restaurant settings are cleared too, so
                // an empty cart is tied to no restaurant.
                if (mSessionManager.getCartData().getFoods() != null && mSessionManager.getCartData().getFoods().size() == 0) {
                    mSessionManager.getCartData().setRestaurantSettings(null);
                }
                Toast.makeText(getContext(), getString(R.string.removed_to_cart), Toast.LENGTH_SHORT).show();
                dismiss();
            }

            public void onButtonLeftClicked() {

            }
        });
        alert.show();
    }

    @OnClick(R.id.food_details_add_to_cart_button)
    public void addToCart() {
        // In cart mode the entry is updated in place. data carries the quantity last written by
        // setPriceByQuantity.
        if (isFromShoppingCart) {
            data.setNotes(foodNote.getText().toString().trim());
            mSessionManager.updateFoodOnCart(data);
            Toast.makeText(getContext(), getString(R.string.updated_to_cart), Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            // food is already in the cart, increase its quantity
            if (findFoodInCart() != null) {
                data.setNotes(foodNote.getText().toString().trim());
                mSessionManager.updateQuantityOfExistingFoodOnCart(data);
                ((BaseActivity) getActivity()).checkCartData();
                Toast.makeText(getContext(), getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                dismiss();
            } else {

                // Sign-in is needed only for a food not yet in the cart. The login sheet's
                // listener resumes the same add through checkAddToCart.
                if (new UserLocalStore(getActivity()).isUserLoggedIn()) {
                    checkAddToCart();
                } else {
                    LoginRegisterFragment loginRegisterFragment = new LoginRegisterFragment();
                    loginRegisterFragment.setListener(() -> checkAddToCart());
                    loginRegisterFragment.show(getChildFragmentManager(), null);
                }
            }
        }
    }

    /**
     * Tries to add the food with the loaded settings. A false result leads to a prompt to replace
     * the cart. The message is filled with the cart's food count, the cart's restaurant name and
     * this food's restaurant name, in that order.
     */
    private void checkAddToCart() {
        // The overlay stays up while the add is decided, and is hidden again before the
        // confirmation dialog appears.
        addToCartLoading.setVisibility(View.VISIBLE);
        data.setNotes(foodNote.getText().toString().trim());
        if (!mSessionManager.addFoodToCart(data, mRestaurantSettings)) {
            addToCartLoading.setVisibility(View.GONE);
            // the cart is not empty, we have to confirm for this action
            CartData cartData = mSessionManager.getCartData();
            String message = StringUtil.format(getString(R.string.msg_confirm_change_restaurant),
                    String.valueOf(cartData.getFoods().size()),
                    cartData.getRestaurantSettings().getRestaurant().getName(),
                    mRestaurantSettings.getRestaurant().getName());

            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(message);
            dialog.setLeftButton(getString(R.string.no_button));
            dialog.setRightButton(getString(R.string.yes_button));
            dialog.setDialogListener(new DialogListener() {

                public void onButtonRightClicked() {
                    addToCartLoading.setVisibility(View.VISIBLE);
                    // clear current cart data, add new food to the cart
                    mSessionManager.clearCartData();
                    mSessionManager.addFoodToCart(data, mRestaurantSettings);
                    Toast.makeText(getContext(), getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    recheckCartData();
                }

                // Declining keeps both the cart and the sheet as they are.
                public void onButtonLeftClicked() {
                }

            });

            dialog.show();

        } else {
            recheckCartData();
            Toast.makeText(getContext(), getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the overlay and asks the host, which must be a BaseActivity, to refresh its cart
     * state. The sheet is always dismissed, even when the refresh throws; in that case a message
     * asks for a restart.
     */
    private void recheckCartData() {
        try {
            addToCartLoading.setVisibility(View.GONE);
            ((BaseActivity) getActivity()).checkCartData();
        } catch (Exception ex) {
            Toast.makeText(getContext(), "Sorry! Something went wrong, please restart the application.",
                    Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        } finally {
            dismiss();
        }
    }

    @OnClick(R.id.food_details_quantity_minus)
    public void minus() {
        // A tap at 1 is ignored, so the quantity never drops below 1.
        if (quantity > 1) {
            quantity--;
            quantityText.setText(String.valueOf(quantity));
            setPriceByQuantity();
        }
    }

    @OnClick(R.id.food_details_quantity_plus)
    public void plus() {
        // No upper limit is enforced here.
        quantity++;
        quantityText.setText(String.valueOf(quantity));
        setPriceByQuantity();
    }

    /**
     * Copies the quantity into data and redraws data's price text with the restaurant's number
     * format. Before the settings arrive, neither data nor the price text changes.
     */
    private void setPriceByQuantity() {
        if (mRestaurantSettings != null && data != null) {
            data.setQuantity(quantity);
            foodPriceTxt.setText(data.getPriceText(mRestaurantSettings.getNumberFormat()));
        }
    }

    /**
     * Requests the settings of the food's restaurant with the session token. The request only
     * starts when call() runs. Both callbacks hide the overlay when they finish.
     */
    private void getRestaurantSettings(FoodData foodData) {
        addToCartLoading.setVisibility(View.VISIBLE);
        new DisposingObserver<>(
                RestApiHelper.create().getRestaurantSettings(foodData.getRestaurantId(), mSessionManager.getTokenId()), new DisposingListener<RestaurantSettingsData>() {
            @Override
            public void onSuccess(Response<RestaurantSettingsData> response) {
                // Missing body or missing data counts as a failure just like an unsuccessful
                // status. Error kinds not listed show no message; the overlay is hidden and the
                // button disabled either way, since adding needs the settings.
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    MessageError error = new MessageError();
                    error.setResponseError(response);
                    if (error.getError() != null) {
                        switch (error.getError()) {
                            case RESULT_ERROR:
                                if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                    Snackbar.make(bottom_cart, error.getMessage(), Snackbar.LENGTH_SHORT).show();
                                }
                                break;
                            case NETWORK_ERROR:
                                Snackbar.make(bottom_cart, getString(R.string.msg_no_internet_connection), Snackbar.LENGTH_SHORT).show();
                                break;
                            case SERVER_ERROR:
                                Snackbar.make(bottom_cart, getString(R.string.msg_unexpected_error), Snackbar.LENGTH_SHORT).show();
                                break;
                            case BAD_REQUEST:
                                Snackbar.make(bottom_cart, getString(R.string.msg_unexpected_sending_request), Snackbar.LENGTH_SHORT).show();
                                break;
                        }

                    }
                    setAddToCartButtonAvailability(false);
                    addToCartLoading.setVisibility(View.GONE);
                } else {
                    // Kept for later price updates and for the change-restaurant message.
                    mRestaurantSettings = response.body().getData();

                    quantityText.setText(String.valueOf(quantity));
                    foodPriceTxt.setText(data.getPriceText(mRestaurantSettings.getNumberFormat()));

                    // Adding is enabled only when the restaurant offers food delivery and its
                    // business time reports isSmallerThanCloseTime as true.
                    setAddToCartButtonAvailability(mRestaurantSettings.getRestaurant().isFoodDelivery() && mRestaurantSettings.getRestaurant().getBusinessTime().isSmallerThanCloseTime());
                    addToCartLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onApiFailure(Throwable t) {
                MessageError error = new MessageError();
                error.onApiFailure(t);
                // A network error shows the no-connection text, and any other failure shows the
                // generic text.
                Snackbar.make(bottom_cart, getString(error.getError() == CommonError.NETWORK_ERROR
                        ? R.string.msg_no_internet_connection : R.string.msg_unexpected_error), Snackbar.LENGTH_SHORT).show();
                setAddToCartButtonAvailability(false);
                addToCartLoading.setVisibility(View.GONE);
            }
        }).call();
    }

    /**
     * Sets clickability, background and label together. Enabling restores the add or update label
     * that matches the mode, and disabling shows the unavailable label. Any exception is logged
     * and swallowed.
     */
    private void setAddToCartButtonAvailability(boolean isClickable) {
        try {
            food_details_add_to_cart_button.setClickable(isClickable);
            if (isClickable) {
                food_details_add_to_cart_button
                        .setBackground(getResources().getDrawable(R.drawable.green_button));
                if (isFromShoppingCart) {
                    addToCartText.setText(getString(R.string.update_button));
                } else {
                    addToCartText.setText(getString(R.string.add_to_cart_button));
                }
            } else {
                food_details_add_to_cart_button
                        .setBackground(getResources().getDrawable(R.drawable.grey_button));
                addToCartText.setText(getString(R.string.unavailable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks to the host. onFoodUpdateSuccess is sent when a sheet opened from the cart closes,
     * after an update or a removal too (BaseActivity's dismiss handling).
     */
    public interface BottomCartListener {
        void onFoodAddedSuccess();

        void onFoodUpdateSuccess();
    }
}
