package com.platform.info.entity;

/**
 * Reply of the logins and of the account edits. state "1" = done; 7, 8 and 9 are the login states
 * that ask for a further step; desc is the server's message; token is also sent as the Access-Token
 * header.
 */
public class Identity {
    private String state;
    private String desc;
    private String token;
    private String memberId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
