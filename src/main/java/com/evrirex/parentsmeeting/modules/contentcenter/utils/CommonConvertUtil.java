package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

/**
 * Converts the shared moment beans (com.evrirex.common.entity.MomentEntity) into the beans the
 * content-center pages use: the image gallery entity and the template jump bean.
 */
public class CommonConvertUtil {

    /**
     * The moment's thumbnails become the gallery's normal URLs and its large images the original
     * URLs. Null when there is no content or no image, so callers open no gallery.
     */
    public static ImageGalleryEntity convertToImageGalleryEntity(MomentEntity.ContentMsg contentMsg) {
        if (contentMsg == null || contentMsg.getImageList() == null || contentMsg.getImageList().isEmpty()) {
            return null;
        }
        ImageGalleryEntity entity = new ImageGalleryEntity();
        entity.setNormalImgUrls(contentMsg.getImageList());
        entity.setOriginalImgUrls(contentMsg.getLargeImageList());
        return entity;
    }

    /**
     * The comment jump carries only a URL; a null jump yields null (TemplateUtil.jumpScheme then
     * does nothing).
     */
    public static JumpMsgBean convertCommonJumpMsgBean(MomentEntity.CommentJumpMsg commentJumpMsg) {
        if (commentJumpMsg == null) {
            return null;
        }
        JumpMsgBean jumpMsgBean = new JumpMsgBean();
        jumpMsgBean.setJumpUrl(commentJumpMsg.getJumpUrl());
        return jumpMsgBean;
    }
}
