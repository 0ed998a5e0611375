/*
 * Boolean callback that, when finished, posts a SectionFinishBean with the fragment's position and
 * resource type to the shared ViewModel, then flags the completion as shown and ends the learning
 * timer.
 */
package com.garrora.publish.monkeybook.main.frg

import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import kotlin.jvm.internal.Lambda

internal class ClassroomVideoStudyCompleteCallback constructor(private val fragment: ClassroomVideoFragment) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    override fun invoke(isFinished: Boolean) {
        if (isFinished) {
            fragment.shellMainSharedViewModel.setStudyCompleteSection(SectionFinishBean(
                fragment.position,
                "",
                fragment.resourceBean?.resourceType
            ))
        }

        // These steps run even when isFinished is false.
        fragment.isShowStudyComplete = true

        // Nothing happens here when timeController is null.
        fragment.timeController?.finishLearn()
    }
}
