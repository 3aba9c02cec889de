package com.sk.lt.bean;

// One entry of the server's attention (friend) list.
public class AttentionUser {

    private String toUserId;
    private String toNickName;
    private String remarkName;

    public String getToUserId() {
        return toUserId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
