/*
 * Holds a label and a URL for one team link, tied to its activity.
 */
package com.norlezo.worldjscore.android;

 final class TeamInfo {

	public String label;
	public String url;

	final TeamActivity activity;

	private TeamInfo(TeamActivity activity) {
		this.activity = activity;
	}
}
