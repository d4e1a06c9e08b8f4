/*
 * Picker entry whose display text is name. It holds a list of Shi, each pairing a name with a list
 * of area strings; the public fields are read and written directly.
 */
package com.platform.info.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {
    public String name;
    public List<Shi> city;
    @Override
    public String getPickerViewText() {
        return name;
    }
    public static class Shi {
        public String name;
        public List<String> area;
    }
}
