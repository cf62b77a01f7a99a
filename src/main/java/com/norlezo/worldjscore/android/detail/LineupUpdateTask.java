/*
 * Redraws the lineup frame of the fragment held by LineupResponseHandler from a response JSON
 * object. The frame is cleared first. For item "baseball", the pitchers under "result" are parsed
 * and shown; otherwise the line-up layout is inflated into the frame with the two team names on
 * top, and LineUpBuilder renders the first two lists from parseLineups. Both paths end by stopping
 * the refresh indicator.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.LineUpBuilder;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class LineupUpdateTask implements Runnable {
	final LineupResponseHandler parent;
	final JSONObject response;
	final Activity activity;
	LineupUpdateTask(LineupResponseHandler handler, JSONObject jSONObject, Activity a) {
		this.parent = handler;
		this.response = jSONObject;
		this.activity = a;
	}
	

		@Override
		public void run() {
			this.parent.fragment.lineupFrame.removeAllViews();

			Map<String, List<String>> pitcherData;
			if ("baseball".equals(this.parent.fragment.itemId)) {
				pitcherData = BaseballLineupFragment.parsePitchers(
						JsonUtils.getJSONObject(this.response, "result"));
				BaseballLineupFragment.showPitchers(this.parent.fragment, pitcherData);
			} else {
				// inflate with a root returns that root, so inflaterView is lineupFrame itself and
				// the findViewById calls search the whole frame.
				View inflaterView = this.parent.fragment.layoutInflater.inflate(R.layout.line_up_layout, this.parent.fragment.lineupFrame);
				TextView home = ((TextView) inflaterView.findViewById(R.id.homeLineupTextView));
				TextView away = ((TextView) inflaterView.findViewById(R.id.awayLineupTextView));
				home.setText(this.parent.fragment.homeTeamName);
				away.setText(this.parent.fragment.awayTeamName);
				home.setLines(2);
				away.setLines(2);
				home.setLayoutParams((LinearLayout.LayoutParams) home.getLayoutParams());
				away.setLayoutParams((LinearLayout.LayoutParams) away.getLayoutParams());

				List<List<String>> lineupPosition = BaseballLineupFragment.parseLineups(this.response);
				LinearLayout lineUpListLayout = (LinearLayout) inflaterView.findViewById(R.id.LineupListLayout);

				// parseLineups must return at least two lists, because indexes 0 and 1 are read
				// here and again below.
				LineUpBuilder lineUpBuilder = new LineUpBuilder(activity, lineUpListLayout, lineupPosition.get(0), lineupPosition.get(1));
				lineUpBuilder.render();

				// When both lists are empty, the no-data image is added after the rendered layout;
				// it is inflated without a root, so the 150 dp top padding applies to that image
				// itself.
				if (lineupPosition.get(0).isEmpty() && lineupPosition.get(1).isEmpty()) {
					View inflatedNodata = this.parent.fragment.layoutInflater.inflate(R.layout.no_data_image, null, false);
					this.parent.fragment.lineupFrame.addView(inflatedNodata);

					inflatedNodata.setPadding(0, DensityUtils.dpToPx(activity, 150), 0, 0);
				}
			}

			this.parent.fragment.stopRefreshing();
		}
	}
