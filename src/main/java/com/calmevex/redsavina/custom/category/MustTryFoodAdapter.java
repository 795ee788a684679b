/*
 * Lists every food in the given list as a row. Each row has a photo, name, description, restaurant
 * name and address, a distance, an order label and a divider. The constructor reads the app
 * configuration once from stored settings, so each bind can build photo URLs from it. bind reads
 * the list and context held by the base adapter. Row clicks pass the item at that position to the
 * FoodClickListener.
 */
package com.calmevex.redsavina.custom.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.request.AppConfigure;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.FoodClickListener;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MustTryFoodAdapter extends BaseRecyclerViewAdapter<FoodData> {

    private FoodClickListener listener;
    /**
     * Parsed once per adapter from the stored app settings, so settings changed later are not seen
     * by this adapter.
     */
    private AppConfigure appConfigure;

    public MustTryFoodAdapter(Context context, List<FoodData> list, FoodClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.appConfigure = Utils.getAppConfigure(new UserLocalStore(context).getAppSettings());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_* attributes on the item's root are not applied from
        // a parent container.
        View view = View.inflate(context, R.layout.item_home_category_section_must_try_food, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.bind(position);
        // Reads the position captured at bind time; the listener must be non-null, or a click
        // throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClicked(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows every item with no cap, unlike the restaurant adapter's limit of five.
        return list.size();
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.home_category_section_food_photo) RoundedImageView foodPhoto;
        @BindView(R.id.home_category_section_food_name) AppCompatTextView foodName;
        @BindView(R.id.home_category_section_food_description) AppCompatTextView foodDescription;
        @BindView(R.id.home_category_section_food_restaurant_address) AppCompatTextView restaurantAddress;
        @BindView(R.id.home_category_section_food_restaurant_name) AppCompatTextView restaurantName;
        @BindView(R.id.home_category_section_restaurant_delivery_event) AppCompatTextView restaurantDeliveryEvent;
        @BindView(R.id.home_category_section_order_event) AppCompatTextView orderEvent;
        @BindView(R.id.bottom_line) View bottomLine;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            FoodData item = list.get(position);
            this.foodName.setText(item.getName());
            this.foodDescription.setText(item.getDescription());
            this.restaurantAddress.setText(item.getRestaurantAddress());
            this.restaurantName.setText(item.getRestaurantName());

            // Same rule as the restaurant rows: a distance of zero or less hides the text and
            // keeps its space. "US" selects miles; any other unit selects kilometers.
            if (item.getRestaurantDistance() > 0) {
                restaurantDeliveryEvent.setVisibility(View.VISIBLE);
                String distance = context.getString(new SessionManager(context).getCountryUnit().equals("US") ? R.string.miles : R.string.kilometers,
                        String.valueOf(Utils.kmsOrMile(item.getRestaurantDistance(), new SessionManager(context).getCountryUnit().equals("US"))));
                restaurantDeliveryEvent.setText(distance);
            } else {
                restaurantDeliveryEvent.setVisibility(View.INVISIBLE);
            }


            // A closed restaurant hides the order label with INVISIBLE, so the row layout does not
            // shift.
            if (item.isRestaurantOpening()) {
                this.orderEvent.setVisibility(View.VISIBLE);
            } else {
                this.orderEvent.setVisibility(View.INVISIBLE);
            }

            // The photo name is appended to the base URL as is, so any separator must already be
            // present. A food without a photo name loads nothing and keeps the placeholder.
            String foodImgUrl = item.getPhoto() == null ? null
                    : appConfigure.getPhotoUrl(item.getGalleryUrl()).concat(item.getPhoto());

            // Images larger than 800x800 are scaled down to fit, keeping their aspect ratio. A grey
            // placeholder shows while loading.
            Picasso.with(context)
                    .load(foodImgUrl)
                    .resize(800, 800)
                    .centerInside()
                    .onlyScaleDown()
                    .placeholder(R.color.grey_light_1)
                    .into(this.foodPhoto);

            // Only the last row hides the divider. With 4 items, position 3 gets GONE and
            // positions 0 to 2 get VISIBLE. Both branches set it explicitly because rows are
            // recycled.
            this.bottomLine.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
