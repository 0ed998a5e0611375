// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): RenderersFactory, makes the renderers of a player.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
