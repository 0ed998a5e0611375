package com.evrirex.lib.imageprocessor.album.event;

/**
 * 相册相关的 EventBus 事件
 */
public class AlbumEvent {

    /** 在相册中选中了一张图片 */
    public static class OnAlbumSelectedPhotoEvent {
        private String path;

        public OnAlbumSelectedPhotoEvent(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
