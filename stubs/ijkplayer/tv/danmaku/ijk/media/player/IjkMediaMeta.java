// Stand-in for the ijkplayer class tv.danmaku.ijk.media.player.IjkMediaMeta (stream metadata).
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public long mDurationUS;
}
