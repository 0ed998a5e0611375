package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter;

import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;

/**
 * 拍照答题图片列表的点击：添加图片、查看大图、删除图片。
 */
public interface OnPhotoDelete {

    void onPhoto();

    void onPhotoClick(PhotoEntity photoEntity);

    void onDelete(PhotoEntity photoEntity);
}
