/*
 * Wraps a list of DictionarieItem id/label pairs, and its getters turn missing values into empty
 * ones so callers can iterate and display without null checks.
 */
package com.platform.info.entity;

import java.util.ArrayList;
import java.util.List;

public class SingleDictionaries {
    private List<DictionarieItem> dictValueList;

    public List<DictionarieItem> getDictValueList() {
        // When the list was never set, a new empty ArrayList comes back on each call, so adding to
        // that result does not store anything in this bean.
        return dictValueList == null ? new ArrayList<>() : dictValueList;
    }

    public void setDictValueList(List<DictionarieItem> dictValueList) {
        this.dictValueList = dictValueList;
    }

    public static class DictionarieItem {
        private String id;
        private String label;

        public String getId() {
            // An unset id or label reads as "", so an item with neither still renders as blank
            // text.
            return id == null ? "" : id;
        }

        public String getLabel() {
            return label == null ? "" : label;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
