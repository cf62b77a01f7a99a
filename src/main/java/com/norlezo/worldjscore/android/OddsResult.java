/*
 * Both lists start empty and are final, so callers add to them rather than replace them. Java
 * serialization also needs every element to be Serializable for the whole object to be saved.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.android.model.OddsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed /oddsTrend.json reply: the companies offered and one company's odds entries, oldest
 * first. Kept across recreation through the saved instance state.
 */
final class OddsResult implements Serializable {
	final List<CompanyOdds> companies = new ArrayList<CompanyOdds>();
	final List<OddsData> odds = new ArrayList<OddsData>();
}
