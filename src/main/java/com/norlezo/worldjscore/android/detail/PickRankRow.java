/*
 * Holds one row of the pick ranking as plain public fields, with no logic of its own. A row with
 * noData set stands in for an empty ranking.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.List;

import org.json.JSONObject;

/**
 * One row of the pick ranking, filled by PickFragment.parseUser from a user's JSON; noData marks the placeholder row.
 */
public final class PickRankRow {
    public String userId;
    public String nickname;
    public String comment;
    public String profileImageUrl;
    /**
     * Kept as the raw JSONObject, not split into fields.
     */
    public JSONObject accuracy;
    public int correctCount;
    public int incorrectCount;
    public int total;
    public int ranking;
    public int point;
    public List predictions;
    public boolean isMine;
    public boolean noData;

    public PickRankRow() {
    }

}
