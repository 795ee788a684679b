/*
 * Puts the two views of one cuisine grid cell into its holder's fields and clears them again. The
 * constructor looks up each view by id in the inflated item layout and casts it to the expected
 * type. unbind sets both fields to null so the holder no longer references those views.
 */
package com.calmevex.redsavina.view.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CuisineCategoryAdapter$Holder_ViewBinding implements Unbinder {
  private CuisineCategoryAdapter.Holder target;

  @UiThread
  public CuisineCategoryAdapter$Holder_ViewBinding(CuisineCategoryAdapter.Holder target,
      View source) {
    this.target = target;

    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.home_search_category_image, "field 'categoryImage'", AppCompatImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.home_search_category_name, "field 'categoryName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuisineCategoryAdapter.Holder target = this.target;
    // A second call to unbind finds the target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.categoryName = null;
  }
}
