/*
 * Shows a bottom sheet with the scores of a recite or follow-reading session: the average score
 * and a list of per-item results that can be played back. The scores come from the list passed to
 * getInstance, or from the database when that list is empty, and loading runs in a coroutine
 * started from initData. initView wires the close, help and share buttons, and hide() stops
 * playback and animates the sheet out before it removes itself.
 */
package com.renvatec.sdk.componentui.component

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.renvatec.sdk.bookreader.data.ComponentType
import com.renvatec.sdk.bookreader.data.isEnglish
import com.renvatec.sdk.bookreader.helper.setTotalScore
import com.renvatec.sdk.bookreader.widget.ComponentContainer
import com.renvatec.sdk.componentui.adapter.PdpScoreAdapter
import com.renvatec.sdk.componentui.common.EvaluationTipsComponent
import com.renvatec.sdk.componentui.data.ScoreModel
import com.renvatec.sdk.componentui.databinding.PdpScoresComponentBinding
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.getPxWithDp
import com.renvatec.sdk.nb_tools.getScreenHeight
import com.renvatec.sdk.nb_tools.NBViewKt.limitFastClick
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.nb_tools.NBViewKt.visible
import com.renvatec.sdk.nb_tools.animation.AnimationHelper
import com.renvatec.sdk.sdk_rj.R
import com.renvatec.sdk.widgets.recyclerview.BottomSpaceItemDecoration
import com.valletix.sdk.evaluate.data.EvaluationData

class PdpScoresComponent private constructor(
    private val trackMode: TrackMode,
    private val title: String,
    private val container: ComponentContainer,
    private val currentScoreList: MutableList<EvaluationData>,
    private val isError: Boolean,
) : BaseBindingComponent<PdpScoresComponentBinding>() {

    override val componentType = ComponentType.EVALUATION_SCORES

    companion object {
        /**
         * With the default empty list, initData loads the scores from the database for the given
         * trackMode instead.
         */
        fun getInstance(
            trackMode: TrackMode,
            title: String,
            container: ComponentContainer,
            currentScoreList: MutableList<EvaluationData> = mutableListOf(),
            isError: Boolean = false,
        ): PdpScoresComponent = PdpScoresComponent(trackMode, title, container, currentScoreList, isError)
    }

    override fun initView() {
        initViewInfo()
    }

    private fun initViewInfo() {
        binding.tvShare.visibility = if (PdpSDKManager.config.showShareButton) View.VISIBLE else View.GONE
        // Without the share button there is nothing below the list, so its bottom padding is
        // dropped to zero.
        if (binding.tvShare.visibility != View.VISIBLE) {
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                0
            )
        }
        binding.tvTitle.text = title
        // In portrait the list is capped at 65% of the screen height, for example 1300px on a
        // 2000px-tall screen, and scrolls beyond that.
        if (!viewModel.isLandscape) {
            val params = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintMaxHeight = (getScreenHeight(context) * 0.65f).toInt()
            binding.recyclerView.layoutParams = params
        }
        // A tap anywhere on the root view, including the area around the sheet, closes it.
        binding.root.setOnClickListener { hide() }
        binding.icClose.limitFastClick {
            activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")
            hide()
        }
        binding.imgQuestion.limitFastClick {
            activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")
            container.addComponent(EvaluationTipsComponent.getInstance(trackMode))
        }
        binding.tvShare.limitFastClick {
            activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")
            // The share flow runs in the activity's lifecycleScope, so it continues after hide()
            // below removes this component. The report URL uses the book and chapter of the first
            // score.
            activity.lifecycleScope.launch {
                activity.viewModel.detectBeforeShare({
                    val url =
                        activity.viewModel.getObtainEvalReport(
                            currentScoreList[0].bookId,
                            currentScoreList[0].chapterId,
                            1
                        )
                    ShareDialog().apply {
                        attach(activity, url)
                    }
                }, {
                })
            }
            hide()
        }
    }

    override fun initData() {
        launch {
            val list = mutableListOf<EvaluationData>()
            // Scores passed in take precedence. Otherwise only the RECITE and FOLLOW_READING modes
            // load from the database, and any other mode leaves the list empty.
            if (currentScoreList.isNotEmpty()) {
                list.addAll(currentScoreList)
            } else {
                if (trackMode == TrackMode.RECITE) {
                    val reciteScoreList =
                        viewModel.getPageTrackReciteEvaluationFromDB(null)
                    reciteScoreList?.let {
                        list.addAll(it)
                    }
                } else if (trackMode == TrackMode.FOLLOW_READING) {
                    val followScoreList =
                        viewModel.getPageTrackFollowEvaluationFromDB(null)
                    followScoreList?.let {
                        list.addAll(it)
                    }
                }
            }
            // When the evaluation failed, the score view shows a failure message in its own colour
            // and size instead of an average, but the list is still built.
            if (isError) {
                binding.tvScore.text = "评测失败，请重试"
                binding.tvScore.setTextColor(Color.parseColor("#FE555C"))
                binding.tvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPxWithDp(context, R.dimen.nbsdk_dp_15))

            } else {
                setScore(list)
            }
            initRecyclerView(list)
        }
    }

    /**
     * With an empty list the score view is left unchanged.
     */
    private fun setScore(dataList: MutableList<EvaluationData>) {
        if (dataList.isNotEmpty()) {
            // Scores are summed as truncated Ints, and a missing result counts as 0 but still
            // counts toward the size. For example, 80, 90 and a missing score give 170 / 3 ≈ 56.7.
            val score = dataList.sumOf {
                it.evaluationResult?.score?.toInt() ?: 0
            } / dataList.size.toFloat()
            binding.tvScore.setTotalScore(score)
        }
    }

    private fun initRecyclerView(dataList: List<EvaluationData>) {
        // Each item gets a 10dp bottom gap, scaled by tabletDp2px. The decoration is added on
        // every call, so this step relies on running once per view.
        val itemDecoration = BottomSpaceItemDecoration(context.tabletDp2px(10f).toInt())
        binding.recyclerView.addItemDecoration(itemDecoration)
        val isEnglish = viewModel.initRepo.subject.isEnglish()
        binding.recyclerView.adapter = PdpScoreAdapter(
            trackMode,
            activity.normalPlayer,
            isEnglish,
            dataList.map {
                ScoreModel(it)
            }.toMutableList()
        )
        // The sheet becomes visible and animates in only after the adapter is set, so it never
        // appears empty while the data is loading.
        binding.root.visible()
        AnimationHelper.showAlphaTranslateFromBottomAnimate(binding.root, animationDuration)
    }

    override fun hide() {
        super.hide()
        // Stops any item audio that the adapter started through the shared normalPlayer before the
        // exit animation runs. The component is removed only after the animation ends.
        activity.normalPlayer.stop()
        AnimationHelper.hideAlphaTranslateToBottomAnimate(binding.root, animationDuration) {
            removeSelf()
        }
    }

    /**
     * Back is consumed only while the sheet is shown, which closes it. Otherwise the press is
     * passed on.
     */
    override fun onBackPressed(): Boolean {
        val isShowing = isShown()
        return if (isShowing) {
            hide()
            true
        } else {
            false
        }
    }
}
