package com.platform.info.util;

import android.os.Build;

import org.jsoup.parser.Parser;

import java.nio.charset.Charset;

/**
 * Text helpers for display: HTML entities turned back into characters (titles and article bodies
 * arrive with "&lt;", "&quot;", "&nbsp;" ...), and the pinyin initial of a Chinese name for the
 * A–Z index.
 */
public class PinyinUtils {
    /**
     * GB2312 area/position codes where each pinyin initial starts (first-level Chinese characters
     * are ordered by pinyin in GB2312).
     */
    private static final int[] GB_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] GB_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * Replaces HTML entities with their characters; null gives "".
     */
    public static String convert(String text) {
        return text == null ? "" : Parser.unescapeEntities(text, false);
    }

    public static String convertText(String text) {
        return convert(text);
    }

    public static String format(String text) {
        return convert(text);
    }

    public static String formatContent(String text) {
        return convert(text);
    }

    public static String formatHtml(String text) {
        return convert(text);
    }

    /**
     * Lower-case pinyin initial of the first character of a Chinese name ("张三" gives "z"); a
     * Latin letter is returned as it is, anything else as "#" ("" for an empty name).
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        char first = text.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first);
        }
        char letter = gb2312Initial(first);
        if (letter == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            letter = icuInitial(first);
        }
        return letter == 0 ? "#" : String.valueOf(letter);
    }

    private static char gb2312Initial(char ch) {
        try {
            byte[] bytes = String.valueOf(ch).getBytes(Charset.forName("GB2312"));
            if (bytes.length < 2) {
                return 0;
            }
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return GB_LETTERS[i];
                }
            }
        } catch (Exception ignored) {
            // no GB2312 on this system
        }
        return 0;
    }

    private static char icuInitial(char ch) {
        try {
            String latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII")
                    .transliterate(String.valueOf(ch));
            if (!latin.isEmpty() && Character.isLetter(latin.charAt(0)) && latin.charAt(0) < 128) {
                return Character.toLowerCase(latin.charAt(0));
            }
        } catch (Exception ignored) {
            // no transliterator
        }
        return 0;
    }
}
