/*
 * Pairs a bridge method name with the platform tag it serves. Equality compares both fields, which
 * matches the data class's generated hash code.
 */
package com.garrora.publish.hybird

data class HybridProtocolBean(
    val methodName: String,
    val platform: String
) {

    // Expects a non-null HybridProtocolBean; any other argument fails the cast
    override fun equals(other: Any?): Boolean {
        other as HybridProtocolBean
        if (methodName != other.methodName) return false
        if (platform != other.platform) return false
        return true
    }

    companion object {
        const val ALL: String = "all"
        const val H5 : String = "h5"
        const val FLUTTER = "flutter"
        const val NATIVE = "native"
    }

}
