/*
 * Pages through menu tabs, each MenuTab supplying both the fragment for its page and the title
 * shown for it. The pager saves and restores fragment state as pages leave and return.
 */
package com.calmevex.redsavina.view.restaurant;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmevex.redsavina.custom.tab.MenuTab;

import java.util.List;

public class MenuViewPagerAdapter  extends FragmentStatePagerAdapter {
    private List<MenuTab> menuTabData;
    private Context context;

    public MenuViewPagerAdapter(FragmentManager fm, Context context, List<MenuTab> menuTabData) {
        super(fm);

        this.context = context;
        this.menuTabData = menuTabData;
    }

    @Override
    public Fragment getItem(int i) {
        try {
            // A null or empty list, or any exception such as an out-of-range index, yields null
            // after the stack trace is printed.
            if (menuTabData != null && menuTabData.size() > 0) {
                return menuTabData.get(i).getFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public MenuTab getMenuTab(int pos) {
        // Reads the list directly, so an invalid position throws.
        return menuTabData.get(pos);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return menuTabData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuTabData.get(position).getName();
    }


}
