/*
 * A Serializable record for one tile card, filled by Gson. It holds display strings, flag and
 * count integers, a list of SonPageCardEntity entries and two LogMsgEntity objects.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * log is read from the JSON key "log" and logMsg from "log_msg" through SerializedName. Gson can
 * leave the non-null Kotlin types null when a key is missing.
 */
data class TileCardEntity(
        val disabled: Int,
        val title: String,
        val icon: String,
        val showBury: String,    //曝光埋点
        val clickBury: String,    //点击埋点
        val iconMode: Int,
        val type: Int,
        val list: ArrayList<SonPageCardEntity>,
        val idolImg: String,    //偶像说 背景图片地址
        val jumpUrl: String,
        val needLogin: Int,
        val num: Int,
        val typeId: Int,
        val log: LogMsgEntity,
        val background: String,
        val titleIcon: String,
        val redText: String,
        val redVersion: Int,
        val showRed: Int,
        @SerializedName("log_msg")
        val logMsg: LogMsgEntity
) : Serializable
