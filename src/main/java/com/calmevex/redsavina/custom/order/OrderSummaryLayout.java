/*
 * Shows an order summary with dish list, note, voucher, subtotal, taxes, shipping fee, points
 * offer and total, and keeps the money fields in step. setRestaurantSettings supplies currency,
 * number format and taxes; summaryChange does nothing without settings, and formatting needs
 * numberFormat. setShoppingCartFoodList sums dish prices into subtotalDisplay, setPromotion
 * derives discountAmount and setShippingFee sets the fee and points offer. Each of these ends in
 * summaryChange, which rebuilds the tax rows and the total. The host is reached through
 * OrderSummaryChangeListener, while setTrackingOrder fills the same views from a finished order's
 * stored figures.
 */
package com.calmevex.redsavina.custom.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.OrderPromotion;
import com.calmevex.common.model.OrderTax;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.request.ApplyVoucherRequest;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.ui.TaxType;
import com.calmevex.common.model.ui.YesNoType;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;
import com.calmevex.redsavina.custom.VoucherLayout;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import static com.calmevex.common.util.StringUtil.getNumberFormat;
import static com.calmevex.common.util.StringUtil.priceFormat;

public class OrderSummaryLayout extends BaseCustomLayout {

    @BindView(R.id.shopping_cart_food_list)
    RecyclerView shoppingCartFoodList;
    @BindView(R.id.shopping_cart_note)
    AppCompatEditText shoppingCartNote;
    @BindView(R.id.shopping_cart_note_text_view)
    AppCompatTextView shoppingCartNoteTextView;
    @BindView(R.id.shopping_cart_voucher)
    VoucherLayout shoppingCartVoucher;
    @BindView(R.id.shopping_cart_subtotal)
    ValueLayout shoppingCartSubtotal;
    @BindView(R.id.shopping_cart_shipping_fee)
    ValueLayout shoppingCartShippingFee;
    @BindView(R.id.shopping_cart_total)
    ValueLayout shoppingCartTotal;
    @BindView(R.id.paid_by_points)
    ValueLayout paidByPoints;
    @BindView(R.id.order_tax_list)
    RecyclerView taxList;
    @BindView(R.id.layoutShippingFee)
    LinearLayout layoutShippingFee;
    @BindView(R.id.tvPoint)
    AppCompatTextView tvPoint;
    @BindView(R.id.layoutShippingFeePoint)
    RelativeLayout layoutShippingFeePoint;
    @BindView(R.id.btnApplyPoint)
    AppCompatTextView btnApplyPoint;
    /**
     * Stays null until setRestaurantSettings finds default settings or setTrackingOrder runs, and
     * every amount shown is formatted with it.
     */
    private NumberFormat numberFormat;
    private RestaurantSettings mRestaurantSettings;
    private List<FoodData> mFoodData;
    private OrderPromotion promotion;
    /**
     * Called without a null check for voucher requests, dish taps, fee refreshes and the shipping
     * warning, so it must be set before any of these happen.
     */
    private OrderSummaryChangeListener listener;
    private boolean isFromCart;

    public OrderSummaryLayout(Context context) {
        super(context);
    }

    public OrderSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFromCart() {
        return isFromCart;
    }

    public void setFromCart(boolean fromCart) {
        isFromCart = fromCart;
    }

    @Override
    public void applyTypedArray(TypedArray a) {
    }

    @Override
    public int getLayout() {
        return R.layout.custom_order_summary;
    }

    @Override
    public int[] getStyleable() {
        return new int[0];
    }

    @Override
    public void init() {
        // A grid with one span lays rows out as a plain vertical list.
        shoppingCartFoodList.setNestedScrollingEnabled(false);
        shoppingCartFoodList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        setShoppingCartFoodList(new ArrayList<>());

        // A non-null code is only sent to the host as a request; the discount changes only when
        // setPromotion is later called.
        shoppingCartVoucher.setOnVoucherChangeListener(voucher -> {
            if (voucher == null) {
                setPromotion(null);
                isAppliedVoucher = false;
            } else {
                isAppliedVoucher = true;
                ApplyVoucherRequest applyVoucherRequest = new ApplyVoucherRequest();
                applyVoucherRequest.setProCode(voucher);
                listener.onApplied(applyVoucherRequest);
            }
        });

    }

