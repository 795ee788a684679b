/*
 * Shows address-book entries in a list and filters them by typed text. The base class's list holds
 * every entry and filteredList holds the ones shown. Both start as the same list, and
 * publishResults replaces filteredList with the filter's output and refreshes the view. Each row
 * binds the name, first address line and formatted phone from filteredList. A tap passes that
 * row's AddressData to the listener given to the constructor.
 */
package com.calmevex.redsavina.view.address;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.AddressData;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends BaseRecyclerViewAdapter<AddressData> implements Filterable {

    private List<AddressData> filteredList;
    private onAddressClickListener listener;

    public ShippingAddressAdapter(Context context, List<AddressData> list, onAddressClickListener listener) {
        super(context, list);
        this.listener = listener;
        // Sharing the reference means the item count equals the full list until a filter runs.
        this.filteredList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shipping_address, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
        holder.itemView.setOnClickListener(v -> {
            // The entry is read from filteredList when the row is tapped, using the position
            // captured when the row was bound.
            AddressData addressData = filteredList.get(position);
            listener.onClick(addressData);
        });
    }

    @Override
    public int getItemCount() {
        // filteredList takes precedence, the full list is the fallback, and any exception results
        // in a count of 0.
        try {
            if (this.filteredList != null) {
                return this.filteredList.size();
            } else {
                return this.list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query returns the full list itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.count = list.size();
                    results.values = list;
                } else {
                    List<AddressData> newItems = new ArrayList<>();
                    // A match is a case-insensitive substring of the name, first address line or
                    // phone, with the query trimmed; for example, " ROAD " becomes "road" and
                    // matches "12 Road Lane".
                    String query = constraint.toString().toLowerCase();
                    for (AddressData item : list) {
                        if (item.getFullName().toLowerCase().contains(query.toLowerCase().trim())
                                || item.getAddress1().toLowerCase().contains(query.toLowerCase().trim())
                                || item.getPhoneNumber().toLowerCase().contains(query.toLowerCase().trim())
                        ) {
                            newItems.add(item);
                        }
                        // These are set inside the loop, so with an empty list values stays null;
                        // filteredList then becomes null and getItemCount falls back to the empty
                        // list, giving 0.
                        results.count = newItems.size();
                        results.values = newItems;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result is whichever list performFiltering produced: the full list or the new
                // matches.
                filteredList = (List<AddressData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class Holder extends BaseViewHolder {
        @BindView(R.id.tvClientName)
        AppCompatTextView tvClientName;
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.tvPhone)
        AppCompatTextView tvPhone;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            // The guard makes bind do nothing when no entries are shown.
            if (filteredList != null && filteredList.size() > 0) {
                AddressData item = filteredList.get(position);

                tvClientName.setText(item.getFullName());
                tvAddress.setText(item.getAddress1());
                String phone = PhoneNumberUtils.formatNumber(item.getPhoneNumber());
                tvPhone.setText(phone);
                // The divider is hidden only under the last row; with 3 entries, position 2 gets
                // GONE.
                bottomLine.setVisibility(position == filteredList.size()-1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter to receive the tapped entry.
     */
    public interface onAddressClickListener {
        void onClick(AddressData address);
    }
}
