/*
 * Holds one search response made of a type string, a member id and a list of SearchItem entries.
 * Every getter returns its field unchanged, so each value, the list included, is null until its
 * setter runs.
 */
package com.platform.info.entity;

import java.util.List;

public class SearchResult {
    private String firstType;
    private List<SearchItem> list;
    private String memberId;

    public String getFirstType() {
        return firstType;
    }

    public List<SearchItem> getList() {
        return list;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setList(List<SearchItem> list) {
        this.list = list;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
