/*
 * Maps a spinner position to an odds-type filter on the prediction card screen, reloads the cards
 * and reports the choice to analytics. The report is skipped for the spinner's own first
 * selection.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.AdapterView;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictionCardMenuListener
  implements AdapterView.OnItemSelectedListener
{
  PredictionCardMenuListener(PredictionCardActivity activity, PredictionTitleAdapter adapter)
  {
    this.activity =activity;
    this.adapter = adapter;
    this.firstSelection = true;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    String typeName = "";
    PredictionTitleAdapter titleAdapter = this.adapter;
	// The position is stored before the switch so that the dropdown highlights the chosen row the
	// next time it is drawn.
	titleAdapter.setSelectedPosition(position);
    switch (position)
    {
    // Any position beyond 3 leaves the filter untouched, skips the reload and leaves typeName
    // empty.
    default:
      break;
    // Positions 1 to 3 store the OddsType constant's name. For example, position 2 sets the filter
    // to "HANDICAP" and later sends "Menu-Type-HDC".
    case 1:
      this.activity.oddsTypeFilter = OddsType.WIN_DRAW_LOSE.name();
      this.activity.loadCards();
      typeName = "1X2";
      break;
    case 2:
      this.activity.oddsTypeFilter = OddsType.HANDICAP.name();
      this.activity.loadCards();
      typeName = "HDC";
      break;
    case 3:
      this.activity.oddsTypeFilter = OddsType.OVER_UNDER.name();
      this.activity.loadCards();
      typeName = "OU";
      break;
    // Position 0 clears the filter with an empty string, reported as All.
    case 0:
      this.activity.oddsTypeFilter = "";
      this.activity.loadCards();
      typeName = "All";
    }

    // The initial selection made by the spinner itself is not tracked
    if (!this.firstSelection) {
    	AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Menu-Type-" + typeName, null);
    	return;
    }
    // The first call still loads the cards; only the analytics event is skipped.
    this.firstSelection = false;
  }

  public final void onNothingSelected(AdapterView<?> adapterView)
  {
  }

  private boolean firstSelection;
  final PredictionCardActivity activity;
  final PredictionTitleAdapter adapter;
}
