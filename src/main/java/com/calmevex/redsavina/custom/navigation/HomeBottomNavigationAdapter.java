/*
 * Shows the bottom navigation entries as rows and styles the row at the focused position
 * differently from the others. A click does not move the focus here; it goes out through the
 * listener. The owner then calls setCurrentFocus, which rebinds every row so that both the old and
 * the new focused rows restyle.
 */
package com.calmevex.redsavina.custom.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.redsavina.R;

import java.util.List;

public class HomeBottomNavigationAdapter extends RecyclerView.Adapter<HomeBottomNavigationAdapter.BottomNavigationHolder> {
    private Context context;
    /**
     * Index of the highlighted entry, compared with each bound position.
     */
    private int currentFocus;
    private List<BottomNavigation> items;
    private HomeBottomNavigationListener listener;

    public HomeBottomNavigationAdapter(Context context, List<BottomNavigation> bottomNavigationItems, int focusedPosition, HomeBottomNavigationListener listener) {
        this.context = context;
        this.items = bottomNavigationItems;
        this.currentFocus = focusedPosition;
        this.listener = listener;
    }

    @Override
    public BottomNavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomNavigationHolder(View.inflate(context, R.layout.item_home_bottom_navigation, null));
    }

    @Override
    public void onBindViewHolder(BottomNavigationHolder holder, final int position) {
        BottomNavigation item = items.get(position);
        holder.homeBottomNavigationName.setText(item.getName());
        holder.homeBottomNavigationName.setTextColor(ContextCompat.getColor(context, position == currentFocus ? R.color.black : R.color.grey));
        holder.homeBottomNavigationIcon.setImageDrawable(ContextCompat.getDrawable(context, item.getResIdOn()));
        // Both states use the same getResIdOn drawable; only icon alpha and text colour and weight
        // differ. For example, focus 2 gives row 2 opacity 1.0 and bold black text, and rows 0, 1,
        // 3 and 4 opacity 0.5 and normal grey text.
        if (position == currentFocus) {
            holder.homeBottomNavigationIcon.setAlpha(1.0f);
            holder.homeBottomNavigationName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.homeBottomNavigationIcon.setAlpha(0.5f);
            holder.homeBottomNavigationName.setTypeface(null, Typeface.NORMAL);
        }
        // The bound position is captured, and a click on the row already focused is ignored. With
        // focus 2, tapping row 4 reports 4 but leaves row 2 highlighted until setCurrentFocus(4)
        // is called.
        holder.itemView.setOnClickListener(v -> {
            if (position != currentFocus) listener.onBottomNavigationClicked(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCurrentFocus(int currentFocus) {
        this.currentFocus = currentFocus;
        // A full refresh is used because both the previously focused row and the new one need
        // restyling.
        notifyDataSetChanged();
    }

    public class BottomNavigationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_bottom_navigation_icon)
        AppCompatImageView homeBottomNavigationIcon;
        @BindView(R.id.home_bottom_navigation_name)
        AppCompatTextView homeBottomNavigationName;

        public BottomNavigationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
