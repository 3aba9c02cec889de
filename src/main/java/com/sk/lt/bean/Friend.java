/*
 * Immutable record of one stored friend: the owning user, the friend's id, the two names and the
 * unread count.
 */
package com.sk.lt.bean;

import android.text.TextUtils;

public class Friend {

    private final String ownerId;
    private final String userId;
    private final String nickName;
    private final String remarkName;
    private final int unReadNum;

    public Friend(String ownerId, String userId, String nickName, String remarkName, int unReadNum) {
        this.ownerId = ownerId;
        this.userId = userId;
        this.nickName = nickName;
        this.remarkName = remarkName;
        this.unReadNum = unReadNum;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    // The remark name the user gave wins over the friend's own nickname.
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike, so remark "" with nickname "Li" shows "Li".
        return TextUtils.isEmpty(remarkName) ? nickName : remarkName;
    }
}
