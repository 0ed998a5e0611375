package com.evrirex.parentsmeeting.modules.livevideo.fragment;

/**
 * 互动体验回放
 */

public class StandExperienceActivity extends LivePlaybackVideoActivity {
}
