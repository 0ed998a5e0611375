/*
 * Wraps one overall value, read from the "overall" key and defaulting to zero.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

data class Fluency(
    @SerializedName("overall")
    var overall: Int = 0
)
