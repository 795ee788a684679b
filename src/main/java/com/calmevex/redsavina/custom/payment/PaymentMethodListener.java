/*
 * Lets PaymentMethodLayout report a tap on its unselected container.
 */
package com.calmevex.redsavina.custom.payment;

public interface PaymentMethodListener {
    void onPaymentMethodClicked();
}
