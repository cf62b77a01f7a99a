/*
 * Binds a flat list of game maps to card views in a RecyclerView grid, drawing team names, scores,
 * ball, strike and out circles, a base-runner diamond, date, status and player names. setData
 * flattens nested lists of maps into items and copies a details map of BaseballBaseInfo, which
 * binding looks up by each game's "number" value. onCreateViewHolder inflates a portrait or
 * landscape card and may reweight its team area. onBindViewHolder needs the span lookup from
 * setSpanSizeLookup to set card margins, then clears the circles left by earlier binds and redraws
 * them. Colors, margins and typeface are resolved once in the constructor.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.model.BaseballBaseInfo;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuickViewAdapter extends RecyclerView.Adapter{

    /**
     * Chooses the landscape card layout in onCreateViewHolder; compactTeams only matters when this
     * is false.
     */
    private boolean landscape;
    private boolean compactTeams;
    /**
     * These colors and pixel sizes are resolved once in the constructor and reused for every bind.
     */
    private int cardBackground;
    private int circleMargin;
    private int smallMargin;
    private int largeMargin;
    private int scoreColor;
    private int titleColor;
    private int updateColor;
    private Typeface typeface;
    /**
     * Maps a game's "number" value to its BaseballBaseInfo. Binding looks entries up with the
     * item's unconverted "number" value, so keys must be of the same type to match under equals.
     */
    private Map details;
    /**
     * Flat list of game maps, one per card, in display order.
     */
    private List items;
    private Context context;
    /**
     * Must be set before the first bind, because onBindViewHolder divides 6 by its span size to
     * learn how many cards share a row.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public QuickViewAdapter(Context context, boolean landscape, boolean compactTeams){

        this.context = context;
        this.landscape = landscape;
        this.compactTeams = compactTeams;
        cardBackground = context.getResources().getColor(R.color.dimm_color_dark);
        // Margins are pixel values converted from 1.5, 3 and 8 dp for the current screen density.
        circleMargin = DensityUtils.dpToPx(context, 1.5F);
        smallMargin = DensityUtils.dpToPx(context, 3.0F);
        largeMargin = DensityUtils.dpToPx(context, 8.0F);
        scoreColor = ScoreUtils.getDarkGrayColor(context);
        titleColor = context.getResources().getColor(R.color.mainText);
        updateColor = context.getResources().getColor(R.color.game_update_color);
        typeface = ScoreUtils.getRobotoTypeface(context, false);
        items = new ArrayList();
        details = new LinkedHashMap();
    }

    /**
     * Returns the live list. setData replaces it rather than clearing it, so a reference taken
     * from here goes stale after the next setData.
     */
    public List getItems() {
        return items;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * Flattens a list of lists of maps into items, skipping null inner lists and null maps; for
     * example [[a, null], null, [b]] yields [a, b]. Details are copied into a new LinkedHashMap,
     * so later puts or removes on the caller's map do not reach the adapter. No change
     * notification is issued here.
     */
    public void setData(List data, Map details) {
        items = new ArrayList();
        if(data!=null) {
            for (Object o1 : data) {
                List list = (List) o1;
                if(list!=null) {
                    for (Object o : list) {
                        Map m = (Map) o;
                        if(m!=null) items.add(m);
                    }
                }
            }
        }
        this.details = new LinkedHashMap();
        if(details!=null) this.details.putAll(details);
    }

    @Override
    public int getItemCount() {
        return items == null? 0: items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's "number" string as the id, for example "57" gives 57. A missing key
        // falls back to the map's hashCode, as does any failure to read the key: a non-numeric or
        // null value throws NumberFormatException, and a non-String value throws
        // ClassCastException.
        Map m = (Map) items.get(position);
        long id = 0;
        try {
            if (m.containsKey("number")) {
                String number = (String) m.get("number");
                id = Integer.parseInt(number);
            } else {
                id = m.hashCode();
            }
        }catch (Exception e) {
            id = m.hashCode();
        }
        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding entirely when the item list is null or empty, as judged by
        // CryptoUtils.isNullOrEmpty.
        if(CryptoUtils.isNullOrEmpty(items)) return;
        Map m = (Map) items.get(position);
        QuickViewHolder qvh = (QuickViewHolder)holder;
        CardView cardView = (CardView) qvh.itemView;
        cardView.setCardBackgroundColor(cardBackground);

        // Dividing 6 by the span size gives the cards per row: span 6 gives 1, span 3 gives 2 and
        // span 2 gives 3. A span size of 0 would throw ArithmeticException.
        GridLayoutManager.SpanSizeLookup lookup = spanSizeLookup;
        int spanCount = 6 / lookup.getSpanSize(position);

        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        switch (spanCount) {
            case 1:
                lp.leftMargin = largeMargin;
                lp.rightMargin = largeMargin;
                break;

            case 2:
                // Even positions are left cards and odd positions are right cards. Outer edges get
                // the large margin and the shared inner gap the small one, so position 5 gets 3 dp
                // on the left and 8 dp on the right.
                switch (position % 2) {
                    case 0:
                        lp.leftMargin = largeMargin;
                        lp.rightMargin = smallMargin;
                        break;
                    default:
                        lp.leftMargin = smallMargin;
                        lp.rightMargin = largeMargin;
                }
                break;

            case 3:
                // Position modulo 3 picks the left, middle or right column; position 4 gives 1, a
                // middle card with small margins on both sides. This relies on every row starting
                // at a multiple of 3.
                switch (position % 3) {
                    case 0:
                        lp.leftMargin = largeMargin;
                        lp.rightMargin = smallMargin;
                        break;
                    case 1:
                        lp.leftMargin = smallMargin;
                        lp.rightMargin = smallMargin;
                        break;
                    case 2:
                        lp.leftMargin = smallMargin;
                        lp.rightMargin = largeMargin;
                        break;
                }
                break;

            // A span size of 1 gives 6 per row and a span size above 6 gives 0; both land here and
            // keep whatever margins the recycled params already had.
            default:
                break;
        }
        cardView.setLayoutParams(lp);

        /* Clear previous ball / strike / out circles */
        int count = qvh.ballCircles.getChildCount();
        // Children are collected first and removed afterwards, because removing while indexing
        // would shift later children down and skip some. Only ImageView children, the circles
        // added further below, are removed, so any other child stays. Without this step a recycled
        // card would keep the previous game's circles and add new ones after them.
        List iv = new ArrayList();
        for(int i =0; i < count; i++){
            View v = qvh.ballCircles.getChildAt(i);
            if(v instanceof ImageView) iv.add(v);
        }
        for(Object v: iv) qvh.ballCircles.removeView((View)v);
        count = qvh.strikeCircles.getChildCount();
        iv = new ArrayList();
        for(int i =0; i < count; i++){
            View v = qvh.strikeCircles.getChildAt(i);
            if(v instanceof ImageView) iv.add(v);
        }
        for(Object v: iv) qvh.strikeCircles.removeView((View)v);
        count = qvh.outCircles.getChildCount();
        iv = new ArrayList();
        for(int i =0; i < count; i++){
            View v = qvh.outCircles.getChildAt(i);
            if(v instanceof ImageView) iv.add(v);
        }
        for(Object v: iv) qvh.outCircles.removeView((View)v);
        m = (Map) items.get(position);
        String homeTeamName = (String) m.get("homeTeamName");
        String awayTeamName = (String) m.get("awayTeamName");
        qvh.topTeamName.setText(StringUtils.nullToEmpty(homeTeamName));
        qvh.bottomTeamName.setText(StringUtils.nullToEmpty(awayTeamName));
        String homeScore = StringUtils.nullToEmpty((String) m.get("homeScore"));
        String awayScore = StringUtils.nullToEmpty((String) m.get("awayScore"));
        // The flags are compared with the string "true", so a Boolean TRUE value or the text
        // "TRUE" counts as not updated.
        boolean upA = "true".equals(m.get("homeScoreUpdate"));
        boolean upB = "true".equals(m.get("awayScoreUpdate"));
        qvh.topScore.setText(homeScore);
        qvh.bottomScore.setText(awayScore);
        // An updated score is shown bold, in the update color, and pulsed. The else branch must
        // reset the typeface and color, because a recycled view may still carry the highlight from
        // an earlier bind.
        if (upA) {
            qvh.topScore.setTypeface(qvh.boldTypeface);
            qvh.topScore.setTextColor(updateColor);
            ScoreUtils.pulseView(qvh.topScore, 1.6F);
        } else {
            qvh.topScore.setTypeface(qvh.normalTypeface);
            qvh.topScore.setTextColor(scoreColor);
        }
        if (upB) {
            qvh.bottomScore.setTypeface(qvh.boldTypeface);
            qvh.bottomScore.setTextColor(updateColor);
            ScoreUtils.pulseView(qvh.bottomScore, 1.6F);
        } else {
            qvh.bottomScore.setTypeface(qvh.normalTypeface);
            qvh.bottomScore.setTextColor(scoreColor);
        }
        // Cards without a details entry show no bases, date, status or names, and their circles
        // were already cleared.
        BaseballBaseInfo info = (BaseballBaseInfo) details.get(m.get("number"));
        if(info!=null){

            /* Ball */
            int circleDiameter = DensityUtils.dpToPx(context, 10.0F);
            int total = 3;
            int on = Math.min(info.ball, total);
            // Each row always ends up with exactly total circles. For example, ball 1 gives one
            // lit and two blank, and ball 5 is capped at three lit and none blank. Math.max stops
            // a negative count from adding extra blanks: ball -2 runs no lit loop and adds 3
            // blanks.
            int unLit = total - Math.max(on, 0);
            LinearLayout.LayoutParams clp = null;
            for(int i=0; i < on;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_g);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.ballCircles.addView(circle, clp);
            }
            for(int i=0; i < unLit;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_b);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.ballCircles.addView(circle, clp);
            }

            /* Strike */
            total = 2;
            on = Math.min(info.strike, total);
            unLit = total - Math.max(on, 0);
            for(int i=0; i < on;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_r);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.strikeCircles.addView(circle, clp);
            }
            for(int i=0; i < unLit;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_b);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.strikeCircles.addView(circle, clp);
            }

            /* Out */
            total = 2;
            on = Math.min(info.out, total);
            unLit = total - Math.max(on, 0);
            for(int i=0; i < on;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_r);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.outCircles.addView(circle, clp);
            }
            for(int i=0; i < unLit;i++){
                ImageView circle = new ImageView(context);
                circle.setImageResource(R.drawable.circle_b);
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                clp.width = circleDiameter;
                clp.height = circleDiameter;
                clp.gravity = Gravity.CENTER;
                clp.setMargins(circleMargin, 0, circleMargin, 0);
                qvh.outCircles.addView(circle, clp);
            }

            /* Base runners */
            int id = R.drawable.diamonds_000;
            if(info.runnersOn1b){
                if(info.runnersOn2b){
                    if(info.runnersOn3b) id = R.drawable.diamonds_111;
                    else id = R.drawable.diamonds_110;
                }else{
                    if(info.runnersOn3b) id = R.drawable.diamonds_101;
                    else id = R.drawable.diamonds_100;
                }
            }else{
                if(info.runnersOn2b){
                    if(info.runnersOn3b) id = R.drawable.diamonds_011;
                    else id = R.drawable.diamonds_010;
                }else{
                    if(info.runnersOn3b) id = R.drawable.diamonds_001;
                    else id = R.drawable.diamonds_000;
                }
            }
            qvh.baseImage.setImageResource(id);

            String time = "";
            try {
                String date = StringUtils.nullToEmpty((String)(m.get("startDate")));
                // The first eight characters are cut into groups of 4, 2 and 2 and joined with
                // slashes before parsing. A shorter string, including the empty one from a missing
                // value, makes substring throw and leaves the date blank. Text that Date.parse
                // rejects also leaves it blank.
                date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
                time = ScoreUtils.formatShortDate(new Date(Date.parse(date)));
            } catch (Exception e) {
                time = "";
            }
            qvh.date.setText(time);
            String status = StringUtils.nullToEmpty((String)(m.get("statusName")));
            // Falls back to the "gmtStart" value when "statusName" is missing or blank.
            if(StringUtils.isBlank(status)){
                status = StringUtils.nullToEmpty((String)(m.get("gmtStart")));
            }
            qvh.status.setText(status);
            // The pitcher, batter and ondeck entries are read as maps; a missing "name" shows as
            // empty text.
            qvh.pitcherName.setText(StringUtils.nullToEmpty((String)(info.pitcher.get("name"))));
            qvh.batterName.setText(StringUtils.nullToEmpty((String)(info.batter.get("name"))));
            qvh.deckName.setText(StringUtils.nullToEmpty((String)(info.ondeck.get("name"))));
        }else{
            // Each field is reset explicitly, because a recycled holder may still show a previous
            // game's values.
            qvh.baseImage.setImageDrawable(null);
            qvh.date.setText("");
            qvh.status.setText("");
            qvh.pitcherName.setText("");
            qvh.batterName.setText("");
            qvh.deckName.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The portrait layout is the default; the landscape flag given to the constructor switches
        // the layout for every card.
        int resId = R.layout.quickview_card_portrait;
        if(landscape) resId = R.layout.quickview_card_landscape;
        View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // Only in portrait with compactTeams are the team area and right area reweighted to 0.28
        // and 0.72. The params are assigned back so that the new weights take effect.
        if ((!landscape) && compactTeams) {
            View teams = v.findViewById(R.id.team_area);
            View baseball = v.findViewById(R.id.right_area);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)teams.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)baseball.getLayoutParams();
            lp.weight = 0.28f;
            lp2.weight = 0.72f;
            teams.setLayoutParams(lp);
            baseball.setLayoutParams(lp2);
        }
        QuickViewHolder vh = new QuickViewHolder(v);
        // QuickViewHolder builds its bold and normal variants in its constructor from the inflated
        // layout's typeface, before this line runs. onBindViewHolder then applies those variants
        // to both scores.
        vh.topScore.setTypeface(typeface);
        vh.bottomScore.setTypeface(typeface);
        return vh;
    }

}
