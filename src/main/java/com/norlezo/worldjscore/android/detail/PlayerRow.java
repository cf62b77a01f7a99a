/*
 * Holds one basketball player's box score line as strings, together with the cell lists a table
 * row draws from.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * One basketball player's line of a box score. fullValues holds the cells of the full table,
 * summaryValues those of the simple one.
 */
final class PlayerRow {
	final BoxScoreFragment fragment;
	String name;
	String position;
	String minutes;
	String fieldTwo;
	String fieldThree;
	String freeThrow;
	String plusMinus;
	String offenceRebounds;
	String defenseRebounds;
	String totalRebounds;
	String assist;
	String personalFoul;
	String steal;
	String turnover;
	String blockShot;
	String blockAgainst;
	String points;
	String absenceExplain;
	/**
	 * Both lists start empty. They are final, so callers fill them in place and never replace
	 * them.
	 */
	final List fullValues = new ArrayList();
	final List summaryValues = new ArrayList();

	PlayerRow(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}
}
