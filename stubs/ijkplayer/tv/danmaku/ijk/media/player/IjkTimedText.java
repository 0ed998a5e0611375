// Stand-in for the ijkplayer class tv.danmaku.ijk.media.player.IjkTimedText (a subtitle line).
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
