/*
 * Holds amount and state as Strings; both getters return an empty string for null, so a caller
 * needing a number must parse amount and handle the empty case.
 */
package com.platform.info.entity;

public class GetUnreadMessageNum {

    private String amount;
    private String state;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setState(String state) {
        this.state = state;
    }
}
