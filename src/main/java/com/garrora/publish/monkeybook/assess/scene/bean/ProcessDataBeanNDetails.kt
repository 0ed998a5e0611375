/*
 * Gson-mapped response envelope with code, msg, requestId and an optional details payload, each
 * field defaulted.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

data class ProcessDataBeanNDetails(
	@SerializedName("code") val code: Int = 0,
	@SerializedName("data") val data: DataHasDetails? = DataHasDetails(),
	@SerializedName("msg") val msg: String = "",
	@SerializedName("requestId") val requestId: String = ""
)
