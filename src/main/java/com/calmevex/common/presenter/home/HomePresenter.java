/*
 * Declares the home screen's presenter contract, a paged request for suggested foods.
 */
package com.calmevex.common.presenter.home;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface HomePresenter extends MVPPresenter {

    void getSuggestionFoods(int page);

}
