/*
 * Binds the day name text view and the per-day list view of a notification layout by id, and
 * releases both on unbind. The single-argument constructor searches the layout itself. Unbind
 * nulls the fields and throws if the bindings were already cleared.
 */
package com.calmevex.redsavina.custom.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeNotificationLayout_ViewBinding implements Unbinder {
  private HomeNotificationLayout target;

  @UiThread
  public HomeNotificationLayout_ViewBinding(HomeNotificationLayout target) {
    this(target, target);
  }

  @UiThread
  public HomeNotificationLayout_ViewBinding(HomeNotificationLayout target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view type
    // differs.
    target.homeNotificationDayName = Utils.findRequiredViewAsType(source, R.id.home_notification_day_name, "field 'homeNotificationDayName'", TextView.class);
    target.homeNotificationListForEachDay = Utils.findRequiredViewAsType(source, R.id.home_notification_list_for_each_day, "field 'homeNotificationListForEachDay'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNotificationLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNotificationDayName = null;
    target.homeNotificationListForEachDay = null;
  }
}
