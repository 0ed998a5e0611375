/*
 * Fetches a scanned video's details over HTTP and publishes them through one LiveData that callers
 * observe. On success, each request's callback parses the response JSON into a ScanCodeVideoBean.
 * On an error response or a failed request, it sets null instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.scancode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel
import com.evrirex.lib.framework.utils.JsonUtil

class ScanCodeViewModel(application: Application) : BaseViewModel(application) {

    var scanCodeVideoBean = MutableLiveData<ScanCodeVideoBean>()
    /**
     * Returns the same LiveData on every call, so repeated calls share it and whichever response
     * arrives last sets its value.
     */
    fun getVideoUrl(subjectId: String, videoId: String, stuId: String = ""): MutableLiveData<ScanCodeVideoBean> {
        ScanCodeHttpManager(BaseApplication.getContext())
                .getVideoUrl(subjectId, videoId, stuId, object : HttpCallBack() {
                    override fun onPmSuccess(responseEntity: ResponseEntity?) {
                        val beanItem = JsonUtil.jsonToObject(responseEntity!!.jsonObject.toString(), ScanCodeVideoBean::class.java)
                        scanCodeVideoBean.value = beanItem
                    }

                    override fun onPmError(responseEntity: ResponseEntity?) {
                        // Null tells observers that the lookup failed.
                        scanCodeVideoBean.value = null
                    }


                    override fun onPmFailure(error: Throwable?, msg: String?) {
                        scanCodeVideoBean.value = null
                    }
                })
        return scanCodeVideoBean
    }

}
