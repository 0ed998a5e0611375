/*
 * Event describing an album subscribe or unsubscribe action. The constructor sets the album id,
 * its title and the direction together, and getters and setters read or replace them. No field is
 * checked, so null ids or titles pass through as given.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

public class AudioPlayerSubscribeEvent {

    // 订阅专辑id
    private String albumId;

    // 专辑标题
    private String title;

    // 订阅还是取消订阅
    private boolean toSubscribe;

    public AudioPlayerSubscribeEvent(String albumId, String title, boolean toSubscribe) {
        this.albumId = albumId;
        this.title = title;
        this.toSubscribe = toSubscribe;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public boolean isToSubscribe() {
        return toSubscribe;
    }

    public void setToSubscribe(boolean toSubscribe) {
        this.toSubscribe = toSubscribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