    /**
     * The button label holds the toggle state. While it reads "apply", points are not in use.
     * Applying strikes through the fee and sets shippingFee to 0, and displayShippingFee keeps the
     * quoted amount so that removing points can restore it.
     */
    @OnClick(R.id.btnApplyPoint)
    public void applyPoint() {
        if (btnApplyPoint.getText().toString().equals(getResources().getString(R.string.apply_button))) {
            btnApplyPoint.setText(getResources().getString(R.string.remove_button));
            tvPoint.setText(getResources().getString(R.string.change_your_mind));
            shoppingCartShippingFee.setValueStroke(true);
            shippingFee = 0;
            // false means that no new fee quote is requested from the host.
            summaryChange(false);
        } else {
            btnApplyPoint.setText(getResources().getString(R.string.apply_button));
            shoppingCartShippingFee.setValueStroke(false);
            tvPoint.setText(pointOfferText);
            shippingFee = displayShippingFee;
            summaryChange(false);
        }
    }

    public void setOrderSummaryChangeListener(OrderSummaryChangeListener listener) {
        this.listener = listener;
    }

    public void setVoucherError(String msg) {
        shoppingCartVoucher.setVoucherError(msg);
    }

    private double subtotal = 0; //subtotal after promotion, before tax, before shipping fee, before pay by point
    private double total = 0;      //total after promotion, tax, shipping fee, pay by point
    private double subtotalDisplay = 0;   //subtotal before promotion, before tax, before pay by point
    private double subtotalDisplayWithPromo = 0; //subtotal after promotion, before tax, before pay by point
    private double shippingFee = 0;
    /**
     * The quoted fee, kept while points zero shippingFee, and the amount getPlaceOrder sends.
     */
    private double displayShippingFee = 0;
    private double totalTax = 0;
    private double discountAmount = 0;
    private String currency = Constant.VND;
    /**
     * Put back into tvPoint when points are removed or a new fee is quoted.
     */
    private String pointOfferText="";

    public void setRestaurantSettings(RestaurantSettings settings) {
        this.mRestaurantSettings = settings;
        // With null settings only the reference is stored; without default settings the currency
        // and format keep their earlier values.
        if(mRestaurantSettings == null)return;
        if (mRestaurantSettings.getDefault() != null) {
            currency = mRestaurantSettings.getDefault().getCurrencyCode();
            Locale locale = StringUtil.getLocale(mRestaurantSettings.getDefault().getLangTag());
            // Groups by three with the restaurant's grouping symbol and no fraction digits: 12345.6
            // formats as "12.346" for vi-VN.
            numberFormat = new DecimalFormat("##,###", DecimalFormatSymbols.getInstance(locale));
        }
    }

    public void setShoppingCartFoodList(List<FoodData> foodList) {
        this.mFoodData = foodList;
        // A new adapter is built each call from the current numberFormat and cart flag, so those
        // must be set first for the rows to use them.
        shoppingCartFoodList.setAdapter(new OrderFoodAdapter(getContext(), foodList, numberFormat, isFromCart(), food -> listener.onFoodItemClicked(food)));
        double subTotal = 0;
        // Each dish's getPrice is added as is; a null or empty list gives 0.
        if (foodList != null && !foodList.isEmpty()) {
            for (FoodData foodData : foodList) {
                subTotal += foodData.getPrice();
            }
        }

        if (mRestaurantSettings != null && mRestaurantSettings.getDefault() != null)
            if (mRestaurantSettings.getDefault().getTaxInclusive() == YesNoType.YES.getValue()) {
                // When prices include tax, the sum is replaced by the pre-tax amount that Utils
                // works out from the restaurant's taxes.
                subTotal =  Utils.getSubTotalNotInclusiveTax(subTotal, mRestaurantSettings.getTax());
            }

        subtotal = subTotal;
        subtotalDisplay = subTotal;
        // An applied voucher is worked out again on the new amount.
        if (promotion != null) setPromotion(promotion);
        // true because a changed cart also asks the host for a new shipping fee.
        summaryChange(true);
    }

