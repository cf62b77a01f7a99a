/*
 * Eight status codes run from 1 to 8, and the later constants only rename some of them, so
 * STATUS_PENDING and PENDING both hold 1, and PURCHASABLE_STATUS and UPCOMING both hold 2.
 */
package com.norlezo.worldjscore.adapter;

/**
 * Status codes of a pick row, as ScoreUtils.getStatusColor gives them. Codes below maxPickCount
 * are rows whose game has no result yet; the names under them are what the rows compare.
 */
public final class PickConstants {
    public static final int COLOR_BLANK = 1;
    public static final int COLOR_WAIT = 2;
    public static final int COLOR_DEFAULT = 3;
    public static final int COLOR_BLANK_FINAL = 4;
    public static final int COLOR_FINISH = 5;
    public static final int COLOR_CORRECT = 6;
    public static final int COLOR_INCORRECT = 7;
    public static final int COLOR_INVALID = 8;

    /**
     * Holds 3, so the codes below it are COLOR_BLANK (1) and COLOR_WAIT (2).
     */
    public static final int maxPickCount = COLOR_DEFAULT;

    public static final int STATUS_PENDING = COLOR_BLANK;
    public static final int PURCHASABLE_STATUS = COLOR_WAIT;
    public static final int STATUS_CANCELED = COLOR_BLANK_FINAL;
    public static final int STATUS_INVALID = COLOR_INVALID;

    public static final int PENDING = COLOR_BLANK;
    public static final int UPCOMING = COLOR_WAIT;
    public static final int CORRECT = COLOR_CORRECT;
    public static final int INCORRECT = COLOR_INCORRECT;
    public static final int VOID = COLOR_INVALID;
}
