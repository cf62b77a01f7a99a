/*
 * Holds one team's average goals scored and conceded, as display strings paired with presence
 * flags.
 */
package com.norlezo.worldjscore.android.detail;

/**
 * One team's scoring averages over the last 5 and 10 games and the last 5 meetings, as shown in
 * the analysis tab's stat tables. A has* flag is false when there were no games to average.
 */
final class TeamStats {
	/**
	 * Check the matching flag before showing a value; with no games the string means nothing.
	 */
	boolean hasRecent5Scored;
	boolean hasRecent10Scored;
	boolean hasRecent5Conceded;
	boolean hasRecent10Conceded;
	boolean hasHeadToHeadScored;
	boolean hasHeadToHeadConceded;
	String recent5Scored;
	String recent10Scored;
	String recent5Conceded;
	String recent10Conceded;
	String headToHeadScored;
	String headToHeadConceded;
}
