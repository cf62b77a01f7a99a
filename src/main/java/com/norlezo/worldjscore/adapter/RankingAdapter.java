/*
 * Binds a ranking list to a RecyclerView in one of two modes, chosen for all rows by
 * setMasterMode. In normal mode each JSON entry is one user row; in master mode each entry is a
 * league whose userRankings are inflated as rows inside the item and linked to the league screen
 * through LeagueClickListener. Both paths style rows through bindRankingRow, which picks colors,
 * margins and heights by the row's position, loads profile pictures checked by
 * RankingImageTagMatcher, and attaches RankingProfileClickListener. Setters replace data and flags
 * without notifying the RecyclerView, so the caller refreshes it.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {

  /**
   * Period, subtitle and activity are package-visible because LeagueClickListener reads them when
   * clicked.
   */
  int year;
  int month;
  int week;
  Activity activity;
  private LayoutInflater inflater;
  /**
   * Passed on to the profile screen by RankingProfileClickListener.
   */
  boolean fromCard;

  private ImageLoader imageLoader;
  /**
   * Starts empty so getItemCount returns 0 before setRankings is called.
   */
  private JSONArray rankings = new JSONArray();
  /**
   * The plain colors and background style rows in the top three and all master rows; the
   * top-prefixed ones style rows from position 3 on in normal mode.
   */
  private int normalBackground;
  private int topBackground;
  private int rankingColor;
  private int topRankingColor;
  private int nameColor;
  private int topNameColor;
  private int changeTextColor;
  private int topChangeTextColor;
  private int statColor;
  private int topStatColor;
  String subtitle;

  private boolean masterMode;
  private boolean showRankingChange;
  /**
   * Spacing and row height in pixels, derived from dp at construction.
   */
  private int itemSpacing;
  private int itemHeight;

  public RankingAdapter(final Activity _activity, boolean _fromCard) {
    this.activity = _activity;
    this.fromCard = _fromCard;

    imageLoader = new ImageLoader(activity);

    this.inflater = _activity.getLayoutInflater();

    normalBackground = R.drawable.white_bg_corner_radius_2_pressed;
    topBackground = ScoreUtils.getSelectableBackgroundResId(activity);
    rankingColor = Color.parseColor("#333333");
    topRankingColor = Color.parseColor("#ffea00");
    nameColor = Color.parseColor("#333333");
    topNameColor = Color.parseColor("#ffffff");
    changeTextColor = Color.parseColor("#000000");
    topChangeTextColor = Color.parseColor("#ffffff");
    statColor = Color.parseColor("#999999");
    topStatColor = Color.parseColor("#b0b0b0");

    itemSpacing = DensityUtils.dpToPx(activity, 4.5f);
    itemHeight = DensityUtils.dpToPx(activity, 55);
  }

  public void setPeriod(int _year, int _month, int _week) {
    this.year = _year;
    this.month = _month;
    this.week = _week;
  }

  public void setSubtitle(String _subtitle) {
    this.subtitle = _subtitle;
  }
  public void setRankings(final JSONArray _rankings) {
    rankings = _rankings;
  }
  public void setMasterMode(boolean flag) {
    masterMode = flag;
  }
  public void setShowRankingChange(boolean flag) {
    showRankingChange = flag;
  }

  @Override
  public int getItemCount() {
    return rankings.length();
  }
  @Override
  public 	int getItemViewType(int position) {
    // The type depends only on the mode, never on position: 1 for master, 0 for normal.
    return masterMode ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(RankingViewHolder holder, int position) {
    final int viewType = getItemViewType(position);

    final JSONObject v = JsonUtils.getJSONObjectAt(rankings, position);
    if (0 == viewType) {
      bindRankingRow(holder, v, position, rankings.length());
    } else if (1 == viewType) {
      // A recycled league item still holds the rows of its previous binding, so they are removed
      // before new ones are added.
      final ViewGroup item_list = (ViewGroup) holder.itemView.findViewById(R.id.item_list);
      item_list.removeAllViews();

      final JSONArray userRankings = JsonUtils.getJSONArray(v, "userRankings");
      // A missing userRankings array counts as zero rows.
      int count = (null != userRankings) ? userRankings.length() : 0;
      if (0 < count) {
        final JSONObject league = JsonUtils.getJSONObject(v, "league");
        final String item = JsonUtils.getSafeString(league, "item");
        final String leagueString = JsonUtils.getSafeString(league, "league");
        final TextView leagueName =
          (TextView) holder.itemView.findViewById(R.id.league_name);
        final View proto_img = holder.itemView.findViewById(R.id.proto_img);
        final View tap_area = holder.itemView.findViewById(R.id.tap_area);

        // The tap area opens the league's own ranking screen with its item, league code and name.
        tap_area.setOnClickListener(new LeagueClickListener(this,
          item, leagueString, JsonUtils.getSafeString(league, "name")));

        // The proto item shows an image in place of the league name text.
        if ("proto".equals(item)) {
          proto_img.setVisibility(View.VISIBLE);
          leagueName.setVisibility(View.GONE);
        } else {
          proto_img.setVisibility(View.GONE);
          leagueName.setVisibility(View.VISIBLE);
          leagueName.setText(JsonUtils.getSafeString(league, "name"));
        }

        // Each row is bound with its index and count within the league, so top-three styling and
        // corner rounding restart per league.
        for (int i = 0; i < count; i++) {
          final View view = inflater.inflate(R.layout.prediction_ranking_item, item_list, false);
          bindRankingRow(
            new RankingViewHolder(view),
            JsonUtils.getJSONObjectAt(userRankings, i), i, count);
          item_list.addView(view);
        }

        tap_area.setVisibility(View.VISIBLE);
        holder.itemView.setVisibility(View.VISIBLE);
      } else {
        // A league without rows is hidden along with its tap area.
        holder.itemView.findViewById(R.id.tap_area).setVisibility(View.GONE);
        holder.itemView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Layouts differ by mode: a single row for type 0, a league block with an item_list container
    // for type 1.
    View view = null;
    if (0 == viewType) {
      view = inflater.inflate(R.layout.prediction_ranking_item, parent, false);
    } else if (1 == viewType) {
      view = inflater.inflate(R.layout.prediction_ranking_item_master, parent, false);
    }
    return new RankingViewHolder(view);
  }

  /**
   * Fills one user row; position and length are relative to the list the row is in, which in
   * master mode is the league's rows.
   */
  private void bindRankingRow(
    final RankingViewHolder holder,
    final JSONObject v, int position, int length) {
    final int ranking = JsonUtils.getInt(v, "ranking");
    final int beforeRanking = JsonUtils.getInt(v, "beforeRanking");

    final String rankingString = JsonUtils.getIntString(v, "ranking");
    final String nameString =  JsonUtils.getSafeString(v,"name");
    final String correctString =  JsonUtils.getIntString(v,"correct");
    final String incorrectString =  JsonUtils.getIntString(v,"incorrect");
    final String pointString =  JsonUtils.getIntString(v,"point");
    final String userId =  JsonUtils.getSafeString(v,"id");

    final String profileThumbPath =  JsonUtils.getSafeString(v,"profileThumbnailPath");

    // ranking change
    int rankingChanging = 0;
    if (showRankingChange) {
      // Positive means the user moved up: before 5 and now 2 gives 3; before 2 and now 5 gives -3,
      // shown as 3 once the minus sign is stripped.
      rankingChanging = beforeRanking - ranking;
      if (0 < rankingChanging) {
        // 상승
       holder.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_01);
      } else if (0 > rankingChanging) {
        // 하락
        holder.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_02);
      } else {
        // 동일
        holder.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_03);
      }
      holder.rankingChangeText.setText(Integer.toString(rankingChanging).replace("-", ""));
      holder.rankingChangeIcon.setVisibility(View.VISIBLE);
      holder.rankingChangeText.setVisibility(View.VISIBLE);
    } else {
      holder.rankingChangeIcon.setVisibility(View.GONE);
      holder.rankingChangeText.setVisibility(View.GONE);
    }

    holder.rankingText.setText(rankingString);
    holder.nameText.setText(nameString);
    holder.pointText.setText(pointString);

    // The default picture is set first so a recycled row does not keep the previous user's image
    // while the new one loads.
    holder.profileImage.setImageResource(R.drawable.img_profile_default_60);
    holder.userId = userId;
    if (false == StringUtils.isBlank(profileThumbPath)) {
      imageLoader.loadImageWithCallback(
        profileThumbPath, holder.profileImage,
        new RankingImageTagMatcher(this, holder),
        false, R.drawable.img_profile_default_60, userId);
    }

    // Positions 0 to 2 count as top three, but in master mode every row takes this branch.
    boolean top3 = 3 > position;
    if (top3 || masterMode) {

      holder.rankingChangeText.setTextColor(changeTextColor);
      holder.rowLayout.setBackgroundResource(normalBackground);
      holder.rankingText.setTextColor(rankingColor);
      holder.nameText.setTextColor(nameColor);
      holder.statsLayout.setVisibility(View.VISIBLE);

      holder.separator.setVisibility(View.GONE);
      // Master rows sit in the league's item_list, so their params are cast to LinearLayout's;
      // margins are cleared, the height fixed, and a gray separator inset 11dp on each side is
      // shown.
      if (masterMode) {
        ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
        ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams()).height = itemHeight;

        holder.separator.setVisibility(View.VISIBLE);
        holder.separator.setBackgroundColor(Color.parseColor("#cccccc"));
        ((FrameLayout.LayoutParams) holder.separator.getLayoutParams())
          .leftMargin = DensityUtils.dpToPx(activity, 11.0f);
        ((FrameLayout.LayoutParams) holder.separator.getLayoutParams())
          .rightMargin = DensityUtils.dpToPx(activity, 11.0f);

        // A league with a single row keeps the background drawable's own corners.
        if (1 != length) {
          // apply layout background for each rows
          final Drawable drawable = holder.rowLayout.getBackground();
          StateListDrawable stateDrawable = null;
          // From API 21 the background is expected to be a RippleDrawable whose first layer is the
          // StateListDrawable; before that, the background itself.
          if (Build.VERSION.SDK_INT >= 21) {
            if (drawable instanceof RippleDrawable) {
              final RippleDrawable rippleDrawable = (RippleDrawable) drawable;
              stateDrawable = (StateListDrawable) rippleDrawable.getDrawable(0);
            }
          } else {
            if (drawable instanceof StateListDrawable) {
              stateDrawable = (StateListDrawable) drawable;
            }
          }

          final int cornerSize = DensityUtils.dpToPx(activity, 2.0f);
          // Eight values, an x and y radius per corner from top-left clockwise: the first row
          // rounds its top corners, the last its bottom, and middle rows none, so a three-row
          // league rounds row 0 at the top and row 2 at the bottom.
          float[] radii;
          if (0 == position) {
            // 첫번째 아이템
            radii = new float[] {
              cornerSize, cornerSize, cornerSize, cornerSize,
              0.0f, 0.0f, 0.0f, 0.0f
            };
          } else {
            if (position == (length - 1)) {
              // 마지막 아이템
              radii = new float[] {
                0.0f, 0.0f, 0.0f, 0.0f,
                cornerSize, cornerSize, cornerSize, cornerSize
              };
            } else {
              // 중간 아이템
              radii = new float[] {
                0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f
              };
            }
          }
          if (null != stateDrawable) {
            try {
              // getStateDrawable is reached by reflection to edit the drawables of states 0 and 1;
              // any failure is swallowed, leaving the corners unchanged.
              final Method getter =
                StateListDrawable.class.getMethod("getStateDrawable", int.class);
              if (null != getter) {
                final Drawable stateDown = (Drawable) getter.invoke(stateDrawable, 0);
                if (stateDown instanceof GradientDrawable) {
                  // mutate() keeps the radius change from spreading to other drawables that share
                  // the same resource state.
                  final GradientDrawable gradientDownDrawable =
                    (GradientDrawable) stateDown.mutate();
                  gradientDownDrawable.setCornerRadii(radii);
                }

                final Drawable statePressed = (Drawable) getter.invoke(stateDrawable, 1);
                if (statePressed instanceof GradientDrawable) {
                  final GradientDrawable gradientPressDrawable =
                    (GradientDrawable) statePressed.mutate();
                  gradientPressDrawable.setCornerRadii(radii);
                }
              }
            } catch (Exception e) {
            }
          }
        }
      } else {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams())
          .topMargin = (0 == position) ? 0 : itemSpacing;
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = itemSpacing;
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).height = itemHeight;

        // Normal top-three rows are separate cards: no top margin on the first, spacing above the
        // others and below each, and no separator.
        holder.separator.setVisibility(View.GONE);
      }

      holder.correctText.setText(correctString);
      holder.incorrectText.setText(incorrectString);
      holder.percentText.setText(ScoreUtils.getAccuracyPercent(v));
      holder.correctText.setTextColor(statColor);
      holder.incorrectText.setTextColor(statColor);
      holder.percentText.setTextColor(statColor);
    } else {
      // Rows from position 3 on touch each other with a separator; zero margins plus itemHeight +
      // 2 × itemSpacing give the same outer height as a middle top-three row, spacing + height +
      // spacing.
      holder.rankingChangeText.setTextColor(topChangeTextColor);
      holder.rowLayout.setBackgroundResource(topBackground);
      holder.rankingText.setTextColor(topRankingColor);
      holder.nameText.setTextColor(topNameColor);

      holder.separator.setVisibility(View.VISIBLE);

      ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
      ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
      ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).height =
        itemHeight + (itemSpacing * 2);

      holder.correctText.setText(correctString);
      holder.incorrectText.setText(incorrectString);
      holder.percentText.setText(ScoreUtils.getAccuracyPercent(v));
      holder.correctText.setTextColor(topStatColor);
      holder.incorrectText.setTextColor(topStatColor);
      holder.percentText.setTextColor(topStatColor);
    }

    // The ranking string is passed as the listener's league value, so it becomes the analytics
    // label when a profile is opened.
    holder.rowLayout.setOnClickListener(
      new RankingProfileClickListener(this, userId, rankingString));
  }
}
