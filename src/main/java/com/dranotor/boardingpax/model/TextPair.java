/*
 * Each with-setter returns this, so a row builds in one chain: new
 * TextPair().withFirst(a).withSecond(b).
 */
package com.dranotor.boardingpax.model;

/**
 * Two texts of one list row.
 */
public class TextPair {
    public String first;
    public String second;

    public TextPair withFirst(String first) {
        this.first = first;
        return this;
    }

    public TextPair withSecond(String second) {
        this.second = second;
        return this;
    }
}
