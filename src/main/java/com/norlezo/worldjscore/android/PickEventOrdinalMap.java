/*
 * Maps each listed PushCategory constant's ordinal to a fixed case number from 1 to 6, so other
 * code can switch on these numbers. The table is filled once, when the class loads.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.display.PushCategory;

final class PickEventOrdinalMap {
    /**
     * Indexed by ordinal. A constant not assigned below keeps 0. Each assignment has its own try,
     * so if a constant does not exist at run time, its NoSuchFieldError is caught and only that
     * slot stays 0.
     */
    static final int[] $SwitchMap$com$norlezo$worldjscore$model$PickEventType;

    static {
        $SwitchMap$com$norlezo$worldjscore$model$PickEventType = new int[PushCategory.values().length];
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.PICK_CHANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.ANALYSIS_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.PICK_SELL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.PICK_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.PICK_ANSWER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$norlezo$worldjscore$model$PickEventType[PushCategory.PICK_REFUND.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
    }
}
