package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.detail.ScoreListSections;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter over one flat list of maps with three row kinds: section headers (maps with
 * "#category"), league headers ("isLeague" = "Y") and score rows. The maps are the caller's own
 * objects, so changes made here, such as update-time resets, "fp" and "favoriteYn", are visible
 * through the sections passed to loadData.
 */
public final class ScoreListAdapter
  extends RecyclerView.Adapter
{
  Activity activity;
  private boolean showFavoriteButtons;
  private ImageLoader imageLoader;
  List items;
  String tabName;
  private Typeface typeface;
  private boolean useTopMargin;
  private boolean grouped;
  private ScoreListSections listData;

  public ScoreListAdapter(Activity paramActivity, boolean paramBoolean, String paramString)
  {
    this.activity = paramActivity;
    this.showFavoriteButtons = paramBoolean;
    this.imageLoader = new ImageLoader(this.activity);
    this.items = new ArrayList();
    this.typeface = ScoreUtils.getRobotoTypeface(this.activity, false);
    this.tabName = paramString;
    // Computed once. A later change in orientation or top-board setting has no effect until a new
    // adapter is built.
    this.useTopMargin = (LinkUtils.isTopboardVisible(this.activity)) && (!CryptoUtils.isLandscape(this.activity));
  }

  /**
   * Returns the live list, not a copy. Changes to it change what the adapter shows.
   */
  public final List getItems()
  {
    return this.items;
  }

  public final Map getItem(int paramInt)
  {
    return (Map)this.items.get(paramInt);
  }

  /**
   * Rebuilds items from the sections. Grouped data gets the three groups in fixed order; otherwise
   * the fallback rows are used as-is. The caller must still call a notify method.
   */
  public final void loadData(ScoreListSections paramScoreListSections)
  {
    int i = 0;
    this.listData = paramScoreListSections;

    this.items.clear();
    this.grouped = paramScoreListSections.hasData;

    if (this.grouped)
    {
      // A "g" header row is inserted only when isFirstGroupValid() returns false. Header maps
      // carry "#category", which getItemViewType checks first.
      if (!paramScoreListSections.isFirstGroupValid())
      {
        HashMap localHashMap = new HashMap();
        localHashMap.put("#category", "g");
        localHashMap.put("fp", Integer.toString(0));
        this.items.add(localHashMap);
      }

      int j = 0;
      Iterator localIterator1 = paramScoreListSections.firstGroup.iterator();
      Iterator localIterator2;
      Map localMap;
      while (localIterator1.hasNext())
      {
        localIterator2 = ((List)localIterator1.next()).iterator();
        while (localIterator2.hasNext())
        {
          localMap = (Map)localIterator2.next();
          // Every first-group row gets fp "0".
          localMap.put("fp", Integer.toString(0));
          this.items.add(localMap);

          j++;
        }
      }

      // With a header and 3 first-group rows, items holds 4 entries, so i becomes 4: the index
      // where the next header goes. With no header, i stays 0.
      if (!paramScoreListSections.isFirstGroupValid())
        i = j + 1;

      if (!paramScoreListSections.isSecondGroupValid())
      {
        HashMap localHashMap = new HashMap();
        localHashMap.put("#category", "t");
        localHashMap.put("fp", Integer.toString(i));
        this.items.add(localHashMap);
      }

      j = 0;
      localIterator1 = paramScoreListSections.secondGroup.iterator();
      while (localIterator1.hasNext())
      {
        localIterator2 = ((List)localIterator1.next()).iterator();
        while (localIterator2.hasNext())
        {
          localMap = (Map)localIterator2.next();
          localMap.put("fp", Integer.toString(i));
          this.items.add(localMap);

          j++;
        }
      }

      if (!paramScoreListSections.isSecondGroupValid())
        i = i + 1 + j;

      if (!paramScoreListSections.isThirdGroupValid())
      {
        HashMap localHashMap = new HashMap();
        localHashMap.put("#category", "l");
        localHashMap.put("fp", Integer.toString(i));

        this.items.add(localHashMap);
      }

      localIterator1 = paramScoreListSections.thirdGroup.iterator();
      while (localIterator1.hasNext())
      {
        localIterator2 = ((List)localIterator1.next()).iterator();
        while (localIterator2.hasNext())
        {
          localMap = (Map)localIterator2.next();
          localMap.put("fp", Integer.toString(i));
          this.items.add(localMap);
        }
      }

      paramScoreListSections.isThirdGroupValid();
    }
    else
    {
      // Fallback rows get no "fp" key and no section headers.
      Iterator localIterator3 = paramScoreListSections.fallbackGroup.iterator();
      while (localIterator3.hasNext())
      {
        Iterator localIterator4 = ((List)localIterator3.next()).iterator();
        while (localIterator4.hasNext())
        {
          Map localMap = (Map)localIterator4.next();
          this.items.add(localMap);
        }
      }
    }
  }

  public final void clearItems()
  {
    if (this.items != null)
      this.items.clear();
  }

  public final int getItemCount()
  {
    return this.items.size();
  }

  /**
   * The "#category" check must come first, because a header map is never a league or score row.
   * The values returned are the ones onCreateViewHolder and onBindViewHolder compare against, so
   * all three must use the same offsets.
   */
  public final int getItemViewType(int paramInt)
  {
    Map localMap = (Map)this.items.get(paramInt);

    if (localMap.containsKey("#category"))
      return ViewTypes.STICKY_HEADER - 1;
    if ("Y".equals(localMap.get("isLeague")))
      return ViewTypes.LEAGUE_HEADER - 1;

    return ViewTypes.SCORE_ITEM - 1;
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ScoreViewHolder localScoreViewHolder = (ScoreViewHolder)paramViewHolder;
    Map localMap = (Map)this.items.get(paramInt);
    int i = getItemViewType(paramInt);

    if (ViewTypes.STICKY_HEADER - 1 == i)
    {
      String str = (String)localMap.get("#category");
      if ("g".equals(str)) {
        str = this.activity.getString(R.string.favorite_game);
      } else if ("t".equals(str)) {
        str = this.activity.getString(R.string.favorite_team);
      } else if ("l".equals(str)) {
        str = this.activity.getString(R.string.favorite_league);
      } else {
        str = "";
      }

      localScoreViewHolder.headerLabel.setText(str);
    }
    else if (ViewTypes.SCORE_ITEM - 1 == i)
    {
      // "item" must be present on score rows; a null would throw at the sport-icon lookup.
      String str1 = (String)localMap.get("item");
      String homeUpdateTime = (String)localMap.get("homeTeamUpdateTime");
      String datetime = (String)localMap.get("awayTeamUpdateTime");
      String homeScore = StringUtils.nullToEmpty((String)localMap.get("homeScore"));
      String awayScore = StringUtils.nullToEmpty((String)localMap.get("awayScore"));
      String homeRanking = (String)localMap.get("homeRanking");
      String awayRanking = (String)localMap.get("awayRanking");
      String homeRedCard = (String)localMap.get("homeRedCard");
      String awayRedCard = (String)localMap.get("awayRedCard");
      String statusName = (String)localMap.get("statusName");
      String finishYn = (String)localMap.get("finish");
      String time = (String)localMap.get("time");

      Resources resource = this.activity.getResources();

      if (str1.equals("soccer"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_soccer_grey);
      else if (str1.equals("basketball"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_basketball_grey);
      else if (str1.equals("baseball"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_baseball_grey);
      else if (str1.equals("amfootball"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_nfl_grey);
      else if (str1.equals("volleyball"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_volleyball_grey);
      else if (str1.equals("handball"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_handball_grey);
      else if (str1.equals("tennis"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_tennis_grey);
      else if (str1.equals("hockey"))
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.icon_hockey_grey);
      else {
        localScoreViewHolder.matchIcon.setImageResource(R.drawable.jscore_icon);
      }
      localScoreViewHolder.matchTime.setText((CharSequence)localMap.get("gmtStart"));

      // Time is in epoch seconds. Both update times must be numeric strings, or parseInt throws.
      // Example: an update stamped 30 s ago gives 30 and stays highlighted; 61 s ago resets it to
      // "0".
      int k = (int)(System.currentTimeMillis() / 1000);
      int n = k - Integer.parseInt(homeUpdateTime);
      int i1 = k - Integer.parseInt(datetime);

      if (TextUtils.isEmpty(statusName))
      {
        // 8 is View.GONE, 0 is View.VISIBLE and 4 is View.INVISIBLE throughout.
        localScoreViewHolder.matchStatus.setVisibility(View.GONE);
      }
      else
      {
        localScoreViewHolder.matchStatus.setVisibility(View.VISIBLE);

        if ("true".equals(finishYn))
          localScoreViewHolder.matchStatus.setTextColor(-7829368);
        else
          localScoreViewHolder.matchStatus.setTextColor(resource.getColor(R.color.colorPrimary));

        localScoreViewHolder.matchStatus.setText(statusName);
      }

      if (StringUtils.isBlank(time))
      {
        localScoreViewHolder.matchStatusTime.setVisibility(View.GONE);
      }
      else
      {
        localScoreViewHolder.matchStatusTime.setVisibility(View.VISIBLE);
        localScoreViewHolder.matchStatusTime.setText(time);
      }

      localScoreViewHolder.homeTeamName.setText((CharSequence)localMap.get("homeTeamName"));
      localScoreViewHolder.awayTeamName.setText((CharSequence)localMap.get("awayTeamName"));
      localScoreViewHolder.homeScore.setText(homeScore);
      localScoreViewHolder.awayScore.setText(awayScore);

      // 0xFFFFFFDF clears Paint.FAKE_BOLD_TEXT_FLAG (0x20). Recycled views keep the flags from
      // their last row, so bold is reset before being set again.
      localScoreViewHolder.homeTeamName.setPaintFlags(localScoreViewHolder.homeTeamName.getPaintFlags() & 0xFFFFFFDF);
      localScoreViewHolder.homeScore.setPaintFlags(localScoreViewHolder.homeScore.getPaintFlags() & 0xFFFFFFDF);
      localScoreViewHolder.awayTeamName.setPaintFlags(localScoreViewHolder.awayTeamName.getPaintFlags() & 0xFFFFFFDF);
      localScoreViewHolder.awayScore.setPaintFlags(localScoreViewHolder.awayScore.getPaintFlags() & 0xFFFFFFDF);

      // Non-blank scores must be integers, or parseInt throws. The higher side's name and score
      // are bolded; a draw bolds neither.
      if ((!StringUtils.isBlank(homeScore)) && (!StringUtils.isBlank(awayScore)))
      {
        int m = Integer.parseInt(homeScore);
        int i2 = Integer.parseInt(awayScore);

        if (m > i2)
        {
          localScoreViewHolder.homeTeamName.setPaintFlags(localScoreViewHolder.homeTeamName.getPaintFlags() | 0x20);

          localScoreViewHolder.homeScore.setPaintFlags(localScoreViewHolder.homeScore.getPaintFlags() | 0x20);
        }
        else if (m < i2)
        {
          localScoreViewHolder.awayTeamName.setPaintFlags(localScoreViewHolder.awayTeamName.getPaintFlags() | 0x20);

          localScoreViewHolder.awayScore.setPaintFlags(localScoreViewHolder.awayScore.getPaintFlags() | 0x20);
        }
      }

      // append runs after setText on this bind, so the suffixes follow the name and do not pile up
      // across rebinds. Order: ranking, then red cards. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      if (!TextUtils.isEmpty(homeRanking))
      {
        String tmpRanking = " [" + homeRanking + "]";
        SpannableStringBuilder tmpSpannableStringBuilder = new SpannableStringBuilder(tmpRanking);
        tmpSpannableStringBuilder.setSpan(new ForegroundColorSpan(resource.getColor(R.color.gray_color)), 0, tmpRanking.length(), 33);

        localScoreViewHolder.homeTeamName.append(tmpSpannableStringBuilder);
      }

      if (!TextUtils.isEmpty(awayRanking))
      {
        String tmpRanking = " [" + awayRanking + "]";
        SpannableStringBuilder tmpSpannableStringBuilder = new SpannableStringBuilder(tmpRanking);
        tmpSpannableStringBuilder.setSpan(new ForegroundColorSpan(resource.getColor(R.color.gray_color)), 0, tmpRanking.length(), 33);

        localScoreViewHolder.awayTeamName.append(tmpSpannableStringBuilder);
      }

      // "0" and empty both mean no red cards.
      if ((!TextUtils.isEmpty(homeRedCard)) && (!"0".equals(homeRedCard)))
      {
        String tmpRanking = " " + homeRedCard + " ";
        SpannableStringBuilder tmpSpannableStringBuilder = new SpannableStringBuilder(tmpRanking);
        // The span skips the padding spaces. For "2" the text is " 2 " and the red bold span
        // covers only index 1. StyleSpan(1) is Typeface.BOLD.
        tmpSpannableStringBuilder.setSpan(new BackgroundColorSpan(this.activity.getResources().getColor(R.color.red_color)), 1, tmpRanking.length() - 1, 33);

        tmpSpannableStringBuilder.setSpan(new StyleSpan(1), 1, tmpRanking.length() - 1, 33);

        localScoreViewHolder.homeTeamName.append(tmpSpannableStringBuilder);
      }

      if ((!TextUtils.isEmpty(awayRedCard)) && (!"0".equals(awayRedCard)))
      {
        String tmpRanking = " " + awayRedCard + " ";
        SpannableStringBuilder tmpSpannableStringBuilder = new SpannableStringBuilder(tmpRanking);
        tmpSpannableStringBuilder.setSpan(new BackgroundColorSpan(this.activity.getResources().getColor(R.color.red_color)), 1, tmpRanking.length() - 1, 33);

        tmpSpannableStringBuilder.setSpan(new StyleSpan(1), 1, tmpRanking.length() - 1, 33);

        localScoreViewHolder.awayTeamName.append(tmpSpannableStringBuilder);
      }

      // Updates older than 60 seconds (or from the future) are no longer highlighted
      if ((n < 0) || (n > 60))
      {
        // The highlight check below still uses the value read before this reset. An expired update
        // therefore stays highlighted on this bind and is cleared from the next one.
        localMap.put("homeTeamUpdateTime", "0");
      }

      if ((i1 < 0) || (i1 > 60))
      {
        localMap.put("awayTeamUpdateTime", "0");
      }

      if (!homeUpdateTime.trim().equals("0"))
      {
        localScoreViewHolder.timeStatusLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));

        localScoreViewHolder.homeTeamLayout.setBackgroundColor(resource.getColor(R.color.game_update_color));
        // -16777216 is Color.BLACK.
        localScoreViewHolder.homeTeamName.setTextColor(Color.BLACK);

        localScoreViewHolder.homeTeamName.setPaintFlags(localScoreViewHolder.homeTeamName.getPaintFlags() | 0x20);
        localScoreViewHolder.homeScore.setPaintFlags(localScoreViewHolder.homeScore.getPaintFlags() | 0x20);
        localScoreViewHolder.homeScore.setTextColor(Color.BLACK);
      }
      else
      {
        localScoreViewHolder.timeStatusLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        localScoreViewHolder.homeTeamLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        localScoreViewHolder.homeScore.setTextColor(resource.getColor(R.color.league_item));
        localScoreViewHolder.homeTeamName.setTextColor(resource.getColor(R.color.league_item));

        localMap.put("homeScoreUpdate", "false");
      }

      if (!datetime.trim().equals("0"))
      {
        localScoreViewHolder.awayTeamLayout.setBackgroundColor(resource.getColor(R.color.game_update_color));
        localScoreViewHolder.awayTeamName.setTextColor(Color.BLACK);

        localScoreViewHolder.awayTeamName.setPaintFlags(localScoreViewHolder.awayTeamName.getPaintFlags() | 0x20);
        localScoreViewHolder.awayScore.setPaintFlags(localScoreViewHolder.awayScore.getPaintFlags() | 0x20);
        localScoreViewHolder.awayScore.setTextColor(Color.BLACK);
      }
      else
      {
        localScoreViewHolder.awayTeamLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        localScoreViewHolder.awayScore.setTextColor(resource.getColor(R.color.league_item));
        localScoreViewHolder.awayTeamName.setTextColor(resource.getColor(R.color.league_item));

        localMap.put("awayScoreUpdate", "false");
      }

      if (this.showFavoriteButtons)
      {
        localScoreViewHolder.favoriteLayout.setVisibility(View.VISIBLE);
        localScoreViewHolder.favoriteClickLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        // INVISIBLE keeps the button's space, so row layout does not shift between tabs.
        localScoreViewHolder.favoriteLayout.setVisibility(View.INVISIBLE);
        localScoreViewHolder.favoriteClickLayout.setVisibility(View.INVISIBLE);
      }

      localScoreViewHolder.matchLayout.setVisibility(View.VISIBLE);

      if ("Y".equals(localMap.get("favoriteYn")))
      {
        localScoreViewHolder.favoriteImage.setImageResource(R.drawable.icon_favorite);
        localScoreViewHolder.favoriteImage.setSelected(true);
      }
      else
      {
        localScoreViewHolder.favoriteImage.setImageResource(R.drawable.icon_favorite_stroke);
        localScoreViewHolder.favoriteImage.setSelected(false);
      }

      // A new listener is made on each bind, so it always holds this row's map and holder.
      localScoreViewHolder.favoriteClickLayout.setOnClickListener(new FavoriteClickListener(this, localMap, localScoreViewHolder));

      // The separator is hidden before a non-score row and on the last row.
      if (((this.items.size() > paramInt + 1) && (ViewTypes.SCORE_ITEM - 1 != getItemViewType(paramInt + 1))) || (this.items.size() == paramInt + 1))
      {
        localScoreViewHolder.separator.setVisibility(View.GONE);
      }
      else
      {
        localScoreViewHolder.separator.setVisibility(View.VISIBLE);
      }
    }
    else if (ViewTypes.LEAGUE_HEADER - 1 == i)
    {
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)localScoreViewHolder.itemView.getLayoutParams();
      // Only the first row of an ungrouped list gets the 8 dp margin. Other rows get 0 explicitly,
      // because recycled views keep their layout params.
      if ((paramInt == 0) && (!this.grouped) && (this.useTopMargin))
        layoutParams.topMargin = DensityUtils.dpToPx(this.activity, 8.0F);
      else {
        layoutParams.topMargin = 0;
      }

      this.imageLoader.loadImage((String)localMap.get("countryImagePath"), localScoreViewHolder.leagueImage, R.drawable.icon_flag_jscore);
      localScoreViewHolder.leagueName.setText((CharSequence)localMap.get("leagueName"));

      String str2 = ScoreUtils.formatDateString((String)localMap.get("gmtStartDate"));
      localScoreViewHolder.leagueDate.setText(str2);

      // The listener is detached before setChecked, so restoring the stored state does not fire
      // LeagueCheckListener and send a request.
      localScoreViewHolder.leagueCheckBox.setOnCheckedChangeListener(null);
      localScoreViewHolder.leagueCheckBox.setChecked("Y".equals(localMap.get("interestYn")));
      localScoreViewHolder.leagueCheckBox.setOnCheckedChangeListener(new LeagueCheckListener(this, localMap));

      localScoreViewHolder.headerLayout.setOnClickListener(new LeagueHeaderStandingsClickListener(this, localMap));
    }
  }

  /**
   * Each branch fills only its own holder fields; the rest stay null.
   */
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    ScoreViewHolder localScoreViewHolder;
    View localView;
    if (ViewTypes.STICKY_HEADER - 1 == paramInt)
    {
      localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.list_sticky_header, paramViewGroup, false);
      localScoreViewHolder = new ScoreViewHolder(this, localView);

      localScoreViewHolder.headerLabel = ((TextView)localView.findViewById(R.id.sticky_label));
      localScoreViewHolder.stickyButton = localView.findViewById(R.id.sticky_button);
    }
    else if (ViewTypes.SCORE_ITEM - 1 == paramInt)
    {
      // The orientation is read when the view is inflated, not on each bind.
      int i = CryptoUtils.isLandscape(this.activity) ? R.layout.list_horizental_item : R.layout.list_item;
      localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(i, paramViewGroup, false);
      localScoreViewHolder = new ScoreViewHolder(this, localView);

      localScoreViewHolder.listItemLayout = ((LinearLayout)localView.findViewById(R.id.list_item));
      localScoreViewHolder.matchLayout = ((RelativeLayout)localView.findViewById(R.id.matchLayout));
      localScoreViewHolder.homeTeamLayout = ((LinearLayout)localView.findViewById(R.id.homeTeamLayout));
      localScoreViewHolder.awayTeamLayout = ((LinearLayout)localView.findViewById(R.id.awayTeamLayout));
      localScoreViewHolder.timeStatusLayout = ((LinearLayout)localView.findViewById(R.id.timeStatusLayout));
      localScoreViewHolder.matchIcon = ((ImageView)localView.findViewById(R.id.matchIcon));
      localScoreViewHolder.matchTime = ((TextView)localView.findViewById(R.id.matchTime));
      localScoreViewHolder.matchStatus = ((TextView)localView.findViewById(R.id.matchStatus));
      localScoreViewHolder.matchStatusTime = ((TextView)localView.findViewById(R.id.matchStatusTime));
      localScoreViewHolder.homeTeamName = ((TextView)localView.findViewById(R.id.homeTeamName));
      localScoreViewHolder.awayTeamName = ((TextView)localView.findViewById(R.id.awayTeamName));
      localScoreViewHolder.homeScore = ((TextView)localView.findViewById(R.id.homeScore));
      localScoreViewHolder.awayScore = ((TextView)localView.findViewById(R.id.awayScore));
      localScoreViewHolder.favoriteImage = ((ImageView)localView.findViewById(R.id.matchFavoriteImageView));
      localScoreViewHolder.favoriteLayout = ((LinearLayout)localView.findViewById(R.id.matchFavoriteBtnLayout));
      localScoreViewHolder.favoriteClickLayout = ((FrameLayout)localView.findViewById(R.id.pushFavoriteClickLayout));
      localScoreViewHolder.separator = localView.findViewById(R.id.list_separator);

      localScoreViewHolder.matchTime.setTypeface(this.typeface);
      localScoreViewHolder.matchStatus.setTypeface(this.typeface);
      localScoreViewHolder.matchStatusTime.setTypeface(this.typeface);
      localScoreViewHolder.homeScore.setTypeface(this.typeface);
      localScoreViewHolder.awayScore.setTypeface(this.typeface);
    }
    else
    {
      // Any view type other than sticky header or score row gets the league header layout.
      localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.list_header, paramViewGroup, false);
      localScoreViewHolder = new ScoreViewHolder(this, localView);

      localScoreViewHolder.headerLayout = localView.findViewById(R.id.layout);
      localScoreViewHolder.leagueImage = ((ImageView)localView.findViewById(R.id.leagueImage));
      localScoreViewHolder.leagueName = ((TextView)localView.findViewById(R.id.leagueName));
      localScoreViewHolder.leagueDate = ((TextView)localView.findViewById(R.id.leagueDate));
      localScoreViewHolder.leagueDate.setTypeface(this.typeface);
      localScoreViewHolder.leagueCheckBox = ((CheckBox)localView.findViewById(R.id.league_favorite_checkbox));
    }

    return localScoreViewHolder;
  }
}
