/*
 * Turns each incoming GCM data message into a status-bar notification, then adds sound, a toast or
 * popup activity, and vibration according to the "Score" preferences. The push type picks one of
 * three layouts: favorite-game events with coloured HTML text keyed by item and number, trade
 * notices with a fresh PendingIntent each time, or a plain message under the app name. Every
 * layout opens Intro when tapped. The soundUri and handler fields live as long as the service
 * instance and are shared across messages.
 */
package com.norlezo.worldjscore.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.google.android.gms.gcm.GcmListenerService;
import com.norlezo.worldjscore.android.Intro;
import com.norlezo.worldjscore.android.Popup;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.PushCategory;
import com.norlezo.worldjscore.util.StringUtils;

import java.math.BigInteger;

public class JScoreGcmListenerService extends GcmListenerService {

    /**
     * Built lazily on the first message that needs sound, then reused for later messages.
     */
    private Uri soundUri;
    /**
     * Bound to the looper of the thread that constructs the service, so toasts posted through it
     * run on that thread rather than on the message thread.
     */
    private Handler handler = new Handler();

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     */

    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        // Stays 0 when "seq" is missing or not numeric, because the parse failure is swallowed.
        int seq = 0;

        try {

            seq = Integer.parseInt(bundle.getString("seq", ""));
        }
        catch ( NumberFormatException e ) {
        }

        String message     = bundle.getString("message",     "");        // 기본 메시지

        String encodedMessage = bundle.getString("encodedMessage", "");

        // A non-blank encodedMessage replaces the plain message.
        if ( !StringUtils.isBlank(encodedMessage) )

            message = encodedMessage;

        // Lowercased so that, for example, "START" still matches the "start" branch below.
        String eventType   = bundle.getString("eventType",   "").toLowerCase();
        String pushType    = StringUtils.nullToEmpty(bundle.getString("pushType"));
        String item        = bundle.getString("item",        "");
        String number      = bundle.getString("number",      "");
        String teamText    = bundle.getString("teamText",    "");
        String scoreText   = bundle.getString("scoreText",   "");
        String statusText  = bundle.getString("statusText",  "");

        Context appCtx = getApplicationContext();

        NotificationManager     notificationManager;
        NotificationCompat.Builder notificationBuilder  = new NotificationCompat.Builder(appCtx);
        Notification            notification;
        PendingIntent           contentIntent;

        String appName           = getResources().getString(R.string.app_name);
        String notificationMsg   = "";
        String notificationTitle = "";

