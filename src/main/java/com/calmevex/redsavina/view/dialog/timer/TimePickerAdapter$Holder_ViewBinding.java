/*
 * Wires a TimePickerAdapter.Holder to its row view: the constructor looks up the time_picker view
 * in source and stores it in the holder's textView, failing if it is absent or not an
 * AppCompatTextView, and unbind clears it again.
 */
package com.calmevex.redsavina.view.dialog.timer;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class TimePickerAdapter$Holder_ViewBinding implements Unbinder {
  private TimePickerAdapter.Holder target;

  public TimePickerAdapter$Holder_ViewBinding(TimePickerAdapter.Holder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TimePickerAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
