/*
 * Feeds a RecyclerView with a flat list of row maps that mixes three kinds of row: section headers
 * keyed by "#category", league headers with isLeague "Y", and match score rows. loadData flattens
 * grouped or ungrouped ScoreListSections into items, and getItemViewType picks a kind from each
 * map's keys. onCreateViewHolder inflates the layout for that kind into a ScoreViewHolder, and
 * onBindViewHolder fills it. Binding also writes back into the row maps: stale update times are
 * reset, and favorite and league listeners receive the row map so their changes persist across
 * rebinds.
 */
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

public final class ScoreListAdapter
  extends RecyclerView.Adapter
{
  /**
   * Package-private so FavoriteClickListener and LeagueCheckListener can use it for analytics,
   * network requests and string lookups.
   */
  Activity activity;
  /**
   * When false, score rows keep their favorite controls INVISIBLE rather than GONE, so the row
   * layout keeps its width.
   */
  private boolean showFavoriteButtons;
  private ImageLoader imageLoader;
  /**
   * Flat list of row maps shown by position; LeagueCheckListener walks it directly, and binding
   * mutates the maps in place.
   */
  List items;
  /**
   * Passed in by the caller and added to favorite analytics actions by FavoriteClickListener.
   */
  String tabName;
  private Typeface typeface;
  private boolean useTopMargin;
  private boolean grouped;
  private ScoreListSections listData;

  public ScoreListAdapter(Activity hostActivity, boolean favoriteButtonsShown, String tabLabel)
  {
    this.activity = hostActivity;
    this.showFavoriteButtons = favoriteButtonsShown;
    this.imageLoader = new ImageLoader(this.activity);
    this.items = new ArrayList();
    this.typeface = ScoreUtils.getRobotoTypeface(this.activity, false);
    this.tabName = tabLabel;
    // Computed once here, so it reflects whether the topboard is visible and the screen is in
    // portrait at construction time only.
    this.useTopMargin = (LinkUtils.isTopboardVisible(this.activity)) && (!CryptoUtils.isLandscape(this.activity));
  }

  public final List getItems()
  {
    return this.items;
  }

  /**
   * Casts the row at that position; an index outside 0..size-1 throws from List.get.
   */
  public final Map getItem(int position)
  {
    return (Map)this.items.get(position);
  }

  /**
   * Rebuilds items from the sections but does not notify the RecyclerView, so callers must
   * announce the change afterwards. In grouped mode each of the three groups may be preceded by a
   * header map whose "#category" is "g", "t" or "l". A header is added only when that group's
   * isXGroupValid check returns false. Every row gets an "fp" value that, when both earlier
   * headers are present, equals the index of its section's header.
   */
  public final void loadData(ScoreListSections sections)
  {
    int i = 0;
    this.listData = sections;

    // Clearing first keeps rows from a previous load from piling up, since every branch below only
    // appends.
    this.items.clear();
    this.grouped = sections.hasData;

    // sections.hasData selects the grouped layout with section headers; otherwise the fallback
    // group is copied without any headers.
    if (this.grouped)
    {
      if (!sections.isFirstGroupValid())
      {
        HashMap header = new HashMap();
        header.put("#category", "g");
        header.put("fp", Integer.toString(0));
        this.items.add(header);
      }

      int rowCount = 0;
      Iterator groupIterator = sections.firstGroup.iterator();
      Iterator rowIterator;
      Map row;
      while (groupIterator.hasNext())
      {
        rowIterator = ((List)groupIterator.next()).iterator();
        while (rowIterator.hasNext())
        {
          row = (Map)rowIterator.next();
          // The row maps come from the sections object itself, so "fp" is written into the
          // caller's data, not into a copy.
          row.put("fp", Integer.toString(0));
          this.items.add(row);

          rowCount++;
        }
      }

      // Moves i past the first header and its rows; e.g. three game rows occupy indices 0 to 3, so
      // i becomes 4, the index the team header takes next.
      if (!sections.isFirstGroupValid())
        i = rowCount + 1;

      if (!sections.isSecondGroupValid())
      {
        HashMap header = new HashMap();
        header.put("#category", "t");
        header.put("fp", Integer.toString(i));
        this.items.add(header);
      }

      rowCount = 0;
      groupIterator = sections.secondGroup.iterator();
      while (groupIterator.hasNext())
      {
        rowIterator = ((List)groupIterator.next()).iterator();
        while (rowIterator.hasNext())
        {
          row = (Map)rowIterator.next();
          row.put("fp", Integer.toString(i));
          this.items.add(row);

          rowCount++;
        }
      }

      // Continuing the example, two team rows after the header at 4 give i = 4 + 1 + 2 = 7, the
      // index of the league header added next.
      if (!sections.isSecondGroupValid())
        i = i + 1 + rowCount;

      if (!sections.isThirdGroupValid())
      {
        HashMap header = new HashMap();
        header.put("#category", "l");
        header.put("fp", Integer.toString(i));

        this.items.add(header);
      }

      // No counter is kept for the last group because no later header needs its position.
      groupIterator = sections.thirdGroup.iterator();
      while (groupIterator.hasNext())
      {
        rowIterator = ((List)groupIterator.next()).iterator();
        while (rowIterator.hasNext())
        {
          row = (Map)rowIterator.next();
          row.put("fp", Integer.toString(i));
          this.items.add(row);
        }
      }

      sections.isThirdGroupValid();
    }
    else
    {
      // Fallback rows get no "fp" and no "#category" key, so getItemViewType returns only league
      // header or score types for them.
      Iterator groupIterator = sections.fallbackGroup.iterator();
      while (groupIterator.hasNext())
      {
        Iterator rowIterator = ((List)groupIterator.next()).iterator();
        while (rowIterator.hasNext())
        {
          Map row = (Map)rowIterator.next();
          this.items.add(row);
        }
      }
    }
  }

  /**
   * Empties the list without notifying the RecyclerView; the null check covers calls made while
   * items is unset.
   */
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
   * "#category" is tested first, so a header map counts as a sticky header even if it also has
   * isLeague "Y". Every ViewTypes constant is used minus one here, and onCreateViewHolder and
   * onBindViewHolder apply the same offset.
   */
  public final int getItemViewType(int position)
  {
    Map row = (Map)this.items.get(position);

    if (row.containsKey("#category"))
      return ViewTypes.STICKY_HEADER - 1;
    if ("Y".equals(row.get("isLeague")))
      return ViewTypes.LEAGUE_HEADER - 1;

    return ViewTypes.SCORE_ITEM - 1;
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ScoreViewHolder scoreHolder = (ScoreViewHolder)holder;
    Map row = (Map)this.items.get(position);
    int viewType = getItemViewType(position);

    // Maps the header code to its section title; a code other than "g", "t" or "l" shows an empty
    // label.
    if (ViewTypes.STICKY_HEADER - 1 == viewType)
    {
      String categoryTitle = (String)row.get("#category");
      if ("g".equals(categoryTitle)) {
        categoryTitle = this.activity.getString(R.string.favorite_game);
      } else if ("t".equals(categoryTitle)) {
        categoryTitle = this.activity.getString(R.string.favorite_team);
      } else if ("l".equals(categoryTitle)) {
        categoryTitle = this.activity.getString(R.string.favorite_league);
      } else {
        categoryTitle = "";
      }

      scoreHolder.headerLabel.setText(categoryTitle);
    }
    else if (ViewTypes.SCORE_ITEM - 1 == viewType)
    {
      String item = (String)row.get("item");
      String homeUpdateTime = (String)row.get("homeTeamUpdateTime");
      String awayUpdateTime = (String)row.get("awayTeamUpdateTime");
      String homeScore = StringUtils.nullToEmpty((String)row.get("homeScore"));
      String awayScore = StringUtils.nullToEmpty((String)row.get("awayScore"));
      String homeRanking = (String)row.get("homeRanking");
      String awayRanking = (String)row.get("awayRanking");
      String homeRedCard = (String)row.get("homeRedCard");
      String awayRedCard = (String)row.get("awayRedCard");
      String statusName = (String)row.get("statusName");
      String finishYn = (String)row.get("finish");
      String time = (String)row.get("time");

      Resources resource = this.activity.getResources();

      // item is dereferenced here, so a score row without "item" throws; an unknown sport falls
      // back to the app icon.
      if (item.equals("soccer"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_soccer_grey);
      else if (item.equals("basketball"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_basketball_grey);
      else if (item.equals("baseball"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_baseball_grey);
      else if (item.equals("amfootball"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_nfl_grey);
      else if (item.equals("volleyball"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_volleyball_grey);
      else if (item.equals("handball"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_handball_grey);
      else if (item.equals("tennis"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_tennis_grey);
      else if (item.equals("hockey"))
        scoreHolder.matchIcon.setImageResource(R.drawable.icon_hockey_grey);
      else {
        scoreHolder.matchIcon.setImageResource(R.drawable.jscore_icon);
      }
      scoreHolder.matchTime.setText((CharSequence)row.get("gmtStart"));

      // Ages are whole seconds since each side's last update; e.g. now 1000 and homeTeamUpdateTime
      // 950 gives age 50. A missing or non-numeric time makes parseInt throw.
      int nowSeconds = (int)(System.currentTimeMillis() / 1000);
      int homeUpdateAge = nowSeconds - Integer.parseInt(homeUpdateTime);
      int awayUpdateAge = nowSeconds - Integer.parseInt(awayUpdateTime);

      if (TextUtils.isEmpty(statusName))
      {
        scoreHolder.matchStatus.setVisibility(View.GONE);
      }
      else
      {
        scoreHolder.matchStatus.setVisibility(View.VISIBLE);

        // "finish" holds the string "true" for finished matches, which get a fixed grey; other
        // statuses use the primary colour.
        if ("true".equals(finishYn))
          scoreHolder.matchStatus.setTextColor(-7829368);
        else
          scoreHolder.matchStatus.setTextColor(resource.getColor(R.color.colorPrimary));

        scoreHolder.matchStatus.setText(statusName);
      }

      if (StringUtils.isBlank(time))
      {
        scoreHolder.matchStatusTime.setVisibility(View.GONE);
      }
      else
      {
        scoreHolder.matchStatusTime.setVisibility(View.VISIBLE);
        scoreHolder.matchStatusTime.setText(time);
      }

      scoreHolder.homeTeamName.setText((CharSequence)row.get("homeTeamName"));
      scoreHolder.awayTeamName.setText((CharSequence)row.get("awayTeamName"));
      scoreHolder.homeScore.setText(homeScore);
      scoreHolder.awayScore.setText(awayScore);

      // Clearing Paint.FAKE_BOLD_TEXT_FLAG (0x20) first matters because holders are recycled, and
      // a previous row's bold would otherwise stay.
      scoreHolder.homeTeamName.setPaintFlags(scoreHolder.homeTeamName.getPaintFlags() & 0xFFFFFFDF);
      scoreHolder.homeScore.setPaintFlags(scoreHolder.homeScore.getPaintFlags() & 0xFFFFFFDF);
      scoreHolder.awayTeamName.setPaintFlags(scoreHolder.awayTeamName.getPaintFlags() & 0xFFFFFFDF);
      scoreHolder.awayScore.setPaintFlags(scoreHolder.awayScore.getPaintFlags() & 0xFFFFFFDF);

      // Only when both scores are present is the leader made bold; e.g. 2 to 1 bolds the home name
      // and score, and a draw bolds neither side. A non-numeric, non-blank score makes parseInt
      // throw.
      if ((!StringUtils.isBlank(homeScore)) && (!StringUtils.isBlank(awayScore)))
      {
        int homePoints = Integer.parseInt(homeScore);
        int awayPoints = Integer.parseInt(awayScore);

        if (homePoints > awayPoints)
        {
          scoreHolder.homeTeamName.setPaintFlags(scoreHolder.homeTeamName.getPaintFlags() | 0x20);

          scoreHolder.homeScore.setPaintFlags(scoreHolder.homeScore.getPaintFlags() | 0x20);
        }
        else if (homePoints < awayPoints)
        {
          scoreHolder.awayTeamName.setPaintFlags(scoreHolder.awayTeamName.getPaintFlags() | 0x20);

          scoreHolder.awayScore.setPaintFlags(scoreHolder.awayScore.getPaintFlags() | 0x20);
        }
      }

      // append works because setText above has just reset the name, so the grey " [rank]" suffix
      // is added once per bind; the span flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
      if (!TextUtils.isEmpty(homeRanking))
      {
        String rankingText = " [" + homeRanking + "]";
        SpannableStringBuilder rankingSuffix = new SpannableStringBuilder(rankingText);
        rankingSuffix.setSpan(new ForegroundColorSpan(resource.getColor(R.color.gray_color)), 0, rankingText.length(), 33);

        scoreHolder.homeTeamName.append(rankingSuffix);
      }

      if (!TextUtils.isEmpty(awayRanking))
      {
        String rankingText = " [" + awayRanking + "]";
        SpannableStringBuilder rankingSuffix = new SpannableStringBuilder(rankingText);
        rankingSuffix.setSpan(new ForegroundColorSpan(resource.getColor(R.color.gray_color)), 0, rankingText.length(), 33);

        scoreHolder.awayTeamName.append(rankingSuffix);
      }

      // A red-card count of "0" or empty shows nothing. For "2" the text is " 2 ", and spans 1 to
      // 2 colour and bold only the digit, leaving the padding spaces unstyled.
      if ((!TextUtils.isEmpty(homeRedCard)) && (!"0".equals(homeRedCard)))
      {
        String redCardText = " " + homeRedCard + " ";
        SpannableStringBuilder redCardSuffix = new SpannableStringBuilder(redCardText);
        redCardSuffix.setSpan(new BackgroundColorSpan(this.activity.getResources().getColor(R.color.red_color)), 1, redCardText.length() - 1, 33);

        redCardSuffix.setSpan(new StyleSpan(1), 1, redCardText.length() - 1, 33);

        scoreHolder.homeTeamName.append(redCardSuffix);
      }

      if ((!TextUtils.isEmpty(awayRedCard)) && (!"0".equals(awayRedCard)))
      {
        String redCardText = " " + awayRedCard + " ";
        SpannableStringBuilder redCardSuffix = new SpannableStringBuilder(redCardText);
        redCardSuffix.setSpan(new BackgroundColorSpan(this.activity.getResources().getColor(R.color.red_color)), 1, redCardText.length() - 1, 33);

        redCardSuffix.setSpan(new StyleSpan(1), 1, redCardText.length() - 1, 33);

        scoreHolder.awayTeamName.append(redCardSuffix);
      }

      // Updates older than 60 seconds (or from the future) are no longer highlighted
      if ((homeUpdateAge < 0) || (homeUpdateAge > 60))
      {
        // Only the map is reset; the local homeUpdateTime read earlier still drives the highlight
        // below, so a stale row is highlighted for this bind and drawn plain from its next bind
        // on.
        row.put("homeTeamUpdateTime", "0");
      }

      if ((awayUpdateAge < 0) || (awayUpdateAge > 60))
      {
        row.put("awayTeamUpdateTime", "0");
      }

      // Any update time other than "0" marks a recent home-side change, drawn with the update
      // background, black text and bold.
      if (!homeUpdateTime.trim().equals("0"))
      {
        scoreHolder.timeStatusLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));

        scoreHolder.homeTeamLayout.setBackgroundColor(resource.getColor(R.color.game_update_color));
        scoreHolder.homeTeamName.setTextColor(Color.BLACK);

        scoreHolder.homeTeamName.setPaintFlags(scoreHolder.homeTeamName.getPaintFlags() | 0x20);
        scoreHolder.homeScore.setPaintFlags(scoreHolder.homeScore.getPaintFlags() | 0x20);
        scoreHolder.homeScore.setTextColor(Color.BLACK);
      }
      else
      {
        scoreHolder.timeStatusLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        scoreHolder.homeTeamLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        scoreHolder.homeScore.setTextColor(resource.getColor(R.color.league_item));
        scoreHolder.homeTeamName.setTextColor(resource.getColor(R.color.league_item));

        // With the highlight off, the row's homeScoreUpdate marker is cleared as well.
        row.put("homeScoreUpdate", "false");
      }

      if (!awayUpdateTime.trim().equals("0"))
      {
        scoreHolder.awayTeamLayout.setBackgroundColor(resource.getColor(R.color.game_update_color));
        scoreHolder.awayTeamName.setTextColor(Color.BLACK);

        scoreHolder.awayTeamName.setPaintFlags(scoreHolder.awayTeamName.getPaintFlags() | 0x20);
        scoreHolder.awayScore.setPaintFlags(scoreHolder.awayScore.getPaintFlags() | 0x20);
        scoreHolder.awayScore.setTextColor(Color.BLACK);
      }
      else
      {
        scoreHolder.awayTeamLayout.setBackgroundColor(resource.getColor(R.color.game_init_color));
        scoreHolder.awayScore.setTextColor(resource.getColor(R.color.league_item));
        scoreHolder.awayTeamName.setTextColor(resource.getColor(R.color.league_item));

        row.put("awayScoreUpdate", "false");
      }

      if (this.showFavoriteButtons)
      {
        scoreHolder.favoriteLayout.setVisibility(View.VISIBLE);
        scoreHolder.favoriteClickLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        scoreHolder.favoriteLayout.setVisibility(View.INVISIBLE);
        scoreHolder.favoriteClickLayout.setVisibility(View.INVISIBLE);
      }

      scoreHolder.matchLayout.setVisibility(View.VISIBLE);

      // The star is redrawn from the map on every bind, so a toggle made through
      // FavoriteClickListener persists when the holder is reused.
      if ("Y".equals(row.get("favoriteYn")))
      {
        scoreHolder.favoriteImage.setImageResource(R.drawable.icon_favorite);
        scoreHolder.favoriteImage.setSelected(true);
      }
      else
      {
        scoreHolder.favoriteImage.setImageResource(R.drawable.icon_favorite_stroke);
        scoreHolder.favoriteImage.setSelected(false);
      }

      // A fresh listener is attached on each bind so it captures this row's map and holder, not
      // those of a recycled row.
      scoreHolder.favoriteClickLayout.setOnClickListener(new FavoriteClickListener(this, row, scoreHolder));

      // Hides the separator on the last row and before any header; e.g. a score row followed by a
      // league header shows no separator, while one followed by another score row shows it.
      if (((this.items.size() > position + 1) && (ViewTypes.SCORE_ITEM - 1 != getItemViewType(position + 1))) || (this.items.size() == position + 1))
      {
        scoreHolder.separator.setVisibility(View.GONE);
      }
      else
      {
        scoreHolder.separator.setVisibility(View.VISIBLE);
      }
    }
    else if (ViewTypes.LEAGUE_HEADER - 1 == viewType)
    {
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)scoreHolder.itemView.getLayoutParams();
      // The 8 dp top margin applies only to the very first row of an ungrouped list when
      // useTopMargin is set; every other league header gets 0, which resets recycled layout
      // params.
      if ((position == 0) && (!this.grouped) && (this.useTopMargin))
        layoutParams.topMargin = DensityUtils.dpToPx(this.activity, 8.0F);
      else {
        layoutParams.topMargin = 0;
      }

      // The flag image loads from the row's countryImagePath, and the drawable passed with it is
      // the third argument for ImageLoader.
      this.imageLoader.loadImage((String)row.get("countryImagePath"), scoreHolder.leagueImage, R.drawable.icon_flag_jscore);
      scoreHolder.leagueName.setText((CharSequence)row.get("leagueName"));

      String formattedDate = ScoreUtils.formatDateString((String)row.get("gmtStartDate"));
      scoreHolder.leagueDate.setText(formattedDate);

      // Removing the listener before setChecked stops a recycled LeagueCheckListener from firing a
      // network request while the checkbox state is only being restored.
      scoreHolder.leagueCheckBox.setOnCheckedChangeListener(null);
      scoreHolder.leagueCheckBox.setChecked("Y".equals(row.get("interestYn")));
      scoreHolder.leagueCheckBox.setOnCheckedChangeListener(new LeagueCheckListener(this, row));

      scoreHolder.headerLayout.setOnClickListener(new LeagueHeaderStandingsClickListener(this, row));
    }
  }

  /**
   * Inflates one of three layouts by view type and stores only that layout's child views in the
   * holder; any type other than sticky header or score row gets the league header layout.
   */
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    ScoreViewHolder scoreHolder;
    View rowView;
    if (ViewTypes.STICKY_HEADER - 1 == viewType)
    {
      rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticky_header, parent, false);
      scoreHolder = new ScoreViewHolder(this, rowView);

      scoreHolder.headerLabel = ((TextView)rowView.findViewById(R.id.sticky_label));
      scoreHolder.stickyButton = rowView.findViewById(R.id.sticky_button);
    }
    else if (ViewTypes.SCORE_ITEM - 1 == viewType)
    {
      // Landscape screens get the horizontal score row layout; both layouts must contain all the
      // ids looked up below.
      int layoutId = CryptoUtils.isLandscape(this.activity) ? R.layout.list_horizental_item : R.layout.list_item;
      rowView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      scoreHolder = new ScoreViewHolder(this, rowView);

      scoreHolder.listItemLayout = ((LinearLayout)rowView.findViewById(R.id.list_item));
      scoreHolder.matchLayout = ((RelativeLayout)rowView.findViewById(R.id.matchLayout));
      scoreHolder.homeTeamLayout = ((LinearLayout)rowView.findViewById(R.id.homeTeamLayout));
      scoreHolder.awayTeamLayout = ((LinearLayout)rowView.findViewById(R.id.awayTeamLayout));
      scoreHolder.timeStatusLayout = ((LinearLayout)rowView.findViewById(R.id.timeStatusLayout));
      scoreHolder.matchIcon = ((ImageView)rowView.findViewById(R.id.matchIcon));
      scoreHolder.matchTime = ((TextView)rowView.findViewById(R.id.matchTime));
      scoreHolder.matchStatus = ((TextView)rowView.findViewById(R.id.matchStatus));
      scoreHolder.matchStatusTime = ((TextView)rowView.findViewById(R.id.matchStatusTime));
      scoreHolder.homeTeamName = ((TextView)rowView.findViewById(R.id.homeTeamName));
      scoreHolder.awayTeamName = ((TextView)rowView.findViewById(R.id.awayTeamName));
      scoreHolder.homeScore = ((TextView)rowView.findViewById(R.id.homeScore));
      scoreHolder.awayScore = ((TextView)rowView.findViewById(R.id.awayScore));
      scoreHolder.favoriteImage = ((ImageView)rowView.findViewById(R.id.matchFavoriteImageView));
      scoreHolder.favoriteLayout = ((LinearLayout)rowView.findViewById(R.id.matchFavoriteBtnLayout));
      scoreHolder.favoriteClickLayout = ((FrameLayout)rowView.findViewById(R.id.pushFavoriteClickLayout));
      scoreHolder.separator = rowView.findViewById(R.id.list_separator);

      scoreHolder.matchTime.setTypeface(this.typeface);
      scoreHolder.matchStatus.setTypeface(this.typeface);
      scoreHolder.matchStatusTime.setTypeface(this.typeface);
      scoreHolder.homeScore.setTypeface(this.typeface);
      scoreHolder.awayScore.setTypeface(this.typeface);
    }
    else
    {
      rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
      scoreHolder = new ScoreViewHolder(this, rowView);

      scoreHolder.headerLayout = rowView.findViewById(R.id.layout);
      scoreHolder.leagueImage = ((ImageView)rowView.findViewById(R.id.leagueImage));
      scoreHolder.leagueName = ((TextView)rowView.findViewById(R.id.leagueName));
      scoreHolder.leagueDate = ((TextView)rowView.findViewById(R.id.leagueDate));
      scoreHolder.leagueDate.setTypeface(this.typeface);
      scoreHolder.leagueCheckBox = ((CheckBox)rowView.findViewById(R.id.league_favorite_checkbox));
    }

    return scoreHolder;
  }
}
