/*
 * Plain mutable holder for one prediction card. Every field is public and assigned directly by
 * callers, with no checks, so any string may be null until something fills it.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.OddsType;

/**
 * One prediction card, filled by PredictionCardActivity.parseGames from a game of /predictGames.json.
 * answer is set when the card is swiped or answered; favorite is toggled by FavoriteClickListener.
 */
public final class PredictionItem {
    public String item;
    public String number;
    public String homeTeam;
    public String awayTeam;
    public String homeTeamName;
    public String awayTeamName;
    public String league;
    public String leagueName;
    public String startDateTime;
    public String gmtStartDateTime;
    public boolean hasDraw;
    public OddsType oddsType;
    public String criteria;
    public String company;
    public String oddsSubType;
    public int oddsNo;
    public String winPoint;
    public String drawPoint;
    public String losePoint;
    public String question;
    public boolean favorite;
    public String point;
    /**
     * Stays null until assigned, because the empty constructor sets no field; favorite likewise
     * starts false and oddsNo starts 0.
     */
    public ButtonPosition answer;

    public PredictionItem() {
    }

}