    public void setPromotion(OrderPromotion promotion) {
        this.promotion = promotion;
        if (promotion != null) {
            // Fixed-amount voucher: the discount is the smaller of amount and max, so 30000 with
            // max 20000 gives 20000.
            if(promotion.getAmtType() == YesNoType.NO.getValue()){
                if (promotion.getAmount() <= promotion.getMaxDiscountAmount()) {
                    discountAmount = promotion.getAmount();
                } else {
                    discountAmount = promotion.getMaxDiscountAmount();
                }
                shoppingCartVoucher.setVoucherText(promotion.getCode(), priceFormat(currency, getNumberFormat(numberFormat.format(discountAmount))), false);
            }else {
                // A percentage of the subtotal before any discount, capped: 10 on 200000 is 20000,
                // and with max 15000 that gives 15000.
                discountAmount = (promotion.getAmount() * subtotalDisplay) / 100;
                if (discountAmount > promotion.getMaxDiscountAmount()) {
                    discountAmount = promotion.getMaxDiscountAmount();
                }
                shoppingCartVoucher.setVoucherText(promotion.getCode(), priceFormat(currency, getNumberFormat(numberFormat.format(discountAmount))), false);
            }
            // Only updated here; setTaxList reads it only while discountAmount is above 0, so an
            // old value left after clearing is ignored.
            subtotalDisplayWithPromo = subtotalDisplay - discountAmount;
        } else {
            discountAmount = 0;
        }
        summaryChange(false);
    }

    /**
     * Percent taxes use the discounted subtotal when a discount applies, otherwise
     * subtotalDisplay; other taxes add their fixed value. For example, 10% on 185000 adds 18500.
     * Taxes that come to 0 or less are left out of both the rows and totalTax.
     */
    private void setTaxList() {
        double taxSum = 0;
        totalTax = 0;
        // With no tax list, totalTax stays 0 and the tax rows keep their previous visibility.
        if (mRestaurantSettings.getTax() != null) {
            List<OrderTax> list = new ArrayList<>();
            for (RestaurantSettings.Tax tax : mRestaurantSettings.getTax()) {
                if (tax.getTaxType() == TaxType.PERCENT.getValue()) {
                    taxSum = ((discountAmount > 0) ? subtotalDisplayWithPromo : subtotalDisplay) * tax.getTaxValue() / 100;
                } else taxSum = tax.getTaxValue();
                if (taxSum > 0) {
                    totalTax += taxSum;
                    OrderTax orderTax = new OrderTax();
                    orderTax.setName(tax.getTaxName());
                    orderTax.setAmount(taxSum);
                    list.add(orderTax);
                }
            }

            if (!list.isEmpty()) {
                taxList.setVisibility(VISIBLE);
                // The layout manager and adapter are replaced on every recalculation.
                taxList.setLayoutManager(new LinearLayoutManager(getContext()));
                taxList.setAdapter(new OrderTaxAdapter(getContext(), list, numberFormat, currency));
            } else taxList.setVisibility(GONE);
        }
    }

    /**
     * Trace: subtotalDisplay 200000 minus discount 15000 gives 185000 (never below 0). Add 10% tax
     * 18500 and fee 20000 for a total of 223500. The subtotal row still shows 200000, before the
     * discount.
     */
    private void summaryChange(boolean refreshShippingFee) {
        if(mRestaurantSettings == null)return;
        subtotal = subtotalDisplay;
        subtotal -= discountAmount;
        if (subtotal <= 0) subtotal = 0;
        setTaxList();
        total = subtotal + totalTax + shippingFee;
        shoppingCartSubtotal.setValue(priceFormat(currency, getNumberFormat(numberFormat.format(subtotalDisplay))));
        shoppingCartTotal.setValue(priceFormat(currency, getNumberFormat(numberFormat.format(total))));
        // Only setShoppingCartFoodList passes true.
        if (refreshShippingFee)
            listener.onGetShippingFee();
    }

    public double getSubtotal() {
        // Returns the pre-discount subtotal, the same value as getSubtotalDisplay.
        return subtotalDisplay;
    }

    /**
     * Holds the last result of isEligibleForUsingPoint.
     */
    boolean isEligible;

