/*
 * Connects a HomeCategorySectionLayout to its three child views by id and sends the view-all
 * link's clicks to viewMore. unbind undoes both steps. Each lookup throws if the id is missing or
 * the view has the wrong type, and the message names the field. unbind may run only once; a second
 * call throws.
 */
package com.calmevex.redsavina.custom.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeCategorySectionLayout_ViewBinding implements Unbinder {
  private HomeCategorySectionLayout target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's link field
   * has been set to null.
   */
  private View viewAllHyperlinkView;

  @UiThread
  public HomeCategorySectionLayout_ViewBinding(HomeCategorySectionLayout target) {
    // Uses the layout itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public HomeCategorySectionLayout_ViewBinding(final HomeCategorySectionLayout target, View source
  ) {
    this.target = target;

    View view;
    target.homeCategorySectionRecycler = Utils.findRequiredViewAsType(source, R.id.home_category_section_recycler, "field 'homeCategorySectionRecycler'", RecyclerView.class);
    target.homeCategorySectionTitle = Utils.findRequiredViewAsType(source, R.id.home_category_section_title, "field 'homeCategorySectionTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.home_category_section_view_all_event, "field 'viewAllHyperlink' and method 'viewMore'");
    target.viewAllHyperlink = Utils.castView(view, R.id.home_category_section_view_all_event, "field 'viewAllHyperlink'", AppCompatTextView.class);
    viewAllHyperlinkView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategorySectionLayout target = this.target;
    // A null target means unbind already ran; this makes unbinding a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCategorySectionRecycler = null;
    target.homeCategorySectionTitle = null;
    target.viewAllHyperlink = null;

    // Removing the listener stops later clicks from calling viewMore on a target that has been let
    // go.
    viewAllHyperlinkView.setOnClickListener(null);
    viewAllHyperlinkView = null;
  }
}
