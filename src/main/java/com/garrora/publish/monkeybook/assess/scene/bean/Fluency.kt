package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * 流利度
 */
data class Fluency(
    @SerializedName("overall")
    val overall: Int = 0
)
