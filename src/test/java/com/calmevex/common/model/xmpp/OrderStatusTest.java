/*
 * Checks that fromInt maps code 0 to DELIVERED and 5 to EN_ROUTE, and that an unlisted code such
 * as 42 falls back to MSG_TYPE_UNKNOWN.
 */
package com.calmevex.common.model.xmpp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrderStatusTest {

    @Test
    public void fromIntMapsKnownCodesAndFallsBackToUnknown() {
        assertEquals(OrderStatus.DELIVERED, OrderStatus.fromInt(0));
        assertEquals(OrderStatus.EN_ROUTE, OrderStatus.fromInt(5));
        assertEquals(OrderStatus.MSG_TYPE_UNKNOWN, OrderStatus.fromInt(42));
    }
}
