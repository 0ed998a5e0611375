/*
 * Adapts a ClassroomVideoFragment into a Boolean callback that forwards the finished flag to
 * incentivePlayFinish.
 */
package com.garrora.publish.monkeybook.main.frg

import kotlin.jvm.internal.Lambda

internal class ClassroomVideoIncentiveCallback constructor(private val fragment: ClassroomVideoFragment) : Lambda<Unit>(1),
    (Boolean) -> Unit {

    override fun invoke(isFinished: Boolean) {
        fragment.incentivePlayFinish(isFinished)
    }
}
