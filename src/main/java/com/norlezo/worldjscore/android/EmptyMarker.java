package com.norlezo.worldjscore.android;

/**
 * Has no fields or behaviour; only its type carries meaning.
 */
public final class EmptyMarker {

    /** 생성자. */
    public EmptyMarker() {
        // DO NOTHING.
    }

}
