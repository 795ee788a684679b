/*
 * Connects TimePickerDialog to its views: the constructor finds the two lists and two checkbox
 * layouts in the source tree, failing if one is missing or of the wrong type, and routes clicks on
 * both checkboxes and the select control to checkAsSoonAsPossible, checkSelectTime and select.
 * Each clicked view is kept so unbind can remove its listener.
 */
package com.calmevex.redsavina.view.dialog.timer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.CheckboxLayout;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  /**
   * These three fields hold the clicked views only so unbind can detach their listeners.
   */
  private View view7f09009d;

  private View view7f09009f;

  private View view7f0900a0;

  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    // Uses the window's decor view as the root to search, so the dialog's content must already be
    // in its window.
    this(target, target.getWindow().getDecorView());
  }

  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    target.hourList = Utils.findRequiredViewAsType(source, R.id.delivery_hour, "field 'hourList'", RecyclerView.class);
    target.minuteList = Utils.findRequiredViewAsType(source, R.id.delivery_minute, "field 'minuteList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delivery_time_as_soon_as_possible_checkbox, "field 'asSoonAsPossibleCheckbox' and method 'checkAsSoonAsPossible'");
    target.asSoonAsPossibleCheckbox = Utils.castView(view, R.id.delivery_time_as_soon_as_possible_checkbox, "field 'asSoonAsPossibleCheckbox'", CheckboxLayout.class);
    view7f09009d = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkAsSoonAsPossible();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_time_select_checkbox, "field 'timeSelectCheckbox' and method 'checkSelectTime'");
    target.timeSelectCheckbox = Utils.castView(view, R.id.delivery_time_select_checkbox, "field 'timeSelectCheckbox'", CheckboxLayout.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkSelectTime();
      }
    });
    // The select control is bound only for its click and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.delivery_time_select_event, "method 'select'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select();
      }
    });
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching nulled fields.
    this.target = null;

    target.hourList = null;
    target.minuteList = null;
    target.asSoonAsPossibleCheckbox = null;
    target.timeSelectCheckbox = null;

    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
