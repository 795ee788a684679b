/*
 * Callback that receives the adapter position of a tapped navigation entry.
 */
package com.calmevex.redsavina.custom.navigation;

public interface HomeBottomNavigationListener {
    void onBottomNavigationClicked(int position);
}
