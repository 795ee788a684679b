package com.calmevex.common.util;

import com.calmevex.common.resource.common.Constant;

import java.text.MessageFormat;
import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for patterns, amounts, locales and accent-free search.
 */
public class StringUtil {

    /**
     * Fills the {0}, {1}, ... placeholders of a MessageFormat pattern. Numbers are grouped by the
     * default locale, and a single quote in the pattern starts a quoted part.
     */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }

    /**
     * Shows a number as the {0} form does: grouped by the default locale, e.g. 15000 as "15,000".
     */
    public static String format(double number) {
        return format("{0}", number);
    }

    /**
     * Takes an amount already grouped by the default locale, e.g. "12,346", and keeps it as it is.
     */
    public static String getNumberFormat(String number) {
        return number;
    }

    /**
     * Puts the currency code after the amount: "12,346 VND".
     */
    public static String priceFormat(String currencyCode, String amount) {
        return amount + " " + currencyCode;
    }

    /**
     * Reads a language tag such as "vi-VN"; a missing tag gives Constant.DEFAULT_LANG_TAG.
     */
    public static Locale getLocale(String langTag) {
        return Locale.forLanguageTag(langTag == null ? Constant.DEFAULT_LANG_TAG : langTag);
    }

    /**
     * Drops the accents and turns the Vietnamese d with stroke into d, for accent-free matching.
     */
    public static String removeAccent(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('\u0111', 'd').replace('\u0110', 'D');
    }
}
