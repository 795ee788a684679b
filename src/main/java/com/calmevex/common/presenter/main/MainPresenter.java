/*
 * Declares the main screen presenter: bottom navigation setup and sending a token to the server.
 */
package com.calmevex.common.presenter.main;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface MainPresenter extends MVPPresenter {
    void getBottomNavigationItems();
    void updateFirebase(String token);
}
