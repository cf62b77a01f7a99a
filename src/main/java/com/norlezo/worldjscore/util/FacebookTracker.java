/*
 * Logs purchases and named events through a single static AppEventsLogger from the Facebook SDK,
 * created on first use with the context of that call. The debug flag turns both methods into
 * building a description string and sending nothing.
 */
package com.norlezo.worldjscore.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public final class FacebookTracker {

    /**
     * Created lazily by whichever method runs first and then reused for all later calls.
     */
    private static AppEventsLogger logger;
    public static boolean debug;

    static {
        FacebookTracker.debug = false;
    }

    /**
     * Logs a purchase of paramFloat in the given currency with productId attached as a parameter;
     * in debug mode it only formats these values.
     */
    public static void sendPurchase(final Context paramContext, final float paramFloat, final String currencyCode, final String productId) {
        if (debug) {
            String str = "[sendPurchase][";
            StringBuilder localStringBuilder1 = new StringBuilder(str);
            localStringBuilder1.append(paramFloat);
            str = "][";
            localStringBuilder1.append(str);
            localStringBuilder1.append(currencyCode);
            localStringBuilder1.append("][");
            localStringBuilder1.append(productId);
            str = "]";
            localStringBuilder1.append(str);
            str = localStringBuilder1.toString();
        } else {
            String str;
            try {
                if (logger == null) {
                    str = "YOUR_FACEBOOK_APP_ID";
                    logger = AppEventsLogger.newLogger(paramContext, str);
                }
                final Bundle localBundle = new Bundle();
                localBundle.putString("productId", productId);
                // The float is widened to double first, so the amount is the float's exact binary
                // value, e.g. 0.99f becomes 0.9900000095367432.
                final BigDecimal localBigDecimal = BigDecimal.valueOf((double) paramFloat);
                // Currency.getInstance throws for an unknown or null code; the catch below prints
                // the trace and no purchase is logged.
                final Currency localCurrency = Currency.getInstance(currencyCode);
                logger.logPurchase(localBigDecimal, localCurrency, localBundle);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    /**
     * Logs a named event; unlike sendPurchase, exceptions from the logger are not caught here.
     */
    public static void sendEvent(final Context paramContext, final String event) {
        if (FacebookTracker.debug) {
            StringBuilder localStringBuilder1 = new StringBuilder("[sendEvent][");
            String str = event;
            localStringBuilder1.append(str);
            localStringBuilder1.append("]");
        } else {
            if (logger == null) {
                final String str = "YOUR_FACEBOOK_APP_ID";
                logger = AppEventsLogger.newLogger(paramContext, str);
            }
            // A null event name is sent as an empty string.
            final String str = StringUtils.nullToEmpty(event);
            logger.logEvent(str);
        }
    }
}
