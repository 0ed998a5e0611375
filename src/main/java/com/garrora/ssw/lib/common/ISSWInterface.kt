package com.garrora.ssw.lib.common

import android.app.Activity
import android.content.Context
import org.json.JSONObject

/**
 * What the SDK offers to the host (SswSdk hands every call to the SSWImpl implementing this).
 */
interface ISSWInterface {

    /**
     * @return 0 once initialised
     */
    fun init(context: Context, config: SSWConfigOptions?): Int

    fun startSSWPage(context: Activity)

    fun requestPermission(permissionReq: IPermissionRequest)

    fun requestSchemeTo(schemeToReq: ISchemeToRequest?)

    fun getSdkVersion(): String

    fun isInit(): Boolean

    fun jumpToPage(context: Activity, jumpUrl: String)

    fun updateSuperSensorProperties(appKey: String, extra: JSONObject?)
}
