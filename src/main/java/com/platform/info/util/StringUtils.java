package com.platform.info.util;

import java.util.Locale;

/**
 * The app's own string helpers.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Returns the address unchanged; image and video addresses are used as the server sends them.
     */
    public static String identity(String url) {
        return url;
    }

    /**
     * Milliseconds as "mm:ss", or "H:mm:ss" from one hour on; negative values count as 0.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A duration given as text: digits are milliseconds and are formatted as above; text that is
     * already a clock time such as "00:01:10" is returned as it is; null gives "".
     */
    public static String formatDuration(String duration) {
        if (duration == null) {
            return "";
        }
        String trimmed = duration.trim();
        if (trimmed.matches("\\d+")) {
            return formatDuration(Long.parseLong(trimmed));
        }
        return trimmed;
    }
}
