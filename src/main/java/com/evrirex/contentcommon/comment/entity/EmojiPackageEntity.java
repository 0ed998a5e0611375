package com.evrirex.contentcommon.comment.entity;

import com.evrirex.contentcommon.entity.EmojiBean;
import java.io.Serializable;
import java.util.List;

/**
 * 表情包
 */
public class EmojiPackageEntity implements Serializable {
    public int addStatus;
    public String cover;
    public int coverId;
    public String creatorId;
    public UserListBean creatorInfo;
    public List<EmojiBean> faceList;
    public int memeId;
    public String name;
    public int status;
}
