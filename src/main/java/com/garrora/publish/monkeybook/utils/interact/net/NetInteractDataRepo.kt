/*
 * Routes save, restore and clear requests for interact data to a report manager and answers
 * through an optional string callback. Save and restore use the manager passed in, or the shared
 * companion one if none is passed. Clear uses only the shared one.
 */
package com.garrora.publish.monkeybook.utils.interact.net

import android.util.Log
import com.garrora.publish.monkeybook.utils.interact.IInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager

class NetInteractDataRepo : IInteractDataRepo {
    companion object {
        private const val TAG = "NetInteractDataRepo"
        /**
         * Shared fallback manager. If it and the argument are both null, save and restore still
         * answer "0".
         */
        var hdktReportManager: AbsReportManager? = null
    }

    override fun saveData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager?,
        callback: ((String) -> Unit)?
    ) {
        Log.d(TAG, "saveData: $paramBean")
        val tmpReportManager = currentReportManager ?: hdktReportManager
        tmpReportManager?.dispatchUpdate(paramBean)
        // This runs after dispatchUpdate, so it reads whatever state the update left.
        val statKey = tmpReportManager?.dispatchGetV(paramBean)
        if (null != statKey) {
            callback?.invoke(statKey)
        } else {
            callback?.invoke("0")
        }
    }

    override fun restoreData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager?,
        callback: ((String) -> Unit)?
    ) {
        Log.d(TAG, "restoreData: $paramBean")
        val tempReportManager = currentReportManager ?: hdktReportManager
        val statKey = tempReportManager?.dispatchGetV(paramBean)
        if (null != statKey) {
            callback?.invoke(statKey)
        } else {
            callback?.invoke("0")
        }
    }

    override fun clearData(paramBean: InteractReportParamBean, callback: ((String) -> Unit)?) {
        Log.d(TAG, "clearData: $paramBean")
        hdktReportManager?.dispatchClear(paramBean)
        // Clear always answers an empty string, even when no manager is set.
        callback?.invoke("")
    }
}
