package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已添加的表情包
 */
public class EmojiListBean implements Serializable {
    public List<EmojiPackageEntity> memeList;
}
