/*
 * Holds one choice of a list with its id, shown text and checked flag, and carries it through an
 * Android Parcel. writeToParcel writes the three fields, and CREATOR hands the parcel to the
 * Parcel constructor, which reads them back in the same order.
 */
package com.platform.info.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A choice of a check list (work types, positions), Parcelable so that a screen can take it as an
 * extra.
 */
public class Option implements Parcelable {
    private String id;
    private String option;
    private boolean checked;

    public Option() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Must read in exactly the order writeToParcel writes them: id, option, then checked. Swapping
     * the two string reads would silently swap their values.
     */
    protected Option(Parcel in) {
        id = in.readString();
        option = in.readString();
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(option);
        // The flag travels as byte 1 or 0, and on reading any nonzero byte counts as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
