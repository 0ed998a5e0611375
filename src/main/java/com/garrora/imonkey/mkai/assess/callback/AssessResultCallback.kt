/*
 * Listener for one assessment run: start, interim and final AssessResult, errors as code and
 * message, and two volume feeds.
 */
package com.garrora.imonkey.mkai.assess.callback

import com.garrora.imonkey.mkai.assess.bean.AssessResult

interface AssessResultCallback {
    fun onStart()
    fun onAssessing(result: AssessResult)
    fun onResult(result: AssessResult)
    fun onError(errorCode:Int,msg:String)
    fun onVolumeUpdate(volume: Double)
    fun onSpeechVolumeUpdate(volume: Double)
}
