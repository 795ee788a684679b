/*
 * Shows the size options of one food as checkbox rows, each with its formatted price, and keeps at
 * most one option marked selected. The adapter and its caller share the same price list, so
 * selection is stored in the entries themselves. Tapping an unselected size rewrites the flags,
 * redraws the list, and then reports the chosen price to the listener.
 */
package com.calmevex.redsavina.view.food;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.calmevex.common.model.FoodPrice;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.CheckboxLayout;
import com.calmevex.redsavina.view.base.BaseListViewAdapter;

import java.text.NumberFormat;
import java.util.List;

public class FoodSizeAdapter extends BaseListViewAdapter<FoodPrice> {
	private NumberFormat numberFormat;
	private String currencyType;
	private SizeChangeListener listener;

	public FoodSizeAdapter(Context context, List<FoodPrice> prices, NumberFormat numberFormat,
						   String currencyType, SizeChangeListener listener) {
		super(context, prices);
		this.numberFormat = numberFormat;
		this.currencyType = currencyType;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A food with a single price shows no rows, since there is nothing to choose. Two or more
		// prices show one row each.
		return list.size() == 1 ? 0 : list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View retView = convertView;

		if (retView == null) {
			holder = new ViewHolder();
			retView = Utils.getView(context, R.layout.item_food_size);

			holder.sizeCb = retView.findViewById(R.id.checkbox_size);
			holder.foodPrice = retView.findViewById(R.id.food_price);

			retView.setTag(holder);
		} else {
			holder = (ViewHolder) retView.getTag();
		}

		// Because rows are recycled, the checkbox is set both ways below, so a view reused from a
		// selected row does not stay checked.
		final FoodPrice data = list.get(position);

		holder.sizeCb.setCheckboxName(data.getSize());
		holder.foodPrice.setText(data.getPriceText(numberFormat, currencyType));

		if (data.isSelected()) {
			holder.sizeCb.setChecked();
		} else {
			holder.sizeCb.unChecked();
		}

		retView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the size that is already selected does nothing, so the listener only
				// hears about real changes. The flags are updated before the callback, so the
				// listener already sees the new selection.
				if (!data.isSelected()) {
					onSelected(position);
					listener.onSizeChanged(data);
				}
			}
		});

		return retView;
	}

	/**
	 * Marks the entry at position as selected and clears all the others, then redraws. For
	 * example, position 1 of three entries gives false, true, false. A position outside the list
	 * clears every flag.
	 */
	public void onSelected(int position) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSelected(i == position);
		}

		notifyDataSetChanged();
	}

	class ViewHolder {
		CheckboxLayout sizeCb;
		AppCompatTextView foodPrice;
	}

	interface SizeChangeListener {
		void onSizeChanged(FoodPrice foodPrice);
	}

	/**
	 * Returns the index of the first entry whose size equals the given text. Returns -1 when no
	 * entry matches, including when the list is empty.
	 */
	public int getSelectedPosition(String size) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSize().equals(size)) {
				return i;
			}
		}

		return -1;
	}
}
