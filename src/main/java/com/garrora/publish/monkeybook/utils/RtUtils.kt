/*
 * Companion helpers that classify the device by screen shape and test a bit of the app's flags.
 */
package com.garrora.publish.monkeybook.utils

import android.content.Context

import com.garrora.publish.framework.base.ContextManager

class RtUtils {
    companion object{
        /**
         * Returns false when the long side is more than 1.6 times the short side, in either
         * orientation. 1920x1080 gives 1.78, so false. 2048x1536 gives 1.33 and a square screen
         * gives 1.0, so both return true.
         */
        fun isPad(context: Context): Boolean {
            val metric = context.resources.displayMetrics
            val width = metric.widthPixels;  // 屏幕宽度（像素）
            val height = metric.heightPixels;  // 屏幕高度（像素）
            val density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
            if (width > height) {
                if (width.toFloat() / height > 1.6f) {//一个简单的平板或者手机的判断方法，可以根据具体的需求进行修改
                    return false//不是平板，则是手机
                }
            } else {
                if (height.toFloat() / width > 1.6f) {
                    return false
                }
            }
            return true
        }

        fun isDebug(): Boolean {
            // Tests bit value 2 of the applicationInfo flags of the context that ContextManager
            // supplies.
            return ((ContextManager.getContext().applicationInfo.flags) and 2) !=0
        }
    }
}
