/*
 * Fills one match row with the league logo and date, a sport icon, team names, scores and a status
 * line. The (Context, AttributeSet) constructor is the only one that creates the ImageLoader and
 * reads the upcoming label, and bindMatch uses both. bindMatch sets all texts first and then
 * decides what is visible. An upcoming match shows the fixed upcoming label in place of any
 * status. Otherwise the status and the status time each appear only when non-blank, and the two
 * scores are shown or hidden together.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

public class PickGameLayout extends RelativeLayout {
    private ImageLoader imageLoader;
    private String upcomingText;

    public PickGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageLoader = new ImageLoader(context);
        this.upcomingText = context.getString(R.string.prediction_upcoming);
    }

    public PickGameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PickGameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PickGameLayout(Context context) {
        super(context);
    }

    public final void bindMatch(String leagueImgUr, String sportType, String leagueDate, String leagueName, String homeTeamName, String awayTeamName, String homeScore, String awayScore, String statusText, String statusTime, String matchTime, boolean isUpcoming) {
        this.imageLoader.loadImage(leagueImgUr, (ImageView) findViewById(R.id.league_image), R.drawable.icon_flag_jscore);
        ImageView ball = (ImageView) findViewById(R.id.matchIcon);
        // sportType is matched exactly and case-sensitively, with the literal first so that null
        // does not throw; anything else, such as "Soccer" or null, clears the icon with resource
        // id 0.
        if ("soccer".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_soccer_grey);
        } else if ("basketball".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_basketball_grey);
        } else if ("baseball".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_baseball_grey);
        } else if ("amfootball".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_nfl_grey);
        } else if ("volleyball".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_volleyball_grey);
        } else if ("handball".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_handball_grey);
        } else if ("tennis".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_tennis_grey);
        } else if ("hockey".equals(sportType)) {
            ball.setImageResource(R.drawable.icon_hockey_grey);
        } else {
            ball.setImageResource(0);
        }
        TextView leagueNameText = (TextView) findViewById(R.id.league_name);
        TextView leagueDateText = (TextView) findViewById(R.id.league_date);
        TextView timeText = (TextView) findViewById(R.id.matchTime);
        TextView homeName = (TextView) findViewById(R.id.homeTeamName);
        TextView awayName = (TextView) findViewById(R.id.awayTeamName);
        TextView homeScoreText = (TextView) findViewById(R.id.homeScore);
        TextView awayScoreText = (TextView) findViewById(R.id.awayScore);
        TextView statusTimeText = (TextView) findViewById(R.id.matchStatusTime);
        TextView matchText = (TextView) findViewById(R.id.matchStatus);
        String time = leagueDate;
        // The raw league date goes through ScoreUtils.formatDateString before it is shown;
        // matchTime is shown as given.
        String byNowDate = ScoreUtils.formatDateString(time);
        leagueNameText.setText(leagueName);
        leagueDateText.setText(byNowDate);
        timeText.setText(matchTime);
        homeName.setText(homeTeamName);
        awayName.setText(awayTeamName);
        homeScoreText.setText(homeScore);
        awayScoreText.setText(awayScore);
        // An upcoming match ignores statusText and statusTime; the status time is emptied and
        // hidden so a reused row shows nothing stale.
        if (isUpcoming) {
            matchText.setText(this.upcomingText);
            matchText.setVisibility(View.VISIBLE);
            statusTimeText.setText("");
            statusTimeText.setVisibility(View.GONE);
        } else {
            // Blank status text and blank status time are each emptied and hidden on their own, so
            // a match can show a status without a time or a time without a status.
            boolean isNullStatu = StringUtils.isBlank(statusText);
            boolean isNullstatusTime = StringUtils.isBlank(statusTime);
            if (isNullStatu) {
                matchText.setText("");
                matchText.setVisibility(View.GONE);
            } else {
                matchText.setText(statusText);
                matchText.setVisibility(View.VISIBLE);
            }
            if (isNullstatusTime) {
                statusTimeText.setText("");
                statusTimeText.setVisibility(View.GONE);
            } else {
                statusTimeText.setText(statusTime);
                statusTimeText.setVisibility(View.VISIBLE);
            }
        }
        boolean isNullHomeScore = StringUtils.isBlank(homeScore);
        boolean isNullAwayScore = StringUtils.isBlank(awayScore);
        // Both score views are shown whenever either score is non-blank; for home "2" and away "",
        // both show and the away view is empty. Only when both scores are blank are they hidden.
        if (!isNullHomeScore || !isNullAwayScore) {
            homeScoreText.setVisibility(View.VISIBLE);
            awayScoreText.setVisibility(View.VISIBLE);
        } else {
            homeScoreText.setVisibility(View.GONE);
            awayScoreText.setVisibility(View.GONE);
        }
    }
}
