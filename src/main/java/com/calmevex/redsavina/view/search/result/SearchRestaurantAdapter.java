/*
 * Lists restaurant search results, one row per restaurant. When a restaurant's name does not
 * contain the search keyword, the row can show which of its food names match. Each holder, when
 * bound, reads its restaurant from the list it shares with the adapter. It fills in the name,
 * address, open status, photo, distance, delivery badge, discount and matching-food section.
 * Tapping a row passes that restaurant to the click listener.
 */
package com.calmevex.redsavina.view.search.result;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.RestaurantClickListener;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchRestaurantAdapter extends BaseRecyclerViewAdapter<HomeExplorer.Restaurant> {

    /**
     * Receives the restaurant of a tapped row.
     */
    private RestaurantClickListener listener;

    /**
     * The search keyword, fixed when the adapter is built. If it is empty, every row hides its
     * matching-food section. If it is null, bind throws at key.isEmpty().
     */
    String key;

    public SearchRestaurantAdapter(Context context, List<HomeExplorer.Restaurant> list, String key, RestaurantClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.key = key;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout params are not resolved against
        // the RecyclerView.
        return new Holder(View.inflate(context, R.layout.item_search_resturant, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
        // A new listener is set on every bind, so a recycled row reports the item at its new
        // position.
        holder.itemView.setOnClickListener(v -> {
            listener.onRestaurantClicked(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class Holder extends BaseViewHolder {

        @BindView(R.id.search_result_restaurant_image)
        RoundedImageView restaurantImage;

        @BindView(R.id.search_result_restaurant_discount)
        AppCompatTextView restaurantDiscount;

        @BindView(R.id.search_result_restaurant_name)
        AppCompatTextView restaurantName;

        @BindView(R.id.search_result_restaurant_distance)
        AppCompatTextView restaurantDistance;

        @BindView(R.id.search_result_restaurant_address)
        AppCompatTextView restaurantAddress;

        @BindView(R.id.search_result_restaurant_business_status)
        AppCompatTextView restaurantBusinessStatus;

        @BindView(R.id.search_result_restaurant_business_time)
        AppCompatTextView restaurantBusinessTime;

        @BindView(R.id.search_result_restaurant_delivery)
        AppCompatTextView restaurantDelivery;

        @BindView(R.id.tvDistance)
        AppCompatTextView tvDistance;

        @BindView(R.id.foodName)
        AppCompatTextView foodName;

        @BindView(R.id.matching)
        AppCompatTextView matching;

        @BindView(R.id.bottom_line)
        View bottomLine;

        @BindView(R.id.matchingLayout)
        LinearLayout matchingLayout;

        @BindView(R.id.layoutResultMatching)
        RelativeLayout layoutResultMatching;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            // The list and context come from the base adapter. Holders and adapter read the same
            // list.
            HomeExplorer.Restaurant restaurant = list.get(position);
            restaurantName.setText(restaurant.getName());
            restaurantAddress.setText(restaurant.getAddress());
            BusinessTime businessTime = restaurant.getBusinessTime();
            // Open rows get green "open now" text and closed rows get red "closed" text. A null
            // BusinessTime would throw here.
            restaurantBusinessStatus.setTextColor(ContextCompat.getColor(context, businessTime.isOpening() ? R.color.green : R.color.red));
            restaurantBusinessStatus.setText(context.getString(businessTime.isOpening() ? R.string.open_now_text : R.string.closed_text));
            restaurantBusinessTime.setText(businessTime.getTimeRange());
            // The photo is scaled down to fit 800x800 only when it is larger. The placeholder
            // shows while the photo loads.
            Picasso.with(context).load(restaurant.getPhotos()).resize(800, 800).onlyScaleDown().placeholder(R.drawable.ic_no_img).into(restaurantImage);

            double distance = restaurant.getDistance();

            // A distance of zero or less counts as unknown. INVISIBLE still reserves the view's
            // space, so the row layout does not shift.
            if (distance > 0) {
                tvDistance.setVisibility(View.VISIBLE);
                // A stored country unit of "US" picks the miles string and a mile conversion. Any
                // other unit gets kilometres.
                tvDistance.setText(context.getString(!new SessionManager(context).getCountryUnit().equals("US") ? R.string.kilometers : R.string.miles,
                        String.valueOf(Utils.kmsOrMile(restaurant.getDistance(), new SessionManager(context).getCountryUnit().equals("US")))));
            } else {
                tvDistance.setVisibility(View.INVISIBLE);
            }

            restaurantDelivery.setVisibility(restaurant.isFoodDelivery() ? View.VISIBLE : View.GONE);

            // Any exception while building the discount, such as a missing promotion, hides the
            // badge instead of breaking the bind.
            try {
                if (restaurant.isHasPromotion()) {
                    // Amount type 1 is shown as a percentage, so an amount of 15 becomes "-15%".
                    // Any other type passes the amount through StringUtil.format with a "-" in
                    // front.
                    String discount = restaurant.getPromotion().getAmtType() == 1 ?
                            "-" + restaurant.getPromotion().getAmount() + "%" :
                            "-" + StringUtil.format(restaurant.getPromotion().getAmount());

                    restaurantDiscount.setText(discount);
                    restaurantDiscount.setVisibility(View.VISIBLE);
                } else {
                    restaurantDiscount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                restaurantDiscount.setVisibility(View.GONE);
            }

            // The section is hidden in three cases: there is no keyword, the name already contains
            // the keyword, or no food name matches. In the last case getFoods returns an empty
            // string.
            if (key.isEmpty()
                    || restaurant.isContainKeyWordInName()
                    || (restaurant.getFood_names() == null || restaurant.getFood_names().trim().isEmpty() || getFoods(restaurant.getFood_names()).isEmpty())) {
                matchingLayout.setVisibility(View.GONE);
                layoutResultMatching.setVisibility(View.GONE);
            } else {
                matchingLayout.setVisibility(View.VISIBLE);
                matching.setText(Html.fromHtml(context.getString(R.string.search_matching_text, key)));
                foodName.setText(getFoods(restaurant.getFood_names()));
                // The header shows only on a food-matched row whose previous row matched by name.
                // This marks where name matches end and food matches begin. Row 0 never shows it.
                if (position > 0 && list.get(position - 1).isContainKeyWordInName()) {
                    layoutResultMatching.setVisibility(View.VISIBLE);
                } else {
                    layoutResultMatching.setVisibility(View.GONE);
                }
            }

            // The divider is kept invisible under the last row only.
            bottomLine.setVisibility(position != list.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Splits the names on '#' and keeps each one whose accent-stripped, lower-cased, trimmed
         * text contains the keyword. Kept names are appended, each prefixed by two spaces and '#'.
         * For example, "Pho#Bun Cha#pho ga" with key "Pho" gives "  #Pho  #pho ga". The names are
         * appended untrimmed. If nothing matches, the result is "".
         */
        private String getFoods(String names) {
            String s = "";
            String[] foodNames = names.split("#");
            for (String name : foodNames) {
                if (StringUtil.removeAccent(name).trim().toLowerCase().contains(StringUtil.removeAccent(key).toLowerCase().trim())) {
                    s = s.concat("  " + "#" + name);
                }
            }
            return s;
        }

    }

}
