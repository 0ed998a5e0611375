/*
 * Runs the overlay shown when a study section ends. It picks which buttons appear from the
 * completion type, the RAZ flag, the WORD_APP page type and a portrait or landscape mode read from
 * viewModel, then plays a completion sound and a PAG animation. Taps and animation-load failures
 * are passed to a StudyCompleteCallback. onFinishInflate must bind the lateinit views before
 * showStudyCompleteLayout runs, and showStudyCompleteLayout must store viewModel and pageType
 * before isPortrait and playPagAnimation read them.
 */
package com.garrora.publish.monkeybook.main.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.SoundPoolUtils
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.libpag.PAGFile
import org.libpag.PAGView

class ClassNativeStudyCompleteLayout : ConstraintLayout, View.OnClickListener {
    companion object {
        private const val TAG = "ClassNativeStudyCompleteLayout"
    }


    /**
     * The completeType from the last show call; the code branches on 1 and 2, and
     * updateStudyCompleteVisible stops the landscape animation only when this is 1.
     */
    private var studyCompleteType: Int = 1
    private var resourceType: String = ""
    var completeText: String = ""
    /**
     * isPortrait is true only for "portrait" or "vertical"; null, "" or any other value means
     * landscape.
     */
    var viewModel: String? = ""
    /**
     * When equal to PageType.WORD_APP, the word-app buttons, a fixed portrait animation file and a
     * different portrait animation size are used.
     */
    var pageType: Int? = 0
    private lateinit var ivStudyCompleteBack: ImageView
    private lateinit var btnAgain: TextView
    private lateinit var btnContinue: TextView
    private lateinit var btnReturn: TextView
    private lateinit var btnAgainPortrait: TextView
    private lateinit var btnContinuePortrait: TextView
    private lateinit var btnReturnPortrait: TextView
    private lateinit var pagStudyCompleteView: PAGView
    private lateinit var pagStudyCompleteViewPortrait: PAGView
    private lateinit var groupRaz: Group
    private lateinit var tvRazAgain: TextView
    private lateinit var tvRazContinue: TextView
    private lateinit var tvRazBack: TextView
    private lateinit var clCompleteLayout: View
    private lateinit var ivWordAppImage: ImageView
    private lateinit var wordAppLayout: LinearLayout
    private lateinit var tvWordAppBack: TextView
    private lateinit var tvWordAppNext: TextView
    private lateinit var ivBack: ImageView
    /**
     * Every exit path calls this with a safe call, so with no callback set a tap only hides the
     * overlay.
     */
    var studyCompleteCallback: StudyCompleteCallback? = null

    /**
     * Holds the countdown subscription made by startTime; the again buttons clear it so a running
     * countdown cannot call nextSection after a restart.
     */
    var disposableCrashProtect: CompositeDisposable? = null

