package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 新建孩子账号的结果
 */
public class SubUserCreateEntity {
    @SerializedName("sub_user_id")
    private String subUserId;

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }
}
