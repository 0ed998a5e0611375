// Stand-in for the PS player interface tv.danmaku.ijk.media.psplayer.HttpDnsCallback (host lookup hook).
package tv.danmaku.ijk.media.psplayer;

import java.util.List;

public interface HttpDnsCallback {
    List<String> lookup(String host);
}
