// Stand-in for Android-PickerView (com.bigkoo.pickerview): TimePickerView, wheels for the shown
// parts of a date and time (year, month, day, hour, minute, second), kept inside the start and end
// of the range, with days following the chosen month; confirm calls the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The value of each wheel's first entry. */
    private final int[] wheelMin = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar startDate = copy(pickerOptions.startDate);
        Calendar endDate = copy(pickerOptions.endDate);
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        startDate.set(Calendar.MILLISECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);
        if (startDate.after(endDate)) {
            Calendar swap = startDate;
            startDate = endDate;
            endDate = swap;
        }
        start = startDate;
        end = endDate;
        Calendar selected = copy(pickerOptions.date);
        current = selected != null ? selected : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        clamp();
    }

    private static Calendar copy(Calendar c) {
        return c == null ? null : (Calendar) c.clone();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void createWheels(LinearLayout row) {
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int part = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(part, wheelMin[part] + newVal);
                }
            });
            if (mPickerOptions.isCenterLabel) {
                addLabel(row, LABELS[i]);
            }
        }
        refresh(0);
    }

    private void set(int part, int value) {
        if (part == 2) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // Keep the day, within the length of the new month.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[part], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh(part + 1);
    }

    /**
     * Fills each wheel from part `from` on with the values allowed given the parts before it and
     * the range (the wheel being turned keeps its values).
     */
    private void refresh(int from) {
        boolean sameAsStart = true;
        boolean sameAsEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            switch (i) {
                case 0:
                    min = start.get(field);
                    max = end.get(field);
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (sameAsStart) {
                min = Math.max(min, start.get(field));
            }
            if (sameAsEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = current.get(field);
            if (wheels[i] != null && i >= from) {
                String[] values = new String[Math.max(0, max - min + 1)];
                for (int k = 0; k < values.length; k++) {
                    values[k] = text(i, min + k);
                }
                wheelMin[i] = min;
                setWheelValues(wheels[i], values, value - min);
            }
            sameAsStart = sameAsStart && value == start.get(field);
            sameAsEnd = sameAsEnd && value == end.get(field);
        }
    }

    private String text(int part, int value) {
        String number = part == 0 ? String.valueOf(value)
                : String.format(Locale.getDefault(), "%02d", part == 1 ? value + 1 : value);
        return mPickerOptions.isCenterLabel ? number : number + LABELS[part];
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
