/*
 * Holds the child views of one list row for ScoreListAdapter, which uses this single holder type
 * for sticky headers, league headers and score rows. onCreateViewHolder fills only the fields for
 * the row's own view type and leaves the rest null.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ScoreViewHolder extends RecyclerView.ViewHolder
{
  final ScoreListAdapter adapter;
  /**
   * headerLabel and stickyButton belong to sticky headers; headerLayout through leagueCheckBox
   * belong to league headers; listItemLayout onward belong to score rows.
   */
  public TextView headerLabel;
  public View stickyButton;
  public View headerLayout;
  public ImageView leagueImage;
  public TextView leagueName;
  public TextView leagueDate;
  public CheckBox leagueCheckBox;
  public LinearLayout listItemLayout;
  public RelativeLayout matchLayout;
  public LinearLayout homeTeamLayout;
  public LinearLayout awayTeamLayout;
  public LinearLayout timeStatusLayout;
  public ImageView matchIcon;
  public TextView matchTime;
  public TextView matchStatus;
  public TextView matchStatusTime;
  public TextView homeTeamName;
  public TextView awayTeamName;
  public TextView homeScore;
  public TextView awayScore;
  public ImageView favoriteImage;
  public LinearLayout favoriteLayout;
  public FrameLayout favoriteClickLayout;
  public View separator;

  public ScoreViewHolder(ScoreListAdapter paramScoreListAdapter, View paramView)
  {
    super(paramView);
    this.adapter = paramScoreListAdapter;
  }
}
