// Stand-in for the PS player interface tv.danmaku.ijk.media.psplayer.OnDecodeStuckListener.
package tv.danmaku.ijk.media.psplayer;

public interface OnDecodeStuckListener {
    void onDecodeStuckStart(PSMediaPlayer player);

    void onDecodeStuckEnd(PSMediaPlayer player);
}
