/*
 * Pins the default locale to US before each test and restores the earlier one afterwards. This way
 * the expected separators hold on any machine, and a test that changes the default does not carry
 * it into the next.
 */
package com.calmevex.common.util;

import static org.junit.Assert.assertEquals;

import java.text.DecimalFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StringUtilTest {

    private Locale defaultLocale;

    @Before
    public void setUp() {
        defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void numberIsGroupedByTheDefaultLocale() {
        assertEquals("15,000", StringUtil.format(15000L));
        // Changes the default in the middle of the test; tearDown puts it back.
        Locale.setDefault(StringUtil.getLocale("vi-VN"));
        assertEquals("15.000", StringUtil.format(15000L));
    }

    @Test
    public void priceShowsTheRoundedGroupedAmountThenTheCurrencyCode() {
        // DecimalFormat with no locale uses the default, US here: 12345.6 rounds to 12346 and is
        // grouped as "12,346".
        String amount = new DecimalFormat("##,###").format(12345.6);
        assertEquals("12,346 VND", StringUtil.priceFormat("VND", StringUtil.getNumberFormat(amount)));
    }

    @Test
    public void patternPlaceholdersAreFilledInOrder() {
        assertEquals("SELECT * FROM notifications ORDER BY message_date DESC LIMIT 10",
                StringUtil.format("SELECT * FROM {0} ORDER BY {1} DESC LIMIT 10", "notifications", "message_date"));
    }

    @Test
    public void localeComesFromTheLanguageTagOrTheDefaultTag() {
        assertEquals(new Locale("vi", "VN"), StringUtil.getLocale("vi-VN"));
        // A null tag gives Locale.US.
        assertEquals(Locale.US, StringUtil.getLocale(null));
    }

    @Test
    public void accentsAreDroppedForSearch() {
        assertEquals("Pho Da Nang", StringUtil.removeAccent("Ph\u1edf \u0110\u00e0 N\u1eb5ng"));
    }
}
