/*
 * Shows home banners in a looping pager and opens a destination when a banner is tapped. Each page
 * loads the banner image with Picasso and hides the title layout. On a tap, the banner's action
 * deeplink is turned into an https URL so its value query parameter can be read. A comma-separated
 * value opens a restaurant suggestion list inside MainActivity. A single value starts the
 * restaurant details screen for that outlet. An empty value does nothing.
 */
package com.calmevex.redsavina.custom.category.homeslide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.custom.viewpager.LoopingPagerAdapter;
import com.calmevex.redsavina.view.home.HomeSuggestionListFragment;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeSlidePagerAdapter extends LoopingPagerAdapter<HomeExplorer.Banner> {
    /**
     * Custom-scheme prefix that getValueFromDeeplink replaces with HTTPS, so the text after the
     * scheme becomes part of an ordinary query string.
     */
    private static final String FX = "foodsexplorer://";
    private static final String HTTPS = "https://app.example/?deeplink=true&";

    public HomeSlidePagerAdapter(Context context, List<HomeExplorer.Banner> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // Inflated without attaching; the container only supplies layout params for the page root.
        return LayoutInflater.from(context).inflate(R.layout.item_home_top_view_pager, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {

        // listPosition indexes the real item list, so it must lie within itemList.
        HomeExplorer.Banner banner = itemList.get(listPosition);
        RoundedImageView slideImage = convertView.findViewById(R.id.home_top_slide_image);
        RelativeLayout layoutTitle = convertView.findViewById(R.id.layoutTitle);

        // The URL is the gallery base path plus the photo path, trimmed before and after the join.
        // The image is resized to 768x459, but onlyScaleDown leaves smaller images at their own
        // size.
        Picasso.with(context)
                .load(banner.getBannerGalleryUrl().trim()
                        .concat(banner.getPhotos()).trim())
                .resize(768, 459)
                .onlyScaleDown()
                .into(slideImage);
        layoutTitle.setVisibility(View.GONE);

        slideImage.setOnClickListener(v -> {

            // Parsed on each tap rather than at bind time; an unparsable or missing action yields
            // "".
            String value = getValueFromDeeplink(banner.getAction());

            if (!value.isEmpty()) {

                // A comma-separated value lists several restaurants; a single value opens one outlet
                if (value.contains(",")) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HomeSuggestionListFragment.LIST_OF_RESTAURANT, value);
                    HomeSuggestionListFragment homeSuggestionListFragment = new HomeSuggestionListFragment();
                    homeSuggestionListFragment.setArguments(bundle);
                    // The cast requires the adapter's context to be a MainActivity; the null check
                    // only skips the call.
                    if(context!=null){
                        ((MainActivity) context).openNewContentFragment(homeSuggestionListFragment);
                    }

                } else {
                    try {
                        // A single value is sent as an "outlet" DeepLink, the same extra
                        // RestaurantDetailsNewActivity receives under MainActivity.DEEP_LINK.
                        DeepLink deepLink = new DeepLink();
                        deepLink.setType("outlet");
                        deepLink.setValue(value);
                        Intent intent = new Intent(context, RestaurantDetailsNewActivity.class);
                        intent.putExtra(MainActivity.DEEP_LINK, deepLink);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    private String getValueFromDeeplink(String action) {


        // Stays "" if the action is null, the parse throws, or the parameter is absent; the caller
        // treats "" as no destination.
        String value = "";
        try {
            Log.e("@@@","getValueFromDeeplink: "+action);
            Uri uri = Uri.parse(action.replace(FX,HTTPS));
            // The parameter name comes from Constant.DeepLink.VALUE.
            if(uri.getQueryParameter(Constant.DeepLink.VALUE.toString())!=null){
                value = uri.getQueryParameter(Constant.DeepLink.VALUE.toString());
            }


        } catch (Exception e) {
        }

        return value;
    }

}
