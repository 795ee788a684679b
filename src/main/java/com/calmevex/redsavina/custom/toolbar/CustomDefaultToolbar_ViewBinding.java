/*
 * Binds CustomDefaultToolbar's three views by id and routes taps on its two buttons to back() and
 * right(), following ButterKnife's binding pattern. The constructor does every lookup and wires
 * both listeners at once. unbind() undoes all of it and may be called only once. The button views
 * are kept so their listeners can be removed later.
 */
package com.calmevex.redsavina.custom.toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CustomDefaultToolbar_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which also marks the binding as cleared.
   */
  private CustomDefaultToolbar target;

  private View backActionView;
  private View rightActionView;

  public CustomDefaultToolbar_ViewBinding(CustomDefaultToolbar target) {
    this(target, target);
  }

  public CustomDefaultToolbar_ViewBinding(CustomDefaultToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description naming the
    // field and method appears in that message.
    view = Utils.findRequiredView(source, R.id.default_toolbar_back_action, "field 'defaultToolbarBackAction' and method 'back'");
    target.defaultToolbarBackAction = Utils.castView(view, R.id.default_toolbar_back_action, "field 'defaultToolbarBackAction'", AppCompatImageButton.class);
    backActionView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_toolbar_right_action, "field 'defaultToolbarRightAction' and method 'right'");
    target.defaultToolbarRightAction = Utils.castView(view, R.id.default_toolbar_right_action, "field 'defaultToolbarRightAction'", AppCompatImageButton.class);
    rightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.defaultToolbarTitle = Utils.findRequiredViewAsType(source, R.id.default_toolbar_title, "field 'defaultToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CustomDefaultToolbar target = this.target;
    // A second unbind() fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultToolbarBackAction = null;
    target.defaultToolbarRightAction = null;
    target.defaultToolbarTitle = null;

    // Removing the listeners stops a later tap from calling into the toolbar after its fields are
    // null.
    backActionView.setOnClickListener(null);
    backActionView = null;
    rightActionView.setOnClickListener(null);
    rightActionView = null;
  }
}
