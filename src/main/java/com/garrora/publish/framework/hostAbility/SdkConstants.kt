/*
 * Holds the SDK version string as a compile-time constant.
 */
package com.garrora.publish.framework.hostAbility

interface SdkConstants {
        companion object{
            const val SDK_VERSION = "122"
        }
}
