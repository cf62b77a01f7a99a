/*
 * Mutable holder for four strings; each starts null and is read or replaced through its own getter
 * and setter with no checks.
 */
package com.norlezo.worldjscore.viewholder;

public final class AccountInfo {
    private String first;
    private String fourth;
    private String second;
    private String third;

    public final String getFirst() {
        return this.first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    public final String getThird() {
        return this.third;
    }

    public final void setThird(String third) {
        this.third = third;
    }

    public final String getFourth() {
        return this.fourth;
    }

    public final void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
