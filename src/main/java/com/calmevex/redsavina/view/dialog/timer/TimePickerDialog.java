/*
 * Lets the user pick a delivery time, either as soon as possible or as an hour and minute on two
 * scrolling lists, and passes the choice to a listener. setBusinessTime must come before init,
 * since init and getHours read mBusinessTime. After each list's first layout, init attaches a
 * CenterLockListener whose callback stores the settled value in mHour or mMinute, may scroll the
 * other list to stay within business hours, and switches to the chosen-time box. select dismisses
 * the dialog and reports both values with the box state.
 */
package com.calmevex.redsavina.view.dialog.timer;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.CheckboxLayout;
import com.calmevex.redsavina.custom.recycler.CenterLockListener;
import com.calmevex.redsavina.view.base.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog extends BaseDialog {

    @BindView(R.id.delivery_hour)
    RecyclerView hourList;
    @BindView(R.id.delivery_minute)
    RecyclerView minuteList;
    @BindView(R.id.delivery_time_as_soon_as_possible_checkbox)
    CheckboxLayout asSoonAsPossibleCheckbox;
    @BindView(R.id.delivery_time_select_checkbox)
    CheckboxLayout timeSelectCheckbox;

    private DeliveryTimeSelectedListener listener;
    private int mHour = 0;
    /**
     * Starts at 30, matching position 1 of the minute list that init scrolls to.
     */
    private int mMinute = 30;
    private BusinessTime mBusinessTime;
    private TimePickerAdapter hourAdapter;
    private TimePickerAdapter minuteAdapter;

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_delivery_time_picker;
    }

    @Override
    public void init() {
        asSoonAsPossibleCheckbox.setChecked();
        asSoonAsPossibleCheckbox.setCheckboxName(getContext().getString(R.string.delivery_time_dialog_as_soon_as_possible, Utils.getNearest20Min()));
        timeSelectCheckbox.unChecked();

        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours that have already begun are dropped by moving the open hour past the current one:
        // with open 10, close 22 and the clock at 14, the list becomes 15 to 22. At exactly the
        // open hour nothing changes.
        if (currentHour > mBusinessTime.getOpenHour()) {
            mBusinessTime.setOpenHour(currentHour + 1);
        }
        // The preselected hour is the next hour, or the first hour of the list when the next hour
        // is not on it (before opening time, or in the last hour of the day).
        mHour = currentHour + 1;

        hourList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        hourAdapter = new TimePickerAdapter(getContext(), getHours());
        // For example, with open 10 and the clock at 7, mHour is 8, which is not listed, so it
        // becomes 10.
        if (hourAdapter.getTimePosition(mHour) < 0) mHour = hourAdapter.getTime(0);
        hourList.setAdapter(hourAdapter);
        hourList.scrollToPosition(hourAdapter.getTimePosition(mHour));
        minuteList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        minuteAdapter = new TimePickerAdapter(getContext(), getMinutes());
        minuteList.setAdapter(minuteAdapter);
        minuteList.scrollToPosition(1);

        hourList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The list height is read only after the first layout and halved to give the centre
                // line passed to CenterLockListener; later layouts add no further listener.
                hourList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int halfHeight = hourList.getLayoutParams().height / 2;
                // Each settled hour position is converted to its hour; landing on the close hour
                // forces the minute list to 00, and landing on the open hour forces it to 30.
                hourList.addOnScrollListener(new CenterLockListener(halfHeight, position -> {
                    mHour = hourAdapter.getTime(position);
                    if (mHour == mBusinessTime.getCloseHour()) {
                        minuteList.scrollToPosition(0);
                    } else if (mHour == mBusinessTime.getOpenHour()) {
                        minuteList.scrollToPosition(1);
                    }
                    // A settled scroll counts as choosing a time, so the chosen-time box replaces
                    // the as-soon-as-possible box.
                    if (!timeSelectCheckbox.isChecked()) {
                        timeSelectCheckbox.setChecked();
                        asSoonAsPossibleCheckbox.unChecked();
                    }
                }));
            }
        });
        minuteList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                minuteList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int halfHeight = minuteList.getLayoutParams().height / 2;
                minuteList.addOnScrollListener(new CenterLockListener(halfHeight, position -> {
                    mMinute = minuteAdapter.getTime(position);
                    // At the open hour, a minute below 30 moves the hour list to its second entry:
                    // with hours 15 to 22, choosing 00 at 15 moves to 16.
                    if (mHour == mBusinessTime.getOpenHour()) {
                        if (mMinute < 30) {
                            hourList.scrollToPosition(1);
                        }
                    } else if (mHour == mBusinessTime.getCloseHour()
                            && mMinute > mBusinessTime.getCloseMinute()) {
                        // At the close hour, a minute past the close minute moves the hour list to
                        // its last entry, which getHours always makes the close hour; an empty
                        // count falls back to 0.
                        hourList.scrollToPosition((hourAdapter.getItemCount() > 0) ? hourAdapter.getItemCount() - 1 : 0);
                    }
                    if (!timeSelectCheckbox.isChecked()) {
                        timeSelectCheckbox.setChecked();
                        asSoonAsPossibleCheckbox.unChecked();
                    }
                }));
            }
        });
    }

    public void setBusinessTime(BusinessTime businessTime) {
        mBusinessTime = businessTime;
    }

    public void setDeliveryTimeSelectListener(DeliveryTimeSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.delivery_time_select_event)
    public void select() {
        dismiss();
        if (listener != null) {
            listener.onSelected(mHour, mMinute, asSoonAsPossibleCheckbox.isChecked());
        }
    }

    @OnClick(R.id.delivery_time_as_soon_as_possible_checkbox)
    public void checkAsSoonAsPossible() {
        // The box's alpha decides the click: at alpha 1f nothing happens; otherwise this box is
        // checked and the other unchecked.
        if (asSoonAsPossibleCheckbox.getAlpha() != 1f) {
            asSoonAsPossibleCheckbox.setChecked();
            timeSelectCheckbox.unChecked();
        }
    }

    @OnClick(R.id.delivery_time_select_checkbox)
    public void checkSelectTime() {
        if (timeSelectCheckbox.getAlpha() != 1f) {
            timeSelectCheckbox.setChecked();
            asSoonAsPossibleCheckbox.unChecked();
        }
    }

    /**
     * Lists every hour from open to close inclusive; with open 22 and close 2 it gives 22, 23, 0,
     * 1, 2, and with open equal to close it holds just that hour.
     */
    private List<Integer> getHours() {
        List<Integer> numbers = new ArrayList<>();
        // Business hours that wrap past midnight
        if (mBusinessTime.getCloseHour() < mBusinessTime.getOpenHour()) {
            for (int i = mBusinessTime.getOpenHour(); i < 24; i++) {
                numbers.add(i);
            }
            for (int i = 0; i <= mBusinessTime.getCloseHour(); i++) {
                numbers.add(i);
            }
        } else {
            for (int i = mBusinessTime.getOpenHour(); i <= mBusinessTime.getCloseHour(); i++) {
                numbers.add(i);
            }
        }
        return numbers;
    }

    private List<Integer> getMinutes() {
        List<Integer> numbers = new ArrayList<>();
        numbers.add(0);
        numbers.add(30);
        return numbers;
    }

    public interface DeliveryTimeSelectedListener {
        void onSelected(int hour, int minute, boolean isAsSoonAsPossible);
    }

}
