/*
 * Shows up to five restaurants as rows. Each row has a name, an address, an open or closed status,
 * a photo, a distance and an optional discount badge. HomeCategoryHorizontalHolder fills each row
 * from the list and context held by the base adapter. Each row click passes the restaurant at that
 * position to the RestaurantClickListener given at construction.
 */
package com.calmevex.redsavina.custom.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.RestaurantClickListener;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeRestaurantAdapter extends BaseRecyclerViewAdapter<HomeExplorer.Restaurant> {
    private RestaurantClickListener listener;

    HomeRestaurantAdapter(Context context, List<HomeExplorer.Restaurant> list, RestaurantClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_* attributes on the item's root are not applied from
        // a parent container.
        View view = View.inflate(context, R.layout.item_home_category_section_resturant, null);
        return new HomeCategoryHorizontalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.bind(position);
        // Uses the position captured at bind time; the listener must be non-null, or a click
        // throws.
        holder.itemView.setOnClickListener(view -> listener.onRestaurantClicked(list.get(position)));
    }

    @Override
    public int getItemCount() {
        // Caps the count at five: 8 restaurants show 5 rows and 3 show 3. The section's view-all
        // link uses the same limit of 5.
        return Math.min(list.size(), 5);
    }

    public class HomeCategoryHorizontalHolder extends BaseViewHolder {
        @BindView(R.id.home_category_section_restaurant_name) AppCompatTextView restaurantName;
        @BindView(R.id.home_category_section_restaurant_location) AppCompatTextView restaurantLocation;
        @BindView(R.id.home_category_section_restaurant_status) AppCompatTextView restaurantStatus;
        @BindView(R.id.home_category_section_restaurant_delivery_event) AppCompatTextView restaurantDeliveryEvent;
        @BindView(R.id.home_category_section_restaurant_image) AppCompatImageView restaurantImage;
        @BindView(R.id.home_category_section_restaurant_discount) AppCompatTextView restaurantDiscount;

        HomeCategoryHorizontalHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            HomeExplorer.Restaurant item = list.get(position);
            this.restaurantName.setText(item.getName());
            this.restaurantLocation.setText(item.getAddress());
            BusinessTime businessTime = item.getBusinessTime();
            // getBusinessTime() must return non-null here. An open restaurant gets green "open"
            // text; otherwise the text is red and reads closed.
            this.restaurantStatus.setTextColor(ContextCompat.getColor(context, businessTime.isOpening() ? R.color.green : R.color.red));
            this.restaurantStatus.setText(context.getString(businessTime.isOpening() ? R.string.open_now_text : R.string.closed_text));

            // Requests a 400x280 image, and onlyScaleDown leaves images smaller than that at their
            // own size.
            Picasso.with(context)
                    .load(item.getPhotos())
                    .resize(400, 280)
                    .onlyScaleDown()
                    .into(restaurantImage);

            // A zero or negative distance hides the text with INVISIBLE, so it keeps its space in
            // the row.
            if (item.getDistance() > 0) {
                restaurantDeliveryEvent.setVisibility(View.VISIBLE);
                // Country unit "US" picks the miles string and passes true to kmsOrMile; any other
                // unit picks kilometers. The converted value fills the string's placeholder.
                String distance = context.getString(new SessionManager(context).getCountryUnit().equals("US") ? R.string.miles : R.string.kilometers,
                        String.valueOf(Utils.kmsOrMile(item.getDistance(), new SessionManager(context).getCountryUnit().equals("US"))));
                restaurantDeliveryEvent.setText(distance);

            } else {
                restaurantDeliveryEvent.setVisibility(View.INVISIBLE);
            }


            // An amount type of 1 shows "-", the amount and "%"; any other type shows "-" and
            // StringUtil.format of the amount. Any exception, such as a promotion flag with no
            // promotion object, hides the badge instead of failing the bind.
            try {
                if (item.isHasPromotion()) {
                    String promotion = item.getPromotion().getAmtType() == 1 ? "-"+item.getPromotion().getAmount() + "%" : "-" + StringUtil.format(item.getPromotion().getAmount());
                    restaurantDiscount.setText(promotion);
                    restaurantDiscount.setVisibility(View.VISIBLE);
                } else {
                    restaurantDiscount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                restaurantDiscount.setVisibility(View.GONE);
            }

        }
    }
}
