// Stand-in for the ijkplayer class tv.danmaku.ijk.media.player.MediaInfo.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mAudioDecoder;
    public IjkMediaMeta mMeta;
}