    /**
     * JvmOverloads produces both the (Context) and (Context, AttributeSet) constructors, and XML
     * inflation needs the second.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    /**
     * Binds every lateinit view, so calling the show methods before inflation finishes throws
     * UninitializedPropertyAccessException; all tappable views share the one onClick below.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.ivStudyCompleteBack = findViewById(R.id.iv_study_complete_back)
        this.btnAgain = findViewById(R.id.btn_again)
        this.btnContinue = findViewById(R.id.btn_continue_study)
        this.btnReturn = findViewById(R.id.tv_return_list)
        this.pagStudyCompleteView = findViewById(R.id.pag_study_complete_view)
        this.pagStudyCompleteViewPortrait = findViewById(R.id.pag_study_complete_view_portrait)

        this.ivStudyCompleteBack.setOnClickListener(this)
        this.btnAgain.setOnClickListener(this)
        this.btnContinue.setOnClickListener(this)
        this.btnReturn.setOnClickListener(this)

        //竖屏的按钮
        this.btnAgainPortrait = findViewById(R.id.btn_again_portrait)
        this.btnContinuePortrait = findViewById(R.id.btn_continue_study_portrait)
        this.btnReturnPortrait = findViewById(R.id.tv_return_list_portrait)

        this.btnAgainPortrait.setOnClickListener(this)
        this.btnContinuePortrait.setOnClickListener(this)
        this.btnReturnPortrait.setOnClickListener(this)

        // The portrait buttons start hidden; showStudyCompleteLayout decides which of them appear.
        this.btnAgainPortrait.visibility = View.GONE
        this.btnContinuePortrait.visibility = View.GONE
        this.btnReturnPortrait.visibility = View.GONE

        this.groupRaz = findViewById(R.id.group_raz)
        this.tvRazAgain = findViewById(R.id.tv_raz_again)
        this.tvRazContinue = findViewById(R.id.tv_raz_continue)
        this.tvRazBack = findViewById(R.id.tv_raz_back)
        this.tvRazAgain.setOnClickListener(this)
        this.tvRazContinue.setOnClickListener(this)
        this.tvRazBack.setOnClickListener(this)

        this.clCompleteLayout = findViewById(R.id.cl_complete_layout)
        this.ivWordAppImage = findViewById(R.id.iv_word_app_icon)
        this.wordAppLayout = findViewById(R.id.word_app_bt_layout)
        this.tvWordAppBack = findViewById(R.id.tv_word_app_back)
        this.tvWordAppNext = findViewById(R.id.tv_word_app_next)
        this.ivBack = findViewById(R.id.iv_back)
        this.tvWordAppBack.setOnClickListener(this)
        this.tvWordAppNext.setOnClickListener(this)
        this.ivBack.setOnClickListener(this)
    }

    /**
     * Shows the overlay first, then stores type, viewModel and pageType, because isPortrait and
     * playPagAnimation read them later in this call. Example: isRazClass true, completeType 2,
     * viewModel "portrait" gives groupRaz and tvRazBack visible, tvRazContinue and
     * ivStudyCompleteBack gone, btnReturnPortrait and btnAgainPortrait visible, and the portrait
     * animation view shown.
     */
    fun showStudyCompleteLayout(
        activity: Activity,
        completeType: Int,
        finishBean: SectionFinishBean,
        isRazClass: Boolean,
        pageType: Int = 0
    ) {
        updateStudyCompleteVisible(View.VISIBLE)
        studyCompleteType = completeType
        // A null resourceType from the bean is stored as an empty string.
        resourceType = finishBean.resourceType ?: ""
        viewModel = finishBean.viewModel
        this.pageType = pageType
        // 上报完成页曝光
        MobiAidsTrackUtil.endPageShow()
        // The word-app path skips all orientation logic and plays its animation with repeat count
        // 1; the portrait animation view is made visible again because showWordAppComplete hid it.
        if (pageType == PageType.WORD_APP) {
            showWordAppComplete(completeType)
            //play sound效果
            SoundPoolUtils.play(activity, R.raw.mk_classroom_completed, 0)
            //播放白板次数
            playPagAnimation(activity, 1)
            this.pagStudyCompleteViewPortrait.visibility = VISIBLE
            return
        }

        // 继续闯关
        groupRaz.visibility = if (isRazClass) VISIBLE else GONE
        // The continue button and the back arrow appear only for a RAZ class with type 1; the RAZ
        // back button appears only for type 2.
        tvRazContinue.visibility = if (isRazClass && completeType == 1) {
            VISIBLE
        } else {
            GONE
        }
        ivStudyCompleteBack.visibility = if (isRazClass && completeType == 1) {
            VISIBLE
        } else {
            GONE
        }
        tvRazBack.visibility = if (isRazClass && completeType == 2) {
            VISIBLE
        } else {
            GONE
        }

        //竖屏返回按钮处理
        btnReturnPortrait.visibility = View.GONE
        btnContinuePortrait.visibility = View.GONE

        btnReturn.visibility = View.GONE
        btnContinue.visibility = View.GONE
        when (completeType) {
            1 -> if (isPortrait()) {
                btnReturnPortrait.visibility = View.GONE
                btnContinuePortrait.visibility = View.VISIBLE
            } else {
                btnReturn.visibility = View.GONE
                btnContinue.visibility = View.VISIBLE
            }
            2 -> if (isPortrait()) {
                btnReturnPortrait.visibility = View.VISIBLE
                btnContinuePortrait.visibility = View.GONE
            } else {
                btnReturn.visibility = View.VISIBLE
                btnContinue.visibility = View.GONE
            }
        }
        //play sound效果
        SoundPoolUtils.play(activity, R.raw.mk_classroom_completed, 0)
        //播放白板次数
        playPagAnimation(activity)
        // The again buttons and both animation views are reset after playPagAnimation has started,
        // and then only the current orientation's set is shown.
        btnAgain.visibility = View.GONE
        btnAgainPortrait.visibility = View.GONE
        pagStudyCompleteView.visibility = View.GONE
        pagStudyCompleteViewPortrait.visibility = View.GONE
        // Pulses all three buttons of the current orientation once; the hidden ones show no
        // visible effect.
        if (isPortrait()) {
            btnAgainPortrait.visibility = View.VISIBLE
            pagStudyCompleteViewPortrait.visibility = View.VISIBLE
            scaleAnimation(btnAgainPortrait)
            scaleAnimation(btnContinuePortrait)
            scaleAnimation(btnReturnPortrait)
        } else {
            btnAgain.visibility = View.VISIBLE
            pagStudyCompleteView.visibility = View.VISIBLE
            scaleAnimation(btnAgain)
            scaleAnimation(btnContinue)
            scaleAnimation(btnReturn)
        }
    }

