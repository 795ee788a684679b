/*
 * Turns a list of integers into two-digit labels in a RecyclerView: each row inflates
 * item_time_picker, and Holder.bind reads the list value at its position and writes it to the
 * row's text view. getTime and getTimePosition map between a row position and its value in both
 * directions, letting callers turn scroll positions into times and back.
 */
package com.calmevex.redsavina.view.dialog.timer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;

import java.util.List;

public class TimePickerAdapter extends BaseRecyclerViewAdapter<Integer> {

    public TimePickerAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_time_picker, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Integer getTime(int position) {
        return list.get(position);
    }

    public int getTimePosition(Integer time) {
        // Returns -1 when the value is not in the list, which callers test to pick a fallback.
        return list.indexOf(time);
    }

    class Holder extends BaseViewHolder {

        @BindView(R.id.time_picker)
        AppCompatTextView textView;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            int num = TimePickerAdapter.this.list.get(position);
            // Pad single-digit values with a leading zero
            if (num < 10) {
                // For example 7 is shown as "07" and 30 as "30".
                textView.setText("0".concat(String.valueOf(num)));
            } else {
                textView.setText(String.valueOf(num));
            }
        }

    }

}
