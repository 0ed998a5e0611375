package com.garrora.publish.common.track

import android.os.Build
import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * Every method catches all exceptions, so a tracking failure never reaches the caller.
 */
object FlutterTrackUtil {

    const val ENGINE_TYPE: String = "2"
    const val GROUP_TYPE: String = "1"
    const val SUCCESS_CODE: String = "1"
    const val FAIL_CODE: String = "2"

    /**
     * flutter 页面进入
     */
    @JvmStatic
    fun flutterPageEnter(source: String?){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "地址")
            // JSONObject.put with a null value removes the key, so a null source means no "source"
            // field is sent.
            jsonObject.put("source", source)
            jsonObject.put("event_type", "click")
            jsonObject.put("event_displayname", "flutter 页面进入")
            BookTrackUtil.track("flutter_page_enter", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * flutter 页面显示
     */
    @JvmStatic
    fun flutterPageShow(source: String?){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "地址")
            jsonObject.put("source", source)
            jsonObject.put("event_type", "show")
            jsonObject.put("event_displayname", "flutter 显示")
            BookTrackUtil.track("flutter_page_show", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * flutter 页面退出
     */
    @JvmStatic
    fun flutterPageExit(source: String?){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "地址")
            jsonObject.put("source", source)
            jsonObject.put("event_type", "click")
            jsonObject.put("event_displayname", "flutter 页面退出")
            BookTrackUtil.track("flutter_page_exit", jsonObject)
        } catch (e: Exception) {
        }
    }

    fun flutterEngineTime(duration: Long?,type: String?,errorCode: String?,errorMsg: String?,page_name: String? = ""){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", page_name)
            // A null duration, code or message drops that key rather than sending an empty value.
            jsonObject.put("num_duration", duration)
            jsonObject.put("event_type", "click")
            jsonObject.put("errorCode", errorCode)
            jsonObject.put("errorMsg", errorMsg)
            // If getCpuType throws, the catch skips both the tracking call and the SLS log.
            val cpu = AppUtils.getCpuType()
            jsonObject.put("cpu_name", Build.HARDWARE)
            jsonObject.put("cpu_abi", Build.CPU_ABI)
            // The template turns a null cpu type into the text "null" instead of dropping the key.
            jsonObject.put("cpu_type", "$cpu")
            jsonObject.put("type", type)
            BookTrackUtil.track("flutter_engine", jsonObject)

            // mirror every tracked property into the SLS log
            val list = mutableListOf<KeyValue>()
            for (key in jsonObject.keys()){
                // Values are never null here because null puts were removed; a duration of 1500L
                // becomes "1500".
                val value = jsonObject.get(key).toString()
                list.add(KeyValue(key,value))
            }
            // Always written at level "E", whatever the type or errorCode.
            SLSUtils.getInstance().writeCommonLog(IPBStageSls.SLSClientType.APM ,"flutter_engine", typeStr = "E", list = list)
        }catch (e:Exception){
            // Only this method prints the stack trace; the others drop exceptions silently.
            e.printStackTrace()
        }
    }

    fun flutterError(errorMsg: String?){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "地址")
            jsonObject.put("event_type", "click")
            jsonObject.put("errorMsg", errorMsg)
            val cpu = AppUtils.getCpuType()
            jsonObject.put("cpu_name", Build.HARDWARE)
            jsonObject.put("cpu_abi", Build.CPU_ABI)
            jsonObject.put("cpu_type", "$cpu")
            BookTrackUtil.track("flutter_error", jsonObject)
        }catch (e:Exception){

        }
    }

    @JvmStatic
    fun flutterCpu(){
        try {
            val cpu = AppUtils.getCpuType()
            val jsonObject = JSONObject()
            jsonObject.put("event_type", "click")
            jsonObject.put("cpu_name", Build.HARDWARE)
            jsonObject.put("cpu_abi", Build.CPU_ABI)
            jsonObject.put("cpu_type", "$cpu")
            BookTrackUtil.track("flutter_cpu", jsonObject)
        }catch (e:Exception){
        }
    }


}
