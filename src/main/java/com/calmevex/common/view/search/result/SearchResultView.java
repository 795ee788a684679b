/*
 * Search result callbacks: the view says whether the search is by keywords, and receives matching
 * restaurants with the keywords used.
 */
package com.calmevex.common.view.search.result;

import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface SearchResultView extends MVPView {
  boolean isSearchByKeywords();

  void setSearchCategory(List<HomeExplorer.Restaurant> restaurants, String keywords);
}
