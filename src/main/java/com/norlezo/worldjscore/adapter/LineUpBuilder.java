/*
 * Fills a LinearLayout with a two-column lineup, home players on the left and away players on the
 * right, inflating one row per index instead of using an adapter. Each player is a Map whose
 * "type" value picks the uniform background and whose "playerNumber", "position" and "name" values
 * fill the texts. render reads home and away entries by the same row index, so while it runs it
 * appends placeholder maps (type "undecided", empty name) to the shorter list. These go into the
 * very lists passed to the constructor, not into copies. Placeholder sides have their number and
 * position hidden.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.viewholder.CardHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LineUpBuilder {

    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;
    private Typeface typeface;
    /**
     * The row layout is fixed in the constructor; every rendered row uses line_up_item.
     */
    private int rowLayoutId;
    private List homePlayers;
    private List awayPlayers;

    public LineUpBuilder(Context context, LinearLayout container, List homePlayers, List awayPlayers) {
        this.context = context;
        this.container = container;
        this.rowLayoutId = R.layout.line_up_item;
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = ScoreUtils.getRobotoTypeface(context, false);
    }

    private int getMaxRowCount() {
        // This is the larger of the two sizes: 11 home and 9 away give 11 rows.
        int rowcount = homePlayers.size() >= awayPlayers.size() ? homePlayers.size() : awayPlayers.size();
        return rowcount;
    }

    public final void render() {
        // remove all previous views
        if (container != null) {
            // Clears the rows of an earlier render, so calling render again does not stack a
            // second lineup.
            container.removeAllViews();
        }

        // 홈과 어웨이의 데이터 차이중 렌더링할 갯수를 반환합니다.
        int rowcount = getMaxRowCount();

        // 홈과 어웨이 모두 4줄, 5줄, 6줄일수가 있기 때문에 라인업을 보고 홈과 어웨이의 높이를 동일하게 개행해야 한다.
        for (int row = 0; row<rowcount; row++) {
            // Each pass inflates a new row, so nothing needs resetting from earlier rows; the row
            // is attached with addView at the end of the pass.
            View rowView = inflater.inflate(rowLayoutId, null);

            CardHolder holder = new CardHolder();
            // The header fields of CardHolder (container, title, subtitle, value) hold the home
            // side, and the footer fields hold the away side.
            holder.container = (ViewGroup) rowView.findViewById(R.id.homeTeamPositionBgImg);
            holder.titleView = (TextView) rowView.findViewById(R.id.homeTeamNumberTextView);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.homeTeamPositionTextView);
            holder.valueView = (TextView) rowView.findViewById(R.id.homeTeamPlayerNameTextView);
            holder.footerContainer = (ViewGroup) rowView.findViewById(R.id.awayTeamPositionBgImg);
            holder.footerTitle = (TextView) rowView.findViewById(R.id.awayTeamNumberTextView);
            holder.footerSubtitle = (TextView) rowView.findViewById(R.id.awayTeamPositionTextView);
            holder.footerValue = (TextView) rowView.findViewById(R.id.awayTeamPlayerNameTextView);
            holder.dividerView = rowView.findViewById(R.id.separator);

            // set fonts
            holder.titleView.setTypeface(typeface);
            holder.subtitleView.setTypeface(typeface);
            holder.footerTitle.setTypeface(typeface);
            holder.footerSubtitle.setTypeface(typeface);

            rowView.setTag(holder);

            // A new map is made every pass, and at most one is appended, so each placeholder is a
            // separate object.
            Map dummyMap = new HashMap();

            if (homePlayers == null) {
                homePlayers = new ArrayList();
            }

            if (awayPlayers == null) {
                awayPlayers = new ArrayList();
            }

            // When both sides are empty the row is added with only its inflated layout and nothing
            // bound.
            if (homePlayers.size() == 0 && awayPlayers.size() == 0) {
                container.addView(rowView);
                continue;
            }

            // 홈과 어웨이의 어느한쪽이 라인업이 안올라왔을 경우에만 레이아웃을 깨지지 않기위해 더미를 앞뒤로 넣어준다.
            if (homePlayers.size() > awayPlayers.size()) {
                // 홈만 있고, 어웨이가 없을때 어웨이에 더미를 만들어 홈의 리스트 뷰를 보여주기 위한 용도
                dummyMap.put("homeaway", "away");
                dummyMap.put("league", "");
                dummyMap.put("item", "");
                dummyMap.put("team", "");
                dummyMap.put("name", "");
                dummyMap.put("type", "undecided");
                dummyMap.put("playerNumber", "");
                dummyMap.put("position", "");
                // Each pass appends at most one placeholder to the shorter list. With home 11 and
                // away 9, rows 0 and 1 raise away to 10 and then 11; the sizes then match and no
                // more are added. This keeps get(row) in range below for every row.
                awayPlayers.add(dummyMap);
            } else if (homePlayers.size() < awayPlayers.size()) {
                // 어웨이만 있고, 홈이 없을때 홈에 더미를 만들어 어웨이의 리스트 뷰를 보여주기 위한 용도
                dummyMap.put("homeaway", "home");
                dummyMap.put("league", "");
                dummyMap.put("item", "");
                dummyMap.put("team", "");
                dummyMap.put("name", "");
                dummyMap.put("type", "undecided");
                dummyMap.put("playerNumber", "");
                dummyMap.put("position", "");
                homePlayers.add(dummyMap);
            }

            // Both sides start visible; only a side whose entry is a nameless "undecided" map is
            // switched to GONE below.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);

            holder.footerTitle.setVisibility(View.VISIBLE);
            holder.footerSubtitle.setVisibility(View.VISIBLE);

            // After the padding above, the shorter list holds at least row + 1 entries, so this
            // index is in range.
            Map item = (Map) homePlayers.get(row);

            // 홈 팀 라인업 렌더링
            String lineuptype = (String) item.get("type");

            // Every map needs a non-null "type"; a type outside the four handled values leaves the
            // container's background from the layout.
            if (lineuptype.equals("starting")) {
                // 선발
                holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_red_x2));
            } else if (lineuptype.equals("substitute")) {
                // 후보
                holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_blue_x2));
            } else if (lineuptype.equals("injured")) {
                // 리저브
                holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_gray_x2));
            } else if (lineuptype.equals("undecided")) {
                // 없음
                if (((String) item.get("name")).equals("")) {
                    // 이름이 빈 더미 행은 번호와 포지션을 숨긴다.
                    holder.titleView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                }

                // Green marks "undecided" entries, both real ones that have a name and
                // placeholders.
                holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_green_x2));
            }

            // 어웨이 팀 라인업 렌더링
            item = (Map) awayPlayers.get(row);

            // The away entry follows the same type-to-background rules, applied to the footer
            // views.
            lineuptype = (String) item.get("type");

            if (lineuptype.equals("starting")) {
                // 선발
                holder.footerContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_red_x2));
            } else if (lineuptype.equals("substitute")) {
                // 후보
                holder.footerContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_blue_x2));
            } else if (lineuptype.equals("injured")) {
                // 리저브
                holder.footerContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_gray_x2));
            } else if (lineuptype.equals("undecided")) {
                // 없음
                if (((String) item.get("name")).equals("")) {
                    // 이름이 빈 더미 행은 번호와 포지션을 숨긴다.
                    holder.footerTitle.setVisibility(View.GONE);
                    holder.footerSubtitle.setVisibility(View.GONE);
                }

                holder.footerContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_uniform_green_x2));
            }

            // Texts are set on every row; a placeholder fills them with empty strings, and its
            // number and position views are already GONE.
            holder.titleView.setText((CharSequence) ((Map) homePlayers.get(row)).get("playerNumber"));
            holder.subtitleView.setText((CharSequence) ((Map) homePlayers.get(row)).get("position"));
            holder.valueView.setText((CharSequence) ((Map) homePlayers.get(row)).get("name"));
            holder.footerTitle.setText((CharSequence) ((Map) awayPlayers.get(row)).get("playerNumber"));
            holder.footerSubtitle.setText((CharSequence) ((Map) awayPlayers.get(row)).get("position"));
            holder.footerValue.setText((CharSequence) ((Map) awayPlayers.get(row)).get("name"));
            // After padding, both lists have the original maximum size, so this compares row with
            // the same last index as the loop bound.
            holder.dividerView.setVisibility(getMaxRowCount() -1 == row ? View.GONE : View.VISIBLE); // separator 마지막 행에는 안넣어줌
            container.addView(rowView);
        }
    }
}
