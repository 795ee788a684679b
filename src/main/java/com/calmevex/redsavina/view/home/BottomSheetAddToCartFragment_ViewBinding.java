/*
 * Links BottomSheetAddToCartFragment to its inflated layout. The constructor finds each view by
 * id, assigns it to the fragment's field, and attaches click listeners that call removeItem,
 * addToCart, minus and plus. It keeps the four clicked views so that unbind can detach their
 * listeners and null every field it set. unbind works once per binding.
 */
package com.calmevex.redsavina.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;

public class BottomSheetAddToCartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BottomSheetAddToCartFragment target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View view7f0900db;
    private View view7f0900cd;
    private View view7f0900d7;
    private View view7f0900d8;

    public BottomSheetAddToCartFragment_ViewBinding(final BottomSheetAddToCartFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted text names the field or method in that error.
        target.foodName = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_name, "field 'foodName'", AppCompatTextView.class);
        target.foodDescription = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_description, "field 'foodDescription'", ReadMoreTextView.class);
        target.foodPhoto = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_photo, "field 'foodPhoto'", RoundedImageView.class);
        target.foodNote = Utils.findRequiredViewAsType(source, R.id.food_details_note, "field 'foodNote'", AppCompatEditText.class);
        target.quantityText = Utils.findRequiredViewAsType(source, R.id.food_details_quantity_text, "field 'quantityText'", AppCompatTextView.class);
        target.addToCartText = Utils.findRequiredViewAsType(source, R.id.add_to_cart_text, "field 'addToCartText'", AppCompatTextView.class);
        target.bottom_cart = Utils.findRequiredViewAsType(source,R.id.bottom_cart, "field 'bottom_cart'", LinearLayout.class);
        target.foodPriceTxt = Utils.findRequiredViewAsType(source, R.id.food_details_price, "field 'foodPriceTxt'", AppCompatTextView.class);
        // The remove and add buttons are both fields and click targets, so each view is found
        // once, cast for its field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.food_details_remove_cart_button, "field 'food_details_remove_cart_button' and method 'removeItem'");
        target.food_details_remove_cart_button = Utils.castView(view, R.id.food_details_remove_cart_button, "field 'food_details_remove_cart_button'", RelativeLayout.class);
        view7f0900db = view;
        // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so
        // one burst of taps runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.food_details_add_to_cart_button, "field 'food_details_add_to_cart_button' and method 'addToCart'");
        target.food_details_add_to_cart_button = Utils.castView(view, R.id.food_details_add_to_cart_button, "field 'food_details_add_to_cart_button'", RelativeLayout.class);
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToCart();
            }
        });
        target.addToCartLoading = Utils.findRequiredViewAsType(source, R.id.food_details_add_to_cart_loading, "field 'addToCartLoading'", RelativeLayout.class);
        // Minus and plus have only click handlers and no field, so only the listener and the view
        // reference are set.
        view = Utils.findRequiredView(source, R.id.food_details_quantity_minus, "method 'minus'");
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minus();
            }
        });
        view = Utils.findRequiredView(source, R.id.food_details_quantity_plus, "method 'plus'");
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plus();
            }
        });
    }

    @Override
    public void unbind() {
        BottomSheetAddToCartFragment target = this.target;
        // A second unbind throws rather than working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so it must not touch these views again.
        target.foodName = null;
        target.foodDescription = null;
        target.foodPhoto = null;
        target.foodNote = null;
        target.quantityText = null;
        target.addToCartText = null;
        target.bottom_cart = null;
        target.foodPriceTxt = null;
        target.food_details_remove_cart_button = null;
        target.food_details_add_to_cart_button = null;
        target.addToCartLoading = null;

        // Each listener is removed before its reference is dropped, so the old views no longer
        // call into the fragment.
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
    }
}
