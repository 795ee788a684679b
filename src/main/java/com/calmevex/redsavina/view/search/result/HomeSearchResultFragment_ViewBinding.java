/*
 * Puts the result screen's search bar, list, empty layout and empty text into the fragment's
 * fields. It also wires two tap targets: the empty-state button to retry and the root layout to
 * rootClick. The constructor runs against the inflated layout before init uses those fields.
 * unbind clears the fields and both listeners, and it may be called only once.
 */
package com.calmevex.redsavina.view.search.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.SearchBarLayout;

public class HomeSearchResultFragment_ViewBinding implements Unbinder {
  private HomeSearchResultFragment target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View emptyButton;

  private View rootLayout;

  @UiThread
  public HomeSearchResultFragment_ViewBinding(final HomeSearchResultFragment target,
      View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_result_search_bar, "field 'searchBar'", SearchBarLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchList'", RecyclerView.class);
    // The empty layout is found without a cast because its field is a plain View.
    target.emptyLayout = Utils.findRequiredView(source, R.id.search_result_empty_layout, "field 'emptyLayout'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.search_result_empty_text, "field 'emptyText'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_result_empty_button, "method 'retry'");
    emptyButton = view;
    // Taps are debounced, so a burst of taps on the retry button starts one search instead of
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_root_layout, "method 'rootClick'");
    rootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.searchList = null;
    target.emptyLayout = null;
    target.emptyText = null;

    // Removing the listeners stops a late tap from calling retry or rootClick on a fragment whose
    // fields are now null.
    emptyButton.setOnClickListener(null);
    emptyButton = null;
    rootLayout.setOnClickListener(null);
    rootLayout = null;
  }
}
