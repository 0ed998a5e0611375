/*
 * A plain data holder for one album: its titles, cover, theme colour, several image and colour
 * settings for the audio player screens, the ordered list of tracks, and a current position that
 * starts at -1. Equality and hashing look only at the display fields, so two albums with the same
 * look but different tracks or identifiers count as equal.
 */
package com.garrora.publish.video.exo.player.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//专辑
public class Album {
    public String title;//专辑标题
    public String subTitle;//副标题
    public String coverUrl;//封面图
    public int theme;//主题色
    public String targetActivity;//target
    public String audioBgImg;//播放背景图
    public String audioListColor;//单侧列表配色
    public String audioPagImg;//动画图
    public String audioSlideImg;//侧边栏
    public String playerBgImg;//全屏背景图
    /**
     * Starts at -1, which is below every valid index into musics, so a new album points at no
     * track until a position is set.
     */
    public int currentIndex = -1;
    public List<AlbumMusic> musics = new ArrayList<>();
    public String levelUnionId;  //关卡唯一标识
    public String lectureUnionId;  //课程唯一标识
    public String columnImg;
    public Integer isChildBook;//0-大书 1-绘本

    /**
     * Compares theme and the nine text display fields only; currentIndex, musics, levelUnionId,
     * lectureUnionId, columnImg and isChildBook are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Album album = (Album) o;
        return theme == album.theme &&
                Objects.equals(title, album.title) &&
                Objects.equals(subTitle, album.subTitle) &&
                Objects.equals(coverUrl, album.coverUrl) &&
                Objects.equals(targetActivity, album.targetActivity) &&
                Objects.equals(audioBgImg, album.audioBgImg) &&
                Objects.equals(audioListColor, album.audioListColor) &&
                Objects.equals(audioPagImg, album.audioPagImg) &&
                Objects.equals(audioSlideImg, album.audioSlideImg) &&
                Objects.equals(playerBgImg, album.playerBgImg);
    }

    /**
     * Hashes exactly the fields equals compares, so albums that are equal always share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, subTitle, coverUrl, theme, targetActivity, audioBgImg, audioListColor, audioPagImg, audioSlideImg, playerBgImg);
    }
}
