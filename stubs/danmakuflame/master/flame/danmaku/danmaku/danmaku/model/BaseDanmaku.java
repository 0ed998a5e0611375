// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.model;

/** One danmaku item: its type, text, look and the time it is shown at. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 2;

    public final int type;
    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    /** Width measured by the cache stuffer, padding included. */
    public float paintWidth;

    public BaseDanmaku(int type) {
        this.type = type;
    }
}
