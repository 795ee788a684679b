/*
 * A home-screen toolbar showing a welcome line, a location line and a filter button, filled in
 * only through its two setters. It declares no XML attributes and does no setup, so its views come
 * from the layout and the generated binding alone.
 */
package com.calmevex.redsavina.custom.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class CustomHomeToolbar extends BaseCustomLayout {

    @BindView(R.id.home_welcome_user_text)
    AppCompatTextView tvHomeWelcomeUser;
    @BindView(R.id.home_location_text)
    AppCompatTextView tvHomeLocation;
    @BindView(R.id.home_filter_action)
    AppCompatImageButton icHomeFilterAction;

    public CustomHomeToolbar(Context context) {
        super(context);
    }

    public CustomHomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getStyleable() {
        // No custom attributes, matching the empty applyTypedArray.
        return new int[0];
    }

    @Override
    public int getLayout() {
        return R.layout.custom_home_toolbar;
    }

    @Override
    public void init() {

    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {

    }

    public void setHomeWelcomeUser(String userName) {
        // Builds greeting, space, name and "!"; a null name uses R.string.default_user_text, so
        // greeting G and name N give "G N!".
        tvHomeWelcomeUser.setText(getContext().getString(R.string.home_toolbar_welcome_hi)
                .concat(" ")
                .concat(userName == null ? getContext().getString(R.string.default_user_text) : userName)
                .concat("!"));
    }

    public void setHomeLocation(String userLocation) {
        tvHomeLocation.setText(userLocation);
    }
}
