/*
 * Holds a user's region and grade read from JSON by the serialized names, with getters that turn
 * empty values into fallback codes and display names.
 */
package com.garrora.publish.common.bean

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/*
* 用户的地区和年级信息
*/
class UserJyyInfo {

    // 省份code
    @SerializedName("province_code")
    var provinceCode: String? = ""
        get() {
            // Empty or null reads as "-1", which provinceName treats as the whole-country case.
            return if (TextUtils.isEmpty(field)) "-1" else field
        }

    // 省份名称
    @SerializedName("province_name")
    var provinceName: String? = ""
        get() {
            // Because of the code check, a stored name still shows as "全国" whenever the code is
            // empty.
            val pname = if (TextUtils.isEmpty(field) || provinceCode == "-1") {
                "全国"
            } else {
                field
            }
            return pname
        }

    // 城市code
    @SerializedName("city_code")
    var cityCode: String? = "-1"
        get() {
            // If city_code is absent, the "-1" default stays and cityName gives "全国". An empty
            // city_code reads as "0" and gives "全部".
            return if (TextUtils.isEmpty(field)) "0" else field
        }

    @SerializedName("city_name")
    var cityName: String? = ""
        get() {
            return when (cityCode) {
                "-1" -> "全国"
                "0" -> "全部"
                else -> field
            }
        }

    @SerializedName("grade_id")
    var gradeId: String? = ""

    @SerializedName("grade_name")
    var gradeName: String? = ""
        get() {
            return if (TextUtils.isEmpty(field)) "全部" else field
        }

}
