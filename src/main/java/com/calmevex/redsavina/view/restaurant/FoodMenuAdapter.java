/*
 * Lists a restaurant menu's foods, each row showing its name, its description or a dash
 * placeholder, a photo loaded with Picasso and a formatted price. The app configuration is read
 * once from local settings when the adapter is built, and it supplies the photo URL base for every
 * row. The number format passed in formats every price. Tapping a row hands that row's food to the
 * listener.
 */
package com.calmevex.redsavina.view.restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.request.AppConfigure;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.FoodClickListener;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;

public class FoodMenuAdapter extends BaseRecyclerViewAdapter<FoodData> {

    private FoodClickListener listener;
    private AppConfigure appConfigure;
    private NumberFormat numberFormat;

    public FoodMenuAdapter(Context context, List<FoodData> list, NumberFormat numberFormat, FoodClickListener listener) {
        super(context, list);
        this.listener = listener;
        // Parsed once here rather than on each bind. Every row's photo URL depends on it, so
        // changed settings take effect only in a new adapter.
        appConfigure = Utils.getAppConfigure(new UserLocalStore(context).getAppSettings());
        this.numberFormat = numberFormat;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout parameters
        // from the RecyclerView, which attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_restaurant_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
        // Set on every bind so a recycled row's click reports the food at the position it was last
        // bound to.
        holder.itemView.setOnClickListener(v -> listener.onClicked(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.food_name) AppCompatTextView foodName;
        @BindView(R.id.food_description) AppCompatTextView foodDescription;
        @BindView(R.id.food_price) AppCompatTextView foodPrice;
        @BindView(R.id.food_photo) ImageView foodPhoto;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            FoodData foodData = list.get(position);
            foodName.setText(foodData.getName());
            // A null or empty description shows "---", so the row never keeps a previous food's
            // text.
            if (foodData.getDescription()!=null && !foodData.getDescription().isEmpty())
                foodDescription.setText(foodData.getDescription());
            else foodDescription.setText("---");

            // The gallery base from the app configuration and the photo name are joined with no
            // separator added. A food without a photo name loads nothing and keeps the placeholder.
            String foodPhotoUrl = foodData.getPhoto() == null ? null
                    : appConfigure.getPhotoUrl(foodData.getGalleryUrl()).concat(foodData.getPhoto());
            // Images larger than 800 by 800 are scaled down to fit, keeping their aspect ratio, and
            // smaller ones keep their size. The placeholder shows until loading finishes.
            Picasso.with(context).load(foodPhotoUrl).resize(800, 800).centerInside()
                    .onlyScaleDown().placeholder(R.drawable.ic_no_img).into(foodPhoto);

            // getPriceText receives the shared format, so all rows use the same grouping.
            foodPrice.setText(foodData.getPriceText(numberFormat));
        }
    }

}
