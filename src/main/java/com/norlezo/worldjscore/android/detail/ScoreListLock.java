/*
 * Monitor plus shown flag that FadeOutListener checks before hiding a view.
 */
package com.norlezo.worldjscore.android.detail;

final class ScoreListLock {
    boolean shown;
    final BaseScoreFragment fragment;

    ScoreListLock(BaseScoreFragment fragment) {
        this.fragment = fragment;
    }
}
