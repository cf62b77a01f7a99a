/*
 * Because the class is Serializable, it can be put into an Intent or a Bundle as an extra. Its
 * fields are package-private and set directly.
 */
package com.norlezo.worldjscore.android;

import java.io.Serializable;

/**
 * A bookmaker listed by /oddsTrend.json. noDraw hides the draw line for companies without draw odds.
 */
final class CompanyOdds implements Serializable {
	String companyId;
	String companyName;
	boolean noDraw;
}
