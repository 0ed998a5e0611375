/*
 * Stage for writing log entries with an integer type, sending arrays of strings, and returning
 * files as a map from String to Long.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageLogan : IPBStageAbility{

    /**
     * 写入一条日志
     */
    fun w(log:String,type:Int)

    /**
     * 上报日志
     */
    fun s(data: Array<String>, fromUser:Boolean)

    fun getAllFilesInfo():Map<String, Long>

}
