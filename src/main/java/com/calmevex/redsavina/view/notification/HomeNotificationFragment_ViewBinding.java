/*
 * Finds the fragment's two views in the inflated layout and assigns them to its fields, then nulls
 * those fields on unbind. findRequiredViewAsType throws when an id is missing or the view has the
 * wrong type, quoting the field name in the message.
 */
package com.calmevex.redsavina.view.notification;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.notification.HomeNotificationLayout;

public class HomeNotificationFragment_ViewBinding implements Unbinder {
    private HomeNotificationFragment target;

    public HomeNotificationFragment_ViewBinding(HomeNotificationFragment target, View source) {
        this.target = target;

        target.homeNotificationTodaySection = Utils.findRequiredViewAsType(source, R.id.home_notification_today_section, "field 'homeNotificationTodaySection'", HomeNotificationLayout.class);
        target.noNotif = Utils.findRequiredViewAsType(source, R.id.noNotif, "field 'noNotif'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HomeNotificationFragment target = this.target;
        // Unbinding is allowed once; the target is nulled first, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeNotificationTodaySection = null;
        target.noNotif = null;
    }
}
