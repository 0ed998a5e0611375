/*
 * Turns one byte into text through native code, and can be used wherever a (Byte) -> CharSequence
 * function is accepted.
 */
package com.renvatec.sdk.bookreader.utils

import com.fort.andJni.JniLib1747814368

// 由原生代码调用，将单个字节格式化为文本
private object ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return JniLib1747814368.cL(this, byte, 587) as CharSequence
    }
}
