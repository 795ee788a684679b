/*
 * Shows place-search predictions as rows of main text over secondary text, and reports the
 * prediction of a tapped row to a LocationClickListener. The list itself is held by
 * BaseRecyclerViewAdapter; each Holder reads its item by position when it is bound.
 */
package com.calmevex.redsavina.view.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseRecyclerViewAdapter<SearchLocationData.Prediction> {
    private LocationClickListener listener;

    public LocationAdapter(Context context, List<SearchLocationData.Prediction> list, LocationClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the item root's layout parameters, such as full width.
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.item_location_result, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
        // The lambda captures the bind-time position and reads list when tapped, so the row
        // reports whatever prediction sits at that index at click time.
        holder.itemView.setOnClickListener(view -> listener.onClicked(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends BaseViewHolder {
        @BindView(R.id.location_name)
        AppCompatTextView locationName;
        @BindView(R.id.location_address)
        AppCompatTextView locationAddress;
        @BindView(R.id.add_address_detail)
        AppCompatTextView add_address_detail;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public Holder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            SearchLocationData.Prediction item = list.get(position);

            // Assumes that every prediction has structured formatting.
            locationName.setText(item.getStructuredFormatting().getMainText());

            locationAddress.setText(item.getStructuredFormatting().getSecondaryText());

            // The divider is hidden only on the last row; with 3 items, rows 0 and 1 show it and
            // row 2 does not.
            bottomLine.setVisibility(position != (list.size() - 1) ? View.VISIBLE : View.GONE);

            // The add-detail view stays hidden in these rows.
            add_address_detail.setVisibility(View.GONE);
            add_address_detail.setOnClickListener(view -> {
            });
        }
    }
}
