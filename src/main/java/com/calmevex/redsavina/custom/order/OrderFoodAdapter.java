/*
 * Lists the dishes of an order in a RecyclerView. Each row shows a dish's name, its quantity and
 * its price text formatted with the number format passed in, plus a note line only when the dish
 * has a note. The row icon is shown only when the adapter was built in cart mode. Rows are
 * inflated from one layout and filled by Holder.bind from the shared list. Tapping a row passes
 * that row's dish to the click listener if one was given.
 */
package com.calmevex.redsavina.custom.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.calmevex.common.model.FoodData;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.FoodClickListener;

import java.text.NumberFormat;
import java.util.List;

public class OrderFoodAdapter extends BaseRecyclerViewAdapter<FoodData> {
    private NumberFormat numberFormat;
    private FoodClickListener listener;
    private boolean isFromCart;

    /**
     * The listener may be null, as setTrackingOrder passes, and then rows ignore taps.
     */
    OrderFoodAdapter(Context context, List<FoodData> list, NumberFormat numberFormat, boolean isFromCart, FoodClickListener listener) {
        super(context, list);
        this.numberFormat = numberFormat;
        this.listener = listener;
        this.isFromCart = isFromCart;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the layout params on the row layout's root are not applied.
        return new Holder(View.inflate(context, R.layout.item_order_food, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
        // The click handler keeps the position from bind time and looks the dish up again on each
        // tap.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null)
                listener.onClicked(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends BaseViewHolder {

        @BindView(R.id.shopping_cart_food_value)
        ValueLayout foodItem;

        @BindView(R.id.tvFoodNote)
        TextView tvFoodNote;

        @BindView(R.id.icon)
        ImageView icon;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            // Any exception while filling the row is only printed, so a recycled row can keep
            // parts of what it showed before.
            try {
                FoodData foodData = list.get(position);
                // A null or empty note sets the line to GONE, so a recycled row never keeps an
                // earlier dish's note.
                if (foodData.getNotes() != null && !foodData.getNotes().isEmpty()) {
                    tvFoodNote.setVisibility(View.VISIBLE);
                    tvFoodNote.setText(context.getString(R.string.note, foodData.getNotes()));
                } else tvFoodNote.setVisibility(View.GONE);
                foodItem.setName(foodData.getName());
                foodItem.setQuantity(foodData.getQuantity());
                foodItem.setValue(foodData.getPriceText(numberFormat));
                icon.setVisibility(isFromCart ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
