/*
 * Int constants that tell a team list (1) from a league list (2); callers compare against them
 * with ==.
 */
package com.norlezo.worldjscore.android;

public final class ListType {
    public static final int TEAM = 1;
    public static final int LEAGUE = 2;
    private static final int[] VALUES;

    static {
        VALUES = new int[]{TEAM, LEAGUE};
    }

    protected ListType() {
    }
}
