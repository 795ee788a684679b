/*
 * Supplies the navigation action from the home search screen to the search result screen as a
 * NavDirections with no arguments. The class cannot be instantiated.
 */
package com.calmevex.redsavina.view.search;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calmevex.redsavina.R;

public class HomeSearchFragmentDirections {
  private HomeSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeSearchFragmentToHomeSearchResultFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeSearchFragment_to_homeSearchResultFragment);
  }
}
