/*
 * Looks up the four views of one LocationAdapter row by id and stores them in the holder's fields;
 * unbind clears them again and throws IllegalStateException if it is called twice.
 */
package com.calmevex.redsavina.view.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class LocationAdapter$Holder_ViewBinding implements Unbinder {
  private LocationAdapter.Holder target;

  @UiThread
  public LocationAdapter$Holder_ViewBinding(LocationAdapter.Holder target, View source) {
    this.target = target;

    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", AppCompatTextView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", AppCompatTextView.class);
    target.add_address_detail = Utils.findRequiredViewAsType(source, R.id.add_address_detail, "field 'add_address_detail'", AppCompatTextView.class);
    // bottom_line is bound as a plain View because only its visibility is changed.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at once.
    this.target = null;

    target.locationName = null;
    target.locationAddress = null;
    target.add_address_detail = null;
    target.bottomLine = null;
  }
}
