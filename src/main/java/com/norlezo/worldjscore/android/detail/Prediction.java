/*
 * Holds one pick, filled by PickFragment.parsePrediction from a prediction entry and its
 * oddsModel. item and number come from the fragment, and preview and changed are set only for
 * ANALYSIS picks.
 */
package com.norlezo.worldjscore.android.detail;

public final class Prediction {
    public String item;
    public String number;
    public int predictionId;
    public OddsType oddsType;
    public String subType;
    public String company;
    public int no;
    public String criteria;
    public String answer;
    public String correctAnswer;
    public boolean hasDraw;
    public int point;
    public int winPoint;
    public int drawPoint;
    public int losePoint;
    public String result;
    public boolean purchased;
    public int purchaseCount;
    public String purchaserName;
    public String preview;
    public boolean changed;

    public Prediction() {
    }

}
