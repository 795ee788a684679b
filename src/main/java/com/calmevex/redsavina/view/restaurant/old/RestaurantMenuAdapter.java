/*
 * Adapts a list of FoodData into ListView rows showing name, description, formatted price and a
 * photo. The constructor reads the app configuration once, and every row builds its photo URL from
 * it. getView reuses recycled rows through a ViewHolder kept in the view's tag. A tap on a row
 * hands that row's food to the listener given by the caller.
 */
package com.calmevex.redsavina.view.restaurant.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.request.AppConfigure;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.listener.FoodClickListener;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.base.BaseListViewAdapter;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;

public class RestaurantMenuAdapter extends BaseListViewAdapter<FoodData> {

    /**
     * Formatter supplied by the caller, used for every price text.
     */
    private NumberFormat numberFormat;
    private FoodClickListener listener;
    private AppConfigure appConfigure;

    public RestaurantMenuAdapter(Context context, List<FoodData> list, NumberFormat numberFormat, FoodClickListener listener) {
        super(context, list);
        // Read once here; later changes to the stored settings do not reach an existing adapter.
        UserLocalStore store = new UserLocalStore(context);
        appConfigure = Utils.getAppConfigure(store.getAppSettings());
        this.numberFormat = numberFormat;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views looked up once; recycled rows reuse the holder
        // from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = Utils.getView(context, R.layout.item_restaurant_menu);
            holder.foodName = view.findViewById(R.id.food_name);
            holder.foodDescription = view.findViewById(R.id.food_description);
            holder.foodPrice = view.findViewById(R.id.food_price);
            holder.foodPhoto = view.findViewById(R.id.food_photo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on each bind, so a recycled row shows none of its previous food.
        FoodData data = list.get(position);
        holder.foodName.setText(data.getName());
        holder.foodDescription.setText(data.getDescription());
        // The gallery's photo base plus the photo name; a food without a photo name loads nothing.
        String url = data.getPhoto() == null ? null : appConfigure.getPhotoUrl(data.getGalleryUrl()).concat(data.getPhoto());
        // The image is fitted into 400x400 keeping its aspect ratio, and smaller images are not
        // enlarged.
        Picasso.with(context).load(url).resize(400, 400).centerInside().onlyScaleDown().into(holder.foodPhoto);
        holder.foodPrice.setText(data.getPriceText(numberFormat));
        // The listener is replaced on each bind so it follows the current position, and the item
        // is read from the list at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(list.get(position));
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so rebinding needs no findViewById calls.
     */
    class ViewHolder {
        AppCompatTextView foodName;
        AppCompatTextView foodDescription;
        AppCompatTextView foodPrice;
        RoundedImageView foodPhoto;
    }
}
