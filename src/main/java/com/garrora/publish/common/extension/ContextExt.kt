package com.garrora.publish.common.extension

import android.content.Context
import androidx.annotation.DimenRes

/**
 * 取尺寸资源（px，浮点）
 */
fun Context.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)
