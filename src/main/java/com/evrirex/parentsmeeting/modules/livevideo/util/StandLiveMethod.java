package com.evrirex.parentsmeeting.modules.livevideo.util;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livevideo.R;

/**
 * Shared effects of the stand (and group class) live rooms.
 */
public class StandLiveMethod {

    /** Plays the falling-gold sound once on the given pool; the task lets the caller stop it. */
    public static LiveSoundPool.SoundPlayTask goldFallDown(LiveSoundPool liveSoundPool) {
        LiveSoundPool.SoundPlayTask task = new LiveSoundPool.SoundPlayTask(R.raw.live_business_fly_gold_bg_audio, 0.6f, false);
        LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, task);
        return task;
    }
}
