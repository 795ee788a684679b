/*
 * Declares the location presenter: a place search by text and a lookup of one place's details.
 */
package com.calmevex.common.presenter.location;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface LocationPresenter extends MVPPresenter {

    void searchLocation(String query);

    void getLocationDetails(String placeId);
}
