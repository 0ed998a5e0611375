/*
 * Reports how initialisation ended: plain success, or failure carrying a FailureBean.
 */
package com.garrora.imonkey.mkai.assess.callback

import com.garrora.imonkey.mkai.assess.bean.FailureBean

interface AssessInitCallback {
    fun onSuccess()
    fun onFailure(failure:FailureBean)
}
