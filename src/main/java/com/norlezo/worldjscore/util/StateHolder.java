package com.norlezo.worldjscore.util;

public final class StateHolder {

    public int count;
    public boolean enabled;
}
