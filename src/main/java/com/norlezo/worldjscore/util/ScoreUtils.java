/*
 * Static helpers for a sports-score Android app. They build overlays on the activity content view
 * and MaterialDialog confirm, choice and loading dialogs, and they turn server JSON (settings,
 * matches, favorites, baseball boards) into string maps and RateDialogPrefs values. They also
 * produce locale-dependent date and time text and convert push selections between index arrays,
 * enum sets and "|"-joined strings. Shared static state includes cached typefaces, a timezone list
 * built once under a lock, shared date formats, a broadcast receiver registered at most once, and
 * the mutable gmtZone. parseSettingSetMap records the session start and sync point that
 * getServerTimeMillis later combines. showConfirmDialog and showOkDialog both funnel into
 * showThreeButtonDialog. The pick and analysis dialogs show first and then refresh the point
 * balance through a signed /setup.json request.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.afollestad.materialdialogs.MaterialDialog.DialogException;
import com.afollestad.materialdialogs.MaterialDialog.ListCallbackMultiChoice;
import com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice;
import com.afollestad.materialdialogs.Theme;
import com.flurry.android.FlurryAgent;
import com.norlezo.worldjscore.adapter.PickConstants;
import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.JScoreWebviewActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.android.SnsAccount;
import com.norlezo.worldjscore.android.LinkUtils;
import com.norlezo.worldjscore.android.detail.BaseScoreFragment;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.detail.PickListMode;
import com.norlezo.worldjscore.android.detail.StandingsFragment;
import com.norlezo.worldjscore.android.model.BaseballBaseInfo;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.android.service.JScoreGcmIntentService;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.display.StoreType;
import com.norlezo.worldjscore.view.Circle;
import com.norlezo.worldjscore.view.HoleMaskView;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.impl.cookie.CookieSpecBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 점수 앱 전용으로 내부용으로만 사용되는 유틸리티 메서드는 여기에 정의한다.
 */
public final class ScoreUtils {

    /**
     * Created and registered with LocalBroadcastManager for "GCM_REG_COMPLETED" only by
     * parseSettingSetMap, and only while still null, so later settings responses reuse the first
     * receiver. Nothing in this class unregisters it.
     */
    public static BroadcastReceiver regCompletedReceiver;

    /**
     * Built once by getTimeZoneList while holding lock and returned as the same instance to every
     * later caller. The Resources passed on the first call decide its contents for the rest of the
     * process.
     */
    private static List timeZoneList;

