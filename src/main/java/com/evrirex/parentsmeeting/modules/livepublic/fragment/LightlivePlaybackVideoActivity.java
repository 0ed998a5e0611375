package com.evrirex.parentsmeeting.modules.livepublic.fragment;

import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlaybackVideoActivity;

/**
 * The light live room's playback: the playback page (its playback fragment in the content), which
 * puts the video into a floating window before another page opens from the room.
 */
public class LightlivePlaybackVideoActivity extends LivePlaybackVideoActivity {
}
