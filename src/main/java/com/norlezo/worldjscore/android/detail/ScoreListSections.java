/*
 * Holds a grouped score list: three primary groups and a fallback, each a list of lists, with
 * hasData telling which side applies. Each check method returns true when its group holds no
 * non-empty list, or when hasData is false.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.ArrayList;
import java.util.List;

import com.norlezo.worldjscore.util.CryptoUtils;

public final class ScoreListSections {
    public List firstGroup = new ArrayList();
    public List secondGroup = new ArrayList();
    public List thirdGroup = new ArrayList();
    public List fallbackGroup = new ArrayList();
    public boolean hasData;

    public final boolean isFirstGroupValid() {
        if (this.hasData) {
            // Null entries count as empty, so a group of [null, []] still returns true.
            for (Object it : this.firstGroup) {
                if (!CryptoUtils.isNullOrEmpty((List) it)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isSecondGroupValid() {
        if (this.hasData) {
            for (Object it : this.secondGroup) {
                if (!CryptoUtils.isNullOrEmpty((List) it)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isThirdGroupValid() {
        if (this.hasData) {
            for (Object it : this.thirdGroup) {
                if (!CryptoUtils.isNullOrEmpty((List) it)) {
                    return false;
                }
            }
        }
        return true;
    }
}
