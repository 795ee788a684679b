/*
 * Shows a shipper's avatar, name and phone number, and opens the phone dialer with that number
 * when the shipper area is tapped. setShipperInfo writes the text, starts the avatar load and
 * installs the tap handler that calls callShipper, so the bound view fields must be set before it
 * runs. The layout hooks only supply the layout resource.
 */
package com.calmevex.redsavina.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.xmpp.OrderStatus;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ShipperInfoLayout extends BaseCustomLayout {

    @BindView(R.id.shipper_avatar)
    RoundedImageView avatarImg;
    @BindView(R.id.shipper_phone_number)
    AppCompatTextView phoneNumberTxt;
    @BindView(R.id.shipper_name)
    AppCompatTextView nameTxt;
    @BindView(R.id.layoutShipper)
    ConstraintLayout layoutShipper;


    public ShipperInfoLayout(Context context) {
        super(context);
    }

    public ShipperInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShipperInfo(OrderDetails.ShipperInfo shipperInfo, OrderDetails orderDetails) {
        // The label depends on the order's status. An en-route order gets the shipper_name string
        // and any other status gets the plain name string. Either one is followed by a space and
        // the full name.
        String nameStr = orderDetails.getStatus() == OrderStatus.EN_ROUTE.getValue() ? getContext().getString(R.string.shipper_name) : getContext().getString(R.string.name);
        nameTxt.setText(nameStr.concat(" ").concat(shipperInfo.getFullName()));
        phoneNumberTxt.setText(getContext().getString(R.string.phone_number_text).concat(" ").concat(shipperInfo.getPhoneNumber()));

        if (shipperInfo != null) {
            // The placeholder shows while the photo loads. When the photo is null nothing is
            // loaded, so the avatar keeps whatever image it already had.
            if (shipperInfo.getPhoto() != null) {
                Picasso.with(getContext()).load(shipperInfo.getPhoto()).placeholder(R.drawable.default_avatar).into(avatarImg);
            }

        }
        // Each call replaces the previous handler, so a tap always dials the shipper passed in the
        // latest call.
        layoutShipper.setOnClickListener(view -> {
            callShipper(shipperInfo);

        });


    }


    public void callShipper(OrderDetails.ShipperInfo shipperInfo) {
        try {
            if (shipperInfo != null && !shipperInfo.getPhoneNumber().isEmpty()) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // Adds a plus only when none appears anywhere in the number: 12345 becomes +12345,
                // and +12345 is kept as it is. An empty number never reaches here because of the
                // check above.
                String phoneNumber = shipperInfo.getPhoneNumber().contains("+") ? shipperInfo.getPhoneNumber() : "+" + shipperInfo.getPhoneNumber();
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                // The dialer needs no permission. Any exception here is only printed and the tap
                // does nothing.
                getContext().startActivity(callIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false after asking for CALL_PHONE, without waiting for the answer. Below API 23 this
     * always returns true.
     */
    private boolean requestCallPermission(Activity activity) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                                0);
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    @Override
    public void init() {

    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {

    }

    @Override
    public int getLayout() {
        return R.layout.custom_shipper_info_layout;
    }

    @Override
    public int[] getStyleable() {
        return new int[0];
    }
}