    /**
     * Swaps the background and hides the standard and RAZ controls and both animation views. It
     * then shows the word-app button row and back icon. The icon is set INVISIBLE, so it keeps its
     * space in the layout. Next appears for type 1 and is hidden for type 2, and any other type
     * leaves Next as it was.
     */
    fun showWordAppComplete(completeType: Int) {
        this.clCompleteLayout.setBackgroundResource(R.drawable.online_dictionary_bg)
        groupRaz.visibility = View.GONE
        tvRazContinue.visibility = View.GONE
        ivStudyCompleteBack.visibility = VISIBLE
        tvRazBack.visibility = View.GONE

        btnReturnPortrait.visibility = View.GONE
        btnContinuePortrait.visibility = View.GONE

        btnReturn.visibility = View.GONE
        btnContinue.visibility = View.GONE
        ivStudyCompleteBack.visibility = View.GONE
        btnAgain.visibility = View.GONE
        btnAgainPortrait.visibility = View.GONE
        pagStudyCompleteView.visibility = View.GONE
        pagStudyCompleteViewPortrait.visibility = View.GONE
        wordAppLayout.visibility = VISIBLE
        ivWordAppImage.visibility = View.INVISIBLE
        ivBack.visibility = VISIBLE
        when (completeType) {
            1 -> this.tvWordAppNext.visibility = VISIBLE
            2 -> this.tvWordAppNext.visibility = View.GONE
        }
    }

