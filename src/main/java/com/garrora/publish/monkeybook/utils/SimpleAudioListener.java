/*
 * Implements AudioPlayerListen by only logging each event under the tag SimpleAudioListener: start
 * and stop at info level, with the stop id, and errors at error level with the id and message.
 */
package com.garrora.publish.monkeybook.utils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen;

public class SimpleAudioListener implements AudioPlayerListen {


    @Override
    public void onStart() {
        BookLogger.i("SimpleAudioListener", "onStart");

    }

    @Override
    public void onStop(String id) {
        BookLogger.i("SimpleAudioListener", "onStop id:" + id);

    }

    @Override
    public void onError(String id, String errMsg) {
        BookLogger.e("SimpleAudioListener", id + " msg:" + errMsg);
    }


}
