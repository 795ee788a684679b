/*
 * Shows the tracking-order notifications stored in the local database, hiding the "no
 * notifications" text when there are any. Each time the fragment becomes visible to a logged-in
 * user it reloads the list and registers a local broadcast receiver that reloads it again on every
 * order-notification broadcast. The receiver lives in a field shared by registration and
 * onDestroyView, which unregisters it when the view goes away. init creates the presenter and asks
 * it for a notification list.
 */
package com.calmevex.redsavina.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.calmevex.common.model.xmpp.TrackingOrderMessage;
import com.calmevex.common.presenter.notification.HomeNotificationPresenter;
import com.calmevex.common.presenter.notification.HomeNotificationPresenterImpl;
import com.calmevex.common.resource.data.database.DatabaseHelper;
import com.calmevex.common.view.notification.HomeNotificationView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.notification.HomeNotificationLayout;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.main.MainActivity;

import java.util.List;

public class HomeNotificationFragment extends BaseFragment<HomeNotificationPresenter> implements HomeNotificationView{
    @BindView(R.id.home_notification_today_section) HomeNotificationLayout homeNotificationTodaySection;
    @BindView(R.id.noNotif) AppCompatTextView noNotif;

    /**
     * Null until the first visible pass while logged in; afterwards holds the single receiver
     * currently registered with LocalBroadcastManager.
     */
    BroadcastReceiver receiver;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_home_notification;
    }

    @Override
    protected void init() {
        mPresenter = new HomeNotificationPresenterImpl(this);
        mPresenter.getNotificationList();
        mToolbar.setOnRightListener(view -> {

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment's view is attached, so the bound views are not
        // touched when this hint arrives before binding.
        if (getUserVisibleHint() && isVisible() && getUserLocalStore().isUserLoggedIn()) {
            List<TrackingOrderMessage> messages = DatabaseHelper.getInstance(mActivity).getNotificationForTrackingOrder();
            // On a null or empty result only noNotif is shown; the section keeps whatever list it
            // held before.
            if (messages != null && messages.size() > 0) {
                noNotif.setVisibility(View.GONE);
                homeNotificationTodaySection.setNotificationList(messages);
            } else {
                noNotif.setVisibility(View.VISIBLE);
            }
            // Runs on every pass that becomes visible; registerBroadCast replaces any earlier
            // receiver rather than adding a second one.
            registerBroadCast();
        }
    }

    // Refreshes the list whenever a new order notification is broadcast locally.
    private void registerBroadCast(){
        try{
            // Dropping the old receiver first stops each broadcast from reloading the list once
            // per past visibility change.
            if(receiver!=null)
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
            IntentFilter messageFilter = new IntentFilter();
            messageFilter.addAction(MainActivity.ORDER_NOTIFICATION_FILTER);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        List<TrackingOrderMessage> messages = DatabaseHelper.getInstance(mActivity).getNotificationForTrackingOrder();
                        homeNotificationTodaySection.setNotificationList(messages);
                        // A null or empty result is still handed to the section here, and noNotif
                        // is only ever hidden on this path, never shown.
                        if (messages != null && messages.size() > 0) noNotif.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            };
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, messageFilter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field stays null if the fragment never became visible while logged in, so there may
        // be nothing to unregister.
        if(receiver!=null)
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
    }

    @Override
    public void setNotificationList(List<String> itemList) {

    }
}
