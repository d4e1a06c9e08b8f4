// Stand-in for Android-PickerView's wheel view (com.contrarywind): an option that gives its own text in the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
