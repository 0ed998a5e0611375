/*
 * Upload stage with a blocking call that returns a nullable String and an asynchronous call that
 * reports progress and outcome through IPBStageOssCallback.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 * desc   : oss 存储上传
 */
interface IPBStageOss : IPBStageAbility{
    fun uploadFile(filePath:String, fileName:String, type:String):String?
    fun uploadFileAsync(filePath:String,fileName:String,type:String,callback: IPBStageOssCallback)

    /**
     * All success and failure arguments are nullable, so handlers must cope with a missing URL,
     * code or message.
     */
    interface IPBStageOssCallback{
        fun onUploadSuccess(url: String?)
        fun onUploadFail(code: String?,msg: String?)
        /**
         * @param currentSize 当前传输数量
         * @param totalSize 总大小
         */
        fun onUploadProgress(currentSize: Long, totalSize: Long)
    }

}
