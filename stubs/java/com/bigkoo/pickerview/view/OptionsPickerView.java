// Stand-in for Android-PickerView (com.bigkoo.pickerview): OptionsPickerView, up to three linked
// wheels (the second lists the children of the first's choice, the third of the second's); confirm
// calls the OnOptionsSelectListener with the three indexes. An option shows getPickerViewText()
// when it is an IPickerViewData, else its toString().
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = selected[1] = selected[2] = 0;
        if (wheels[0] != null) {
            refresh(0);
        }
    }

    @Override
    protected void createWheels(LinearLayout row) {
        int columns = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            final int column = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    // A new choice resets the columns that depend on it.
                    for (int c = column + 1; c < 3; c++) {
                        selected[c] = 0;
                    }
                    refresh(column + 1);
                }
            });
        }
        refresh(0);
    }

    /** Refills the wheels from column `from` on (those left of it keep their values). */
    private void refresh(int from) {
        List<?> column1 = options1Items;
        List<?> column2 = child(options2Items, selected[0]);
        List<?> column3 = child(child(options3Items, selected[0]), selected[1]);
        List<?>[] columns = new List<?>[]{column1, column2, column3};
        for (int i = from; i < 3; i++) {
            if (wheels[i] != null) {
                setWheelValues(wheels[i], texts(columns[i]), selected[i]);
                selected[i] = wheels[i].getValue();
            }
        }
    }

    private static List<?> child(List<?> list, int index) {
        if (list == null || index < 0 || index >= list.size() || !(list.get(index) instanceof List)) {
            return null;
        }
        return (List<?>) list.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }
}
