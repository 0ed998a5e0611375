// Stand-in for the PS player class tv.danmaku.ijk.media.psplayer.ErrorInfo (last error of a player).
package tv.danmaku.ijk.media.psplayer;

public class ErrorInfo {
    public int mErrorCode;
    public String mErrorMsg;
    public int mPlayerErrorCode;
}
