// Stand-in for the PS player class tv.danmaku.ijk.media.psplayer.PSDispatchData (one stream to pre-dispatch).
package tv.danmaku.ijk.media.psplayer;

public class PSDispatchData {
    public int bid;
    public boolean is_live;
    public String uri;
    public int protocol;
}
