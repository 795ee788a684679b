/*
 * Presenter contract for requesting the current user's shipping addresses.
 */
package com.calmevex.common.presenter.address;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface AddressPresenter extends MVPPresenter {

    void getUserAddress();
}
