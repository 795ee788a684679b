/*
 * Receives the home explorer data that the home screen shows as food suggestions.
 */
package com.calmevex.common.view.home;

import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.view.base.MVPView;

public interface HomeView extends MVPView {
  void setSuggestionFoods(HomeExplorer homeExplorer);
}
