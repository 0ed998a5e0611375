/*
 * Routes log and tracking requests from H5 and Flutter pages to BookLogger and BookTrackUtil. The
 * init block registers four method/platform pairs in methodList. execute picks a branch by method
 * name, and then by platform, which decides how args is parsed. Log requests end in a debug log
 * line, and tracking requests end in a BookTrackUtil.track call with an event name and a
 * JSONObject of properties; hybridCallBack is never invoked.
 */
package com.garrora.publish.hybird.provider

import com.garrora.publish.common.web.bean.H5LogBean
import com.garrora.publish.common.web.bean.TrackWebBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 日志相关方法处理
 */
class LogPowerProvider : INativePowerProvider {
    /**
     * Pairs of method name and platform that this provider answers for, filled once in init.
     */
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()

    init {
        methodList.add(HybridProtocolBean("sendLog", "flutter"))
        methodList.add(HybridProtocolBean("writeLog", "h5"))
        methodList.add(HybridProtocolBean("sendTrackInfo", "flutter"))
        methodList.add(HybridProtocolBean("sensorsAnaticEvent", "h5"))
    }

    override fun execute(
            bean: HybridProtocolBean?,
            args: Any?,
            hybridCallBack: ((String, String) -> Unit)?
    ) {
        // A null bean gives a null method name, which matches no branch, so the call does nothing;
        // inside the branches bean is smart-cast to non-null.
        when (bean?.methodName) {
            "writeLog", "sendLog" -> {
                // Only the exact platform "h5" is parsed as an H5LogBean; any other platform logs
                // the raw string, whichever of the two names arrived.
                if (bean.platform == "h5") {
                    // A non-String args becomes null before parsing, and a null result skips
                    // logging; only log_content is written.
                    val h5LogBean = GsonUtil.getInstance().fromJson(args?.let { args as? String }, H5LogBean::class.java)
                    h5LogBean?.let { call ->
                        BookLogger.d("BaseDsJsInterface", call.log_content.toString())
                    }
                } else {
                    BookLogger.d("Flutter日志", args?.let { args as? String })
                }
            }
            "sendTrackInfo","sensorsAnaticEvent" ->{
                // Any parse or cast failure in either tracking path is printed and the event is
                // dropped.
                try {
                    if (bean.platform=="h5"){
                        val event_data = GsonUtil.getInstance().fromJson(
                                args?.let { args as? String }, TrackWebBean::class.java)
                        if (null == event_data) {
                            BookLogger.e("BaseDsJsInterface", "sensorsAnaticEvent data is null")
                            return
                        }
                        val properties = JSONObject()
                        // Each entry of info is copied into a JSONObject, because track takes a
                        // JSONObject rather than a map.
                        for (key in event_data.info.keys) {
                            properties.put(key, event_data.info[key])
                        }
                        BookTrackUtil.track(event_data.event_id, properties)
                    }else{
                        //info (flutter发送事件方法)
                        val map = GsonUtil.getInstance().fromJson<HashMap<*, *>>(args.let { args as? String }, HashMap::class.java as Type)
                        val info = JSONObject(GsonUtil.getInstance().objToJson(map["param"]))
                        // A missing or non-string "event" throws here, so nothing is tracked.
                        val event = map["event"] as String
                        BookTrackUtil.track(event, info)

                        BookLogger.d("Flutter日志", "收到清单埋点：" + args.let { args as? String })
                    }

                }catch (e :Exception){
                    e.printStackTrace()
                }
            }
        }
    }
}
