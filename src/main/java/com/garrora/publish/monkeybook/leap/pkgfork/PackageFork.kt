/*
 * Records whether the app runs under one specific package name.
 */
package com.garrora.publish.monkeybook.leap.pkgfork

import android.content.Context

object PackageFork {
    private var isLeap = false

    fun isXPadLeapPackage():Boolean{
        return isLeap
    }
    /**
     * Must run before isXPadLeapPackage, which reports false until then.
     */
    fun installPackageFork(context: Context){
        isLeap = (context.packageName == "com.garrora.pad.leap")
    }
}
