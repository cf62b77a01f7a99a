/*
 * Where a recommended pick comes from. Only OFFICIAL_PARTNER changes the click analytics, by
 * adding the company name.
 */
package com.norlezo.worldjscore.adapter;

public enum PickSource {
    UNKNOWN,
    JSCORE,
    OFFICIAL_PARTNER
}
