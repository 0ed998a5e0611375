package com.evrirex.parentsmeeting.modules.livevideo.video;

/**
 * The live player's listener with every callback empty, for the live room's parts to override
 * what they need; the same as the public live one, under the live video package.
 */
public class SampleLiveVPlayerListener extends com.evrirex.parentsmeeting.modules.livepublic.video.SampleLiveVPlayerListener {
}
