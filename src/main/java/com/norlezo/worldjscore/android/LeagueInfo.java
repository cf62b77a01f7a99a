/*
 * Serializable holder for one league page, with its item, league and display name; toString prints
 * all three fields.
 */
package com.norlezo.worldjscore.android;

import java.io.Serializable;

public final class LeagueInfo implements Serializable {

    public String leagueName;

    public String item;

    public String league;

    @Override
    public String toString() {

        return "LeagueInfo [item=" + item + ", league=" + league + ", leagueName=" + leagueName + "]";

    }

}
