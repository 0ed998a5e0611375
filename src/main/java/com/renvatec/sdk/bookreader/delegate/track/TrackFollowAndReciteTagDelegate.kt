/*
 * Keeps score badges in step with the follow-reading and recitation track views inside a
 * TrackInfoContainer. Each badge is an EvaluationScoreTextView stored on its element view under
 * R.id.tag_element_score_view, so later score updates reuse it instead of adding another. New
 * badges also carry their placement rect under R.id.tag_element_rect. hideScoreTag and
 * showScoreTag fade every badge out or back in. initTag must run first, since it sets the
 * container and the pixel offset.
 */
package com.renvatec.sdk.bookreader.delegate.track

import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.widget.EvaluationScoreTextView
import com.renvatec.sdk.bookreader.widget.reader.TrackFollowElementView
import com.renvatec.sdk.bookreader.widget.reader.TrackInfoContainer
import com.renvatec.sdk.bookreader.widget.reader.TrackReciteElementView
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.NBViewKt.gone
import com.renvatec.sdk.nb_tools.NBViewKt.visible
import com.renvatec.sdk.nb_tools.animation.AnimationHelper
import com.renvatec.sdk.nb_tools.getPxWithDp
import com.renvatec.sdk.sdk_rj.R

class TrackFollowAndReciteTagDelegate : ITrackFollowAndReciteTag {
    private lateinit var container: TrackInfoContainer
    /**
     * The 8 dp offset in pixels; it stays 0 until initTag runs.
     */
    private var scoreOffset = 0

    override fun initTag(container: TrackInfoContainer) {
        this.container = container
        scoreOffset = getPxWithDp(container.context, R.dimen.nbsdk_dp_8)
    }

    /**
     * A null track is ignored. Views are matched by track_id: recitation views take reciteScore
     * and follow-reading views take followScore.
     */
    override fun updateScoreTag(track: TrackInfo?) {
        if (track == null) {
            return
        }
        for (child in container.children) {
            if (child is TrackReciteElementView) {
                // A track with no recite score skips this recite view and the scan goes on, so
                // later follow views are still updated. A missing follow score below does the same.
                val score = track.reciteScore ?: continue
                if (child.elementInfo?.track_id != track.track_id) {
                    continue
                }
                addOrUpdateScoreView(child, track, score)
            } else if (child is TrackFollowElementView) {
                val score = track.followScore ?: continue
                if (child.elementInfo?.track_id != track.track_id) {
                    continue
                }
                addOrUpdateScoreView(child, track, score)
            }
        }
    }

    private fun addOrUpdateScoreView(elementView: View, track: TrackInfo, score: Float) {
        val scoreView = elementView.getTag(R.id.tag_element_score_view)
        // Reuse path: the score is updated, visibility follows the element view, and the badge
        // fades in and moves to the top of the drawing order.
        if (scoreView is EvaluationScoreTextView) {//控件已经存在了
            scoreView.setScore(score)
            val scoreTagView = (scoreView as View)
            scoreTagView.visibility = if (elementView.visibility != View.VISIBLE)
                View.GONE
            else
                View.VISIBLE
            //刷新状态
            AnimationHelper.showAlphaAnimate(
                scoreTagView,
                PdpSDKManager.config.animationDuration
            )
            scoreTagView.bringToFront()
        } else {
            val newScoreTagView = EvaluationScoreTextView(container.context)
            newScoreTagView.id = View.generateViewId()
            // Example: a show rect with left 100, top 200 and width 80, with a 16 px offset,
            // becomes left 164 and top 184. Right and bottom are unchanged, so the badge overlaps
            // the track's top-right corner.
            val showRect = track.getShowRect()
            showRect.left += showRect.width() - scoreOffset
            showRect.top -= scoreOffset
            (newScoreTagView as View).setTag(R.id.tag_element_rect, showRect)
            newScoreTagView.setScore(score)
            // Storing the badge on its element view sends the next update for this view down the
            // reuse path.
            elementView.setTag(R.id.tag_element_score_view, newScoreTagView)
            container.addView(
                newScoreTagView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getPxWithDp(container.context, R.dimen.nbsdk_dp_17)
            )
            // A badge for a hidden element is added but kept gone until showScoreTag.
            if (elementView.visibility == View.VISIBLE) {
                AnimationHelper.showAlphaAnimate(
                    newScoreTagView,
                    PdpSDKManager.config.animationDuration
                )
            } else {
                newScoreTagView.gone()
            }
            newScoreTagView.bringToFront()
        }
    }

    /**
     * Each badge fades out and only becomes gone once its fade finishes.
     */
    override fun hideScoreTag() {
        for (child in container.children) {
            if (child is EvaluationScoreTextView) {
                AnimationHelper.hideAlphaAnimate(
                    child,
                    PdpSDKManager.config.animationDuration
                ) {
                    child.gone()
                }
            }
        }
    }

    override fun showScoreTag() {//显示所有已有的评分标志，未有的后续直接添加
        // The loop works on a snapshot copy because bringToFront moves children within the
        // container, which would disturb iteration over the live list.
        for (child in container.children.toList()) {
            if (child is EvaluationScoreTextView) {
                if (child.visibility == View.VISIBLE) {
                    // A visible badge whose alpha is not 1, for example one left partly faded, is
                    // faded back in.
                    if (child.alpha != 1f) {//重置alpha
                        child.visible()
                        AnimationHelper.showAlphaAnimate(
                            child,
                            PdpSDKManager.config.animationDuration
                        )
                    }
                } else {
                    child.visible()
                    AnimationHelper.showAlphaAnimate(
                        child,
                        PdpSDKManager.config.animationDuration
                    )
                }
                child.bringToFront()
            }
        }
    }
}
