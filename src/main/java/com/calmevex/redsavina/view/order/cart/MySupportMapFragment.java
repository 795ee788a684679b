/*
 * Puts the map's own view, still built by SupportMapFragment, inside a TouchableWrapper and
 * returns the wrapper in its place. As the parent view, the wrapper gets each touch event before
 * the map does.
 */
package com.calmevex.redsavina.view.order.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.calmevex.redsavina.custom.TouchableWrapper;

/**
 * The cart's map, with its view wrapped in a TouchableWrapper.
 */
public class MySupportMapFragment extends SupportMapFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TouchableWrapper touchableWrapper = new TouchableWrapper(getActivity());
        // The map view keeps its usual setup and simply becomes the wrapper's child.
        touchableWrapper.addView(super.onCreateView(inflater, container, savedInstanceState));
        return touchableWrapper;
    }
}
