package com.evrirex.parentsmeeting.modules.livepublic.fragment;

import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;

/**
 * The light live room: the live room page (its live fragment in the content, back handed to it),
 * which puts the video into a floating window before another page opens from the room.
 */
public class LightLiveVideoActivity extends BigLiveVideoActivity {
}
