// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.danmaku.model.BaseDanmaku;

/** Creates danmaku items of a given type. */
public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
