// Stand-in for the ijkplayer class tv.danmaku.ijk.media.player.misc.IjkTrackInfo.
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo implements ITrackInfo {
    private final int trackType;
    private final String language;
    private final IjkMediaFormat format;

    public IjkTrackInfo(int trackType, String language, IjkMediaFormat format) {
        this.trackType = trackType;
        this.language = language;
        this.format = format;
    }

    @Override
    public IMediaFormat getFormat() {
        return format;
    }

    @Override
    public String getLanguage() {
        return language == null || language.isEmpty() ? "und" : language;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    @Override
    public String getInfoInline() {
        return trackType + ", " + getLanguage();
    }
}
