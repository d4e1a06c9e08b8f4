/*
 * Holds six text values, each set independently through its own setter. Every getter maps a null
 * field to an empty string, so a reader never receives null, even for a value that was never set.
 * The setters still store null as passed, so the substitution is redone on each read rather than
 * fixed in the field. All six values are Strings, so count- or duration-like values must be parsed
 * by callers, who need to handle the empty string as well.
 */
package com.platform.info.entity;

public class EndDataBack {
    private String avgDuration;
    private String avgWatcher;
    private String duration;
    private String numOfChat;
    private String numOfTheSameTime;
    private String numOfWatcher;

    public String getAvgDuration() {
        return avgDuration == null ? "" : avgDuration;
    }

    public String getAvgWatcher() {
        return avgWatcher == null ? "" : avgWatcher;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getNumOfChat() {
        return numOfChat == null ? "" : numOfChat;
    }

    public String getNumOfTheSameTime() {
        return numOfTheSameTime == null ? "" : numOfTheSameTime;
    }

    public String getNumOfWatcher() {
        return numOfWatcher == null ? "" : numOfWatcher;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public void setAvgWatcher(String avgWatcher) {
        this.avgWatcher = avgWatcher;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setNumOfChat(String numOfChat) {
        this.numOfChat = numOfChat;
    }

    public void setNumOfTheSameTime(String numOfTheSameTime) {
        this.numOfTheSameTime = numOfTheSameTime;
    }

    public void setNumOfWatcher(String numOfWatcher) {
        this.numOfWatcher = numOfWatcher;
    }
}
