/*
 * Translates pick status codes from PickConstants into row case numbers, indexed by code minus
 * one; the array is sized by COLOR_INVALID, so every code written here must lie between 1 and
 * COLOR_INVALID.
 */
package com.norlezo.worldjscore.view;

import com.norlezo.worldjscore.adapter.PickConstants;

/**
 * For each pick status code (index code - 1): 1 picked and waiting, 2 settled without a win or
 * loss, 3 correct, 4 incorrect, 0 no pick to mark.
 */
final class PickItemSwitchMap {
    static final int[] pickStatusCases = new int[PickConstants.COLOR_INVALID];

    static {
        pickStatusCases[PickConstants.COLOR_WAIT - 1] = 1;
        pickStatusCases[PickConstants.COLOR_FINISH - 1] = 2;
        pickStatusCases[PickConstants.COLOR_INVALID - 1] = 2;
        pickStatusCases[PickConstants.COLOR_CORRECT - 1] = 3;
        pickStatusCases[PickConstants.COLOR_INCORRECT - 1] = 4;
    }
}
