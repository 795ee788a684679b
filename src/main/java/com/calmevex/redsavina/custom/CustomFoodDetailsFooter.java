/*
 * Quantity and note footer for a food details screen. The plus and minus buttons change the
 * quantity held here, show it in the text view and report it to the listener given at
 * construction; setQuantity and setNote load values without notifying it, and getQuantity and
 * getNotes read the result.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class CustomFoodDetailsFooter extends BaseCustomLayout {
    @BindView(R.id.food_details_quantity_text) AppCompatTextView quantityText;
    @BindView(R.id.food_details_note) AppCompatEditText foodNote;

    /**
     * Starts at 1, and the minus button never takes it below 1.
     */
    private int quantity = 1;

    private QuantityChangeListener listener;

    public CustomFoodDetailsFooter(Context context, QuantityChangeListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public int[] getStyleable() {
        return new int[0];
    }

    @Override
    public int getLayout() {
        return R.layout.item_food_details_footer;
    }

    @Override
    public void init() {
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {
    }

    @OnClick(R.id.food_details_quantity_minus)
    public void minus() {
        // At 2, minus gives 1 and reports 1; at 1 nothing changes and the listener is not called.
        if (quantity > 1) {
            quantity = quantity - 1;
            quantityText.setText(String.valueOf(quantity));

            listener.onChanged(quantity);
        }
    }

    @OnClick(R.id.food_details_quantity_plus)
    public void plus() {
        // No upper limit is checked here.
        quantity = quantity + 1;
        quantityText.setText(String.valueOf(quantity));

        listener.onChanged(quantity);
    }

    public void setQuantity(int qty) {
        // Takes the value as given, without the lower bound or listener call the buttons apply.
        this.quantity = qty;
        quantityText.setText(String.valueOf(qty));
    }

    public void setNote(String note) {
        foodNote.setText(note);
    }

    public int getQuantity() {
        return quantity;
    }

    public String getNotes() {
        // Trimmed, so a note of only spaces comes back empty.
        return foodNote.getText().toString().trim();
    }

    public interface QuantityChangeListener {
        void onChanged(int quantity);
    }
}
