package com.norlezo.worldjscore.android;

/**
 * The ranking periods; MASTER_LEAGUE reads its list from a different response field.
 */
public enum RankingPeriod
{
	WEEK,
	MONTH,
	MASTER_LEAGUE;
}
