package com.platform.info.entity;

import java.util.List;
import java.util.Map;

/**
 * Hot search words; each entry maps the word's fields (such as "name") to their values.
 */
public class HotSearchData {
    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
