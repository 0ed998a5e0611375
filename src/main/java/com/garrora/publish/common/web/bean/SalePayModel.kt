/*
 * Maps snake_case payment JSON keys for Gson. Strings default to empty and ints to zero, and only
 * payMethod is nullable.
 */
package com.garrora.publish.common.web.bean

import com.google.gson.annotations.SerializedName

data class SalePayModel(
    @SerializedName("pay_data")
    var payData: String = "",
    @SerializedName("pay_method")
    var payMethod: Int? = 0,
    @SerializedName("pay_type")
    var payType: Int = 0,
    @SerializedName("pay_record_no")
    var payRecordNo: String = ""
) {
}
