/*
 * Sends screen views, events and errors to two Google Analytics trackers built from separate XML
 * configurations, and opens and closes Flurry sessions alongside the activity start and stop
 * reports. All state is static and built lazily: every sending method creates the shared
 * GoogleAnalytics instance and both trackers on first use, so no call order is required, though
 * only startSession turns exception reporting off. The debug flag makes every method send nothing;
 * sendEvent and sendError only build a text description instead. Event values carry the user id
 * parsed as a long, fetched from RateDialogPrefs and cached.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;

import java.util.Map;

public final class AnalyticsTracker {

    /**
     * Cached user id string; stays null until sendEvent or sendError looks it up, and is never
     * cleared once set.
     */
    private static String userId;
    /**
     * Tracker configured from R.xml.analytics; every hit is sent to both this tracker and
     * appTracker.
     */
    private static Tracker tracker;
    private static Tracker appTracker;
    private static GoogleAnalytics analytics;
    /**
     * When true, no hits are sent and the trackers are not created; the static block starts it as
     * false.
     */
    public static boolean debug;

    static {
        AnalyticsTracker.debug = false;
    }

    /**
     * Joins the parts with hyphens, e.g. ("a", "b", "c") gives "a-b-c"; no parts give an empty
     * string and a single part is returned as is.
     */
    public static String joinParts(final String... paramArrayOfString) {
        String str;
        if (paramArrayOfString.length == 0) {
            str = "";
        } else if (1 < paramArrayOfString.length) {
            final StringBuilder localStringBuilder = new StringBuilder();
            for (int i = 0; ; ++i) {
                if (i >= paramArrayOfString.length) {
                    str = localStringBuilder.toString();
                    break;
                }
                localStringBuilder.append(paramArrayOfString[i]);
                // Skipping the separator after the last part keeps the result from ending with a
                // hyphen.
                if (i != paramArrayOfString.length - 1) {
                    localStringBuilder.append("-");
                }
            }
        } else {
            str = paramArrayOfString[0];
        }
        return str;
    }

    /**
     * Meant for an activity's start: creates the analytics instance and trackers if missing,
     * reports the start and begins a Flurry session that continues if resumed within 30000 ms.
     */
    public static void startSession(final Activity paramActivity) {
        if (!AnalyticsTracker.debug) {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(paramActivity);
            }
            if (tracker == null) {
                tracker = analytics.newTracker(R.xml.analytics);
                tracker.enableAdvertisingIdCollection(true);
                // Exception reporting is turned off only here; trackers first created by the other
                // methods are not given this setting.
                tracker.enableExceptionReporting(false);
            }
            if (appTracker == null) {
                appTracker = analytics.newTracker(R.xml.analytics_android);
                appTracker.enableAdvertisingIdCollection(true);
                appTracker.enableExceptionReporting(false);
            }
            analytics.reportActivityStart(paramActivity);

            FlurryAgent.setContinueSessionMillis(30000L);
            FlurryAgent.onStartSession(paramActivity, "YOUR_FLURRY_API_KEY");

        }
    }

    /**
     * Sets the screen name on each tracker and sends one screen-view hit to each, so a single call
     * produces two hits.
     */
    public static void sendScreen(final Context paramContext, final String paramString) {
        if (!AnalyticsTracker.debug) {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(paramContext);
            }
            if (tracker == null) {
                tracker = analytics.newTracker(R.xml.analytics);
                tracker.enableAdvertisingIdCollection(true);
            }
            if (appTracker == null) {
                appTracker = analytics.newTracker(R.xml.analytics_android);
                appTracker.enableAdvertisingIdCollection(true);
            }
            // The screen name stays set on the tracker, so later hits from the same tracker carry
            // it too.
            tracker.setScreenName(paramString);

            final Map<String, String> localHashMap1 = new HitBuilders.ScreenViewBuilder().build();
            tracker.send(localHashMap1);

            appTracker.setScreenName(paramString);

            final Map<String, String> localHashMap2 = new HitBuilders.ScreenViewBuilder().build();
            appTracker.send(localHashMap2);
        }
    }

    /**
     * Builds one event hit and sends the same map to both trackers. The user id lookup happens
     * before the debug check, so RateDialogPrefs is consulted even in debug mode.
     */
    public static void sendEvent(final Context context, final String category, final String action, String label) {
        // Events in the "InstallReferrer" category skip the lookup and leave userId as it is; if
        // it is still null, parsing fails below and the value sent is 0.
        if ((userId == null) && (!"InstallReferrer".equals(category))) {
            userId = RateDialogPrefs.getInstance().getUserId();
        }
        // Null or non-numeric ids fall back to 0, e.g. "abc" sends value 0 while "42" sends 42.
        long uid = 0L;
        try {
            uid = Long.parseLong(userId);
        } catch (NumberFormatException ignored) {
        }
        // A null label becomes an empty string before it reaches the hit builder.
        label = StringUtils.nullToEmpty(label);
        if (debug) {
            final StringBuilder localStringBuilder1 = new StringBuilder("[sendEvent][");
            localStringBuilder1.append(category);
            localStringBuilder1.append("][");
            localStringBuilder1.append(action);
            localStringBuilder1.append("][");
            localStringBuilder1.append(label);
            localStringBuilder1.append("][");
            localStringBuilder1.append(uid);
            localStringBuilder1.append("]");
        } else {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(context);
            }
            if (tracker == null) {
                tracker = analytics.newTracker(R.xml.analytics);
                tracker.enableAdvertisingIdCollection(true);
            }
            if (appTracker == null) {
                appTracker = analytics.newTracker(R.xml.analytics_android);
                appTracker.enableAdvertisingIdCollection(true);
            }
            final Map<String, String> localHashMap = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(uid).build();
            tracker.send(localHashMap);
            appTracker.send(localHashMap);
        }
    }

    /**
     * Sends the error as an event in category "Error" with the action as event action and the
     * start of the stack trace as label; debug mode only formats the action and the full trace.
     */
    public static void sendError(final Context context, final String action, final Throwable error) {
        // Log.getStackTraceString returns an empty string for a null throwable, so err is never
        // null here.
        final String err = Log.getStackTraceString(error);
        if (debug) {
            final StringBuilder errorLog = new StringBuilder("[sendError][");
            errorLog.append(action);
            errorLog.append("]\n");
            errorLog.append(err);
        } else {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(context);
            }
            if (tracker == null) {
                tracker = analytics.newTracker(R.xml.analytics);
                tracker.enableAdvertisingIdCollection(true);
            }
            if (appTracker == null) {
                appTracker = analytics.newTracker(R.xml.analytics_android);
                appTracker.enableAdvertisingIdCollection(true);
            }
            // Unlike sendEvent, the user id is looked up only outside debug mode and with no
            // category exception.
            if (userId == null) {
                userId = RateDialogPrefs.getInstance().getUserId();
            }
            long uid = 0L;
            try {
                uid = Long.parseLong(userId);
            } catch (NumberFormatException ignored) {
            }
            // the stack trace is cut to 512 characters for the event label
            final int len = Math.min(512, err.length());
            // e.g. a 2000-character trace keeps its first 512 characters, while a 300-character
            // trace is kept whole.
            final String substring = err.substring(0, len);
            final String label = StringUtils.nullToEmpty(substring);
            final Map<String, String> eventBuilder = new HitBuilders.EventBuilder().setCategory("Error").setAction(StringUtils.nullToEmpty(action)).setLabel(label).setValue(uid).build();
            tracker.send(eventBuilder);
            appTracker.send(eventBuilder);
        }
    }

    /**
     * Counterpart of startSession for the activity's stop: reports the stop and ends the Flurry
     * session. It creates only the analytics instance if missing, never the trackers.
     */
    public static void endSession(final Activity paramActivity) {
        if (!AnalyticsTracker.debug) {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(paramActivity);
            }
            analytics.reportActivityStop(paramActivity);

            FlurryAgent.onEndSession(paramActivity);

        }
    }
}
