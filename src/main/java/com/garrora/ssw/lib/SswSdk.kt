/*
 * Static entry point that forwards every public call to one SSWImpl instance. The init block sets
 * the SkinConfig dialog background and button resources when SswSdk is first accessed, before any
 * of its methods run. The SSWImpl is created lazily on the first delegated call and then shared by
 * all later calls. Java callers reach the methods statically through @JvmStatic.
 */
package com.garrora.ssw.lib

import android.app.Activity
import android.content.Context
import com.garrora.ssw.lib.common.IPermissionRequest
import com.garrora.ssw.lib.common.ISchemeToRequest
import com.garrora.ssw.lib.common.SSWConfigOptions
import com.garrora.ssw.lib.common.SSWImpl
import com.garrora.tiku.utils.ButtonBean
import com.garrora.tiku.utils.SkinConfig
import org.json.JSONObject

object SswSdk {

    init {
        SkinConfig.dialogBgResourceId = R.drawable.ssw_shape_ffffff_16
        SkinConfig.buttonBean =
            ButtonBean(
                R.drawable.ssw_gradient_fec996_ffe4bf,
                R.color.ssw_111111
            )
    }


    /**
     * Created on first use by the default synchronized lazy and reused afterwards.
     */
    private val impl: SSWImpl by lazy { SSWImpl() }

    /**
     * 初始化sdk
     *
     * @param context 上下文
     */
    @JvmStatic
    fun init(context: Context, config: SSWConfigOptions): Int {
        // Returns whatever Int SSWImpl.init reports.
        return impl.init(context, config)
    }

    /**
     * 启动学生超级传感器
     *
     * @param context
     */
    @JvmStatic
    fun startSSWPage(context: Activity) {
        impl.startSSWPage(context)
    }

    @JvmStatic
    fun requestPermission(permissionReq: IPermissionRequest) {
        impl.requestPermission(permissionReq)
    }

    @JvmStatic
    fun requestSchemeTo(schemeToReq: ISchemeToRequest) {
        impl.requestSchemeTo(schemeToReq)
    }

    /**
     * @param context
     * @param jumpUrl 跳转的目标地址
     */
    @JvmStatic
    fun jumpToPage(context: Activity, jumpUrl: String) {
        impl.jumpToPage(context, jumpUrl)
    }

    @JvmStatic
    fun updateSuperSensorProperties(appKey: String, extra: JSONObject? = null) {
        impl.updateSuperSensorProperties(appKey, extra)
    }

    /**
     * 返回当前SDK版本号
     */
    @JvmStatic
    fun getSdkVersion(): String {
        return impl.getSdkVersion()
    }

    /**
     * Internal, so the check is visible only inside this module.
     */
    internal fun isInit(): Boolean {
        return impl.isInit()
    }

}