    /**
     * interval emits 0 to 4 one second apart, starting at once, and map turns them into 4, 3, 2,
     * 1, 0. The 0 arrives about four seconds after subscribing and then hides the overlay and
     * moves to the next section. Results are observed on the main thread, so the view changes run
     * on the UI thread. Each call replaces disposableCrashProtect with a new container.
     */
    private fun startTime() {
        BookLogger.e(TAG, "开始倒计时")
        disposableCrashProtect = CompositeDisposable()
        val disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).take(5).map { 4 - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (it == 0L) {
                        BookLogger.e("CourseFinishActivity", "倒计时结束")
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.nextSection()
                    }
                }
        disposableCrashProtect!!.add(disposable)

    }

    /**
     * Sets the overlay's own visibility; only hiding with type 1 stops the landscape animation,
     * and the portrait animation is never stopped here.
     */
    fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
        if (flag == View.GONE && studyCompleteType == 1) {
            pagStudyCompleteView.stop()
        }
    }

    /**
     * Chooses the file in this order: landscape default, then learnId 1 selects teacher and 3
     * selects fox, while 2 or any other id keeps the default. Portrait overrides to the teacher
     * portrait file, but only when the activity is a ClassroomInterface, and WORD_APP overrides
     * everything. Example: learnId 3 in landscape loads fox_finish_lanscape.pag, and in portrait
     * loads teacher_finish_portrait.pag.
     */
    private fun playPagAnimation(activity: Activity, repeatCount: Int = 0) {
        BookLogger.i(TAG, "playPagAnimation")
        var viewModelFileName = "mobidou_finish_lanscape.pag";
        if (activity is ClassroomInterface) {
            when (activity.getLearnId()) {
                1 -> {
                    viewModelFileName = "teacher_finish_lanscape.pag";
                }
                2 -> {
                }
                3 -> {
                    viewModelFileName = "fox_finish_lanscape.pag";
                }
            }
            if (isPortrait()) {
                viewModelFileName = "teacher_finish_portrait.pag"
            }
        }
        if (pageType == PageType.WORD_APP) {
            viewModelFileName = "pbt_word_finish_protrait.pag"
        }
        val pagPath = PagUtils.getPagPath(viewModelFileName)
        // An empty resolved path hides the overlay and ends the page at once instead of showing a
        // blank completion screen.
        if (TextUtils.isEmpty(pagPath)) {
            BookLogger.i(TAG, "playPagAnimation fileError")
            updateStudyCompleteVisible(View.GONE)
            studyCompleteCallback?.finishPage()
            return
        }
        if (ObjectUtils.isNotEmpty(pagPath)) {
            try {
                val pagFile = PAGFile.Load(pagPath)
                // Portrait width uses integer division: a width of 1080 gives 1080 / 3 * 2 = 720,
                // and 1081 also gives 720. For WORD_APP, height is sized the same way and endToEnd
                // = 0 pins the end edge to the parent. The params are assigned back so the view is
                // laid out again.
                if (isPortrait()) {
                    val pagLayoutParams = pagStudyCompleteViewPortrait.layoutParams
                    val pagLayoutParam = pagLayoutParams as ConstraintLayout.LayoutParams
                    pagLayoutParam.width = ScreenUtil.getScreenWidth(activity) / 3 * 2
                    if (pageType == PageType.WORD_APP) {
                        pagLayoutParam.height = ScreenUtil.getScreenHeight(activity) / 3 * 2
                        pagLayoutParam.endToEnd = 0

                    }
                    pagStudyCompleteViewPortrait.layoutParams = pagLayoutParam

                    pagStudyCompleteViewPortrait.composition = pagFile
                    pagStudyCompleteViewPortrait.setRepeatCount(repeatCount)
                    pagStudyCompleteViewPortrait.play()
                } else {
                    // The landscape view keeps its layout size from XML.
                    pagStudyCompleteView.composition = pagFile
                    pagStudyCompleteView.setRepeatCount(repeatCount)
                    pagStudyCompleteView.play()
                }
            } catch (e: Exception) {
                BookLogger.i(TAG, "playPagAnimation error :" + e.message)
                updateStudyCompleteVisible(View.GONE)
                studyCompleteCallback?.finishPage()
            }
        } else {
            BookLogger.i(TAG, "playPagAnimation PAGFile Null")
            updateStudyCompleteVisible(View.GONE)
            studyCompleteCallback?.finishPage()
        }
    }

    /**
     * Before the first show call viewModel is "", so this returns false.
     */
    private fun isPortrait(): Boolean {
        return this.viewModel == "portrait" || this.viewModel == "vertical"
    }

    /**
     * Each tap grows the view to 1.2 times its size around its center over 200 ms and reverses
     * once, about 400 ms in all. The action runs only in onAnimationEnd. tv_word_app_back appears
     * in two branches; when takes the first match, and both branches hide the overlay and call
     * finishPage.
     */
    override fun onClick(v: View?) {
        val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                when (v?.id) {
                    R.id.iv_study_complete_back, R.id.tv_word_app_back, R.id.iv_back -> {
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.finishPage()
                    }
                    R.id.btn_again, R.id.btn_again_portrait, R.id.tv_raz_again -> {
                        // The countdown is cleared before reStudy so it cannot fire nextSection
                        // after the section restarts.
                        disposableCrashProtect?.clear()
                        studyCompleteCallback?.reStudy()
                        updateStudyCompleteVisible(View.GONE)
                        MobiAidsTrackUtil.endPageClickLearnAgain()
                    }
                    R.id.btn_continue_study, R.id.btn_continue_study_portrait, R.id.tv_raz_continue, R.id.tv_word_app_next -> {
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.nextSection()
                        MobiAidsTrackUtil.endPageClickContinue()
                    }
                    R.id.tv_return_list, R.id.tv_return_list_portrait, R.id.tv_raz_back, R.id.tv_word_app_back -> {
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.finishPage()
                    }
                    else -> {
                    }
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        scaleAnimation.duration = 200
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
        v?.startAnimation(scaleAnimation)
    }

    /**
     * The same 1.2 times pulse as a tap, but 100 ms each way, used to draw attention to the
     * buttons when the overlay appears.
     */
    private fun scaleAnimation(view: TextView) {
        val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 100
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(scaleAnimation)
    }

    /**
     * finishPage is sent by the back and return buttons and on animation failure, nextSection by
     * continue or the end of the countdown, and reStudy by the again buttons.
     */
    interface StudyCompleteCallback {
        fun finishPage()

        fun nextSection()

        fun reStudy()
    }
}
