/*
 * A linear layout that inflates a recycler view and shows the given navigation entries in it as a
 * single grid row. Until a non-empty list is set, no adapter exists and focus changes are ignored.
 * The layout is itself the adapter's click listener and passes each position on to the listener
 * set from outside, if there is one.
 */
package com.calmevex.redsavina.custom.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.redsavina.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home bottom navigation layout
 */

public class HomeHomeBottomNavigationLayout extends LinearLayout implements HomeBottomNavigationListener {
    @BindView(R.id.home_bottom_navigation_recycler)
    RecyclerView homeBottomNavigationRecycler;

    private HomeBottomNavigationAdapter adapter;
    /**
     * Outside receiver of clicks; it may stay null.
     */
    private HomeBottomNavigationListener onHomeBottomNavigationListener;

    /**
     * Constructor with context AttributeSet
     */
    public HomeHomeBottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Because the inflated layout is attached to this view, the returned view is the
            // layout itself, so the binding searches its own children.
            View view = inflater.inflate(R.layout.custom_bottom_navigation, this, true);
            ButterKnife.bind(this, view);
        }
        // An empty list skips the branch, so this call only leaves the adapter unset.
        setBottomNavigationItems(new ArrayList<>());
    }

    public void setBottomNavigationItems(List<BottomNavigation> bottomNavigationItems) {
        // A non-empty list must hold at least five items. The first five get fixed icons, and item
        // 0 is marked selected.
        if (bottomNavigationItems != null && bottomNavigationItems.size() > 0) {
            bottomNavigationItems.get(0).setSelected(true);
            bottomNavigationItems.get(0).setResIdOn(R.drawable.compass);
            bottomNavigationItems.get(1).setResIdOn(R.drawable.search_interface_symbol);
            bottomNavigationItems.get(2).setResIdOn(R.drawable.bag);
            bottomNavigationItems.get(3).setResIdOn(R.drawable.user);
            bottomNavigationItems.get(4).setResIdOn(R.drawable.bell);
            // The span count equals the item count, so five items give five columns in one row.
            homeBottomNavigationRecycler.setLayoutManager(new GridLayoutManager(getContext(), bottomNavigationItems.size()));
            // Every new list starts with focus on position 0, matching the item flagged as
            // selected above.
            adapter = new HomeBottomNavigationAdapter(getContext(), bottomNavigationItems, 0, this);
            homeBottomNavigationRecycler.setAdapter(adapter);
        }
    }

    public void setCurrentFocused(int focusedPosition) {
        if (adapter != null) {
            adapter.setCurrentFocus(focusedPosition);
        }
    }

    public void setOnHomeBottomNavigationListener(HomeBottomNavigationListener listener) {
        onHomeBottomNavigationListener = listener;
    }

    @Override
    public void onBottomNavigationClicked(int position) {
        // With no outside listener, clicks are dropped.
        if (onHomeBottomNavigationListener != null) {
            onHomeBottomNavigationListener.onBottomNavigationClicked(position);
        }
    }
}
