/*
 * Defines a config key name and four string codes for section types.
 */
package com.garrora.publish.monkeybook.main.constant

object ClassroomConstant {
    const val VOICE_CONFIG: String = "VOICE_CONFIG"
    const val SECTION_VIDEO = "1"
    const val SECTION_PICTURE = "3"
    const val SECTION_COCOS = "2"
    const val SECTION_COCOSDOT = "4"
}
