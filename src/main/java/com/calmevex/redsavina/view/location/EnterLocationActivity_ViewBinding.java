/*
 * Wires EnterLocationActivity's annotated fields and click handlers to the views in its layout
 * through ButterKnife, and undoes that wiring on unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one fills the seven view fields, keeps the three clicked
 * views, and sets debouncing click listeners that call clearSearchBox, detectLocation and
 * closeKeyboard. unbind may run only once: it nulls the target first, so a second call throws
 * IllegalStateException, and then it clears every field and listener.
 */
package com.calmevex.redsavina.view.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.FRThresholdEditText;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;

public class EnterLocationActivity_ViewBinding implements Unbinder {
  private EnterLocationActivity target;

  private View btnClearClickView;

  private View btnDetectLocationClickView;

  private View rootLayoutClickView;

  @UiThread
  public EnterLocationActivity_ViewBinding(EnterLocationActivity target) {
    // The decor view contains the whole content layout, so every id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterLocationActivity_ViewBinding(final EnterLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when an id is missing or the view has the wrong type, and the field
    // description goes into the error message.
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", FRThresholdEditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'clearSearchBox'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    // Kept so that unbind can remove this listener.
    btnClearClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks runs
    // clearSearchBox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchBox();
      }
    });
    target.progressLocation = Utils.findRequiredViewAsType(source, R.id.progressLocation, "field 'progressLocation'", ProgressBar.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lvLocation, "field 'lvLocation'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnDetectLocation, "field 'btnDetectLocation' and method 'detectLocation'");
    target.btnDetectLocation = Utils.castView(view, R.id.btnDetectLocation, "field 'btnDetectLocation'", RelativeLayout.class);
    btnDetectLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectLocation();
      }
    });
    target.progressDetect = Utils.findRequiredViewAsType(source, R.id.progressDetect, "field 'progressDetect'", ProgressBar.class);
    // root_layout has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'closeKeyboard'");
    rootLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLocation = null;
    target.btnClear = null;
    target.progressLocation = null;
    target.lvLocation = null;
    target.toolbar = null;
    target.btnDetectLocation = null;
    target.progressDetect = null;

    // Removing the listeners drops their references to the activity.
    btnClearClickView.setOnClickListener(null);
    btnClearClickView = null;
    btnDetectLocationClickView.setOnClickListener(null);
    btnDetectLocationClickView = null;
    rootLayoutClickView.setOnClickListener(null);
    rootLayoutClickView = null;
  }
}
