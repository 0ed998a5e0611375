/*
 * Holds shared string keys for passing book, knowledge point and QR code beans, plus the icon id
 * values that mark resource types.
 */
package com.garrora.publish.monkeybook.main

object BookConstant {
    const val KEY_BOOK_BEAN = "key_book_bean"
    const val KEY_BOOK_KNOWLEDGE_POINT_BEAN = "key_book_knowledge_point_bean"


    const val KEY_QRCODE_BEAN = "key_qrcode_bean"

    const val ICON_ID_AUDIO = "17"//音频

    const val ICON_ID_ANIM = "16"//动画

    const val ICON_ID_MUSIC = "24"
}
