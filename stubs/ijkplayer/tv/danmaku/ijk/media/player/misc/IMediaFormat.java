// Stand-in for the ijkplayer interface tv.danmaku.ijk.media.player.misc.IMediaFormat.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String getString(String name);
}
