/*
 * Hosts the two order tabs. The first time the fragment is visible to a logged-in user, it builds
 * a pager holding an UpcomingFragment and an OrderHistoryFragment. Then, on every visible hint and
 * on every resume while a presenter exists, it asks MyOrderPresenterImpl for the orders.
 * setMyOrderList hands the full result to both child tabs, and each tab filters it. The loading
 * layout shows from init until a result arrives.
 */
package com.calmevex.redsavina.view.order.myorder;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.calmevex.common.model.MyOrder;
import com.calmevex.common.presenter.order.myorder.MyOrderPresenter;
import com.calmevex.common.presenter.order.myorder.MyOrderPresenterImpl;
import com.calmevex.common.view.order.myorder.MyOrderView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.LoadingLayout;
import com.calmevex.redsavina.custom.viewpager.JsFragmentPagerAdapter;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;
import com.calmevex.redsavina.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderView {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    JsViewPager viewPager;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Makes sure the pager, adapter and tabs are built only once, on the first qualifying visible
     * call.
     */
    private boolean isFirstUsing = true;
    private JsFragmentPagerAdapter adapter;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_home_my_order;
    }

    @Override
    protected void init() {
        loading.setVisibility(View.VISIBLE);
        mPresenter = new MyOrderPresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold; a hidden fragment or a logged-out user triggers neither
        // setup nor a request.
        if (this.getUserVisibleHint() && isVisible() && getUserLocalStore().isUserLoggedIn()) {
            if (isFirstUsing) {
                isFirstUsing = false;
                adapter = new JsFragmentPagerAdapter(getChildFragmentManager(), getMyOrderFragment(), getTitle());
                viewPager.setAdapter(adapter);
                viewPager.setPagingEnabled(false);
                // The tab titles come from the pager adapter, which got getTitle's list in the
                // same order as the fragments.
                tabLayout.setupWithViewPager(viewPager);
            }

            // Runs on every qualifying visible hint, not only the first one.
            mPresenter.getMyOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getMyOrders();
        }

    }

    private List<Fragment> getMyOrderFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new UpcomingFragment());
        list.add(new OrderHistoryFragment());
        return list;
    }

    private List<String> getTitle() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.upcoming_text));
        list.add(getString(R.string.history_text));
        return list;
    }

    @Override
    public void setMyOrderList(List<MyOrder> orderList) {
        // If the tabs were never built, the list is dropped, but the loading layout is still
        // hidden below.
        if (adapter != null) {
            try {
                // Indexes 0 and 1 follow the order in getMyOrderFragment. A failed cast or any
                // other exception is printed, and the tab not yet updated misses this list.
                UpcomingFragment upcomingFragment = (UpcomingFragment) adapter.getItem(0);
                upcomingFragment.setMyOrderList(orderList);
                OrderHistoryFragment historyFragment = (OrderHistoryFragment) adapter.getItem(1);
                historyFragment.setMyOrderList(orderList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loading.setVisibility(View.GONE);
    }
}
