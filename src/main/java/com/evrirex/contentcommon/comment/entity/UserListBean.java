package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论用户
 */
public class UserListBean implements Serializable {
    public String avatar;
    public String gradeName;
    public String nickName;
    public String provinceName;
    public String userId;
}
