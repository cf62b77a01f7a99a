/*
 * Lists pitching stat categories and maps them to and from tab indexes. When the strikeout tab is
 * on, WHIP is left out and SO moves to index 4.
 */
package com.norlezo.worldjscore.android;

enum PitcherStat {
    W,
    ERA,
    SV,
    INN,
    WHIP,
    SO;

    // With strikeoutTab set, SO takes WHIP's slot, so it sits one index lower
    public static int toIndex(PitcherStat s, boolean strikeoutTab) {
        // A null stat maps to 0; SO gives 4 with strikeoutTab and 5 without it.
        return s == null ? 0 : (strikeoutTab && SO.equals(s) ? s.ordinal() - 1 : s.ordinal());
    }

    public static PitcherStat fromIndex(int i, boolean strikeoutTab) {
        switch (i) {
            case 0: return W;
            case 1: return ERA;
            case 2: return SV;
            case 3: return INN;
            // Index 5 returns SO whatever the flag is, and any index outside 0 to 5 throws.
            case 4: return strikeoutTab ? SO : WHIP;
            case 5: return SO;
            default: throw new IllegalArgumentException("Not supported value:" + i);
        }
    }
}
