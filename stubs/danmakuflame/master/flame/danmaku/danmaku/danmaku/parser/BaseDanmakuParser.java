// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.danmaku.model.android.Danmakus;

/** Source of the danmaku a view starts with. */
public abstract class BaseDanmakuParser {
    private Danmakus danmakus;

    protected abstract Danmakus parse();

    /** The parsed danmaku; parse() runs once, on first use. */
    public Danmakus getDanmakus() {
        if (danmakus == null) {
            Danmakus parsed = parse();
            danmakus = parsed != null ? parsed : new Danmakus();
        }
        return danmakus;
    }
}
