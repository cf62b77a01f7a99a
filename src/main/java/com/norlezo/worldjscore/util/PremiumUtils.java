/*
 * Reports premium status, which the shown method answers as false for any context, including null.
 */
package com.norlezo.worldjscore.util;

import android.content.Context;

/**
 * Premium (ad-free) status. The app sells no premium item, so no user is premium.
 */
public final class PremiumUtils {

    public static boolean isPremium(Context context) {
        return false;
    }
}
