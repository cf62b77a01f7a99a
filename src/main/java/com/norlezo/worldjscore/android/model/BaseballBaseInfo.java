/*
 * Holds the live baseball state of a game: ball, strike and out counts, which bases are occupied,
 * and player maps.
 */
package com.norlezo.worldjscore.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The live baseball board of a game ("baseballBaseInfo"): count, outs, runners and the players
 * at the plate. mainTv tells whether the board is shown for the game's league.
 */
public class BaseballBaseInfo {
    public boolean mainTv;
    public int ball;
    public int strike;
    public int out;
    public boolean runnersOn1b;
    public boolean runnersOn2b;
    public boolean runnersOn3b;
    /**
     * The player maps start empty, never null, so readers can query them without a null check.
     */
    public Map pitcher = new HashMap();
    public Map batter = new HashMap();
    public Map ondeck = new HashMap();
}
