/*
 * Lets the user pick a speech-recognition accuracy threshold with four stage buttons and a seek
 * bar, shown in one of three visual themes. The starting value comes from the view model's fetch.
 * A positive result is stored through EvalAccuracyManager, and the page then reads the stored
 * value back, whether the fetch succeeded or failed, to choose a stage and a seek-bar position.
 * Moving the seek bar only updates currentAccuracy. Confirm or reset stores that value through
 * EvalAccuracyManager and, in its callback, sends it to the view model.
 */
package com.garrora.publish.monkeybook.eval

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityEvalAccuracySetLayoutBinding
import com.garrora.publish.monkeybook.track.EvalAccuracyTrackUtil
import com.garrora.publish.monkeybook.view.CustomSeekBar

/**
 * Acts as its own click listener for the stage, confirm and reset buttons, and as the seek bar's
 * progress listener, so all user input goes through onClick and onProgressChanged.
 */
class EvalAccuracySetActivity : BaseVmActivity<ActivityEvalAccuracySetLayoutBinding, EvalAccuracyViewModel>(), View.OnClickListener, CustomSeekBar.OnProgressChangedListener {
    override fun getViewBinding(): ActivityEvalAccuracySetLayoutBinding {
        return ActivityEvalAccuracySetLayoutBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): EvalAccuracyViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(EvalAccuracyViewModel::class.java)
    }

    /**
     * Value used to choose the stage and seek-bar position. Zero counts as "no value" in
     * getAccuracy, so the stage default is used instead.
     */
    var initAccuracy = 0

    private var bookUnionId: String? = null
    private var bookChapterUnionId: String? = null
    private var bookName: String? = null

    /**
     * Theme codes that initPage compares with type. The background tap handler wraps any value
     * above TYPE_RAZ back to TYPE_LBQM.
     */
    companion object {
        //        ==0 linbeiqianmeng
//        ==1 dusiningnian
        val TYPE_LBQM = 0
        val TYPE_DSN = 1
        val TYPE_RAZ = 2
    }

    /**
     * The theme comes from the "page_type" extra and falls back to 0 (TYPE_LBQM) when the extra is
     * missing.
     */
    override fun onPrepareIntent(intent: Intent) {
        type = intent.getIntExtra(typeKey, 0)
        bookUnionId = intent.getStringExtra("key_level_id")
        bookName = intent.getStringExtra("key_title")
        BookLogger.e("type = $type")
    }

    var type = 0

    var typeKey = "page_type"

    /**
     * 1 基础阶段 2 基础巩固阶段 3 发展阶段 4 高级阶段
     */
    var accuracyType = 2

    /**
     * Latest seek-bar progress, starting at 60. Confirm and reset save this value, not
     * initAccuracy.
     */
    var currentAccuracy = 60

    /**
     * Applies the theme first, then wires the listeners and observers, and starts the fetch last.
     */
    override fun initData() {
        initPage()
        // Each tap moves type 0→1→2→0 and reapplies the theme. The stage and seek bar are left
        // unchanged.
        mBinding.bgChange.setOnClickListener {
            ToastUtils.show("111")
            type += 1
            if (type > 2) {
                type = 0
            }
            initPage()
        }
        with(mBinding) {
            ivType1.setOnClickListener(this@EvalAccuracySetActivity)
            ivType2.setOnClickListener(this@EvalAccuracySetActivity)
            ivType3.setOnClickListener(this@EvalAccuracySetActivity)
            ivType4.setOnClickListener(this@EvalAccuracySetActivity)
            ivConfirm.setOnClickListener(this@EvalAccuracySetActivity)
            ivReset.setOnClickListener(this@EvalAccuracySetActivity)
            ivBack.setOnClickListener {
                finish()
            }
            seekbar.setOnProgressChangedListener(this@EvalAccuracySetActivity)
        }
        val rateData = mViewModel.rateData
        // Only a positive fetched value overwrites the stored one. On zero or a negative value,
        // the page shows whatever EvalAccuracyManager already holds.
        rateData.observe(this, { nowKnowledge ->
            if (nowKnowledge > 0) {
                EvalAccuracyManager.save(nowKnowledge)
            }
            initAccuracy = EvalAccuracyManager.getAccuracy()
            initPageData()
        })
        val getFailedLiveData = mViewModel.getFailedLiveData
        // On a failed fetch the message is ignored, and the page falls back to the stored value.
        getFailedLiveData.observe(this, { msg ->
            initAccuracy = EvalAccuracyManager.getAccuracy()
            initPageData()
        })
        val resultData = mViewModel.resultData
        resultData.observe(this, {
            ToastUtils.show("" + it)
        })
        val setFailedLiveData = mViewModel.setFailedLiveData
        setFailedLiveData.observe(this, {
            ToastUtils.show("错误：" + it)
        })
        mViewModel.getSpeechRecognition()
    }

    fun initPage() {
        if (type == TYPE_LBQM) {
            initLbqm()
        } else if (type == TYPE_DSN) {
            initDsn()
        } else if (type == TYPE_RAZ) {
            initRaz()
        }
    }

    fun initLbqm() {
        mBinding.layout_2.setBackgroundResource(R.drawable.iv_eval_accuracy_lbqm_bg)
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_lbqm_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_lbqm_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_lbqm_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_lbqm_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_lbqm_confirm)
    }

    fun initDsn() {
        mBinding.layout_2.setBackgroundResource(R.drawable.iv_eval_accuracy_dsn_bg)
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_dsn_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_dsn_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_dsn_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_dsn_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_dsn_confirm)
    }

    fun initRaz() {
        // This theme uses a plain colour for the outer background, where the other two themes use
        // drawables.
        mBinding.layout_2.setBackgroundColor(Color.parseColor("#FFF6D4"))
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_raz_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_raz_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_raz_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_raz_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_raz_confirm)

        // The margins are changed on the existing layout params objects. Only this theme adjusts
        // them; initLbqm and initDsn never set them back.
        val layoutParams: ConstraintLayout.LayoutParams =
            mBinding.contentLayoutBg.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtil.dip2px(25f)
        mBinding.contentLayoutBg.invalidate()

        val layoutParams2: ConstraintLayout.LayoutParams =
            mBinding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.bottomMargin = ScreenUtil.dip2px(15f)
        mBinding.contentLayout.invalidate()
    }

    /**
     * 1 基础阶段 2 基础巩固阶段 3 发展阶段 4 高级阶段
     */
    fun initPageData() {
        /**
         * 1 基础阶段 2 基础巩固阶段 3 发展阶段 4 高级阶段
         */
        if (initAccuracy in range1) {
            // The first range that contains initAccuracy picks the stage. For example, 80 falls in
            // range3, so stage 3 opens at 80.
            selectTypeView(mBinding.ivType1, 1, initAccuracy)
        } else if (initAccuracy in range2) {
            selectTypeView(mBinding.ivType2, 2, initAccuracy)
        } else if (initAccuracy in range3) {
            selectTypeView(mBinding.ivType3, 3, initAccuracy)
        } else if (initAccuracy in range4) {
            selectTypeView(mBinding.ivType4, 4, initAccuracy)
        } else {
            // Values in the gap 51..54, and values below 0 or above 100, match no range. They are
            // replaced by 60 and shown as stage 2.
            initAccuracy = range2_default
            selectTypeView(mBinding.ivType2, 2, initAccuracy)
        }
    }

    /**
     * Inclusive stage bounds. range1 includes 0, but getAccuracy never returns 0, so a stored 0
     * opens stage 1 at 50.
     */
    var range1: IntRange = IntRange(0, 50)
    var range2: IntRange = IntRange(55, 75)
    var range3: IntRange = IntRange(76, 90)
    var range4: IntRange = IntRange(91, 100)

    var range1_default = 50
    var range2_default = 60
    var range3_default = 80
    var range4_default = 95;

    /**
     * The view is forced non-null. Ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_type1 -> {//基础阶段
                selectTypeView(v, 1)
            }
            R.id.iv_type2 -> {//基础巩固阶段
                selectTypeView(v, 2)
            }
            R.id.iv_type3 -> {//发展阶段
                selectTypeView(v, 3)
            }
            R.id.iv_type4 -> {//高级阶段
                selectTypeView(v, 4)
            }
            R.id.iv_confirm -> {
                saveEvalAccuracy()
            }
            R.id.iv_reset -> {
                // Reset shows stage 2 at 60 and then saves currentAccuracy with the reset flag, so
                // it saves the seek bar's value at that moment.
                initAccuracy = range2_default
                initPageData()
                saveEvalAccuracy(true)
            }
        }
    }

    /**
     * The view model call and the initAccuracy update happen inside EvalAccuracyManager's save
     * callback. The tracking event is sent straight after the save call, not inside the callback.
     */
    private fun saveEvalAccuracy(isReset: Boolean = false) {
        EvalAccuracyManager.save(currentAccuracy) {
            initAccuracy = currentAccuracy
            mViewModel.setSpeechRecognition(currentAccuracy, isReset)
        }

        EvalAccuracyTrackUtil.clickRecognitionrateSetAccuracy(bookUnionId, bookName, "$currentAccuracy")
    }

    /**
     * Records the stage before the null check, so accuracyType changes even when v is null. Every
     * child of v's parent is deselected except the one whose id matches v, so the stage buttons
     * behave as a single-choice group within that parent.
     */
    private fun selectTypeView(v: View?, type: Int, defaultAccuracy: Int = 0) {
        this.accuracyType = type
        v ?: return
        val parent = v.parent as ViewGroup
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            parent.getChildAt(i).apply {
                isSelected = this.id == v.id
            }
        }
        // Each stage sets the seek bar's range, a step size and a start value. For example, stage
        // 2 uses 55..75 in steps of 5 and starts at initAccuracy if it lies in that range,
        // otherwise at 60.
        when (type) {
            1 -> {
                val accuracy = getAccuracy(range1, range1_default)
                mBinding.seekbar.setRange(range1, 10, accuracy)
                mBinding.tvMsg.text = "该阶段不建议调整更低，调整后环境音也可被收录，会影响学习情况哦"
            }
            2 -> {
                val accuracy = getAccuracy(range2, range2_default)
                mBinding.seekbar.setRange(range2, 5, accuracy)
                mBinding.tvMsg.text = "基础阶段每次调整5个单位能够感知识别的难度变化"
            }
            3 -> {
                val accuracy = getAccuracy(range3, range3_default)
                mBinding.seekbar.setRange(range3, 1, accuracy)
                mBinding.tvMsg.text = "进阶阶段每调整1个单位读词要求的准确度就会提高很多哦"
            }
            4 -> {
                val accuracy = getAccuracy(range4, range4_default)
                mBinding.seekbar.setRange(range4, 1, accuracy)
                mBinding.tvMsg.text = "高阶阶段，每调整1个单位你离完美读音更近一步啦"
            }
            else -> {
                mBinding.tvMsg.text = "这个阶段类型不对"
            }
        }
    }

    /**
     * Works like the IntRange overload, with start..end as inclusive bounds: it returns
     * initAccuracy only if it is non-zero and inside them.
     */
    fun getAccuracy(start: Int, end: Int, defaultAccuracy: Int): Int {
        if (initAccuracy != 0 && (initAccuracy in start..end)) {
            return initAccuracy
        } else {
            return defaultAccuracy
        }
    }

    /**
     * Keeps the current value when it fits the stage, so switching stages resets the seek bar to
     * that stage's default. For example, with initAccuracy 65, stage 3 opens at 80.
     */
    fun getAccuracy(range: IntRange, defaultAccuracy: Int): Int {
        if (initAccuracy != 0 && (initAccuracy in range)) {
            return initAccuracy
        } else {
            return defaultAccuracy
        }
    }

    /**
     * Sends the page-view tracking event on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        EvalAccuracyTrackUtil.pvRecognitionrateBlankBlank(bookUnionId, bookName)
    }

    /**
     * Stores the value only. Nothing is saved until confirm or reset.
     */
    override fun onProgressChanged(customSeekBar: CustomSeekBar, progress: Int, progressFloat: Float) {
        currentAccuracy = progress
        BookLogger.e(TAG, "prprogressog = $progress")
    }
}
