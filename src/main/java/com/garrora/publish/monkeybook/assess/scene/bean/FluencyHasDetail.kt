package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * 流利度带明细
 */
data class FluencyHasDetail(
    @SerializedName("overall")
    val overall: Int = 0
)
