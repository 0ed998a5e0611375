/*
 * Callbacks the play list helper uses for a picked audio row or a dismissed panel.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean

interface DisneyAudioListInterface {

    fun changeAudio(audioBean: DisneyAudioResourceBean)

    fun close()

}
