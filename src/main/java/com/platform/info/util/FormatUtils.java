package com.platform.info.util;

/**
 * The user's text size choice (font size screen) as an offset in sp added to a base size.
 */
public class FormatUtils {
    /**
     * Offset for each stored choice: 0 follow system (16sp), 1 → 15sp, 2 → 16sp, 3 → 17sp,
     * 4 → 18sp, 5 → 19sp, as the font size screen previews them against a base of 16.
     */
    private static final int[] OFFSETS = {0, -1, 0, 1, 2, 3};

    public static int getTextSizeOffset() {
        int choice = SPManager.getFontSize();
        return choice >= 0 && choice < OFFSETS.length ? OFFSETS[choice] : 0;
    }

    public static int getFontSizeOffset() {
        return getTextSizeOffset();
    }

    public static int getFontSizeLevel() {
        return getTextSizeOffset();
    }
}
