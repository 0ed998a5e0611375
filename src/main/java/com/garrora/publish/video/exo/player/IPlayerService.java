package com.garrora.publish.video.exo.player;

import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.player.model.Album;

/**
 * 专辑音频播放服务对外的操作：设置专辑、播放控制、播放状态、控制端的注册。PlayerService 实现它。
 */
public interface IPlayerService {

    void setAlbum(Album album);

    Album getAlbum();

    void playAll();

    void playByIndex(int index);

    void playPauseClick();

    void playPrevious();

    void playNext();

    void seekTo(int progress);

    void setSpeed(float speed);

    void setLoopMode(int mode);

    PlayerState getPlayerState();

    void stop();

    void addControlInterface(BookAuControlInterface controlInterface);

    void removeControlInterface(BookAuControlInterface controlInterface);
}
