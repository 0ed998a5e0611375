// Stand-in for the PS player interface tv.danmaku.ijk.media.psplayer.IMediaPlayer (the player handed to listeners).
package tv.danmaku.ijk.media.psplayer;

public interface IMediaPlayer {
}
