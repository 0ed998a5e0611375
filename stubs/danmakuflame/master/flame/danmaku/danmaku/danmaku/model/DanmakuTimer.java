// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.model;

/** The play clock of a danmaku view. */
public class DanmakuTimer {
    public long currMillisecond;
}
