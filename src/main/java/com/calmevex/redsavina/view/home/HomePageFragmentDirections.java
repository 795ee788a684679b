/*
 * Offers one navigation action from the home page to the suggestion list, as argument-free
 * directions built from the action id; the private constructor leaves only the static factory.
 */
package com.calmevex.redsavina.view.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calmevex.redsavina.R;

public class HomePageFragmentDirections {
  private HomePageFragmentDirections() {
  }

  public static NavDirections actionHomePageFragmentToHomeSuggestionListFragment() {
    return new ActionOnlyNavDirections(R.id.action_homePageFragment_to_homeSuggestionListFragment);
  }
}