    /**
     * One shared GMT zone whose raw offset getServerCalendar overwrites from the stored gmt
     * preference. Any other code holding this field sees the offset from the most recent call.
     */
    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    /**
     * The pattern matches a yyyyMMdd date concatenated directly with an HH:mm time, which is how
     * formatDateTimeLocal joins its two arguments before parsing. Parsing uses the default time
     * zone.
     */
    public static SimpleDateFormat serverDateFormat = new SimpleDateFormat(
            "yyyyMMddHH:mm", Locale.getDefault());
    private static java.text.DateFormat dateFormat = java.text.DateFormat
            .getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
    /**
     * Only its localized pattern is used: formatDateTimeLocal, formatShortDate and formatDateOnly
     * strip letters from it and build new formats, so the device locale decides field order.
     */
    private static java.text.DateFormat shortDateFormat = java.text.DateFormat
            .getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault());
    /**
     * formatDateTimeLocal uses this directly, and formatTime copies its localized pattern into a
     * fresh SimpleDateFormat.
     */
    private static java.text.DateFormat timeFormat = java.text.DateFormat
            .getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
    /**
     * The trailing space separates the weekday from the time that follows in formatDateTimeLocal.
     * The "(E)" patterns built elsewhere have no space.
     */
    private static SimpleDateFormat weekdayFormat = new SimpleDateFormat("(E) ", Locale.getDefault());

    /**
     * Typeface caches that the two getters fill on first request and reuse afterwards. These four
     * fields are not guarded by lock.
     */
    private static Typeface regularTypeface;
    private static Typeface mediumTypeface;
    private static Typeface sansSerifTypeface;
    private static Typeface boldSansTypeface;

    /**
     * Guards only the lazy build of timeZoneList. No other static state here is synchronized.
     */
    private static Object lock = new Object();

    /**
     * Scales by 10, rounds to the nearest int with Math.round, then divides by 10 as a float. For
     * example, 66.66 becomes 666.6, then 667, then 66.7. Halves round upward, so -0.25 gives -2.5,
     * then -2, then -0.2.
     */
    public static float roundToOneDecimal(float num) {
        return Math.round(num * 10) / 10.F;
    }

    /**
     * list item의 status 색을 반환한다.
     *
     * @param status
     * @param isFinal
     * @return
     */
    public static int getStatusColor(String status, boolean isFinal) {
        // status must be non-null, because toLowerCase runs before the blank check. Lowercasing
        // makes the matches case-insensitive ("WAIT" and "wait" both give COLOR_WAIT), and isFinal
        // only affects the blank-status branch.
        int storeTypeColor;
        String lowercaseStatus = status.toLowerCase();
        if (StringUtils.isBlank(lowercaseStatus)) {
            if (isFinal) {
                storeTypeColor = PickConstants.COLOR_BLANK_FINAL;
            } else {
                storeTypeColor = PickConstants.COLOR_BLANK;
            }
        } else if ("wait".equals(lowercaseStatus)) {
            storeTypeColor = PickConstants.COLOR_WAIT;
        } else if ("invalid".equals(lowercaseStatus)) {
            storeTypeColor = PickConstants.COLOR_INVALID;
        } else if ("correct".equals(lowercaseStatus)) {
            storeTypeColor = PickConstants.COLOR_CORRECT;
        } else if ("incorrect".equals(lowercaseStatus)) {
            storeTypeColor = PickConstants.COLOR_INCORRECT;
        } else if ("finish".equals(lowercaseStatus)) {
            storeTypeColor = PickConstants.COLOR_FINISH;
        } else {
            storeTypeColor = PickConstants.COLOR_DEFAULT;
        }
        return storeTypeColor;
    }

    /**
     * Roboto 폰트 가져온다.
     */
    public static Typeface getRobotoTypeface(Context context, boolean isMedium) {
        // Each weight is loaded from assets once and then reused, so context is read only on the
        // first call for that weight. Later calls ignore it.
        final Typeface typeface;
        if (isMedium) {
            if (mediumTypeface == null) {
                mediumTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
            }
            typeface = mediumTypeface;
        } else {
            if (regularTypeface == null) {
                regularTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            }
            typeface = regularTypeface;
        }
        return typeface;
    }

    /**
     * sans-serif 폰트를 가져온다. (기본)
     */
    public static Typeface getSansSerifTypeface(boolean isBold) {
        // The bold face is created from the "sans-serif" family once. The regular face is simply
        // the platform SANS_SERIF constant, cached in the same way.
        final Typeface typeface;
        if (isBold) {
            if (boldSansTypeface == null) {

                boldSansTypeface = Typeface.create("sans-serif", Typeface.BOLD);
            }
            typeface = boldSansTypeface;
        } else {
            if (sansSerifTypeface == null) {
                sansSerifTypeface = Typeface.SANS_SERIF;
            }
            typeface = sansSerifTypeface;
        }
        return typeface;
    }


    /**
     * 코치마크를 보여준다.
     *
     * @param activity
     * @return 코치마크가 동적 생성된 경우에는 코치마크 뷰를 반환한다.
     */
    public static View showCoachMark(final Activity activity, final int state,
                                     View[] targetViews, Action action) {
        // needAdjustPhone is true for non-tablets whose metrics are not exactly 480 dpi at density
        // 3.0. Only the state 6 circles at indexes 2 to 5 use it, for extra vertical shifts.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        boolean needAdjustPhone = !isTablet(activity)
                && (480 != metrics.densityDpi || 3.F != metrics.density);
        // The overlay is attached to the activity's content frame. The view returned at the end is
        // what callers later pass to removeCoachMark to detach it.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        View coachMarkView = null;
        boolean tablet = isTablet(activity);
        // State 2 ignores targetViews entirely. It builds a full black frame holding a fixed image
        // and four labels instead of a hole mask over live views.
        if (2 == state) {
            FrameLayout v = new FrameLayout(activity);
            v.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
            // The frame and its image each get a click handler built from the same activity,
            // frame, state and action. A tap anywhere on the overlay is therefore handled.
            v.setOnClickListener(new FrameClickListener(activity, v, state, action));

            View.OnClickListener listener = new FrameClickHandler(activity, v,
                    state, action);

            ImageView imageView = new ImageView(activity);
            imageView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.coach_02));
            imageView.setClickable(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(listener);

            Point coachMarkFrameSize = getDisplaySize(activity);

            // Coach labels are created GONE with a dp width. Each layout listener receives the
            // earlier labels it positions against: label 2 gets label 1, label 3 gets labels 1 and
            // 2, and label 4 gets labels 1 and 3.
            TextView text1View = createCoachText(activity,
                    R.string.coach_text_2, (Gravity.CENTER_VERTICAL | Gravity.LEFT),
                    tablet ? 200 : 170, R.dimen.itemTextSize);

            final TextView finalText1View = text1View;
            final Point finalPoint = coachMarkFrameSize;
            text1View.getViewTreeObserver().addOnGlobalLayoutListener(
                    new PointLabelLayoutListener(tablet,
                            finalText1View, finalPoint, activity));

            TextView text2View = createCoachText(activity,
                    R.string.coach_text_3, (Gravity.CENTER_VERTICAL | Gravity.RIGHT),
                    tablet ? 250 : 200, R.dimen.itemTextSize);
            final TextView finalText2View = text2View;
            finalText2View.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LabelOffsetLayoutListener(tablet,
                            finalText2View, finalText1View, activity));

            TextView text3View = createCoachText(activity,
                    R.string.coach_text_4, (Gravity.CENTER_VERTICAL | Gravity.RIGHT),
                    tablet ? 250 : 200, R.dimen.itemTextSize);
            final TextView finalText3View = text3View;
            finalText3View.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LabelBelowLayoutListener(tablet, finalText3View, finalText1View, activity, finalText2View));

            TextView text4View = createCoachText(activity,
                    R.string.coach_text_5, (Gravity.CENTER_VERTICAL | Gravity.RIGHT),
                    tablet ? 250 : 200, R.dimen.itemTextSize);
            final TextView finalText4View = text4View;
            finalText4View.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LabelBelowAltLayoutListener(tablet, finalText4View, finalText1View, activity, finalText3View));

            float statusBarHeight;
            // Below API 19 no status bar height is reserved, so the image uses 90% of the display
            // height as-is.
            if (Build.VERSION.SDK_INT < 19) {
                statusBarHeight = 0;
            } else {
                statusBarHeight = getStatusBarHeight(activity);
            }
            // 9:16 비율(16:9 비율을 뒤집은 것)로 계산한다.
            float frameHeight = coachMarkFrameSize.y * 0.9F - statusBarHeight;
            // Worked example: a display height of 1920 with a 72 px status bar gives 1920 × 0.9 −
            // 72 = 1656 for the frame height. Multiplying by 9/16 gives a width of 931.5, which
            // the int cast below truncates to 931.
            float frameWidth = (frameHeight * (9.0F / 16.0F));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int) frameWidth, (int) frameHeight, Gravity.CENTER);
            // The image is centered by gravity, and half the status bar height is pushed into
            // topMargin to shift it down below the bar.
            lp.topMargin = (int) statusBarHeight / 2;

            imageView.setLayoutParams(lp);

            v.addView(imageView);
            v.addView(text1View);
            v.addView(text2View);
            v.addView(text3View);
            v.addView(text4View);


            // The close icon has no listener of its own, so a tap on it falls through to the
            // frame's click handler. It sits 30 dp below the status bar and 25 dp from the right
            // edge.
            ImageView closeView = new ImageView(activity);
            closeView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.img_close_coach));
            int size = DensityUtils.dpToPx(activity, 25);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    size, size);
            params.gravity = (Gravity.TOP | Gravity.RIGHT);
            params.topMargin = (int) statusBarHeight + DensityUtils.dpToPx(activity, 30);
            params.rightMargin = DensityUtils.dpToPx(activity, 25);
            closeView.setLayoutParams(params);
            v.addView(closeView);

            // Added last and brought to the front so it covers every content child already in the
            // root frame.
            rootView.addView(v);
            coachMarkView = v;
            v.bringToFront();
        } else if (targetViews != null && targetViews.length != 0) {
            // r is indexed by target position, and entries never set stay 0. Null targets are
            // skipped, so circles can be shorter than targetViews and later circle indexes shift.
            float r[] = new float[targetViews.length];
            List circles = new ArrayList();
            for (int i = 0; i < targetViews.length; i++) {
                final View targetView = targetViews[i];
                if (targetView != null) {
                    int[] l2 = new int[2];
                    // Coordinates are window-relative. The default centerY sits half a view height
                    // above the view's top edge; the states below override it for specific indexes
                    // only.
                    targetView.getLocationInWindow(l2);
                    Circle circle = new Circle();
                    circle.centerX = l2[0] + targetView.getWidth() * 0.5F;
                    circle.centerY = l2[1] - targetView.getHeight() * 0.5F;

                    int adjust;
                    // The status bar height is added only on API 19 exactly. On every other level
                    // adjust stays 0.
                    if (Build.VERSION.SDK_INT == 19) {
                        adjust = getStatusBarHeight(activity);
                    } else {
                        adjust = 0;
                    }

                    switch (state) {
                        // State 6 first centres the circle vertically on the view (minus adjust on
                        // API 19) and then tunes each index. Indexes 0 and 1 replace centerY
                        // outright, discarding that adjustment, and index 5 ends with radius 0.
                        case 6:
                            circle.centerY = l2[1] + targetView.getHeight() * 0.5F;
                            if (Build.VERSION.SDK_INT == 19) {
                                circle.centerY -= adjust;
                            }
                            switch (i) {
                                case 0:
                                    r[i] = DensityUtils.dpToPx(activity, 24);
                                    circle.centerX -= targetView.getWidth() * 0.31F;
                                    circle.centerY = l2[1] + DensityUtils.dpToPx(activity, -6);
                                    break;

                                case 1:
                                    r[i] = DensityUtils.dpToPx(activity, 16);
                                    circle.centerY = l2[1]; // 보정 안함
                                    break;

                                case 2:
                                    r[i] = DensityUtils.dpToPx(activity,
                                            tablet ? 20 : 16);
                                    circle.centerX += DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 2 : -4);
                                    circle.centerY -= DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 24 : (needAdjustPhone ? 30 : 4));
                                    break;

                                case 3:
                                    r[i] = DensityUtils.dpToPx(activity,
                                            tablet ? 22 : 16);
                                    circle.centerX += DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 4 : 0);
                                    circle.centerY -= DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 18
                                                    : (needAdjustPhone ? 24 : 0));
                                    break;

                                case 4:
                                    r[i] = DensityUtils.dpToPx(activity,
                                            tablet ? 60 : 36);
                                    circle.centerX += DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 22 : 0);
                                    circle.centerY -= DensityUtils.dpToPx(
                                            activity,
                                            tablet ? 6
                                                    : (needAdjustPhone ? 26 : 0));
                                    break;

                                case 5:
                                    r[i] = DensityUtils.dpToPx(activity, 0);
                                    circle.centerX += DensityUtils.dpToPx(activity, 0);
                                    circle.centerY -= DensityUtils.dpToPx(activity,
                                            tablet ? 40 : (needAdjustPhone ? 10 : 0));
                                    break;

                                default:
                                    // do nothing
                                    break;
                            }
                            break;

                        case 1:
                            // States 1, 3, 4 and 5 size and place only index 0 (and index 1 for
                            // state 3). Other targets keep the default centre and a zero radius.
                            if (i == 0) {
                                r[i] = DensityUtils.dpToPx(activity, 100);
                                circle.centerY = adjust + l2[1]
                                        + DensityUtils.dpToPx(activity, 40);
                            }
                            break;

                        case 3:
                            if (i == 0) {
                                r[i] = DensityUtils.dpToPx(activity, 40);
                                circle.centerY = adjust + l2[1]
                                        + DensityUtils.dpToPx(activity, 10);
                            } else if (1 == i) {
                                r[i] = DensityUtils.dpToPx(activity, 24);
                                circle.centerY = adjust + l2[1]
                                        + DensityUtils.dpToPx(activity, -14);
                            }

                            break;

                        case 4:
                            if (i == 0) {
                                r[i] = DensityUtils.dpToPx(activity, 24);
                                circle.centerY = adjust + l2[1]
                                        + DensityUtils.dpToPx(activity, -16);
                            }

                            break;

                        case 5:
                            if (i == 0) {
                                r[i] = DensityUtils.dpToPx(activity, 24);
                                circle.centerY = adjust + l2[1]
                                        + DensityUtils.dpToPx(activity, -3);
                            }

                            break;

                        default:
                            // do nothing
                            break;
                    }
                    // Radius comes from r[i], which is still 0 for any target index that its
                    // state's switch did not assign.
                    circle.radius = r[i];
                    circles.add(circle);
                }
            }
            // 크기와 영역을 결정한다. 원형
            final HoleMaskView v = new HoleMaskView(activity, circles);

            ImageView img;
            TextView text;
            ImageView img2;
            TextView text2;
            switch (state) {
                case 1:
                    // Arrow images and labels start GONE. Each layout listener gets the shared
                    // circles list together with its image and label, and the overlay adds the
                    // views afterwards.
                    img = createScaledImage(activity, R.drawable.coach_arrow_01, 0.7F);
                    text = createCoachText(activity, R.string.coach_text_1,
                            (Gravity.CENTER_VERTICAL | Gravity.LEFT), tablet ? 300 : 200, R.dimen.itemListTextSize);
                    final ImageView img3 = img;
                    final TextView text3 = text;
                    final List circles2 = circles;
                    img3.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ItemImageLayoutListener(circles2,
                                    img3, activity, text3));
                    v.addView(img);
                    v.addView(text);
                    break;

                case 3:
                    img = createScaledImage(activity, R.drawable.coach_arrow_04, 0.7F);
                    text = createCoachText(activity, R.string.coach_text_7,
                            (Gravity.CENTER_VERTICAL | Gravity.RIGHT), tablet ? 300 : 170,
                            R.dimen.itemListTextSize);

                    final ImageView img4 = img;
                    final TextView text4 = text;
                    final List circles4 = circles;
                    final boolean isTabletRef = tablet;
                    img4.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new ItemImageEndLayoutListener(circles4,
                                            img4, activity, text4,
                                            isTabletRef));
                    v.addView(img);
                    v.addView(text);

                    // The second arrow and label need at least two collected circles. A null
                    // second target view therefore suppresses them.
                    if (2 <= circles.size()) {
                        img2 = createScaledImage(activity, R.drawable.coach_arrow_02, 0.7F);
                        text2 = createCoachText(activity, R.string.coach_text_6, (Gravity.CENTER_VERTICAL | Gravity.LEFT), tablet ? 300 : 200, R.dimen.itemListTextSize);

                        final ImageView img5 = img2;
                        final TextView text5 = text2;
                        final List circles5 = circles;
                        final boolean isTabletRef2 = tablet;
                        img5.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ItemImageSecondLayoutListener(circles5,
                                        img5, activity, text5,
                                        isTabletRef2));
                        v.addView(img2);
                        v.addView(text2);
                    }

                    break;

                case 4:
                    img2 = createScaledImage(activity, R.drawable.coach_arrow_02, 0.7F);
                    text2 = createCoachText(activity, R.string.coach_text_8, (Gravity.CENTER_VERTICAL | Gravity.LEFT), tablet ? 300 : 200,
                            R.dimen.itemListTextSize);

                    final ImageView imgWide = img2;
                    final TextView textWide = text2;
                    final List circlesWide = circles;
                    final boolean isTabletRef2 = tablet;
                    imgWide.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ItemImageWideLayoutListener(circlesWide,
                                    imgWide, activity, textWide,
                                    isTabletRef2));
                    v.addView(img2);
                    v.addView(text2);

                    break;

                case 5:
                    img2 = createScaledImage(activity, R.drawable.coach_arrow_01, 0.7F);
                    text2 = createCoachText(activity, R.string.coach_text_9, (Gravity.CENTER_VERTICAL | Gravity.LEFT), tablet ? 300 : 200,
                            R.dimen.itemListTextSize);

                    final ImageView img6 = img2;
                    final TextView text6 = text2;
                    final List circles6 = circles;
                    img6.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ItemImageTopLayoutListener(circles6,
                                    img6, activity, text6));
                    v.addView(img2);
                    v.addView(text2);

                    break;

                case 6:

                    // On tablets the six state 6 labels use the itemListTextSize dimension; on
                    // phones they use itemTextSize.
                    int textSize = tablet ? R.dimen.itemListTextSize : R.dimen.itemTextSize;

                    ImageView imgH = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_h, 1.0F);
                    ImageView imgV1 = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_v, 1.0F);
                    ImageView imgV2 = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_v, 1.0F);
                    ImageView imgV3 = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_v, 1.0F);
                    ImageView imgV4 = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_v, 1.0F);
                    ImageView imgV5 = createScaledImage(activity, R.drawable.img_arrow_coach_prediction_v, 1.0F);

                    TextView textH = createCoachText(activity, R.string.coach_text_prediction_1, Gravity.CENTER_VERTICAL | Gravity.LEFT | Gravity.CLIP_HORIZONTAL, tablet ? 225 : 150, textSize);
                    TextView textV1 = createCoachText(activity, R.string.coach_text_prediction_2, Gravity.CENTER_VERTICAL | Gravity.LEFT | Gravity.CLIP_HORIZONTAL, tablet ? 225 : 150, textSize);
                    TextView textV2 = createCoachText(activity, R.string.coach_text_prediction_3, Gravity.CENTER_VERTICAL | Gravity.LEFT | Gravity.CLIP_HORIZONTAL, tablet ? 225 : 150, textSize);
                    TextView textV3 = createCoachText(activity, R.string.coach_text_prediction_4, Gravity.CENTER_VERTICAL | Gravity.RIGHT | Gravity.CLIP_HORIZONTAL, tablet ? 225 : 150, textSize);
                    TextView textV4 = createCoachText(activity, R.string.coach_text_prediction_5, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.CLIP_HORIZONTAL, tablet ? 370 : 250, textSize);
                    TextView textV5 = createCoachText(activity, R.string.coach_text_prediction_6, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.CLIP_HORIZONTAL, tablet ? 450 : 300, textSize);

                    final ImageView imgH2 = imgH;
                    // Six arrows (one horizontal, five vertical) each get a distinct layout
                    // listener paired with one label. Only the fifth listener also receives the
                    // tablet flag.
                    imgH2.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageFlippedLayoutListener(circles, imgH, textH, activity));

                    final ImageView imgV12 = imgV1;
                    imgV12.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageCenterLayoutListener(circles, imgV1, textV1, activity));

                    final ImageView imgV22 = imgV2;
                    imgV22.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageLeftLayoutListener(circles, imgV2, textV2, activity));

                    final ImageView imgV32 = imgV3;
                    imgV32.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageRightLayoutListener(circles, imgV3, textV3, activity));

                    final ImageView imgV42 = imgV4;
                    imgV42.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageOffsetLayoutListener(circles, imgV4, textV4, activity, tablet));

                    final ImageView imgV52 = imgV5;
                    imgV52.getViewTreeObserver().addOnGlobalLayoutListener(new ItemImageBottomLayoutListener(circles, imgV5, activity, textV5));

                    v.addView(imgH);
                    v.addView(imgV1);
                    v.addView(imgV2);
                    v.addView(imgV3);
                    v.addView(imgV4);
                    v.addView(imgV5);

                    v.addView(textH);
                    v.addView(textV1);
                    v.addView(textV2);
                    v.addView(textV3);
                    v.addView(textV4);
                    v.addView(textV5);

                    break;

                // States without a case here (including 2 when it arrives with targets) return
                // null. The HoleMaskView built above is never attached.
                default:
                    // 미지정시
                    return null;
            }
            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setClickable(true);

            // 닫기
            if (6 != state) {
                ImageView closeView = new ImageView(activity);
                closeView.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_close_coach));
                int size = DensityUtils.dpToPx(activity, 25);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = (Gravity.TOP | Gravity.RIGHT);
                params.topMargin = DensityUtils.dpToPx(activity, 30) + (Build.VERSION.SDK_INT < 19 ? 0 : getStatusBarHeight(activity));
                params.rightMargin = DensityUtils.dpToPx(activity, 25);
                closeView.setLayoutParams(params);
                v.addView(closeView);
            }

            // A single listener on the whole overlay receives the activity, overlay, state and
            // action, mirroring the state 2 frame.
            v.setOnClickListener(new OverlayClickListener(activity, v, state, action));

            rootView.addView(v);
            coachMarkView = v;
            v.bringToFront();
        }
        // This returns null when a non-2 state has no targets or an unhandled state is given.
        // removeCoachMark accepts null, so callers can pass the result straight through.
        return coachMarkView;
    }

    /**
     * 리스트 항목 사이를 구분하는 separator 바를 추가한다.
     *
     * @param context view 생성에 필요한 context
     * @param group   separator가 추가될 parent view
     * @param height  separator의 높이(px)
     * @return 추가된 separator view
     */
    public static View addSeparator(Context context, ViewGroup group,
                                    int height) {
        // Delegates with the theme separator colour, so both variants add a full-width bar of the
        // given pixel height.
        return addColoredSeparator(context, group, height,
                R.color.separatorColor);
    }

    /**
     * 색을 변경할 수 있는 separator 바를 추가한다.
     *
     * @param context view 생성에 필요한 context
     * @param group   separator가 추가될 parent view
     * @param height  separator의 높이(px)
     * @param colorId seperator의 색으로 사용될 color id
     * @return 추가된 separator view
     */
    public static View addColoredSeparator(Context context, ViewGroup group,
                                           int height, int colorId) {
        // Plain ViewGroup.LayoutParams are passed, so the parent converts them to its own params
        // type when adding. Width is match_parent and height is the raw pixel count.
        View separatorView = new View(context);
        separatorView.setBackgroundColor(ContextCompat.getColor(context, colorId));
        group.addView(separatorView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return separatorView;
    }


    /**
     * 도움말 텍스트가 있으면 도움말 아이콘을 추가하고, 아이콘을 누르면 도움말을 표시한다.
     *
     * @param act    현재 Activity
     * @param parent 아이콘을 추가할 부모 뷰
     * @param item   도움말 파일 이름의 앞부분
     * @param nhl    true면 nhl, 아니면 khl 도움말을 사용한다.
     * @param player 선수용 도움말이면 true
     * @return 아이콘을 추가한 경우에는 아이콘을, 아니면 null을 반환한다.
     */
    public static ImageView addToastHelpIcon(Activity act, final FrameLayout parent,
                                             String item, boolean nhl, boolean player) {
        ImageView iconView = null;

        // The file name is composed from item, league, role and language. For example, item "goal"
        // with nhl true, player false and a Korean device gives "goal_nhl_toast_ko.txt". Every
        // language except ko uses the en file.
        String biText = "en";
        String fname;

        if (nhl) {
            fname = "nhl";
        } else {
            fname = "khl";
        }

        String lang = Locale.getDefault().getLanguage();
        if ("ko".equals(lang)) {
            biText = "ko";
        }

        String fn;
        if (player) {
            fn = item + "_" + fname + "_player_toast_" + biText
                    + ".txt";
        } else {
            fn = item + "_" + fname + "_toast_" + biText + ".txt";
        }
        // Loaded as a class-path resource under com/norlezo/worldjscore/android/ through
        // StandingsFragment's class. A missing or blank file means no icon and a null return.
        String toastText = StringUtils.loadResourceText(StandingsFragment.class,
                "com/norlezo/worldjscore/android/" + fn);
        if (!StringUtils.isBlank(toastText)) {
            iconView = new ImageView(act);
            iconView.setAlpha(0.5F);

            iconView.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.ic_info_outline_white_48dp));
            // The 48 dp value is both the icon's width and height, and half of it (24 dp) is used
            // for the bottom and right margins.
            int padding = DensityUtils.dpToPx(act, 48);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = (Gravity.BOTTOM | Gravity.RIGHT);
            params.rightMargin = padding / 2;
            params.bottomMargin = padding / 2;
            params.width = padding;
            params.height = padding;

            parent.addView(iconView, params);

            iconView.setOnClickListener(new ToastClickListener(toastText, act));
        }

        return iconView;
    }

    /**
     * Scale is applied as a view transform, so layout still measures the drawable at full size.
     * The image stays GONE until a coach-mark layout listener shows it.
     */
    private static ImageView createScaledImage(final Context context, final int resId, float scale) {
        ImageView img = new ImageView(context);
        img.setImageDrawable(context.getResources()
                .getDrawable(resId));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setScaleX(scale);
        img.setScaleY(scale);
        img.setVisibility(View.GONE);
        return img;
    }

    /**
     * width is in dp and converted here, while the text size is read from a dimension in pixels
     * and applied with COMPLEX_UNIT_PX to avoid scaling it twice.
     */
    private static TextView createCoachText(final Context context, final int textResId, int gravity, int width, int textSizeResId) {
        TextView text = new TextView(context);
        text.setTypeface(getSansSerifTypeface(false));
        text.setText(textResId);
        text.setTextColor(context.getResources()
                .getColor(R.color.mainText));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources()
                        .getDimension(textSizeResId));
        text.setGravity(gravity);
        text.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(context, width),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(lp);

        return text;
    }

    /**
     * Returns an unconfigured builder (no title, content or buttons) with the shared light
     * styling. The builder is attached to the parent activity when act is embedded, while the
     * colours are still read through act.
     */
    public static Builder createBaseDialogBuilder(Activity act) {
        int mcolor = Color.parseColor("#333333");
        int scolor = Color.parseColor("#999999");

        Activity rootActivity = getRootActivity(act);


        Builder builder = new Builder(rootActivity);
        builder.theme(Theme.LIGHT);
        builder.widgetColor(ContextCompat.getColor(act, R.color.colorPrimary));
        builder.backgroundColorRes(android.R.color.white);
        builder.titleColor(mcolor);
        builder.contentColor(mcolor);
        builder.positiveColor(ContextCompat.getColor(act, R.color.colorPrimary));
        builder.negativeColor(scolor);
        builder.neutralColor(scolor);
        return builder;
    }

    /**
     * 원하는 메시지로 확인, 취소 버튼으로 동작하는 대화 상자를 표시한다. OK핸들러와
     * Cancel핸들러 모두 등록.
     *
     * @param act           현재 Activity
     * @param titleText     대화 상자의 제목
     * @param messageText   대화 상자의 메시지
     * @param cancelable    사용자가 대화 상자이외의 부분을 눌러서 닫을 수 있으면 true
     * @param actionResId   확인버튼 문자열 리소스 id
     * @param okHandler     확인 버튼의 핸들러
     * @param cancelResId   취소버튼 문자열 리소스 id
     * @param cancelHandler 취소 버튼의 핸들러
     * @return 표시된 대화 상자의 객체. 닫을 때 필요할 수 있다.
     */
    public static MaterialDialog showConfirmDialog(Activity act,
                                                   String titleText, String messageText, boolean cancelable,
                                                   int actionResId, DialogInterface.OnClickListener okHandler,
                                                   int cancelResId, DialogInterface.OnClickListener cancelHandler) {
        return showThreeButtonDialog(act, titleText, messageText, cancelable,
                actionResId, okHandler, cancelResId, cancelHandler, 0, null);
    }

    /**
     * 확인, 취소, 중립 버튼으로 동작하는 대화 상자를 표시한다. 리소스 id가 0인 버튼은 표시하지 않는다.
     *
     * @param act            현재 Activity
     * @param titleText      대화 상자의 제목
     * @param messageText    대화 상자의 메시지
     * @param cancelable     사용자가 대화 상자이외의 부분을 눌러서 닫을 수 있으면 true
     * @param actionResId    확인버튼 문자열 리소스 id
     * @param okHandler      확인 버튼의 핸들러
     * @param cancelResId    취소버튼 문자열 리소스 id
     * @param cancelHandler  취소 버튼의 핸들러
     * @param neutralResId   중립버튼 문자열 리소스 id
     * @param neutralHandler 중립 버튼의 핸들러
     * @return 표시된 대화 상자의 객체. 닫을 때 필요할 수 있다.
     */
    public static MaterialDialog showThreeButtonDialog(Activity act,
                                                       String titleText, String messageText, boolean cancelable,
                                                       int actionResId, DialogInterface.OnClickListener okHandler,
                                                       int cancelResId, DialogInterface.OnClickListener cancelHandler,
                                                       int neutralResId, DialogInterface.OnClickListener neutralHandler) {
        // Repeats createBaseDialogBuilder's styling inline, reading colours through
        // getResources().getColor instead of ContextCompat.
        MaterialDialog dialog = null;
        int mcolor = Color.parseColor("#333333");
        int scolor = Color.parseColor("#999999");

        Builder builder = new Builder(getRootActivity(act));
        builder.theme(Theme.LIGHT);
        builder.widgetColor(act.getResources().getColor(R.color.colorPrimary));
        builder.backgroundColorRes(android.R.color.white);
        builder.titleColor(mcolor);
        builder.contentColor(mcolor);
        builder.positiveColor(act.getResources().getColor(R.color.colorPrimary));
        builder.negativeColor(scolor);
        builder.neutralColor(scolor);

        builder.title(titleText);
        builder.content(messageText);

        // A zero resource id leaves that button out. All three handlers still go to
        // ThreeButtonCallback, so any of them can be null.
        if (0 != actionResId) {
            builder.positiveText(actionResId);
        }
        if (0 != cancelResId) {
            builder.negativeText(cancelResId);
        }
        if (0 != neutralResId) {
            builder.neutralText(neutralResId);
        }
        builder.callback(new ThreeButtonCallback(okHandler, cancelHandler,
                neutralHandler));
        dialog = builder.build();

        // cancelable only controls dismissal by an outside touch. Back-button cancellation is left
        // at the builder default.
        dialog.setCanceledOnTouchOutside(cancelable);
        // If show throws DialogException, the error is reported and the built but unshown dialog
        // is still returned, so callers always get a non-null object.
        try {
            dialog.show();
        } catch (DialogException e) {
            // 표시 실패는 기록만 한다.
            String msg = "MaterialDialog.DialogException ScoreUtils";
            AnalyticsTracker.sendError(act, msg, e);
        }

        return dialog;
    }

    /**
     * OK 버튼만 있는 간단한 형태의 대화 상자를 출력한다.
     *
     * @param act         현재 Activity
     * @param titleText   대화 상자의 제목
     * @param messageText 대화 상자의 메시지
     * @param cancelable  사용자가 대화 상자이외의 부분을 눌러서 닫을 수 있으면 true
     * @param okHandler   확인 버튼의 핸들러
     * @return 표시된 대화 상자의 객체. 닫을 때 필요할 수 있다.
     */
    public static MaterialDialog showOkDialog(Activity act,
                                              String titleText, String messageText, boolean cancelable,
                                              DialogInterface.OnClickListener okHandler) {
        // Only the positive button is shown. Zero ids and null handlers are passed for cancel and
        // neutral.
        return showThreeButtonDialog(act, titleText, messageText, cancelable,
                R.string.ok, okHandler, 0, null, 0, null);
    }

    /**
     * 단일 선택 대화 상자를 표시한다.
     *
     * @param act          현재 Activity
     * @param titleText    대화 상자의 제목
     * @param itemList     대화 상자의 선택 목록
     * @param defaultIndex 처음에 선택되어 있을 항목의 index
     * @param lcs          선택 콜백
     * @return 표시된 대화 상자의 객체. 닫을 때 필요할 수 있다.
     */
    public static MaterialDialog showSingleChoiceDialog(Activity act,
                                                        String titleText, List itemList, int defaultIndex, ListCallbackSingleChoice lcs) {
        Builder builder = createBaseDialogBuilder(act);
        builder.title(titleText);

        // Items must be CharSequence instances. Copying into a CharSequence array fails with
        // ArrayStoreException for other element types.
        final CharSequence[] items = new CharSequence[itemList.size()];
        itemList.toArray(items);

        builder.items(items);
        // defaultIndex marks the initially checked row. Selection results reach lcs, while the OK
        // and Cancel buttons go through TwoButtonCallback.
        builder.itemsCallbackSingleChoice(defaultIndex, lcs);

        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.callback(new TwoButtonCallback());

        MaterialDialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(true);

        try {
            dialog.show();
        } catch (DialogException e) {
            // 표시 실패는 기록만 한다.
            String msg = "MaterialDialog.DialogException ScoreUtils";
            AnalyticsTracker.sendError(act, msg, e);
        }

        return dialog;
    }

    /**
     * 다중 선택 대화 상자를 표시한다.
     *
     * @param act            현재 Activity
     * @param valuesMap      선택 항목 이름과 처음 선택 여부
     * @param multiChoiceLcs 선택 콜백
     * @return 표시된 대화 상자의 객체. 표시에 실패하면 null.
     */
    public static MaterialDialog showMultiChoiceDialog(Activity act,
                                                       LinkedHashMap valuesMap,
                                                       ListCallbackMultiChoice multiChoiceLcs) {
        Builder builder = createBaseDialogBuilder(act);

        builder.title(R.string.popup_title_push_alert_settings);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.callback(new EmptyButtonCallback());

        MaterialDialog dialog = null;
        try {

            // Keys and values come from the same LinkedHashMap, so index i of items and values
            // refer to the same entry. For example, {A:true, B:false, C:true} prechecks indexes
            // [0, 2].
            List idxList = new ArrayList();
            int size = valuesMap.size();

            String[] items = new String[size];
            valuesMap.keySet().toArray(items);

            Object[] values = valuesMap.values().toArray();

            for (int i = 0; i < size; i++) {
                // Every value must be a non-null Boolean. A null value fails when unboxed, and
                // another type fails at the cast; both exceptions escape the DialogException
                // catch.
                boolean preset = (Boolean) values[i];
                if (preset) {
                    idxList.add(i);
                }
            }
            final Integer[] precheckedIndices = new Integer[idxList.size()];
            idxList.toArray(precheckedIndices);

            builder.items(items);
            builder.itemsCallbackMultiChoice(precheckedIndices, multiChoiceLcs);

            // show builds and displays in one step. If it throws DialogException, dialog stays
            // null and null is returned, unlike showThreeButtonDialog.
            dialog = builder.show();

            dialog.setCanceledOnTouchOutside(true);
        } catch (DialogException e) {
            // 표시 실패는 기록만 한다.
            String msg = "MaterialDialog.DialogException PushSetup";
            AnalyticsTracker.sendError(act, msg, e);
        }

        return dialog;
    }

    /**
     * 로딩 중임을 표시하는 대화 상자를 만들어 반환한다. 표시는 하지 않는다.
     *
     * @param context
     * @return
     */
    public static MaterialDialog createLoadingDialog(Context context) {
        // Built with the given context directly, not a root activity, and never shown here.
        // progress(true, 0) makes it an indeterminate spinner.
        int mcolor = Color.parseColor("#333333");

        Builder builder = new Builder(context);
        builder.theme(Theme.LIGHT);
        builder.widgetColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.backgroundColorRes(android.R.color.white);
        builder.titleColor(mcolor);
        builder.contentColor(mcolor);

        builder.content(R.string.loading).progress(true, 0);

        MaterialDialog dialog = builder.build();
        return dialog;
    }

    /**
     * baseball 항목의 baseballBaseInfo를 분석해서 전광판 정보 객체로 만든다.
     *
     * @param json   baseball item json
     * @param mainTv 결과 객체에 그대로 저장되는 값
     * @return 전광판 정보를 담은 객체
     */
    public static BaseballBaseInfo parseBaseballBaseInfo(JSONObject json, final boolean mainTv) {
        BaseballBaseInfo info = new BaseballBaseInfo();
        // mainTv is copied through untouched. Without a baseballBaseInfo object, the counts,
        // runner flags and player maps keep BaseballBaseInfo's defaults.
        info.mainTv = mainTv;

        if (json.has("baseballBaseInfo")) {
            JSONObject baseballBaseInfo = JsonUtils.getJSONObject(json, "baseballBaseInfo");
            if (null != baseballBaseInfo) {
                info.out = JsonUtils.getInt(baseballBaseInfo, "out");

                info.strike = JsonUtils.getInt(baseballBaseInfo, "strike");
                info.ball = JsonUtils.getInt(baseballBaseInfo, "ball");

                info.runnersOn1b = JsonUtils.getBoolean(baseballBaseInfo, "runnersOn1b");
                info.runnersOn2b = JsonUtils.getBoolean(baseballBaseInfo, "runnersOn2b");
                info.runnersOn3b = JsonUtils.getBoolean(baseballBaseInfo, "runnersOn3b");

                // The three maps are created whenever baseballBaseInfo exists. Each receives a
                // single "name" entry only when its sub-object is present.
                info.batter = new HashMap();
                info.pitcher = new HashMap();
                info.ondeck = new HashMap();
                JSONObject batter = JsonUtils.getJSONObject(baseballBaseInfo, "batter");
                if (null != batter) {
                    info.batter.put("name", JsonUtils.getSafeString(batter, "name"));
                }

                JSONObject pitcher = JsonUtils.getJSONObject(baseballBaseInfo, "pitcher");
                if (null != pitcher) {
                    info.pitcher.put("name", JsonUtils.getSafeString(pitcher, "name"));
                }

                JSONObject ondeck = JsonUtils.getJSONObject(baseballBaseInfo, "ondeck");
                if (null != ondeck) {
                    info.ondeck.put("name", JsonUtils.getSafeString(ondeck, "name"));
                }
            }
        }
        return info;
    }

    public static String formatNumber(long num) {
        // Always uses US grouping regardless of device locale, so 1234567 becomes "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(num);
    }

    /**
     * 지정된 index의 종목 이름을 반환한다.
     *
     * @param context application context
     * @param index   전체를 의미하는 항목도 포함했을 때의 index
     * @return 해당 index의 종목 이름. 알 수 없는 종목이면 전체를 의미하는 이름.
     */
    public static String getSportName(Context context, int index) {
        // Index 0 is the empty "all" entry, so real sports start at 1. With items [soccer,
        // baseball], index 2 yields the baseball label. A negative index passes the size check and
        // makes get throw.
        List spl = getSportsListWithAll(context);

        String sport = "";
        if (index < spl.size()) {
            sport = (String) spl.get(index);
        }

        if ("soccer".equals(sport)) {
            return context.getString(R.string.soccer);
        } else if ("basketball".equals(sport)) {
            return context.getString(R.string.basketball);
        } else if ("baseball".equals(sport)) {
            return context.getString(R.string.baseball);
        } else if ("amfootball".equals(sport)) {
            return context.getString(R.string.amfootball);
        } else if ("volleyball".equals(sport)) {
            return context.getString(R.string.volleyball);
        } else if ("hockey".equals(sport)) {
            return context.getString(R.string.hockey);
        } else if ("handball".equals(sport)) {
            return context.getString(R.string.handball);
        } else if ("tennis".equals(sport)) {
            return context.getString(R.string.tennis);
        } else {
            return context.getString(R.string.all);
        }
    }

    public static String joinWithoutColon(String s1, String s2) {
        // Only the second string loses its colons. For example, "ab" and "12:30" give "ab1230".
        // Null parts become empty.
        return StringUtils.nullToEmpty(s1)
                + StringUtils.nullToEmpty(s2).replace(":", "");
    }

    public static String formatDateWithWeekday(Date date) {
        if (null == date) {
            return "";
        }
        Locale userLocale = Locale.getDefault();
        DateFormat defaultDf = java.text.DateFormat.getDateInstance(
                java.text.DateFormat.MEDIUM, userLocale);

        // The medium date is followed directly by "(E)" with no space, both in the default locale.
        String dt = defaultDf.format(date)
                + new SimpleDateFormat("(E)", userLocale).format(date);

        return dt;

    }

    public static String joinEnumNames(Set psel) {
        if (CryptoUtils
                .isNullOrEmpty(psel)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Elements must be PushType or the loop cast fails. Iteration order of the given set
        // decides the output, so {START, POINT} gives "START|POINT". The final "|" is trimmed
        // below.
        for (PushType pt : (Set<PushType>) psel) {
            sb.append(pt.name());
            sb.append("|");
        }
        String ptn = sb.toString();
        ptn = ptn.substring(0, ptn.length() - 1);
        return ptn;
    }

    public static String getLocalizedDatePattern(boolean includeTime,
                                                 boolean ignoreTime) {

        String dpt = "";
        try {

            Locale loc = Locale.getDefault();
            String lang = loc.getLanguage();
            // The starting point is the locale's MEDIUM date plus SHORT time pattern, and the cast
            // assumes the platform returns a SimpleDateFormat.
            SimpleDateFormat df = (SimpleDateFormat) java.text.DateFormat
                    .getDateTimeInstance(java.text.DateFormat.MEDIUM,
                            java.text.DateFormat.SHORT, loc);
            dpt = df.toLocalizedPattern();

            // Removing "a" drops the AM/PM marker and turning h into H switches to 24-hour fields.
            // The regex below then removes any seconds letter together with one neighbouring
            // character on each side.
            dpt = dpt.replaceAll("a", "").replaceAll("h", "H");

            // 초 제거
            dpt = dpt.replaceAll(
                    ".?[Ss].?", "");
            // Traced example: "MMM d, y h:mm a" becomes "MMM d, y H:mm " and then "MMM d,H:mm "
            // after the year removal. With ignoreTime false and language en, the H step then
            // yields "MMM d, H:mm ".
            if (includeTime) {
                // 년 제거
                dpt = dpt.replaceAll(".?[Yy].?", "");
                if ("ru".equals(lang))
                {
                    // For Russian, the Cyrillic year abbreviation and apostrophes are also removed
                    // once the year field is gone.
                    dpt = dpt.replace("г", "")
                            .replace("[.]", "")
                            .replaceAll("[']", "");
                }
            }

            // With ignoreTime set, day and minute fields disappear and the hour collapses to a
            // space. Otherwise, languages other than the four listed get a space before every H.
            if (ignoreTime) {
                dpt = dpt.replaceAll("[d]{1,2}.?", "")
                        .replaceAll(".?[Hh]{1,2}.?", " ")
                        .replaceAll(".?[m].?", "");
            } else {
                if (!"ko".equals(lang) && !"jp".equals(lang)
                        && !"ru".equals(lang) && !"zh".equals(lang)) {
                    dpt = dpt.replaceAll("H", " H");
                }
            }

        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // On any exception the pattern built so far is returned, which may be partly stripped.
        return dpt;
    }

    /**
     * 서버의 설정 응답을 RateDialogPrefs와 LinkUtils에 반영하고, 공지 정보를 map으로 반환한다.
     *
     * @param context  application 설정을 사용할 context
     * @param settings 응답 데이터
     * @return 공지 항목과 값이 들어 있는 map. 공지가 없으면 빈 map
     */
    public static HashMap parseSettingSetMap(Context context, JSONObject settings) {
        HashMap setting = new HashMap();

        RateDialogPrefs prefs = RateDialogPrefs.getInstance();
        JSONObject result = JsonUtils.getJSONObject(settings, "result");
        // Without a "result" object nothing is stored, no service starts and an empty map is
        // returned.
        if (null != result) {

            JSONObject configs = JsonUtils.getJSONObject(result, "configs");
            LinkUtils.applyServerConfig(context, configs);

            Long sessionCurrentTime = null;
            try {
                // A missing or non-numeric currentTime leaves the session start as null.
                sessionCurrentTime = Long.parseLong(JsonUtils.getSafeString(result,
                        "currentTime"));
            } catch (NumberFormatException e) {
            }
            RateDialogPrefs.setSessionStart(context, sessionCurrentTime);
            // The server time and this nanoTime reading are stored together as a pair.
            // getServerTimeMillis later adds the monotonic time elapsed since this point to the
            // session start.
            RateDialogPrefs.setLastSyncTime(context, System.nanoTime());

            // interstitialAd maps to setNotified and the string "true" in bannerVisible maps to
            // setActive. Any other bannerVisible text counts as false.
            prefs.setNotified(JsonUtils.getBoolean(result, "interstitialAd"));

            prefs.setActive("true".equals(JsonUtils.getSafeString(result,
                    "bannerVisible")));

            String idString = JsonUtils.getSafeString(result, "id");

            // 공지 정보
            JSONObject notice = JsonUtils.getJSONObject(result, "notice");
            if (null != notice) {
                String osString = JsonUtils.getSafeString(notice, "os");
                String contentString = JsonUtils.getSafeString(notice,
                        "content");
                String typeString = JsonUtils.getSafeString(notice, "type");
                String callbackString = JsonUtils.getSafeString(notice,
                        "callback");
                String regDateString = JsonUtils.getSafeString(notice,
                        "regDate");
                String updateDateString = JsonUtils.getSafeString(notice,
                        "updateDate");

                // Notice fields are copied as strings, and seq goes through getIntString. Callers
                // see these seven keys only when a notice object exists.
                setting.put("seq",
                        JsonUtils.getIntString(notice, "seq"));
                setting.put("os", osString);
                setting.put("content", contentString);
                setting.put("type", typeString);
                setting.put("callback", callbackString);
                setting.put("regDate", regDateString);
                setting.put("updateDate", updateDateString);
            }

            // 사용자 정보
            JSONObject user = JsonUtils.getJSONObject(result, "user");
            if (null != user) {
                prefs.setEncodedCount(JsonUtils.getInt(user,
                        "inappPoint"));
                prefs.setEncodedLevel(JsonUtils.getInt(user,
                        "totalSellCount"));
                prefs.setEncodedRank(JsonUtils.getInt(user, "sellCount"));
                RateDialogPrefs.setUserName(context,
                        JsonUtils.getSafeString(user, "name"));
                RateDialogPrefs.setUdsc(context,
                        JsonUtils.getSafeString(user, "description"));
                RateDialogPrefs.setDcumFlag(context,
                        JsonUtils.getBoolean(user, "nameChanged"));
                RateDialogPrefs.setUl(context,
                        JsonUtils.getSafeString(user, "profileImagePath"));
                RateDialogPrefs.setUtl(context,
                        JsonUtils.getSafeString(user,
                                "profileThumbnailPath"));

                RateDialogPrefs.setFollowerCount(context,
                        (long) JsonUtils.getInt(user, "followerCount"));
                RateDialogPrefs.setFollowingCount(context,
                        (long) JsonUtils.getInt(user, "followingCount"));

                prefs.setEncodedSecret(JsonUtils.getSafeString(user, "secretKey"));
                prefs.setEncodedName(JsonUtils.getSafeString(user, "deviceCode"));

                // "sk" is replaced with a fresh random token on every call. "sk-new" and "sk-real"
                // are generated only when blank, so they keep their first values across calls.
                String sk = CryptoUtils.randomToken();
                RateDialogPrefs.putStringOrEmpty(context, "sk", sk);

                // 저장된 키가 없을 때만 새로 만든다.
                String sessionKey = RateDialogPrefs.getStringPref(context, "sk-new");
                if (StringUtils.isBlank(sessionKey)) {
                    sessionKey = CryptoUtils.randomToken();
                    RateDialogPrefs.putStringOrEmpty(context,
                            "sk-new", sessionKey);
                }

                String realsk = RateDialogPrefs.getStringPref(context, "sk-real");
                if (StringUtils.isBlank(realsk)) {
                    realsk = CryptoUtils.randomToken();
                    RateDialogPrefs.putStringOrEmpty(context,
                            "sk-real", realsk);
                }

                String minutes = JsonUtils.getSafeString(user, "gmt");
                RateDialogPrefs.setGmt(context, minutes);

                String email = JsonUtils.getSafeString(user, "email");
                String platformName = JsonUtils.getSafeString(user,
                        "platformName");

                // With neither an email nor a platform name, the stored login is cleared. With a
                // platform name, the email is stored through setUrl.
                if (StringUtils.isBlank(email)
                        && StringUtils.isBlank(platformName)) {
                    // 계정 정보가 없으면 로그아웃 처리한다.
                    RateDialogPrefs.logout(context);
                }

                if (!StringUtils.isBlank(platformName)) {
                    prefs.setUrl(email);
                }

                String charterLang = JsonUtils.getSafeString(user,
                        "chattingLang");

                boolean isLogin = RateDialogPrefs.isLoggedIn(context);

                // When the server sends a chatting language and the user is logged in, the stored
                // "chr" code is kept only if it matches an option's label (a language code);
                // otherwise it resets to en. Without that condition, the device language is used
                // if ko or th, and en for all others.
                if (!StringUtils.isBlank(charterLang) && isLogin) {

                    String chattingLanguage = RateDialogPrefs.getStringPref(
                            context, "chr");
                    List languageOptions = getLanguageOptions(context);

                    boolean isThere = false;
                    for (StringPair pair : (List<StringPair>) languageOptions) {
                        if (pair.label.equals(chattingLanguage)) {
                            isThere = true;
                            break;
                        }
                    }

                    if (!isThere) {
                        RateDialogPrefs.setChr(context, "en");
                    }
                } else {
                    Locale loc = Locale.getDefault();
                    String language = loc.getLanguage();
                    if ("ko".equals(language) || "th".equals(language)) {
                        RateDialogPrefs.setChr(context, language);
                    } else {
                        RateDialogPrefs.setChr(context, "en");
                    }
                }

                String pushpopupYN = JsonUtils.getSafeString(user,
                        "pushPopupYn");
                // A blank pushPopupYn from the server is stored as "Y", so the key always ends up
                // with a value when a user object is present.
                if (!StringUtils.isBlank(pushpopupYN)) {
                    prefs.getInstance();
                    RateDialogPrefs.putStringOrEmpty(context, "pushPopupYn",
                            pushpopupYN);
                } else {
                    prefs.getInstance();
                    RateDialogPrefs.putStringOrEmpty(context, "pushPopupYn",
                            "Y");
                }

            } // if(null != user)

            // The id is stored even when the user block is absent; a missing id goes through
            // getSafeString like the other fields.
            FlurryAgent.setUserId(idString);
            prefs.setUserId(idString);
            RateDialogPrefs.putStringOrEmpty(context, "userId", idString);

            if (null == regCompletedReceiver) {
                regCompletedReceiver = new TokenReceiver();
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                        .getInstance(context);
                IntentFilter intentFiler = new IntentFilter(
                        "GCM_REG_COMPLETED");
                localBroadcastManager.registerReceiver(regCompletedReceiver,
                        intentFiler);
            }

            // The service is started on every successful parse, not only when the receiver is
            // first registered.
            Intent serviceIntent6 = new Intent(context, JScoreGcmIntentService.class);
            context.startService(serviceIntent6);
        }

        return setting;
    }

    public static LinkedHashSet parseSettingSet(String sea) {
        LinkedHashSet selectedPushSet = new LinkedHashSet();
        if (!StringUtils.isBlank(sea)) {
            // The brackets make "|" a literal in the regex. Blank segments such as the one in
            // "START||POINT" are skipped.
            String[] sds = sea.split("[|]");
            for (String sd : sds) {
                if (!StringUtils.isBlank(sd)) {
                    // valueOf throws IllegalArgumentException for an unknown name, which ends the
                    // whole parse. Duplicate names collapse in the LinkedHashSet, which keeps
                    // first-seen order.
                    PushType pt = PushType.valueOf(sd);
                    if (null != pt && !selectedPushSet.contains(selectedPushSet)) {
                        selectedPushSet.add(pt);
                    }
                }
            }
        }
        return selectedPushSet;
    }

    /**
     * 선택된 항목 index 배열로부터 push 종류 집합을 만든다.
     *
     * @param isLeague   true면 두 번째 항목이 POINT, 아니면 두 번째가 STATUS이고 세 번째가 POINT
     * @param ediseseute 선택된 항목 index 배열. 3개를 넘으면 빈 집합을 반환한다.
     * @return
     */
    public static LinkedHashSet buildSettingSet(boolean isLeague, Integer[] ediseseute) {
        // Indexes are positions in the push dialog. Slot 0 enables START and FINISH; the later
        // slots mean POINT for leagues, or STATUS then POINT otherwise. The removes run on a fresh
        // set and change nothing.
        LinkedHashSet selectedPushSet = new LinkedHashSet();

        boolean[] precheckeds = new boolean[]{false, false, false};

        // More than three indexes returns the empty set. An index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException in the loop below.
        if (3 < ediseseute.length) {
            return selectedPushSet;
        }

        for (int i = 0; i < ediseseute.length; i++) {
            precheckeds[ediseseute[i].intValue()] = true;
        }

        // Worked example: for a non-league with [0, 2], the result is {START, FINISH, POINT}. For
        // a league with [1], it is {POINT}, and slot 2 is ignored for leagues.
        if (precheckeds[0]) {
            if (!selectedPushSet.contains(PushType.START)) {
                selectedPushSet.add(PushType.START);
            }
            if (!selectedPushSet.contains(PushType.FINISH)) {
                selectedPushSet.add(PushType.FINISH);
            }
        } else {
            selectedPushSet.remove(PushType.START);
            selectedPushSet.remove(PushType.FINISH);
        }

        if (isLeague) {
            if (precheckeds[1]) {
                if (!selectedPushSet.contains(PushType.POINT)) {
                    selectedPushSet.add(PushType.POINT);
                }
            } else {
                selectedPushSet.remove(PushType.POINT);
            }
        } else {
            if (precheckeds[1]) {
                if (!selectedPushSet.contains(PushType.STATUS)) {
                    selectedPushSet.add(PushType.STATUS);
                }
            } else {
                selectedPushSet.remove(PushType.STATUS);
            }

            if (precheckeds[2]) {
                if (!selectedPushSet.contains(PushType.POINT)) {
                    selectedPushSet.add(PushType.POINT);
                }
            } else {
                selectedPushSet.remove(PushType.POINT);
            }
        }

        return selectedPushSet;
    }

    /**
     * Timezone 설정을 위해서 timezone 목록을 반환한다. 첫 항목은 현재 기기의 timezone이다.
     *
     * @param resources application resource 객체
     * @return 리소스 파일에 등록된 timezone과 현재 시스템의 timezone을 조합한 목록
     */
    public static List getTimeZoneList(Resources resources) {
        synchronized (lock) {
            if (null == timeZoneList) {
                timeZoneList = new ArrayList();

                Set zoneIds = new LinkedHashSet();
                XmlPullParser zoneParser = resources.getXml(R.xml.jscore_timezones);

                try {
                    // Ids from jscore_timezones are collected in document order, and duplicates
                    // collapse in the set. A parse error stops reading and keeps the ids gathered
                    // so far.
                    while (zoneParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (zoneParser.getEventType() == XmlPullParser.START_TAG) {
                            if (zoneParser.getName().equals("timezone")) {
                                String id = zoneParser.getAttributeValue(null, "id");
                                zoneIds.add(id);
                            }
                        }
                        zoneParser.next();
                    }
                } catch (Throwable t) {
                    String msg = t.getMessage();
                }

                Map gmtOffsetMap = new HashMap();

                // The second resource maps a gmtNumber attribute to a gmtName. The lookup below
                // uses Float.toString forms such as "9.0" or "5.75", so entries must be keyed the
                // same way to be found.
                zoneParser = resources.getXml(R.xml.gmts);

                try {
                    while (zoneParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (zoneParser.getEventType() == XmlPullParser.START_TAG) {
                            if (zoneParser.getName().equals("gmt")) {
                                gmtOffsetMap
                                        .put(zoneParser.getAttributeValue(null, "gmtNumber"), zoneParser.getAttributeValue(null, "gmtName"));
                            }
                        }
                        zoneParser.next();
                    }
                } catch (Throwable t) {
                    String msg = t.getMessage();
                }

                Set tzAdded = new HashSet();
                for (String id : (Set<String>) zoneIds) {
                    TimeZone zone = TimeZone.getTimeZone(id);
                    // The daylight display name is chosen whenever the zone observes DST at all,
                    // whatever the current season. Zones that share a display name keep only the
                    // first id.
                    boolean isDST = (zone.getDSTSavings() != 0);
                    int displayFormat = TimeZone.LONG;
                    String displayName = zone.getDisplayName(isDST, displayFormat);
                    if (!tzAdded.contains(displayName)) {
                        tzAdded.add(displayName);
                        // Offset hours are rounded to two decimals. +5:45 gives 20700000 ms, which
                        // is 5.75 hours, so the lookup key is "5.75". +9 gives "9.0", shown as
                        // "9".
                        float gmtOffset = Math.round(1.0f
                                * zone.getOffset(System.currentTimeMillis())
                                / (1000 * 60 * 60) * 100) / 100f;
                        String gMTOffsetString = Float.toString(gmtOffset);
                        // 정수 offset이면 표시용 문자열에서 ".0"을 뺀다.
                        String shownOffsetString = gMTOffsetString;
                        // A zero remainder of offset × 10 mod 10 marks a whole-hour offset. For
                        // 5.5, 55 mod 10 is 5, so the ".5" stays. Only the shown string drops
                        // ".0"; the map key keeps it.
                        if (0 == (float) (gmtOffset * 10) % 10) {
                            shownOffsetString = gMTOffsetString.replace(".0", "");
                        }

                        // Only the second path segment is used. "America/Argentina/Buenos_Aires"
                        // yields "Argentina", and an id with no "/" throws
                        // ArrayIndexOutOfBoundsException here.
                        String name = id.split("/")[1];

                        AccountInfo timeZoneView = new AccountInfo();
                        // fourth holds the zone id, third the displayed offset, first the gmtName
                        // found for the offset key (null when absent), and second the display name
                        // with the city.
                        timeZoneView.setFourth(id);
                        timeZoneView.setThird(shownOffsetString);
                        timeZoneView.setFirst((String) gmtOffsetMap.get(gMTOffsetString));
                        timeZoneView.setSecond(displayName + " (" + name + ")");

                        timeZoneList.add(timeZoneView);

                    }
                }

                AccountInfo[] timeZoneViews = new AccountInfo[timeZoneList
                        .size()];
                timeZoneList.toArray(timeZoneViews);

                // Entries are sorted with FloatValueComparator and copied into a fresh list,
                // replacing the unsorted one.
                Arrays.sort(timeZoneViews, 0, timeZoneViews.length,
                        new FloatValueComparator());
                timeZoneList = new ArrayList();
                for (int i = 0; i < timeZoneViews.length; i++) {
                    timeZoneList.add(timeZoneViews[i]);
                }

                // 현재 기기의 timezone을 첫 항목으로 추가한다.
                AccountInfo localTimeZoneView = new AccountInfo();
                // The device entry truncates its offset toward zero: +5:30 becomes "5" and −3:30
                // becomes "-3". It carries no zone id and is always inserted at index 0, ahead of
                // the sorted entries.
                int timeZoneInfo = TimeZone.getDefault().getOffset(System.currentTimeMillis());


                float offset = timeZoneInfo / (1000F * 60 * 60);
                String gmtOffset = Integer.toString((int) offset);
                localTimeZoneView.setThird(gmtOffset);

                localTimeZoneView.setFirst((String) gmtOffsetMap.get(""));
                localTimeZoneView.setSecond((String) gmtOffsetMap.get(""));

                timeZoneList.add(0, localTimeZoneView);
            }
        }
        return timeZoneList;
    }

    public static List parseFavoriteList(boolean isTeamSports, JSONObject json) {
        List list = new ArrayList();
        // Any exception, including a missing favoriteList array, stops the loop and returns the
        // items parsed before it.
        try {
            String key = "favoriteList";
            JSONArray favoriteList = JsonUtils.getJSONArray(
                    json, key);
            int favoriteSize = favoriteList.length();
            for (int i = 0; i < favoriteSize; i++) {
                JSONObject info = favoriteList.getJSONObject(i);
                Map item = new HashMap();
                item.put("favoriteItem",
                        JsonUtils.getSafeString(info, "item"));
                // Team entries carry team, league, push type and image path. League entries use
                // the country image path and store the league code under favoriteLeague.
                if (isTeamSports) {
                    item.put("imagePath",
                            JsonUtils.getSafeString(info, "imagePath"));
                    item.put("league",
                            JsonUtils.getSafeString(info, "league"));
                    item.put("favoriteTeam",
                            JsonUtils.getSafeString(info, "team"));
                    item.put("name", JsonUtils.getSafeString(info, "name"));
                    item.put("pushType",
                            JsonUtils.getSafeString(info, "pushType"));
                } else {
                    item.put("imagePath",
                            JsonUtils.getSafeString(info, "countryImagePath"));
                    item.put("favoriteLeague",
                            JsonUtils.getSafeString(info, "league"));
                    item.put("name",
                            JsonUtils.getSafeString(info, "leagueName"));
                }
                list.add(item);
            }

        } catch (Exception e) {
            e.getMessage();
        }

        return list;
    }

    /**
     * token=score 쿠키를 요청 헤더 형태로 만든다.
     *
     * @return 헤더 이름과 값이 들어 있는 map
     */
    public static Map buildCookieHeaders() {
        // Formats one token=score cookie with Apache's browser-compatible spec. The resulting map
        // normally holds a single "Cookie" entry with the value "token=score".
        CookieSpecBase cs = (CookieSpecBase) new BrowserCompatSpec();

        List cookies = new ArrayList();
        BasicClientCookie cookie = new BasicClientCookie(
                "token", "score");
        cookies.add(cookie);
        List headers = cs
                .formatCookies(cookies);
        Map cookieHeaders = new HashMap();
        for (Object obj : headers) {
            Header header = (Header) obj;
            cookieHeaders
                    .put(header.getName(), header.getValue());
        }

        return cookieHeaders;
    }

    /**
     * 경기 json을 목록에서 쓰는 map 형태로 만든다.
     *
     * @param match
     * @return
     */
    public static Map parseMatchMap(JSONObject match) {
        // Every field becomes a String in the map. finish is turned into "true" or "false" and
        // priority is stored as its decimal text.
        String itemString = JsonUtils.getSafeString(match,
                "item");
        String leagueString = JsonUtils.getSafeString(
                match, "league");
        String leagueNameString = JsonUtils.getSafeString(match, "leagueName");
        String number = JsonUtils.getSafeString(match,
                "number");
        String gmtStart = JsonUtils.getSafeString(match,
                "gmtStart");
        String statusString = JsonUtils.getSafeString(match, "status");
        String statusNameString = JsonUtils.getSafeString(
                match, "statusName");
        String time = JsonUtils.getSafeString(match,
                "time");
        String awayTeamString = JsonUtils.getSafeString(match, "awayTeam");
        String homeTeamString = JsonUtils.getSafeString(match, "homeTeam");
        String awayTeamNameString = JsonUtils.getSafeString(match, "awayTeamName");
        String homeTeamNameString = JsonUtils.getSafeString(match, "homeTeamName");
        String homeRankingString = JsonUtils.getSafeString(
                match, "homeRanking");
        String awayRankingString = JsonUtils.getSafeString(
                match, "awayRanking");
        String homeRedCardString = JsonUtils.getSafeString(
                match, "homeRedCard");
        String awayRedCardString = JsonUtils.getSafeString(
                match, "awayRedCard");
        String homeScoreString = JsonUtils.getSafeString(match, "homeScore");
        String awayScoreString = JsonUtils.getSafeString(match, "awayScore");
        String updateTimeString = JsonUtils.getSafeString(
                match, "updateTime");
        String favoriteYNString = JsonUtils.getSafeString(
                match, "favoriteYn");
        int priorityInt = JsonUtils.getInt(match,
                "priority");
        String start = JsonUtils.getSafeString(match, "start");
        String startDate = JsonUtils.getSafeString(match,
                "startDate");
        String startDateTime = JsonUtils.getSafeString(
                match, "startDateTime");
        boolean finish = JsonUtils.getBoolean(match,
                "finish");
        String finishString = "false";
        if (finish) {
            finishString = "true";
        }
        String outLink = "";
        // isNull is true both for a JSON null and for a missing key, so either case stores an
        // empty outLink.
        if (!match.isNull("outLink")) {
            outLink = JsonUtils.getSafeString(match, "outLink");
        }

        Map info = new HashMap();
        info.put("favoriteYn", favoriteYNString);
        info.put("item", itemString);
        info.put("number", number);
        info.put("gmtStart", gmtStart);
        info.put("status", statusString);
        info.put("statusName", statusNameString);
        info.put("time", time);
        info.put("awayTeam", awayTeamString);
        info.put("homeTeam", homeTeamString);
        info.put("awayTeamName", awayTeamNameString);
        info.put("homeTeamName", homeTeamNameString);
        info.put("homeRanking", homeRankingString);
        info.put("awayRanking", awayRankingString);
        info.put("homeRedCard", homeRedCardString);
        info.put("awayRedCard", awayRedCardString);
        info.put("homeScore", homeScoreString);
        info.put("awayScore", awayScoreString);
        info.put("finish", finishString);
        info.put("updateTime", updateTimeString);
        // The update-time and score-update entries are fixed initial values and are never read
        // from the JSON.
        info.put("homeTeamUpdateTime", "0");
        info.put("awayTeamUpdateTime", "0");
        info.put("homeScoreUpdate", "false");
        info.put("awayScoreUpdate", "false");
        info.put("league", leagueString);
        info.put("leagueName", leagueNameString);
        info.put("outLink", outLink);
        info.put("start", start);
        info.put("startDate", startDate);
        info.put("startDateTime", startDateTime);
        info.put("priority", Integer.toString(priorityInt));
        return info;
    }

    public static JSONArray removeJsonArrayItem(JSONArray array, int position) {
        // A null array returns null. position equal to length, or negative, passes this guard.
        if (null == array) {
            return null;
        }

        if (position > array.length()) {
            return array;
        }

        // From API 19 the array is changed in place and the same instance is returned. Older
        // levels build a new array, so callers must always use the return value.
        if (19 <= Build.VERSION.SDK_INT) {
            array.remove(position);
        } else {
            // JSONArray.remove가 없는 버전에서는 새 배열에 복사한다.
            JSONArray newJsonArray = new JSONArray();
            // The copy skips exactly one index. Elements that get cannot read are dropped
            // silently, and an out-of-range position copies everything.
            int arrayLen = array.length();
            for (int i = 0; i < arrayLen; i++) {
                if (i != position) {
                    try {
                        newJsonArray.put(array.get(i));
                    } catch (JSONException e) {
                    }
                }
            }
            array = newJsonArray;
        }
        return array;
    }

    /**
     * 코치마크 뷰를 제거하고 해당 종류의 코치마크를 본 것으로 기록한다.
     *
     * @param activity 코치마크가 추가된 Activity
     * @param root     제거할 코치마크 뷰. null이면 아무것도 하지 않는다.
     * @param type     코치마크 종류
     */
    public static void removeCoachMark(Activity activity, View root, int type) {
        // A null root does nothing. Otherwise the view is detached, and setCmFlag records the type
        // so this coach mark counts as seen.
        if (null != root) {
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (null != rootView) {
                rootView.removeView(root);
            }

            RateDialogPrefs.getInstance();
            RateDialogPrefs.setCmFlag(activity, type);
        }

    }

    /**
     * 픽 요청 확인 대화 상자를 표시한다.
     *
     * @param act            현재 Activity
     * @param view           확인 시 리스너에 전달되는 뷰
     * @param item           종목
     * @param number         경기번호
     * @param betType        ODDS 정보의 항목명
     * @param selected       선택된 ODDS
     * @param listType       이벤트 이름을 정하는 픽 목록 종류
     * @param resultCallback 픽 요청이 성공했을 때 호출할 콜백 객체
     */
    public static void showPickRequestDialog(Activity act,
                                             View view, String item, String number, String betType, OddsType selected,
                                             String returnRatio, String message, String leagueName, String time,
                                             PickListMode listType, ResultCallback resultCallback) {
        String urlAction = "";
        // Only LEAGUE and FOLLOWING set an action name. Other list types leave it empty for the
        // analytics event and for the listeners.
        switch (listType) {
            case LEAGUE:
                urlAction = "RequestPickRanking";
                break;

            case FOLLOWING:
                urlAction = "RequestPickFollow";
                break;

            default:
                // do nothing
                break;
        }
        String label = AnalyticsTracker.joinParts(new String[]{item, betType, number, selected.name()});
        AnalyticsTracker.sendEvent(act,
                "Detail", AnalyticsTracker.joinParts(new String[]{"Pick", urlAction, "OpenLock"}),
                label);

        RateDialogPrefs prefs = RateDialogPrefs.getInstance();
        // isEnough compares the stored balance with the pick cost. It selects the message text and
        // is passed to every listener, which decides what OK and Cancel do.
        int pointBalance = prefs.getEncodedCount();
        int requstPickCost = LinkUtils.getCostOpenPick(act);
        boolean isEnough = pointBalance >= requstPickCost;
        String pintsStringFormat = isEnough ? act
                .getString(R.string.request_pick_message_1) : act
                .getString(R.string.request_pick_message_2);
        final String requestFinal = urlAction;
        final String labelTmp = label;
        // The message ends with ": " so the balance and "J" can be appended, for example "...:
        // 120J". The success listener receives the same prefix so it can rebuild the text with a
        // fresh balance.
        final String actMessage = String.format(pintsStringFormat,
                requstPickCost)
                + "\n"
                + "\n"
                + act.getString(R.string.my_credit_popup)
                + ": ";

        MaterialDialog dialog = ScoreUtils.showConfirmDialog(
                act,
                act.getString(R.string.app_name),
                actMessage + pointBalance + "J",
                true,
                R.string.ok,
                new DetailPickUnlockClickListener(isEnough, view, item, number, selected, returnRatio, message, leagueName, time, act, resultCallback,
                        requestFinal, labelTmp),
                R.string.cancel, new DetailPickCancelClickListener(isEnough, act, requestFinal, labelTmp));

        // The cancel listener covers dismissal by back or an outside touch, which the
        // cancel-button listener does not see.
        dialog.setOnCancelListener(new DetailPickCancelListener(isEnough, act, requestFinal, labelTmp));

        RequestManager requestManager = RequestManager
                .getInstance(act);
        // The dialog is already visible when this signed request starts; the response only
        // refreshes the balance in its message.
        String url = "/setup.json";
        Map params = null;
        // 최신 포인트를 받아서 대화 상자의 메시지를 갱신한다.
        requestManager.getSigned(url,
                params, new PointBalanceSuccessListener(act, dialog, actMessage),
                new SetupInfoFallbackErrorListener());

    }

    /**
     * 상세 화면의 예측 배너를 설정한다.
     *
     * @param act           현재 Activity
     * @param bannerLayout  배너를 표시할 viewgroup
     * @param match         배너 클릭 리스너에 전달되는 값
     * @param bannerMessage 배너 클릭 리스너에 전달되는 값
     * @param isLock        배너 클릭 리스너에 전달되는 값
     */
    public static void setupDetailBanner(final Activity act,
                                         ViewGroup bannerLayout, String match, String bannerMessage,
                                         String time, String lateTime, boolean isLock) {
        if (null == act) {
            return;
        }

        // When the predict banner is disabled, the layout is hidden. For activities other than
        // DetailActivity it is left unchanged.
        if (!LinkUtils.isPredictBannerUrlVisible(act)) {
            {
                bannerLayout.setVisibility(View.GONE);
            }
        } else if (act instanceof DetailActivity) {
            DetailActivity detailAct = (DetailActivity) act;
            String leagueImagePath = detailAct.getGameEventLabel();
            // A/B banner variant, fixed per user: A for an even user id hash, B otherwise.
            boolean isNeedLeagueImage = (StringUtils.nullToEmpty(RateDialogPrefs.getInstance().getUserId()).hashCode() & 1) == 0;

            // The banner stacks three layers in one FrameLayout: the image, a full-size clickable
            // layer, and the close area added last so it sits above and receives taps first.
            bannerLayout.setVisibility(View.VISIBLE);

            FrameLayout banner = new FrameLayout(act);

            ImageView image = new ImageView(act);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            imageParams.gravity = Gravity.CENTER;
            banner.addView(image, imageParams);

            String bannerOperation = LinkUtils.getPredictBannerOperation(act);
            String bannerUrl;
            // An operation starting with "ab" picks URL A or B from the per-user flag. Any other
            // operation uses the single banner URL.
            if (bannerOperation.startsWith("ab")) {
                if (isNeedLeagueImage) {
                    bannerUrl = LinkUtils.getPredictBannerUrlA(act);
                } else {
                    bannerUrl = LinkUtils.getPredictBannerUrlB(act);
                }
            } else {
                bannerUrl = LinkUtils.getPredictBannerUrl(act);
            }

            new ImageLoader(act).loadImageSimple(bannerUrl,
                    image, R.drawable.blank_black);

            // The clickable layer covers the whole image and receives every value the click
            // handler needs, including the A/B flag.
            FrameLayout bannerContent = new FrameLayout(act);
            bannerContent.setBackgroundResource(getSelectableBackgroundResId(act));

            bannerContent
                    .setOnClickListener(new PredictionBannerClickListener(bannerOperation, act,
                            match, time, leagueImagePath, isLock, bannerMessage, lateTime, isNeedLeagueImage,
                            detailAct, act));

            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            bannerParams.gravity = Gravity.CENTER;
            banner.addView(bannerContent, bannerParams);

            // Close 아이콘
            FrameLayout closeBg = new FrameLayout(act);
            // The close target is a 70 dp (tablet) or 50 dp (phone) square in the top-right
            // corner. Its listener gets both the banner and bannerLayout to remove or hide them.
            closeBg.setBackgroundResource(getSelectableBackgroundResId(act));
            closeBg.setOnClickListener(new PredictionBannerCloseListener(bannerOperation, isNeedLeagueImage, act, leagueImagePath, banner, bannerLayout));
            int width = DensityUtils.dpToPx(act, isTablet(act) ? 70 : 50);
            FrameLayout.LayoutParams closeBgParams = new FrameLayout.LayoutParams(
                    width, width);
            closeBgParams.gravity = (Gravity.TOP | Gravity.RIGHT);
            banner.addView(closeBg, closeBgParams);

            // Clearing first keeps repeated setup calls from stacking several banners.
            bannerLayout.removeAllViews();
            bannerLayout.addView(banner, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * 에러 응답을 공통으로 처리한다. 내부 오류 대화 상자를 표시하고 실패 이벤트를 전송한다.
     *
     * @param act        현재 Activity
     * @param error      에러 정보와 관련된 객체
     * @param screen     이벤트 전송에 사용할 화면 이름
     * @param actionName 이벤트 전송에 사용할 action 이름. 뒤에 "-Fail"이 붙는다.
     */
    public static void showErrorResponse(Activity act,
                                         com.android.volley.VolleyError error, String screen, String actionName) {

        // The error text is used only as the analytics label. The user always sees the generic
        // internal-error dialog, which an outside touch cannot dismiss.
        String errorMessage = "";
        if (null != error) {
            errorMessage = StringUtils.nullToEmpty(error.getMessage());
        }

        String errorAction = actionName;

        String alertMessage = act.getString(R.string.popup_internal_error);

        ScoreUtils.showOkDialog(act, act.getString(R.string.app_name),
                alertMessage, false, null);

        AnalyticsTracker.sendEvent(act, screen,
                errorAction + "-Fail", errorMessage);

    }

    /**
     * 픽 열기나 분석 열기 확인 대화 상자를 표시한다.
     *
     * @param act              현재 Activity
     * @param isAnalysis       분석 열기이면 true, 픽 열기이면 false
     * @param message          이벤트 라벨과 리스너에 쓰이는 값
     * @param number           경기번호
     * @param item             종목
     * @param listType         리스너에 전달되는 값
     * @param entryView        리스너에 전달되는 뷰
     * @param resultCallback   픽/분석 열기가 성공적으로 수행되었을 때 호출할 콜백 객체
     * @param parentScreenName 이벤트 전송을 위한 화면 이름
     * @param eventPrefix      이벤트 action 이름의 앞부분
     * @param openType         이벤트 action 이름을 정하는 목록 종류
     */
    public static void showAnalysisOrPickDialog(Activity act,
                                                boolean isAnalysis, String message, String number, String item, String betType, int listType, View entryView, ResultCallback resultCallback,
                                                String parentScreenName, String eventPrefix, int openType) {

        String fragmentKey = "";

        // openType is 1-based: 0 or a value beyond the mapping array throws. A mapped value with
        // no case here falls back to OpenAnalysis or OpenPick.
        switch (SwitchMaps.openTypeCases[openType - 1]) {
            case 1:
                fragmentKey = isAnalysis ? "OpenAnalysisRanking" : "OpenPickRanking";
                break;
            case 2:
                fragmentKey = isAnalysis ? "OpenAnalysisRecommend" : "OpenPickRecommend";
                break;
            case 3:
                fragmentKey = isAnalysis ? "OpenAnalysis" : "OpenPick";
                break;
            case 4:
                fragmentKey = isAnalysis ? "OpenAnalysisFollow" : "OpenPickFollow";
                break;

            default:

                fragmentKey = isAnalysis ? "OpenAnalysis" : "OpenPick";
                break;
        }

        String label = AnalyticsTracker.joinParts(new String[]{message, number, item, betType});
        AnalyticsTracker.sendEvent(act,
                parentScreenName,
                AnalyticsTracker.joinParts(new String[]{eventPrefix, fragmentKey, "OpenLock"}),
                label);

        RateDialogPrefs prefs = RateDialogPrefs.getInstance();
        int pointBalance = prefs.getEncodedCount();
        int requstPickCost = 0;
        // The cost depends on the request type, and the balance comparison then drives both the
        // message text and listener behaviour, as in showPickRequestDialog.
        if (isAnalysis) {
            requstPickCost = LinkUtils.getCostOpenAnalysis(act);
        } else {
            requstPickCost = LinkUtils.getCostOpenPick(act);
        }
        boolean isEnough = pointBalance >= requstPickCost;
        String pintsStringFormat = null;
        if (isAnalysis) {
            pintsStringFormat = isEnough ? act
                    .getString(R.string.open_analysis_message_1) : act
                    .getString(R.string.open_analysis_message_2);
        } else
        {
            pintsStringFormat = isEnough ? act
                    .getString(R.string.open_pick_message_1) : act
                    .getString(R.string.open_pick_message_2);
        }
        // The message ends with ": " so the balance can be appended now and rebuilt later by the
        // success listener.
        String actMessage = String.format(pintsStringFormat, requstPickCost)
                + "\n" + "\n" + act.getString(R.string.my_credit_popup)
                + ": ";

        MaterialDialog dialog = ScoreUtils.showConfirmDialog(
                act,
                act.getString(R.string.app_name),
                actMessage + pointBalance + "J",
                true,
                R.string.ok,
                new PickUnlockClickListener(isEnough, entryView, message, item, listType, act, resultCallback,
                        parentScreenName, eventPrefix, fragmentKey, label),
                R.string.cancel, new PickUnlockCancelClickListener(isEnough, act, parentScreenName, eventPrefix, fragmentKey, label));

        dialog.setOnCancelListener(new PickUnlockCancelListener(isEnough, act, parentScreenName, eventPrefix, fragmentKey, label));

        RequestManager requestManager = RequestManager
                .getInstance(act);
        // After the dialog is shown, a signed /setup.json request fetches the current balance and
        // updates the message in place.
        String url = "/setup.json";
        Map params = null;
        // 최신 포인트를 받아서 대화 상자의 메시지를 갱신한다.
        requestManager.getSigned(url,
                params, new DialogPointBalanceSuccessListener(act, dialog, actMessage),
                new SetupInfoErrorListener());

    }

    public static void addItemDivider(final Context context, RecyclerView rv, int clr) {
        // A 0.5 dp stroke converted to pixels serves both as the decoration's thickness and as the
        // paint width.
        int dividerThickness = DensityUtils.dpToPx(context, 0.5f);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(clr);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth((float) dividerThickness);

        rv.addItemDecoration(new RecyclerDividerDecoration(dividerThickness, stroke));
    }

    public static void hideKeyboard(Context context, View container) {
        // Null arguments do nothing. "input_method" is the same service name as
        // Context.INPUT_METHOD_SERVICE.
        if (context != null && container != null) {
            ((InputMethodManager) context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(container.getWindowToken(), 0);
        }
    }

    public static void addShadowView(Context context, RelativeLayout container, int titleHeight) {
        // A shadow is added only when the configuration's shadowview_visibility integer is 0, so
        // resource qualifiers decide per device.
        int visibility = context.getResources().getInteger(R.integer.shadowview_visibility);
        if (visibility == 0) {
            RelativeLayout.LayoutParams shadowparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            shadowparams.topMargin = titleHeight;
            shadowparams.height = context.getResources().getDimensionPixelSize(R.dimen.tab_height);
            // 그림자 너비는 화면 너비로 한다.
            Point displayPoint = new Point();
            // The width comes from the current display size rather than from the container.
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(displayPoint);

            shadowparams.width = displayPoint.x;

            View shadow = new View(context);
            Drawable shadowBg = context.getResources().getDrawable(R.drawable.bottom_shadow);
            shadow.setBackgroundDrawable(shadowBg);
            container.addView(shadow, shadowparams);
        }
    }

    public static void sendPushSetup(final Context context, String deviceInfo) {
        Map params = new HashMap();
        // Posts the device info with a fixed android type. Responses go to NoOpResponseListener
        // and failures to RegistErrorListener.
        params.put("di", deviceInfo);
        params.put("deviceType", "android");
        RequestManager requestManager = RequestManager.getInstance(context);
        requestManager.post("/pushsetup.score", params,
                new NoOpResponseListener(),
                new RegistErrorListener());
    }

    /**
     * Toast 메시지를 표시한다.
     *
     * @param context Activity의 context
     * @param message 토스트에 출력할 메시지
     * @param length  Toast 표시 길이
     */
    public static void showToast(Context context,
                                 String message, int length) {
        // A null message is shown as an empty toast rather than throwing.
        Toast.makeText(context, StringUtils.nullToEmpty(message), length)
                .show();
    }

    /**
     * intent로 받은 즐겨찾기 변경 정보를 해당 종목의 fragment에 반영한다.
     *
     * @param intent
     */
    public static void refreshListFragments(FragmentManager fm, Intent intent) {
        if (null == intent) {
            return;
        }
        String itemExtra = intent.getStringExtra("item");
        String numberExtra = intent.getStringExtra("number");
        String favoriteYNExtra = intent.getStringExtra("favoriteYn");
        // "all" becomes the empty item. Fragments whose own item is "all" or empty receive every
        // update, and the others only updates for their own item.
        if ("all".equals(itemExtra)) {
            itemExtra = "";
        }
        List<Fragment> fragmentList = fm.getFragments();
        if (null != fragmentList) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseScoreFragment)
                {
                    BaseScoreFragment itemFragment = (BaseScoreFragment) fragment;
                    Bundle arguments = itemFragment.getArguments();
                    // Every BaseScoreFragment must have arguments containing "item". A null bundle
                    // or null item throws here or at the equals below.
                    String item = arguments.getString("item");
                    if ("all".equals(item) || "".equals(item)) {
                        itemFragment.updateFavorite(itemExtra, numberExtra, favoriteYNExtra);
                    } else if (item.equals(itemExtra)) {
                        itemFragment.updateFavorite(itemExtra, numberExtra, favoriteYNExtra);
                    }

                }
            }
        }
    }

    public static void setSearchCursorColor(SearchView searchView) {
        // Points TextView's private cursor drawable field at a white cursor through reflection. If
        // the field is absent or inaccessible, the failure is swallowed and the cursor keeps its
        // default.
        try {
            EditText searchPlate = (EditText) searchView
                    .findViewById(R.id.search_src_text);
            Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchPlate,
                    R.drawable.cursor_white);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * 크기를 줄였다가 다시 원래대로 되돌리는 애니메이션을 적용한다.
     *
     * @param view  animation 대상 view
     * @param small 가장 작을 때의 scale
     */
    public static void pulseView(View view, float small) {
        // CycleInterpolator(0.5) follows half a sine wave, so the scale reaches small at 200 ms
        // and returns to its starting value at 400 ms.
        view.animate()
                .scaleX(small)
                .scaleY(small)
                .setDuration(400)
                .setInterpolator(new CycleInterpolator(0.5f))
                .start();
    }

    public static boolean checkLoginOrPrompt(final Activity act,
                                             final Fragment seedFamily, final ScreenType type) {

        RateDialogPrefs.getInstance();
        // The current login state is returned at once. The prompt is not awaited, and its OK
        // listener gets the activity, screen type and fragment (null from the simple variant).
        boolean gis = RateDialogPrefs.isLoggedIn(act);
        if (!gis) {
            ScoreUtils.showConfirmDialog(
                    act,
                    act.getString(R.string.app_name),
                    act.getString(R.string.need_to_login), true,
                    R.string.ok,
                    new LoginPromptClickListener(act, type, seedFamily),
                    R.string.cancel, new NoOpClickListener());
        }

        return gis;
    }

    public static boolean checkLoginOrPromptSimple(final Activity act, final ScreenType type) {
        return checkLoginOrPrompt(act, null, type);
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (null != activity) {
            // Reads the platform's status_bar_height dimension and returns 0 for a null activity
            // or a missing identifier.
            int id = activity.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (id > 0) {
                result = activity.getResources().getDimensionPixelSize(id);
            }
        }
        return result;
    }

    /**
     * ActionBar 높이를 반환한다.
     *
     * @param context
     * @return
     */
    public static int getActionBarHeight(Context context) {
        int rett = 0;
        if (null != context) {
            TypedValue tv = new TypedValue();
            // Resolves the app theme's actionBarSize into pixels. It returns 0 for a null context
            // or an unresolved attribute.
            if (context.getTheme().resolveAttribute(R.attr.actionBarSize,
                    tv, true)) {
                rett = TypedValue.complexToDimensionPixelSize(tv.data, context
                        .getResources().getDisplayMetrics());
            }
        }

        return rett;
    }

    /**
     * 현재 locale의 언어가 지원 언어이면 그 언어를, 아니면 en을 반환한다.
     *
     * @return 언어 코드 문자열
     */
    public static String getDisplayLanguage() {
        Locale currentLocale = Locale.getDefault();
        String locale = currentLocale.getLanguage();

        // Any language outside this list maps to "en". Java reports Indonesian as "in", so that
        // legacy code is the one checked.
        if (!Locale.KOREAN.toString().equals(locale)
                && !Locale.CHINESE.toString().equals(locale)
                && !Locale.JAPANESE.toString().equals(locale)
                && !Locale.ENGLISH.toString().equals(locale)
                && !"es".equals(locale)
                && !"it".equals(locale)
                && !"th".equals(locale)
                && !"in".equals(locale)
                && !"fr".equals(locale)
                && !"ru".equals(locale)
                && !"vi".equals(locale)
                && !"de".equals(locale)
                && !"pt".equals(locale)
                )
        {
            locale = "en";
        }
        return locale;
    }

    /**
     * 일자와 시간을 현재 locale의 날짜/요일/시간 형식으로 반환한다.
     *
     * @param datePart yyyyMMdd 형식의 일자
     * @param timePart HH:mm 형식의 시간
     */
    public static String formatDateTimeLocal(String datePart, String timePart) {
        String rtnFormat = "";
        try {
            // Both parts are concatenated and parsed in the default time zone. Any failure,
            // including a null part, returns an empty string.
            String gmtFixedPart = datePart + timePart;
            Date date = serverDateFormat.parse(gmtFixedPart);
            SimpleDateFormat userDateTimeFormat;
            // The year field and one neighbouring character on each side are removed from the
            // short date pattern. The output is that date, the weekday with a trailing space, then
            // the short time.
            String patternTmp = ((SimpleDateFormat) shortDateFormat).toLocalizedPattern().replaceAll(".?[Yy].?", "");
            userDateTimeFormat = new SimpleDateFormat(patternTmp);
            {
                String dateString = userDateTimeFormat.format(date);
                String weekday = weekdayFormat.format(date);
                String timeString = timeFormat.format(date);
                rtnFormat = dateString + weekday + timeString;
                rtnFormat = StringUtils.nullToEmpty(rtnFormat);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        return rtnFormat;

    }

    public static String formatShortDate(Date date) {
        // Same yearless short date as formatDateTimeLocal with "(E)" appended and no time. A null
        // date throws.
        String patternTmp = ((SimpleDateFormat) shortDateFormat).toLocalizedPattern().replaceAll(".?[Yy].?", "");
        SimpleDateFormat userDateTimeFormat = new SimpleDateFormat(patternTmp);

        String dateString = userDateTimeFormat.format(date);
        String weekDayText = (new SimpleDateFormat("(E)", Locale.getDefault())).format(date);
        String rtnFormat = dateString + weekDayText;
        return rtnFormat;
    }

    /**
     * 픽 정확도 백분율을 계산한다.
     *
     * @param pickCount correct와 total 값이 있는 객체
     * @return correct / total 백분율을 소수 첫째 자리로 반올림하고 "%"를 붙인 문자열
     */
    public static String getAccuracyPercent(JSONObject pickCount) {
        int correct = JsonUtils.getInt(
                pickCount, "correct");
        int total = JsonUtils.getInt(pickCount,
                "total");
        // Worked example: 37 correct of 60 gives 0.6167, then 61.67, which rounds to "61.7%". 0 of
        // 0 is NaN, which Math.round turns into 0, giving "0.0%". Whole numbers keep ".0", as in
        // "50.0%".
        float hipRatio = (float) correct / total;
        float showRatio = roundToOneDecimal(hipRatio * 100);
        String hipFormatted = Float.toString(showRatio)
                + "%";
        return hipFormatted;
    }

    public static void showToastShort(Context context, String msg) {
        Toast toast = Toast
                .makeText(context, StringUtils.nullToEmpty(msg), Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void openPolicyPage(final Context context, final boolean privacy) {
        // Sends the screen event first, then opens the web view with a title, the api flag, a
        // params map holding the user id, and the host-mapped terms or privacy URL.
        AnalyticsTracker.sendScreen(context, privacy ? "PrivacyPolicy" : "TermsOfUse");
        Intent serviceTerms = new Intent(context,
                JScoreWebviewActivity.class);
        HashMap paramsMap = new HashMap();
        paramsMap.put("id", RateDialogPrefs.getInstance()
                .getUserId());
        serviceTerms.putExtra("title", context.getString(privacy ? R.string.privacy_policy
                : R.string.terms_of_service));
        serviceTerms.putExtra("api", true);
        serviceTerms.putExtra("params", paramsMap);
        String termURL = privacy ? LinkUtils
                .getHtmlPrivacy(context) : LinkUtils
                .getHtmlTerms(context);
        serviceTerms.putExtra("url", com.norlezo.worldjscore.android.network.ServerHost.map("http://api.sports.example:8084" + termURL));
        context.startActivity(serviceTerms);
    }


    /**
     * Returns [point label id, status label id], using 0 for an absent label. Volleyball and
     * tennis have no status label, amfootball reuses the basketball status, and unknown items give
     * [0, 0].
     */
    public static int[] getPushStringIds(String item) {
        int timeOrPointResId;
        int tournamentOrStatusResId;
        if ("soccer".equals(item)) {
            timeOrPointResId = R.string.push_point_goal;
            tournamentOrStatusResId = R.string.push_status_soccer;
        } else if ("basketball".equals(item)) {
            timeOrPointResId = R.string.push_point_point;
            tournamentOrStatusResId = R.string.push_status_basketball;
        } else if ("baseball".equals(item)) {
            timeOrPointResId = R.string.push_point_run;
            tournamentOrStatusResId = R.string.push_status_baseball;
        } else if ("volleyball".equals(item)) {
            timeOrPointResId = R.string.push_point_set;
            tournamentOrStatusResId = 0;
        } else if ("handball".equals(item)) {
            timeOrPointResId = R.string.push_point_point;
            tournamentOrStatusResId = R.string.push_status_handball;
        } else if ("tennis".equals(item)) {
            timeOrPointResId = R.string.push_point_set;
            tournamentOrStatusResId = 0;
        } else if ("hockey".equals(item)) {
            timeOrPointResId = R.string.push_point_goal;
            tournamentOrStatusResId = R.string.push_status_hockey;
        } else if ("amfootball".equals(item)) {
            timeOrPointResId = R.string.push_point_point;
            tournamentOrStatusResId = R.string.push_status_basketball;
        } else {
            timeOrPointResId = 0;
            tournamentOrStatusResId = 0;
        }

        return new int[]{timeOrPointResId, tournamentOrStatusResId};
    }

    public static String getSportLabel(Context context, String item) {
        // Unknown or null items return an empty string rather than the "all" label that
        // getSportName uses.
        if ("soccer".equals(item)) {
            return context.getString(R.string.soccer);
        } else if ("basketball".equals(item)) {
            return context.getString(R.string.basketball);
        } else if ("baseball".equals(item)) {
            return context.getString(R.string.baseball);
        } else if ("volleyball".equals(item)) {
            return context.getString(R.string.volleyball);
        } else if ("handball".equals(item)) {
            return context.getString(R.string.handball);
        } else if ("tennis".equals(item)) {
            return context.getString(R.string.tennis);
        } else if ("hockey".equals(item)) {
            return context.getString(R.string.hockey);
        } else if ("amfootball".equals(item)) {
            return context.getString(R.string.amfootball);
        } else {
            return "";
        }
    }

    public static String formatDateRange(String dateStart, String dateEnd) {
        // Both ends are parsed as yyyyMMddHHmm. If either fails, or formats blank, the result is
        // "". Otherwise it is "start ~ end" in the yearless pattern from
        // getLocalizedDatePattern(true, false).
        Date dStart = parseDateTime(dateStart);
        Date dEnd = parseDateTime(dateEnd);

        String ps = "";
        String pe = "";

        if (null != dStart && null != dEnd) {

            String pattern = ScoreUtils.getLocalizedDatePattern(true, false);
            SimpleDateFormat dts = new SimpleDateFormat(pattern);
            pattern = ScoreUtils.getLocalizedDatePattern(true, false);
            SimpleDateFormat dte = new SimpleDateFormat(pattern);
            ps = dts.format(dStart);
            pe = dte.format(dEnd);

        }

        if (!StringUtils.isBlank(ps) && !StringUtils.isBlank(pe)) {
            return ps + " ~ " + pe;
        } else {
            return "";
        }
    }

    /**
     * 일자만 locale dependent하게 표시한다.
     *
     * @param date 표시할 날짜
     * @return 현재 locale에 맞는 요일이 적용된 날짜를 간략 형태로 반환한다.
     */
    public static String formatDateOnly(Date date) {
        // Hour, minute and second letters are stripped along with neighbouring characters, but the
        // year stays, unlike in formatShortDate. "(E)" follows with no space.
        String patternTmp = ((SimpleDateFormat) shortDateFormat).toLocalizedPattern()
                .replaceAll(".?[H].?", "").replaceAll(".?[m].?", "")
                .replaceAll(".?[s].?", "");
        SimpleDateFormat userDateTimeFormat = new SimpleDateFormat(patternTmp);

        String dateString = userDateTimeFormat.format(date);
        String weekDayText = (new SimpleDateFormat("(E)", Locale.getDefault()))
                .format(date);
        String rtnFormat = dateString + weekDayText;
        return rtnFormat;
    }

    /**
     * 언어가 한국어이거나 기본 timezone이 서울이면 true를 반환한다.
     *
     * @return
     */
    public static boolean isKoreanRegion() {
        // The language counts only after getDisplayLanguage's whitelist. Otherwise a default zone
        // id containing "seoul" in any case, such as Asia/Seoul, also qualifies.
        boolean isKr = "ko".equals(getDisplayLanguage());

        if (!isKr) {
            TimeZone timeZone = TimeZone.getDefault();
            isKr = timeZone.getID().toLowerCase().contains("seoul");
        }
        return isKr;
    }

    /**
     * 단말기가 tablet인지 여부를 반환한다.
     *
     * @param activity 화면 정보를 읽을 Activity
     * @return large 화면이면서 특정 density인 경우에 true
     */
    public static boolean isTablet(Activity activity) {

        // Value 3 is the large size class, so xlarge screens return false. A large screen at 320
        // dpi (XHIGH) qualifies, while a large screen at 480 dpi does not.
        boolean large = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3);
        if (large) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);

            return (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH);
        }

        return false;
    }

    public static boolean isLandscapeEnabled(Context context) {
        // The stored landscape preference, defaulting to true, applies only when system
        // auto-rotate is on; otherwise landscape is off.
        if (isAutoRotateEnabled(context)) {
            return context
                    .getSharedPreferences("Score", Context.MODE_PRIVATE)
                    .getBoolean("landscapeYn", true);
        }
        return false;
    }

    /**
     * 종목별 평균 라벨정보을 반환한다.
     *
     * @param item 종목
     * @return 평균득점/평균실점 용어를 index 0과 1로 반환한다.
     */
    public static int[] getAverageLabelIds(String item) {
        int labelEarn;
        int labelLost;
        // Soccer and handball share goal labels and baseball uses run labels. Basketball and every
        // other item fall back to point labels.
        if ("soccer".equals(item) || "handball".equals(item)) {
            labelEarn = R.string.average_earn_goal;
            labelLost = R.string.average_loss_goal;
        } else if ("basketball".equals(item)) {
            labelEarn = R.string.average_earn_points;
            labelLost = R.string.average_loss_points;
        } else if ("baseball".equals(item)) {
            labelEarn = R.string.average_earn_run;
            labelLost = R.string.average_loss_run;
        } else {
            labelEarn = R.string.average_earn_points;
            labelLost = R.string.average_loss_points;
        }

        return new int[]{labelEarn, labelLost};

    }

    public static Point getDisplaySize(Activity activity) {
        Point displaySize = new Point();
        // Returns the size Display.getSize reports for the window's default display. showCoachMark
        // uses it for the 9:16 frame.
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(displaySize);

        return displaySize;
    }

    public static String formatTime(Date date) {
        // A fresh format is built from timeFormat's localized pattern on each call, so the shared
        // instance is never used to format here.
        String ptrn = ((SimpleDateFormat) ScoreUtils.timeFormat).toLocalizedPattern();
        SimpleDateFormat userDateTimeFormat = new SimpleDateFormat(ptrn);
        String timeStr = userDateTimeFormat.format(date);
        return timeStr;
    }

    public static Date parseDateTime(String str) {
        // Parsing is lenient and uses the default zone. Only ParseException is caught and mapped
        // to null, so a null string still throws.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = null;
        try {
            date = dateFormat.parse(str);
        } catch (ParseException e) {
            String msg = e.getMessage();
        }

        return date;
    }

    public static boolean isPlayMarketStore() {
        // Compares against the store type held in DensityUtils.
        return StoreType.playmarket.equals(DensityUtils.storeType);
    }

    public static boolean isSoundEnabled(Context context) {
        // Sound defaults to on when the preference is unset.
        return "Y".equals(context
                .getSharedPreferences("Score", Context.MODE_PRIVATE).getString("soundYn", "Y"));
    }

    public static boolean isNoticeRecent(final Context context, String key) {
        // toHours truncates, so any gap under 25 hours counts as recent. For example, 24.9 hours
        // becomes 24, which passes the check.
        String nKey = buildNoticeKey(key);
        RateDialogPrefs.getInstance();

        long storedTime = RateDialogPrefs
                .getStoredLongByKey(nKey, context);
        long nowTime = System.currentTimeMillis();
        long milliSencond = nowTime - storedTime;
        long hours = TimeUnit.MILLISECONDS.toHours(milliSencond);
        if (hours <= 24) {
            // 24시간 이내면 true
            return true;
        }
        return false;
    }

    public static Activity getRootActivity(Activity act) {
        // Returns the parent when act is embedded in another activity, else act itself. The dialog
        // builders use this as their host.
        if (null == act) {
            return null;
        }

        Activity rootActivity = act.getParent();
        if (null == rootActivity) {
            rootActivity = act;
        }
        return rootActivity;
    }

    public static String formatDateString(String date) {
        // Combines parseCompactDate and formatDateWithWeekday, so a blank or short string gives
        // "".
        return formatDateWithWeekday(parseCompactDate(date));
    }

    /**
     * 공지를 확인한 경우에 현재 시간을 기록한다.
     *
     * @param context 아무 context
     * @param key     공지의 키
     */
    public static void saveNoticeTime(Context context, String key) {
        // The key includes the current user id, so each user tracks notices separately, and
        // isNoticeRecent reads the same key.
        String nKey = buildNoticeKey(key);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setLongValue(context, nKey, System.currentTimeMillis());
    }

    /**
     * 환경설정에서 진동 사용 여부를 확인한다.
     *
     * @param context application context
     * @return 'Y'로 설정되어 있으면 true. 설정되지 않은 경우에는 false
     */
    public static boolean isVibrationEnabled(Context context) {
        // Vibration defaults to off, unlike sound, when the preference is unset.
        String vibrationYn = context.getSharedPreferences(
                "Score", Context.MODE_PRIVATE).getString("vibrationYn", "N");
        return ("Y".equals(vibrationYn));
    }

    public static int getDarkGrayColor(Context context) {
        // A null context returns 0, which is a fully transparent colour.
        if (null == context) {
            return 0;
        }
        return context.getResources().getColor(android.R.color.darker_gray);
    }

    /**
     * 문자열의 앞 16바이트를 XOR한 뒤 Base64로 인코딩한다.
     *
     * @param betweenPH 인코딩할 문자열. null이나 빈 문자열이면 그대로 반환한다.
     * @return
     */

    public static String xorEncodeBase64(String betweenPH) {
        // Null or empty input is returned unchanged. Only the first 16 UTF-8 bytes are kept, so a
        // 20-byte string is cut to 16 bytes; each is XORed with the fixed key, giving 22 Base64
        // characters without padding or line breaks.
        String source = betweenPH;
        boolean stap = (source == null || source.length() == 0);
        if (!stap) {
            try {
                byte key = 0xd;

                byte[] encodeTmp = source.getBytes("UTF-8");
                int blockLen = 16;
                int len = Math.min(blockLen, encodeTmp.length);
                byte[] encoded = new byte[len];
                for (int i = 0; i < len; i++) {
                    encoded[i] = (byte) (encodeTmp[i] ^ key);
                }

                return new String(Base64.encode(encoded,
                        Base64.NO_PADDING | Base64.NO_WRAP),
                        "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                String msg = ex.getMessage();
            }

        }
        return source;

    }

    public static int getSelectableBackgroundResId(Context context) {
        // Return a TypedArray for the Attributes
        TypedArray a = context
                .obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});

        // Get the resource id from the attribute
        int resId = a.getResourceId(0, 0);
        // resId is 0 when the theme does not resolve the attribute. The TypedArray is recycled
        // before returning.
        a.recycle();

        return resId;
    }

    public static String localizeBetType(String info) {
        // Only three bet types are known. Anything else returns "" whatever the language, and
        // non-Korean languages get the code itself back.
        String result = "";
        boolean isKorean = "ko".equals(getDisplayLanguage());
        if ("1X2".equals(info)) {
            result = isKorean ? "\uc2b9\ubb34\ud328" // 승무패
                    : info;
        } else if ("HDC".equals(info)) {
            result = isKorean ? "\ud578\ub514\ucea1" // 핸디캡
                    : info;
        } else if ("O/U".equals(info)) {
            result = isKorean ? "\uc624\ubc84\uc5b8\ub354" // 오버언더
                    : info;
        }
        return result;
    }

    public static Drawable getSelectableBackgroundDrawable(Context context) {
        // Return a TypedArray for the Attributes
        TypedArray a = context
                .obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});

        // Get the resource id from the attribute
        int resId = a.getResourceId(0, 0);
        // The TypedArray is recycled before the id is resolved into a drawable through
        // ContextCompat.
        a.recycle();

        return ContextCompat.getDrawable(context, resId);
    }

    public static String localizeOutcome(String odd) {
        // Known outcome codes get Korean labels on Korean devices and are returned as-is
        // elsewhere. Unrecognised codes return "".
        String result = "";
        boolean isKorean = "ko".equals(getDisplayLanguage());
        if ("1".equals(odd)) {
            result = isKorean ? "\uc2b9" // 승
                    : odd;
        } else if ("X".equals(odd)) {
            result = isKorean ? "\ubb34" // 무
                    : odd;
        } else if ("2".equals(odd)) {
            result = isKorean ? "\ud328" // 패
                    : odd;
        } else if ("Over".equals(odd) || "O".equals(odd)) {
            result = isKorean ? "오버"
                    : odd;
        } else if ("Under".equals(odd) || "U".equals(odd)) {
            result = isKorean ? "언더"
                    : odd;
        }
        return result;
    }

    private static Date parseCompactDate(String date) {
        String datePattern = "";
        if (StringUtils.isBlank(date)) {
            datePattern = "";
        } else {
            try {
                // The first eight characters, as yyyyMMdd, are turned into yyyy/MM/dd. A shorter
                // string throws here, is caught, and leads to a null Date.
                datePattern = date.substring(0, 4) + "/"
                        + date.substring(4, 6) + "/" + date.substring(6, 8);
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        }

        Date pDate = null;
        if (!StringUtils.isBlank(datePattern)) {
            // Date.parse reads the slashed form in local time. It runs outside the try, so a
            // string it cannot interpret throws.
            long itemStartDate = Date.parse(datePattern);
            pDate = new Date(itemStartDate);
        }

        return pDate;
    }

    public static Map buildDeviceInfoMap(Context context) {
        String pUid = getAndroidId(context);

        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String msg = e.getMessage();
        }
        String nlang = ScoreUtils.getDisplayLanguage();
        // systemGmt is the float hour offset at this moment, for example 5.5 for +5:30. The zone
        // id is sent alongside it.
        float timeZoneValue = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000F * 60 * 60);
        String systemTimezoneId = TimeZone.getDefault().getID();
        Map params = new HashMap();
        params.put("deviceCode", pUid);
        params.put("version", version);
        params.put("deviceType", "android");
        params.put("lang", nlang);
        params.put("systemLang", Locale.getDefault().getLanguage());

        params.put("storename", DensityUtils.storeType.name());

        params.put("systemGmt", timeZoneValue);
        params.put("systemTimeZoneId", systemTimezoneId);
        RateDialogPrefs.getInstance();
        String referrer = RateDialogPrefs
                .getStringPref(context, "referrer");
        // A referrer is included only when one has been stored.
        if (!StringUtils.isBlank(referrer)) {
            params.put("referrer", referrer);
        }

        // 로그인 상태이면 계정 정보를 넣는다.
        RateDialogPrefs.getInstance();
        boolean isLoggedIn = RateDialogPrefs.isLoggedIn(context);
        if (isLoggedIn) {
            // Temporary email credentials take priority over an SNS account. Logged-in users also
            // send the profile image path stored under "ul".
            if (RateDialogPrefs.hasTempCredentials(context)) {
                String[] credentialPair = RateDialogPrefs.loadTempCredentials(context);
                params.put("email", credentialPair[0]);
                params.put("password", credentialPair[1]);
            } else if (RateDialogPrefs.hasSnsAccount(context)) {
                SnsAccount snsAccount = RateDialogPrefs
                        .loadSnsAccount(context);
                params.put("platformName", snsAccount.profileName);
                params.put("platformUserId", snsAccount.snsId);
                params.put("platformUserAccessToken", snsAccount.snsToken);
            }
            params.put("profileImagePath", RateDialogPrefs
                    .getStringPref(context, "ul"));
        }

        return params;
    }

    public static long getServerTimeMillis(final Context context) {
        RateDialogPrefs.getInstance();
        // Adds the milliseconds elapsed since the last sync (nanoTime difference / 10^6) to the
        // stored session start. Five seconds after a sync the result is the session start plus
        // 5000, which assumes the session start is in milliseconds.
        return (System.nanoTime() - RateDialogPrefs.getLastSyncTime(context)) / 1000000L
                + RateDialogPrefs.getSessionStart(context);
    }

    private static String buildNoticeKey(String noticeSeq) {
        // Builds "notice-" + user id + "-" + seq; user "u1" with seq "7" gives "notice-u1-7".
        RateDialogPrefs userPref = RateDialogPrefs.getInstance();
        String prefix = "notice-";
        String nKey = prefix + userPref.getUserId() + "-" + noticeSeq;
        return nKey;
    }

    public static List getSportsListWithAll(Context context) {
        // 종목 목록 앞에 전체를 의미하는 빈 항목을 추가한다.
        List tmp = LinkUtils.getItems(context);
        // The items are copied before the empty entry is inserted at index 0, leaving LinkUtils'
        // list unchanged. getSportName relies on this offset of one.
        List sportsMap = new ArrayList(tmp);
        String wildcardSport = "";
        sportsMap.add(0, wildcardSport);
        return sportsMap;
    }


    /**
     * 저장된 gmt 설정으로 timezone offset을 계산한다.
     *
     * @param context
     * @return offset(ms)과 설정 값이 올바른지 여부
     * @see TimeZone
     */
    public static StateHolder getTimeZoneInfo(Context context) {
        RateDialogPrefs.getInstance();
        String timeZone = RateDialogPrefs.getStringPref(context, "gmt");
        boolean result = false;
        float hours = 0;
        try {
            // The stored value is in hours, so "9.5" gives 34200000 ms. Only NumberFormatException
            // is caught; a bad value yields offset 0 with valid false.
            hours = Float.parseFloat(timeZone);
            result = true;
        } catch (NumberFormatException e) {
            String msg = e.getMessage();
        }

        int offset = (int) (hours * 60 * 60 * 1000);

        StateHolder stateHolder = new StateHolder();
        stateHolder.offsetMillis = offset;
        stateHolder.valid = result;
        return stateHolder;
    }

    public static Calendar getServerCalendar(Context context) {
        Calendar ctz = null;

        StateHolder fixedInfo = getTimeZoneInfo(context);
        // A valid stored offset overwrites the shared gmtZone's raw offset before a Calendar is
        // created in it. Otherwise the device default zone is used.
        if (fixedInfo.valid) {
            ScoreUtils.gmtZone.setRawOffset(fixedInfo.offsetMillis);
            ctz = Calendar.getInstance(ScoreUtils.gmtZone);
        } else {
            ctz = Calendar.getInstance();
        }
        return ctz;
    }

    /**
     * ANDROID ID를 반환한다.
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Reads the device's ANDROID_ID from secure settings for the deviceCode parameter.
        return Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * 언어 목록을 반환한다. 시스템 locale language 기준
     *
     * @param context 언어 이름을 찾기 위한 context
     * @return 언어 코드와 표시 이름의 목록
     */
    public static List getLanguageOptions(Context context) {

        Locale sysLoc = Locale.getDefault();
        String sysLang = sysLoc.getLanguage();

        List langList = new ArrayList();

        // The system language always comes first and en, ko and th follow without duplicates: "fr"
        // gives [fr, en, ko, th] and "ko" gives [ko, en, th].
        langList.add(sysLang);

        if ("ko".equals(sysLang)) {
            langList.add("en");
            langList.add("th");
        } else if ("th".equals(sysLang)) {
            langList.add("en");
            langList.add("ko");
        } else if ("en".equals(sysLang)) {
            langList.add("ko");
            langList.add("th");
        } else {
            langList.add("en");
            langList.add("ko");
            langList.add("th");
        }

        List langViewList = new ArrayList(langList.size());

        Iterator iterator = langList.iterator();
        while (iterator.hasNext()) {
            String lang = (String) iterator.next();

            StringPair pair = new StringPair();
            // label holds the language code, which parseSettingSetMap compares against the stored
            // "chr". value holds the capitalised name in that language, or the app's global string
            // for en.
            pair.label = lang;

            String language = "";
            if ("en".equals(lang)) {
                language = context.getString(R.string.global);
            } else {
                Locale langLoc = new Locale(lang);
                language = langLoc
                        .getDisplayLanguage(langLoc);
                language = StringUtils.capitalize(language);
            }

            pair.value = language;

            langViewList.add(pair);
        }
        return langViewList;
    }

    private static boolean isAutoRotateEnabled(Context context) {
        int rotation;
        try {
            // A missing setting is treated as enabled, so isLandscapeEnabled then falls back to
            // the stored preference.
            rotation = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.getMessage();
            rotation = 1;
        }
        return 1 == rotation;
    }

}
