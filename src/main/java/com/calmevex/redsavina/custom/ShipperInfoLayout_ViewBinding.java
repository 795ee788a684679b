/*
 * Finds the avatar, name, phone and container views of a ShipperInfoLayout by id and assigns them
 * to its fields, and unbind nulls those fields again. Each lookup also checks the view's class, so
 * a layout with the wrong view type fails at construction rather than at first use.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;

public class ShipperInfoLayout_ViewBinding implements Unbinder {
  private ShipperInfoLayout target;

  public ShipperInfoLayout_ViewBinding(ShipperInfoLayout target) {
    // With one argument, the views are searched under the layout itself.
    this(target, target);
  }

  public ShipperInfoLayout_ViewBinding(ShipperInfoLayout target, View source) {
    this.target = target;

    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.shipper_avatar, "field 'avatarImg'", RoundedImageView.class);
    target.phoneNumberTxt = Utils.findRequiredViewAsType(source, R.id.shipper_phone_number, "field 'phoneNumberTxt'", AppCompatTextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.shipper_name, "field 'nameTxt'", AppCompatTextView.class);
    target.layoutShipper = Utils.findRequiredViewAsType(source, R.id.layoutShipper, "field 'layoutShipper'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShipperInfoLayout target = this.target;
    // Unbinding twice throws, because the first call clears target before it touches the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.phoneNumberTxt = null;
    target.nameTxt = null;
    target.layoutShipper = null;
  }
}
