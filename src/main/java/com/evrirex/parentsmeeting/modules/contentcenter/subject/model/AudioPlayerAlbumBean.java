package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

/**
 * One row of the audio player's album list: item type 0 is the album card (data an
 * AlbumInfoDataEntity.AlbumInfoEntity), 1 the recommend title (a String), 2 a recommended album
 * (an AlbumInfoDataEntity.RecommendEntity.ListEntity).
 */
public class AudioPlayerAlbumBean {
    private int itemType;
    private Object data;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