    /**
     * -2 hides the shipping row. -1 shows a warning that opens the shipping terms and returns
     * false. Both count no fee. Every quote resets the points offer to "apply", so an earlier
     * use of points is undone.
     */
    public boolean setShippingFee(double fee, long point, double pointRate) {
        btnApplyPoint.setText(getResources().getString(R.string.apply_button));
        tvPoint.setText(pointOfferText);
        shoppingCartShippingFee.setValueStroke(false);
        // Doubles are compared exactly, so only the exact values -2 and -1 are treated as signals.
        if (fee == -2) {
            shippingFee = 0;
            displayShippingFee = 0;
            layoutShippingFee.setVisibility(GONE);
            summaryChange(false);
            return true;
        } else if (fee == -1) {
            shippingFee = 0;
            displayShippingFee = 0;
            layoutShippingFee.setVisibility(VISIBLE);
            shoppingCartShippingFee.setValueColor("#D0021B");
            shoppingCartShippingFee.setValue("Warning!");
            // This click handler stays until a normal fee clears it further down.
            shoppingCartShippingFee.setOnClickListener(v -> listener.onShippingTermClick());
            summaryChange(false);
            return false;
        }
        shippingFee = fee;
        displayShippingFee = fee;
        if (isEligibleForUsingPoint(point, pointRate)) {
            // The slide-in animation runs only when the points row was hidden before.
            if (layoutShippingFeePoint.getVisibility() == GONE) {
                Transition transition = new AutoTransition();
                transition.setDuration(400);
                transition.addTarget(R.id.layoutShippingFeePoint);
                TransitionManager.beginDelayedTransition(layoutShippingFee, transition);
            }
            layoutShippingFeePoint.setVisibility(VISIBLE);
            // Points needed come from calculateNeededPointBaseOnShippingFee, shown through
            // StringUtil.format.
            pointOfferText = getContext().getString(R.string.offer_point, StringUtil.format(calculateNeededPointBaseOnShippingFee(pointRate)));
            tvPoint.setText(pointOfferText);
            btnApplyPoint.setText(getResources().getString(R.string.apply_button));
            shoppingCartShippingFee.setValueStroke(false);
        } else {
            shoppingCartShippingFee.setValueStroke(false);
            layoutShippingFeePoint.setVisibility(View.GONE);
        }

        layoutShippingFee.setVisibility(VISIBLE);
        shoppingCartShippingFee.setValueColor("#FF000000");
        shoppingCartShippingFee.setOnClickListener(null);
        // A fee of 0 or less is shown as "Free" rather than a price.
        shoppingCartShippingFee.setValue(displayShippingFee <= 0 ? "Free" : priceFormat(currency, getNumberFormat(numberFormat.format(displayShippingFee))));
        summaryChange(false);
        return true;
    }

    /**
     * Needs a positive fee, rate and points, and the points' value must cover the whole fee.
     * The result is also kept in isEligible.
     */
    private boolean isEligibleForUsingPoint(long points, double pointRate) {
        // Reads shippingFee, so the caller must store the new fee first, as setShippingFee does.
        if (shippingFee > 0 && pointRate > 0 && points > 0) {
            if (Utils.convertPointRateToAmount(points, pointRate) >= shippingFee) {
                isEligible = true;
                return true;
            }
        }
        isEligible = false;
        return false;
    }

    private long calculateNeededPointBaseOnShippingFee(double pointRate) {
        // Rounds up so the points cover the fee: fee 20500 at rate 1000 gives 20.5, so 21 points.
        return (long) Math.ceil(displayShippingFee / pointRate);
    }

    /**
     * Payment and order type are always 1 here. requireNonNull throws if the note field has no
     * text object.
     */
    public PlaceOrder getPlaceOrder() {
        PlaceOrder placeOrder = new PlaceOrder();
        placeOrder.setPaymentType(1);
        placeOrder.setOrderType(1);
        placeOrder.setNotes(Objects.requireNonNull(shoppingCartNote.getText()).toString());
        if (promotion != null)
            placeOrder.setProCode(promotion.getCode());
        // The quoted fee is sent even when points are applied; whether points were used is
        // reported by paidByPoint.
        placeOrder.setShippingAmount(displayShippingFee);
        return placeOrder;
    }

    public int paidByPoint() {
        // Returns 1 while the button reads "remove", meaning points are applied, and 0 otherwise.
        return btnApplyPoint.getText().toString().equals(getResources().getString(R.string.remove_button)) ? 1 : 0;
    }

    /**
     * onApplied receives an entered voucher code, onFoodItemClicked a tapped dish,
     * onGetShippingFee asks for a fee after the cart changes, and onShippingTermClick comes from a
     * tap on the fee warning.
     */
    public interface OrderSummaryChangeListener {
        void onApplied(ApplyVoucherRequest request);

