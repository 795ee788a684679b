/*
 * Declares the presenter contract for loading search categories by country and region.
 */
package com.calmevex.common.presenter.search;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface HomeSearchPresenter extends MVPPresenter {
    void getSearchCategories(String country, String region);
}