        notificationManager      = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));

        // The bytes of item+number are read as a big-endian integer and intValue keeps only the
        // low 32 bits. For example, "A"+"1" gives 0x41 0x31 = 16689. With longer strings only the
        // last four bytes count, and the result can be negative. A blank pair gives 0, and the
        // same pair always gives the same id.
        int    notificationId    = (StringUtils.isBlank(item + number) ? BigInteger.ZERO : new BigInteger((item + number).getBytes())).intValue();   // 맥시멈 숫자 사이즈가 넘어버려서 음수가 나오네... 에효

        PushCategory pushCategory = null;

        try {

            // valueOf throws for an unknown or empty name, which leaves pushCategory null and
            // sends the message to the generic branch.
            pushCategory = PushCategory.valueOf(pushType);
        }
        catch ( Exception e ) {
        }

        boolean isFavorite = PushCategory.FAVORITE.equals(pushCategory);
        boolean isTrade    = PushCategory.PICK_CHANGE.equals(pushCategory) || PushCategory.ANALYSIS_CHANGE.equals(pushCategory)
                || PushCategory.PICK_SELL.equals(pushCategory) || PushCategory.PICK_REFUND.equals(pushCategory) || PushCategory.PICK_REQUEST.equals(pushCategory) || PushCategory.PICK_ANSWER.equals(pushCategory);

        // SDK 21 and above use the icon variant without a background.
        int smallIcon = 21 <= Build.VERSION.SDK_INT ? R.drawable.icon_push_small_nobg : R.drawable.icon_push_small;

        if ( isFavorite ) {

            Intent intent = new Intent(appCtx, Intro.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // pushCategory is non-null here because isFavorite was true.
            intent.putExtra("pushType", pushCategory.name());
            intent.putExtra("item",     item);
            intent.putExtra("number",   number);
            intent.putExtra("req",      1);

            // Keyed by notificationId with FLAG_UPDATE_CURRENT, so a later push for the same item
            // and number reuses this PendingIntent and replaces its extras.
            contentIntent = PendingIntent.getActivity(appCtx, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            String statusColor = "";
            // ---------------------------------------------
            // start: 경기시작, finish: 경기종료, point: 득점,
            // status: 진행상황 update
            // ---------------------------------------------
            if ( "start".equals(eventType) ) {

                // A game start drops the score and shows the localized start text in place of the
                // status.
                scoreText = "";
                statusText = getResources().getString(R.string.game_start);
            }
            else if ( "finish".equals(eventType) ) {

                // Finish is shown in red and point/status updates in green. Any other event type
                // stays uncoloured and takes the plain-font branch below.
                statusColor = "#ff3625";
            }
            else if ( "point".equals(eventType) ) {

                statusColor = "#20b11d";
            }
            else if ( "status".equals(eventType) ) {

                statusColor = "#20b11d";
            }

            // For example, status "2H" and score "1:0" give the title "2H 1:0". On a start event
            // the title keeps a trailing space.
            notificationTitle = statusText + " " + scoreText;
            notificationMsg = teamText;

            Spanned summaryText  = new SpannedString("");
            Spanned description  = new SpannedString("");

            if ( !"".equals(statusColor) ) {

                // fromHtml turns the font and small tags into styled spans, which are used in both
                // the collapsed and the expanded notification.
                summaryText  = Html.fromHtml("<font color='" + statusColor + "'>" + notificationTitle + "</font>");
                description  = Html.fromHtml("<font color='" + statusColor + "'><small>" + notificationMsg + "</small></font>");
            }
            else {

                summaryText  = Html.fromHtml("<font>" + notificationTitle + "</font>");
                description  = Html.fromHtml("<font><small>" + notificationMsg + "</small></font>");
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.bigText(description)
                    .setBigContentTitle(summaryText);

            notificationBuilder.setContentIntent(contentIntent)
                    .setSmallIcon(smallIcon)
                    .setStyle(bigTextStyle);


            notificationBuilder.setContentTitle(summaryText)
                    .setContentText(description);
            notificationBuilder.setAutoCancel(true);

            // Rebuilt so the toast or popup shows the team line first, followed by the status and
            // score line.
            message = notificationMsg + "\n" + notificationTitle;
        }
        else if ( isTrade ) {

            Intent intent = new Intent(appCtx, Intro.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pushType",     pushCategory.name());

            // 거래 알림은 동시다발로 오니까 PendingIntent 마다 고유한 요청 코드를 쓴다.
            contentIntent = PendingIntent.getActivity(appCtx, (new Object()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.bigText(message)
                    .setBigContentTitle(appName);

            notificationBuilder.setContentIntent(contentIntent)
                    .setSmallIcon(smallIcon)
                    .setStyle(bigTextStyle);

            notificationBuilder.setContentTitle(appName)
                    .setContentText(message);
            notificationBuilder.setAutoCancel(true);
        }
        else {

            // Unlike the other two branches, this intent sets no activity flags and carries only
            // req=1.
            Intent intent = new Intent(appCtx, Intro.class);

            intent.putExtra("req", 1);

            contentIntent = PendingIntent.getActivity(appCtx, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.bigText(message)
                    .setBigContentTitle(appName);

            notificationBuilder.setContentIntent(contentIntent)
                    .setSmallIcon(smallIcon)
                    .setStyle(bigTextStyle);

            notificationBuilder.setContentTitle(appName)
                    .setContentText(message);
            notificationBuilder.setAutoCancel(true);
        }

        // With no stored values, sound is on and vibration and popup are off.
        SharedPreferences score        = getSharedPreferences("Score", MODE_PRIVATE);
        String            soundYn      = score.getString("soundYn", "Y");
        String            vibrationYn  = score.getString("vibrationYn", "N");
        String            pushPopupYn  = score.getString("pushPopupYn", "N");

        // 설정값에 따라 사운드 수정하도록 합니다.
        if ( "Y".equals(soundYn) ) {

            if ( soundUri == null )

                soundUri = Uri.parse("android.resource://com.norlezo.worldjscore.android/2131099648");

            notificationBuilder.setSound(soundUri);
        }

        notification = notificationBuilder.build();

        // Posting with an id already in use replaces that notification instead of adding a new
        // one.
        notificationManager.notify(notificationId, notification);

        if ( "Y".equals(pushPopupYn) ) {

            PowerManager pm = (PowerManager) appCtx.getSystemService(Context.POWER_SERVICE);

            // With the screen on, a toast is posted through the handler. With it off, the Popup
            // activity is started, which needs FLAG_ACTIVITY_NEW_TASK because it is launched from
            // a non-activity context.
            if ( pm.isScreenOn() ) {

                handler.post(new PushMessageRunnable(this, message));
            }
            else {

                Intent activity = new Intent(appCtx, Popup.class);

                activity.setAction(Intent.ACTION_VIEW);
                activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                activity.putExtra("message", message);
                activity.putExtra("seq",     seq);

                // Only favorite pushes pass item and number to the popup.
                if ( isFavorite ) {

                    activity.putExtra("item",    item);
                    activity.putExtra("number",  number);
                }

                appCtx.startActivity(activity);
            }
        }

        // 진동울리기
        if ( "Y".equals(vibrationYn) ) {

            AudioManager audio = (AudioManager) appCtx.getSystemService(Context.AUDIO_SERVICE);

            // Vibrates for 1000 ms, and only when the ringer is in normal or vibrate mode.
            if ( audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT ) {

                Vibrator vibrator = (Vibrator) appCtx.getSystemService(Context.VIBRATOR_SERVICE);

                vibrator.vibrate(1000);
            }
        }
    }
}
