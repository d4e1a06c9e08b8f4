package com.platform.info.entity;

/**
 * Base of the rows sorted by PinyinComparator: sortLetters is the row's index letter ("@" first,
 * "#" last).
 */
public class ItemSort {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
