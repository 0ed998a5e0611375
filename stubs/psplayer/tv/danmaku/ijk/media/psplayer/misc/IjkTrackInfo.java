// Stand-in for the PS player class tv.danmaku.ijk.media.psplayer.misc.IjkTrackInfo (one track of the media).
package tv.danmaku.ijk.media.psplayer.misc;

public class IjkTrackInfo {
    private final int trackType;
    private final String language;

    public IjkTrackInfo(int trackType, String language) {
        this.trackType = trackType;
        this.language = language;
    }

    public String getLanguage() {
        return language == null || language.isEmpty() ? "und" : language;
    }

    public String getInfoInline() {
        return trackType + ", " + getLanguage();
    }
}
