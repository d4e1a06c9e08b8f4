/*
 * Static logger that sends each message to logcat and appends warnings and errors to text files.
 * printLog picks the android.util.Log method from the message level and logLevel, then calls the
 * synchronized writeToFile. writeToFile names files by day plus a running index kept in
 * lastLogDate and fileIndex, moving to the next index once a file passes 1 MiB. deleteOldLog
 * removes the files of the day given by getLogDate. logDir is computed when the class loads, so
 * App.getAppContext() must already return a context at first use.
 */
package com.platform.info.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.platform.info.base.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日志记录类
 */
public class MyLog {

    public Context context;
    private static Boolean enabled = true; //是否可用
    /**
     * Copies enabled's value when the class loads; changing enabled later doesn't change this
     * flag.
     */
    private static Boolean writeToFile = enabled; //是否保存在日志文件中
    private static char logLevel = 'v'; //日志写入级别，不符合些级别的将被过滤掉(取值v > d > i > w > e)
    private static String logDir = getLogDirectory(App.getAppContext());
    /**
     * Days subtracted from today by getLogDate; only deleteOldLog reads it, so with 0 it deletes
     * today's files.
     */
    private static int dayOffset = 0; //日志时间偏移量
    private static String logFileSuffix = "Log.txt";//文件名后缀
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //采用的时间表示格式
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts null, so the first write always records today's date and resets fileIndex to 1.
     */
    public static String lastLogDate;//记录上一次日志的日期
    public static int fileIndex = 1;//当天日志文件的序号

    /**
     * debug模式日志记录
     */
    public static void debug(String tag, Object msg) {
        // msg.toString() throws NullPointerException for a null msg before anything is logged.
        printLog(tag, msg.toString(), 'd');
    }

    /**
     * 错误日志记录
     */
    public static void error(String tag, Object msg) {
        printLog(tag, msg.toString(), 'e');
    }

    /**
     * 提示日志记录
     */
    public static void info(String tag, Object msg) {
        printLog(tag, msg.toString(), 'i');
    }

    /**
     * 冗余日志记录
     */
    public static void verbose(String tag, Object msg) {
        printLog(tag, msg.toString(), 'v');
    }

    /**
     * 异常类日志记录
     */
    public static void warn(String tag, Object msg) {
        printLog(tag, msg.toString(), 'w');
    }

    /**
     * debug模式日志记录
     */
    public static void debug(String tag, String msg) {
        printLog(tag, msg, 'd');
    }

    /**
     * 错误日志记录
     */
    public static void error(String tag, String msg) {
        printLog(tag, msg, 'e');
    }

    /**
     * 提示日志记录
     */
    public static void info(String tag, String msg) {
        printLog(tag, msg, 'i');
    }

    /**
     * 冗余日志记录
     */
    public static void verbose(String tag, String msg) {
        printLog(tag, msg, 'v');
    }

    /**
     * 异常类日志记录
     */
    public static void warn(String tag, String msg) {
        printLog(tag, msg, 'w');
    }

    /**
     * With logLevel 'v' every branch accepts its own level; any case no branch matches falls to
     * Log.v, so while enabled every message reaches logcat.
     */
    private static void printLog(String tag, String message, char level) {

        if (enabled) {
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, message);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, message);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, message);
            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, message);
            } else {
                Log.v(tag, message);
            }

            if (writeToFile && ('e' == level || 'w' == level)) {
                writeToFile(String.valueOf(level), tag, message);
            }
        }
    }

    private static Date getLogDate() {
        Date tmpDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tmpDate);
        int today = calendar.get(Calendar.DATE);
        // Calendar is lenient, so a day below 1 rolls back into the previous month, e.g. the 1st
        // with dayOffset 2 gives the second-to-last day of last month.
        calendar.set(Calendar.DATE, today - dayOffset);
        return calendar.getTime();
    }

    /**
     * 打印日志到文件中
     */
    private static synchronized void writeToFile(String level, String tag, String msg) {
        try {
            Date tmpDate = new Date();
            String today = dateFormat.format(tmpDate);
            // A change of calendar day restarts numbering, so each day's files begin at index 1.
            if (!today.equals(lastLogDate)) {
                lastLogDate = today;
                fileIndex = 1;
            }
            String date = dateTimeFormat.format(tmpDate);
            String logContent = date + "    " + level + "    " + tag + "    " + msg;

            File sdcardDir = Environment.getExternalStorageDirectory();
            File logDirectory = new File(logDir, "log");
            if (!logDirectory.exists()) {
                logDirectory.mkdirs();
            }
            File logFile = new File(logDirectory.toString(), lastLogDate + "————" + fileIndex + logFileSuffix);
            // Skips every existing file over 1048576 bytes (1 MiB); since fileIndex is static,
            // later writes on the same day start from the last index reached rather than from 1.
            while(logFile.exists() && logFile.length()>1048576L){
                fileIndex++;
                logFile = new File(logDirectory.toString(), lastLogDate + "————" + fileIndex + logFileSuffix);
            }
            // A failed createNewFile is ignored; the append-mode FileWriter below creates the file
            // if it still doesn't exist.
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (Exception ignored) {
                }
            }
            FileWriter fw = new FileWriter(logFile, true);
            BufferedWriter writer = new BufferedWriter(fw);
            try {
                String record = new String(logContent.getBytes("utf-8"), "utf-8");
                writer.write(record);
                writer.newLine();
            } finally {
                // Closing in finally releases the file even when write throws; the outer catch
                // then prints the stack trace, so logging errors never reach the caller.
                writer.close();
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定的日志文件
     */
    public static void deleteOldLog() {
        String today = dateFormat.format(getLogDate());
        // The files sit in the "log" subfolder of logDir, named by date, separator, index and
        // suffix. With dayOffset 0 the date is today.
        File logDirectory = new File(logDir, "log");
        // Deletes index 1, 2 and so on until the first missing file, so files after a gap in the
        // numbering remain.
        for (int i = 1; ; i++) {
            File logFile = new File(logDirectory, today + "————" + i + logFileSuffix);
            if (logFile.exists()) {
                logFile.delete();
            } else {
                break;
            }
        }
    }

    public static String getLogDirectory(Context context) {

        // The external storage root plus the package name and a slash; writeToFile and
        // deleteOldLog add a "log" subfolder beneath it.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/"
                + context.getPackageName()
                + "/";
        return path;
    }

}
