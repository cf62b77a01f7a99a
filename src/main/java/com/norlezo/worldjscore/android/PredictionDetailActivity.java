/*
 * Adds nothing to DetailActivity and inherits all of its behavior.
 */
package com.norlezo.worldjscore.android;

public class PredictionDetailActivity extends DetailActivity {

}