        void onFoodItemClicked(FoodData foodData);

        void onGetShippingFee();

        void onShippingTermClick();
    }

    /**
     * Shows a finished order from its stored figures only. No summary fields change and
     * summaryChange is never called. Rows get a null listener and so ignore taps.
     */
    public void setTrackingOrder(OrderDetails orderDetails) {
        this.currency = orderDetails.getCurrencyType();
        Locale locale = StringUtil.getLocale(orderDetails.getLangTag());
        numberFormat = new DecimalFormat("##,###", DecimalFormatSymbols.getInstance(locale));
        shoppingCartFoodList.setAdapter(new OrderFoodAdapter(getContext(), orderDetails.getOrderItems(), numberFormat, isFromCart(), null));
        shoppingCartSubtotal.setValue(priceFormat(currency, getNumberFormat(numberFormat.format(orderDetails.getAmount()))));//Order Amount
        double totalAmount = orderDetails.getTotalAmount();
        // Order type 2 hides the shipping row, and the points display is skipped.
        if (orderDetails.getOrderType() == 2) {
            layoutShippingFee.setVisibility(GONE);
        } else {
            layoutShippingFee.setVisibility(VISIBLE);
            shoppingCartShippingFee.setValue(orderDetails.getShippingAmount() == 0 ? "Free" : priceFormat(currency, getNumberFormat(numberFormat.format(orderDetails.getShippingAmount()))));
            if (orderDetails.getPaidPoints() > 0) {
                paidByPoints.setVisibility(VISIBLE);
                // Points value is ceil(paidPoints × exchange_rate), shown with "(-)": 20 points at
                // 1000 give "(-)20000" before currency formatting.
                paidByPoints.setValue("(-)" + priceFormat(currency, getNumberFormat(numberFormat.format(Math.ceil(orderDetails.getPaidPoints() * orderDetails.getExchange_rate())))));
                // When points were paid, the shipping amount is taken out of the total shown.
                totalAmount -= orderDetails.getShippingAmount();
            } else {
                paidByPoints.setVisibility(GONE);
            }

            // INVISIBLE hides the button but keeps its space in the layout.
            btnApplyPoint.setVisibility(INVISIBLE);
        }
        shoppingCartTotal.setValue(priceFormat(currency, getNumberFormat(numberFormat.format(totalAmount))));
        // Tax rows appear only with a non-empty list and a positive tax amount; otherwise their
        // visibility is left as it was.
        if (orderDetails.getOrderTax() != null && orderDetails.getOrderTax().size() > 0 && orderDetails.getOrderTaxAmount() > 0) {
            taxList.setVisibility(VISIBLE);
            taxList.setLayoutManager(new LinearLayoutManager(getContext()));
            taxList.setAdapter(new OrderTaxAdapter(getContext(), orderDetails.getOrderTax(), numberFormat, currency));
        }

        if (orderDetails.getProCode() != null && !orderDetails.getProCode().isEmpty()) {
            // Passes true as the last argument, where cart use passes false.
            shoppingCartVoucher.setVoucherText(orderDetails.getProCode(), priceFormat(currency, getNumberFormat(numberFormat.format(orderDetails.getProAmount()))), true);
        } else {
            shoppingCartVoucher.setVisibility(GONE);
        }

        // The editable note is hidden; a non-empty order note is shown as plain text instead.
        shoppingCartNote.setVisibility(GONE);
        if (orderDetails.getNotes() != null && !orderDetails.getNotes().isEmpty()) {
            shoppingCartNoteTextView.setVisibility(VISIBLE);
            shoppingCartNoteTextView.setText(orderDetails.getNotes());
        } else  shoppingCartNoteTextView.setVisibility(GONE);
    }

    public void setNote(String note){
        shoppingCartNote.setText(note);
    }

    public String getNote(){
        // Trimmed, unlike the raw text getPlaceOrder sends.
        return shoppingCartNote.getText().toString().trim();
    }

    public double getSubtotalDisplay() {
        return subtotalDisplay;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Set true as soon as a code is entered, before the host has answered, and false when the
     * voucher is cleared.
     */
    boolean isAppliedVoucher = false;
}
