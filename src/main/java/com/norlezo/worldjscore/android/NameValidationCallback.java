/*
 * Checks a name string on each callback and writes the outcome into the shared EmailSignActivity.
 * A blank name, or one outside 2 to 12 characters, sets the matching error text on nameLayout and
 * clears nameValid. A name of acceptable length is handed to checkNameAvailability, whose reply
 * decides whether it is valid. The two error strings come from the constructor, so the caller
 * chooses their wording.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringCallback;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Validates the name text: a blank name or a bad length sets an error, while a valid length goes
 * on to the availability check.
 */
final class NameValidationCallback implements StringCallback {

    /**
     * The activity whose nameLayout error and nameValid flag this callback writes.
     */
    final EmailSignActivity activity;
    final String lengthError;
    final String emptyError;
    
    NameValidationCallback(EmailSignActivity activity, String lengthError, String emptyError) {
        this.activity = activity;
        this.lengthError = lengthError;
        this.emptyError = emptyError;
    }
    
    @Override
    public final void onValue(String text) {
        // The blank test comes first, so text that StringUtils.isBlank accepts always gets
        // emptyError and never lengthError.
        if (!StringUtils.isBlank(text)) {
            // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane
            // counts as two toward the 12 limit.
            int length = text.length();
            
            // Inclusive range of 2 to 12 characters. Example: "ab" passes; 13 characters fails.
            if (2 <= length && 12 >= length) {
                // nameValid is not set here; the availability reply decides it.
                this.activity.checkNameAvailability(text);
            } else {
                // Set only when different, so repeated callbacks don't re-apply an identical
                // error.
                if (!lengthError.equals(activity.nameLayout.getError())) {
                    activity.nameLayout.setError(lengthError);
                }
                activity.nameValid = false;
            }
        } else {
            if (!emptyError.equals(activity.nameLayout.getError())) {
                activity.nameLayout.setError(emptyError);
            }
            activity.nameValid = false;
        }
    }
}
