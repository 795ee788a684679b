/*
 * Connects a SearchBarLayout to its child views: it finds the search, clear and back icons and the
 * text field by id, stores them in the layout's fields, and routes taps on the icons to search,
 * clear and back. Unbind undoes this and works only once. The icon views are also kept here so
 * their listeners can still be removed after the layout's fields are nulled.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class SearchBarLayout_ViewBinding implements Unbinder {
  private SearchBarLayout target;

  private View iconSearchView;

  private View iconSearchClearView;

  private View iconBackView;

  public SearchBarLayout_ViewBinding(SearchBarLayout target) {
    this(target, target);
  }

  public SearchBarLayout_ViewBinding(final SearchBarLayout target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description in the message. The debouncing listener below
    // ignores a second tap that lands before the first has been handled.
    view = Utils.findRequiredView(source, R.id.home_search_icon_search, "field 'iconSearch' and method 'search'");
    target.iconSearch = view;
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_icon_search_clear, "field 'iconSearchClear' and method 'clear'");
    target.iconSearchClear = view;
    iconSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar_icon_back, "field 'iconBack' and method 'back'");
    target.iconBack = view;
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.home_search_edt, "field 'searchEdt'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    SearchBarLayout target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconSearch = null;
    target.iconSearchClear = null;
    target.iconBack = null;
    target.searchEdt = null;

    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    iconSearchClearView.setOnClickListener(null);
    iconSearchClearView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
