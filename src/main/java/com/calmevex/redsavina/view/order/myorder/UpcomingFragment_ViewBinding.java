/*
 * Binds R.id.listView from the source view, as a ListView, into UpcomingFragment's listView field.
 * unbind nulls both the field and the stored target; a repeated call finds no target and throws.
 */
package com.calmevex.redsavina.view.order.myorder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  public UpcomingFragment_ViewBinding(UpcomingFragment target, View source) {
    this.target = target;

    // Fails at once if the view is absent or of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    UpcomingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
