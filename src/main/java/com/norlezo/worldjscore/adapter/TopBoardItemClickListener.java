/*
 * Handles taps on image, notice and profile cards, choosing the action from the card kind captured
 * at bind time. Image cards map their "operation" field to a ClickOperation and then open the
 * detail screen, the in-app web view or an external viewer. Notice cards show a WebPopup, and
 * profile cards open NewProfileActivity. Each kind that reaches its branch logs one kind-specific
 * event. Then a per-position event is sent, valued with the card kind's name, unless an image
 * card's operation is missing, unknown or UNKNOWN, which returns before any analytics.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.JScoreWebviewActivity;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.WebPopup;

import java.util.HashMap;

import org.json.JSONObject;

final class TopBoardItemClickListener implements View.OnClickListener {
    
    private final TopboardAdapter owner;
    private final CardType              cardType;
    private final JSONObject            data;
    /**
     * Holds the constructor's tag argument. It is used only in the image card's analytics value.
     */
    private final String                category;
    private final int                   position;
    /**
     * Whole top-board payload, read only to derive the notice popup key.
     */
    private final JSONObject            rootData;

    TopBoardItemClickListener(final TopboardAdapter owner, 
                               final CardType cardType, 
                               final JSONObject data,
                               final int position,
                               final String tag,
                               final JSONObject rootData) {
        this.owner      = owner;
        this.cardType   = cardType;
        this.data       = data;
        this.position   = position;
        this.category   = tag;
        this.rootData   = rootData;
    }
    
    @Override
    public final void onClick(final View v) {
        // Placeholder value; every path that logs assigns it before use.
        String label = "";
        
        if (CardType.IMAGE == this.cardType) {
            
            ClickOperation operation = null;
            final String operationName = JsonUtils.getSafeString(this.data, "operation");
            // A name that matches no constant, including a null one (valueOf throws then too),
            // ends the click with no navigation and no analytics.
            try {
                operation = ClickOperation.valueOf(operationName);
            } catch (final Exception e) {
                return;
            }
            
            switch (operation) {
                case DETAIL: {
                    // DETAIL reads the game from the nested "today" object, not from the card
                    // itself.
                    final JSONObject today          = JsonUtils.getJSONObject(this.data, "today");
                    final String item               = JsonUtils.getSafeString(today, "item");
                    final String number             = JsonUtils.getSafeString(today, "number");
                    
                    // Both item and number must be non-blank to navigate. Otherwise nothing opens,
                    // but the break still leads to the image analytics below.
                    if (StringUtils.isBlank(item) == false && StringUtils.isBlank(number) == false) { 
                        final String homeTeamName       = JsonUtils.getSafeString(today, "homeTeamName");
                        final String awayTeamName       = JsonUtils.getSafeString(today, "awayTeamName");
                        final String gmtStart           = JsonUtils.getSafeString(today, "gmtStart");
                        
                        final Intent intent = new Intent(this.owner.activity, DetailActivity.class);
                        intent.putExtra("item",             item);                
                        intent.putExtra("number",           number);
                        intent.putExtra("homeTeamName",     homeTeamName);
                        intent.putExtra("awayTeamName",     awayTeamName);
                        intent.putExtra("gmtStart",         gmtStart);
                        intent.putExtra("number",           number);
                        intent.putExtra("type",             "TopBoard");
                        intent.putExtra("fromTopboard",     true);
                        
                        this.owner.activity.startActivity(intent);
                        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
                    }
                    break;
                }
                // Opens the landing URL in the app's own web view, with the app name as its title
                // and the signed user id as its query.
                case WEB_INTERNAL: {
                    final String landing = JsonUtils.getSafeString(this.data, "landing");
                    
                    if (StringUtils.isBlank(landing) == false) { 
                        final Intent intent = new Intent(this.owner.activity, JScoreWebviewActivity.class);
                        
                        // HashMap is Serializable, so this goes through the Serializable overload
                        // of putExtra.
                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("id", RateDialogPrefs.getInstance().getUserId());
                        
                        intent.putExtra("title",            this.owner.activity.getString(R.string.app_name));
                        intent.putExtra("url",              landing);
                        intent.putExtra("api",              true);
                        intent.putExtra("params",           params);
                        intent.putExtra("fromTopboard",     true);
                        
                        this.owner.activity.startActivity(intent);
                        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
                    }
                    break;
                }
                case WEB_EXTERNAL: {
                    final String landing = JsonUtils.getSafeString(this.data, "landing");
                    
                    // A blank landing skips navigation, yet the image analytics below still run.
                    if (StringUtils.isBlank(landing) == false) { 
                        // ACTION_VIEW hands the URL to whichever app resolves it, and
                        // FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landing));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        
                        this.owner.activity.startActivity(intent);
                        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
                    }
                    break;
                }
                // Reached for UNKNOWN. It returns before any analytics, unlike the blank-field
                // cases above, which still log.
                default: {
                    return;
                }
            }
            
            label = AnalyticsTracker.joinParts(new String[]{"Click", "Image"});
            // The value joins the position, the operation name and the category. For example,
            // position 2 with WEB_EXTERNAL gives the parts 2, WEB_EXTERNAL and the category.
            final String param = AnalyticsTracker.joinParts(new String[]{Integer.toString(this.position), operation.name(), this.category});
            AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        }
        else if (CardType.NOTICE == this.cardType) {
            final WebPopup wp = new WebPopup(this.owner.activity);
            
            // The popup key comes from the root payload, not the card. The notice URL and landing
            // come from the card.
            final String topboardKey = TopboardAdapter.getTopboardKey(this.rootData);
            final String noticeUrl = JsonUtils.getSafeString(this.data, "noticeUrl");
            final String landing = JsonUtils.getSafeString(this.data, "landing");
            wp.show(topboardKey, "topboard", noticeUrl, landing);
            
            label = AnalyticsTracker.joinParts(new String[]{"Click", "Notice"});
            // The value pairs the position with the notice URL.
            final String param = AnalyticsTracker.joinParts(new String[]{Integer.toString(this.position), noticeUrl});
            AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        }
        else if (CardType.PROFILE == this.cardType) {
            // Unlike the image branch, navigation here does not depend on userId being non-blank.
            final String userId = JsonUtils.getSafeString(this.data, "userId");
            final Intent intent = new Intent(this.owner.activity, NewProfileActivity.class);
            intent.putExtra("profileUserId",    userId);
            intent.putExtra("fromTopboard",     true);
            this.owner.activity.startActivity(intent);
            this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
            
            label = AnalyticsTracker.joinParts(new String[]{"Click", "Profile"});
            final String param = AnalyticsTracker.joinParts(new String[]{Integer.toString(this.position), userId});
            AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        }
        
        // Runs for every card kind that gets past the branches above, including kinds that match
        // none of them. Only image cards with a missing, unknown or UNKNOWN operation return
        // before this.
        label = AnalyticsTracker.joinParts(new String[]{"Click", "Index", Integer.toString(this.position)});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, this.cardType.name());
    }

}
