/*
 * Receives the cuisines for search categories together with the keyword data shown on the search
 * home.
 */
package com.calmevex.common.view.search;

import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.common.model.response.SearchKeyword;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface HomeSearchView extends MVPView {
  void setSearchCategory(List<SearchCategory.Cuisine> cuisines, SearchKeyword keyword);
}
