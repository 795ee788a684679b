/*
 * Builds localized UI data for the shared ResourceProviderHelper contract: menu item lists, order
 * tracking stages and form validation messages. All of it is resolved from Android string and
 * drawable resources through the Context held from construction. Each list method builds a new
 * ArrayList on every call, so a caller may reorder or change its copy without affecting later
 * calls. Strings follow the Context's configuration at the moment of the call, so a locale change
 * shows up on the next call.
 */
package com.calmevex.redsavina.resource;

import android.content.Context;

import com.calmevex.common.model.ui.AccountOption;
import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.common.model.ui.TrackingOrder;
import com.calmevex.common.model.xmpp.OrderStatus;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.redsavina.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceProvider implements ResourceProviderHelper {
    /**
     * Must be non-null, because every getter dereferences it.
     */
    private Context context;

    /**
     * Keeps the reference exactly as given; nothing is checked or copied here.
     */
    public ResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<BottomNavigation> getBottomNavigationItems() {
        List<BottomNavigation> navigationBarItems = new ArrayList<>();
        // Five bottom navigation entries in display order, all sharing the same on and off
        // drawable pair; only this first Explorer entry passes true as the final flag, and the
        // other four pass false.
        navigationBarItems.add(new BottomNavigation(context.getString(R.string.nav_explorer), R.drawable.ic_bottom_navigation_example_on, R.drawable.ic_bottom_navigation_example_off, BottomNavigation.Id.Explorer, true));
        navigationBarItems.add(new BottomNavigation(context.getString(R.string.nav_search), R.drawable.ic_bottom_navigation_example_on, R.drawable.ic_bottom_navigation_example_off, BottomNavigation.Id.Search, false));
        navigationBarItems.add(new BottomNavigation(context.getString(R.string.nav_order), R.drawable.ic_bottom_navigation_example_on, R.drawable.ic_bottom_navigation_example_off, BottomNavigation.Id.Order, false));
        navigationBarItems.add(new BottomNavigation(context.getString(R.string.nav_account), R.drawable.ic_bottom_navigation_example_on, R.drawable.ic_bottom_navigation_example_off, BottomNavigation.Id.Account, false));
        navigationBarItems.add(new BottomNavigation(context.getString(R.string.nav_notification), R.drawable.ic_bottom_navigation_example_on, R.drawable.ic_bottom_navigation_example_off, BottomNavigation.Id.Notification, false));
        return navigationBarItems;
    }

    @Override
    public List<AccountOption> getHomeAccountOptionList() {
        List<AccountOption> accountOptionList = new ArrayList<>();
        // A single entry, so the returned list always has exactly one element.
        accountOptionList.add(new AccountOption(context.getString(R.string.home_account_option_profile), AccountOption.Id.Profile));
        return accountOptionList;

    }

    @Override
    public List<AccountOption> getHomeAccountPolicyList() {
        // Four entries in a fixed order: privacy policy, regulation, terms of service, then about
        // us.
        List<AccountOption> accountPolicyList = new ArrayList<>();
        accountPolicyList.add(new AccountOption(context.getString(R.string.privacy_policy), AccountOption.Id.PrivacyPolicy));
        accountPolicyList.add(new AccountOption(context.getString(R.string.regulation), AccountOption.Id.Regulation));
        accountPolicyList.add(new AccountOption(context.getString(R.string.term_of_service), AccountOption.Id.TermOfService));
        accountPolicyList.add(new AccountOption(context.getString(R.string.home_account_option_about_us), AccountOption.Id.AboutUs));
        return accountPolicyList;
    }

    @Override
    public List<TrackingOrder> getTrackingOrders() {
        List<TrackingOrder> trackingOrders = new ArrayList<>();
        // Stages are added from last to first (delivered, shipping, processing, placed), so index
        // 0 is the final stage. Each stage is tied to the value of its OrderStatus constant,
        // pairing a title, a description and an icon.
        trackingOrders.add(new TrackingOrder(getString(R.string.tracking_order_status_order_delivered), getString(R.string.tracking_order_status_order_delivered_description), R.drawable.ic_order_delivered, OrderStatus.DELIVERED.getValue()));
        trackingOrders.add(new TrackingOrder(getString(R.string.tracking_order_status_order_shipping), getString(R.string.tracking_order_status_order_shipping_description), R.drawable.ic_order_shipping, OrderStatus.EN_ROUTE.getValue()));
        trackingOrders.add(new TrackingOrder(getString(R.string.tracking_order_status_order_processing), getString(R.string.tracking_order_status_order_processing_description), R.drawable.ic_order_processing, OrderStatus.ACCEPTED.getValue()));
        trackingOrders.add(new TrackingOrder(getString(R.string.tracking_order_status_order_placed), getString(R.string.tracking_order_status_order_placed_description), R.drawable.ic_order_placed, OrderStatus.NEW.getValue()));
        return trackingOrders;
    }

    /**
     * Shorthand for context.getString; only getTrackingOrders uses it, while the other getters
     * call the Context directly.
     */
    private String getString(int stringRes) {
        return context.getString(stringRes);
    }

    @Override
    public String getEmailInvalidError() {
        return context.getString(R.string.email_invalid_error_text);
    }

    @Override
    public String getPasswordEmptyError() {
        return context.getString(R.string.password_empty_error_text);
    }

    @Override
    public String getPasswordInvalidError() {
        return context.getString(R.string.password_invalid_error_text);
    }

    @Override
    public String getRetypePasswordEmptyError() {
        return context.getString(R.string.retype_password_empty_error_text);
    }

    @Override
    public String getRetypePasswordInvalidError() {
        return context.getString(R.string.retype_password_invalid_error_text);
    }

    @Override
    public String getFirstNameEmptyError() {
        return context.getString(R.string.first_name_empty_error_text);
    }

    @Override
    public String getFirstNameInvalidError() {
        return context.getString(R.string.first_name_invalid_error_text);
    }

    @Override
    public String getLastNameEmptyError() {
        return context.getString(R.string.last_name_empty_error_text);
    }

    @Override
    public String getLastNameInvalidError() {
        return context.getString(R.string.last_name_invalid_error_text);
    }
}
