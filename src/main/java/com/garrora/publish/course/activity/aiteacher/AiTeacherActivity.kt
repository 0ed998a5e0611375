/*
 * Shows a pop-up screen with a looping PAG animation of the AI teacher and a chat that appears one
 * bubble per second. The intent supplies bookId and from. initData builds the view, subscribes to
 * the view model's titleList, requests the chat and logs a page view. Each chat entry becomes
 * either a styled text bubble, with a coin icon and red-marked phrases, or a row of one or two
 * buttons. The close icon, the secondary button and the back key post an AiTeacherJumpBean on
 * EventBus. The primary button opens its jump target instead. Each new bubble slides up, and the
 * scroll view then moves to the bottom.
 */
package com.garrora.publish.course.activity.aiteacher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.AiTeacherJumpBean
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.AITeacherTalkBean
import com.garrora.publish.course.databinding.AiTeacherLayoutBinding
import com.garrora.publish.course.track.AiTeacherTrackUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile

import java.util.regex.Pattern

/**
 * ai老师弹窗
 */
class AiTeacherActivity : BaseVmActivity<AiTeacherLayoutBinding, AiTeacherViewModel>(), View.OnClickListener {

    /**
     * Set only in initView, and only while still null and when the animation asset path is
     * non-empty.
     */
    private var pagFile: PAGFile? = null
    /**
     * bookId and from come from the intent and are passed to the chat request and to every
     * tracking call.
     */
    var bookId: String = ""
    var from = ""

    override fun onPrepareIntent(intent: Intent) {
        // A missing extra becomes an empty string.
        bookId = intent.getStringExtra("bookId") ?: ""
        from = intent.getStringExtra("from") ?: ""
    }


    /**
     * Runs the view setup, attaches the titleList observer, then starts the request whose result
     * arrives through that observer.
     */
    override fun initData() {
        initView()
        initObs()
        mViewModel.getPlanChat(bookId, from)
        AiTeacherTrackUtil.aiGuildPv("", bookId, "", from)
    }

    private fun initView() = with(mBinding) {
        closeIcon.setOnClickListener {
            EventBus.getDefault().post(AiTeacherJumpBean())
            finish()
            AiTeacherTrackUtil.aiGuildTop("", bookId, "", from)
        }

        // If the path is empty, or an animation is already loaded, the screen posts the jump event
        // and finishes instead of loading.
        val pag = PagUtils.getPagPath("aiteacher.pag")
        if (pagFile == null && pag.isNotEmpty()) {
            pagFile = PAGFile.Load(pag)
        } else {
            EventBus.getDefault().post(AiTeacherJumpBean())
            finish()
        }
        // In PAGView a repeat count of 0 loops the animation without end.
        teacherPag.setRepeatCount(0)
        teacherPag.setComposition(pagFile)
        teacherPag.play()

    }


    private fun initObs() = with(mBinding) {
        mViewModel.titleList.observe(this@AiTeacherActivity, {
            // A null response or a null chat list adds no bubbles.
            val chat = it?.chat ?: return@observe
            // Runs in lifecycleScope, so the pauses between bubbles and the remaining bubbles stop
            // when the activity is destroyed.
            lifecycleScope.launch {
                for (i in chat.indices) {
                    val bean = chat[i]
                    val render = bean.render
                    // Entries whose render list is null or empty are skipped, and no pause follows
                    // them.
                    if (render != null && render.size > 0) {
                        var inflate: View? = null
                        // Only the first render item of an entry is used. Type "text" picks the
                        // text layout and any other type picks the button layout.
                        if (render[0].type == "text") {
                            val text =  render[0].textString
                            inflate = LayoutInflater.from(this@AiTeacherActivity).inflate(R.layout.ai_teacher_item, null)
                            val btn0 = inflate.findViewById<AppCompatTextView>(R.id.btn0)
                            val drawable = ContextCompat.getDrawable(this@AiTeacherActivity, R.drawable.study_coin_icon)
                            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            val imgSpan = if (drawable != null) ImageSpan(drawable) else null
                            val spannableString = SpannableString(text)
                            // "￥coin￥" is 6 characters. In "Get ￥coin￥ 5" the index is 4 and the
                            // coin icon covers 4..10. A marker at position 0 is replaced too
                            // because the check is index >= 0.
                            val index = spannableString.indexOf("￥coin￥")
                            if (index >= 0) {
                                spannableString.setSpan(imgSpan, index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                            // text wrapped in *n ... *n is shown in red without the markers
                            val pattern = Pattern.compile("\\*n(.*?)\\*n")
                            // The matcher scans the unchanged spannableString while edits go to
                            // textBuilder. Match positions therefore refer to the original text,
                            // and removed shifts them onto the shortened builder.
                            val matcher = pattern.matcher(spannableString)
                            val textBuilder = SpannableStringBuilder(spannableString)
                            var removed = 0
                            while (matcher.find()) {
                                val group = matcher.group(1)
                                // In "Get *n5*n coins" the first match spans 4..9 with group "5".
                                // The builder range 4..9 becomes "5", red covers 4..5, and removed
                                // becomes 5 - 1 = 4 for later matches.
                                val start = matcher.start() - removed;
                                textBuilder.replace(start, matcher.end() - removed, group)
                                val colorSpan = ForegroundColorSpan(Color.RED)
                                if (group != null) {
                                    textBuilder.setSpan(colorSpan, start, start + group.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                // Each match removes its two markers, which are 4 characters in
                                // all.
                                removed += matcher.end() - matcher.start() - (group?.length ?: 0)
                            }
                            btn0.text = textBuilder
                        } else {
                            inflate = LayoutInflater.from(this@AiTeacherActivity).inflate(R.layout.ai_teacher_btn_item, null)
                            val button = render[0].button
                            // A null or empty button list leaves the button layout with no text
                            // and no listeners.
                            if (button != null && button.size >= 1) {
                                val btn0 = inflate.findViewById<AppCompatTextView>(R.id.btn0)
                                btn0.text = button[0].text
                                AiTeacherTrackUtil.aiGuildBottomShow("", bookId, from, button[0].text)
                                btn0.setOnClickListener {
                                    AiTeacherTrackUtil.aiGuildBottomClick("", bookId, from, button[0].text)
                                    // Unlike the close paths, this button opens the jump target
                                    // and finishes without posting the EventBus event.
                                    JumpManager.instance.jumpDefault(button[0].jump)
                                    finish()
                                }
                                // A blank or unparsable server color falls back to white for the
                                // primary button and to #8f6d62 for the secondary one.
                                button[0].font_color?.let { it1 -> btn0.setTextColor(it1.toColor("#ffffff")) }
                                val btn1 = inflate.findViewById<AppCompatTextView>(R.id.btn1)
                                // The second button is wired only when the server sends at least
                                // two buttons. Otherwise it is hidden.
                                if (button.size >= 2) {
                                    btn1.setOnClickListener {
                                        EventBus.getDefault().post(AiTeacherJumpBean())
                                        finish()
                                        AiTeacherTrackUtil.aiGuildBottomClick("", bookId, from, button[1].text)
                                    }
                                    button[1].font_color?.let { it1 -> btn1.setTextColor(it1.toColor("#8f6d62")) }
                                    AiTeacherTrackUtil.aiGuildBottomShow("", bookId, from, button[1].text)
                                    btn1.text = button[1].text
                                } else {
                                    btn1.visibility = View.GONE
                                }
                            }
                        }
                        if (inflate != null) {
                            // The listener is set before addView, so each child is animated by the
                            // listener from its own iteration, the first bubble included.
                            val animatorSet = AnimatorSet()
                            // A new listener replaces the previous one on each iteration, so it
                            // holds the AnimatorSet created for this bubble.
                            talkContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                                override fun onChildViewAdded(parent: View, child: View) {

                                    // Slides the child from 32 pixels below its place up to its
                                    // resting position over 350 ms.
                                    val objectAnimator = ObjectAnimator.ofFloat(child, "translationY", 32f, 0f)
                                    animatorSet.playTogether(objectAnimator)
                                    animatorSet.duration = 350;
                                    animatorSet.interpolator = DecelerateInterpolator()
                                    animatorSet.start()
                                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // Posted so the scroll runs after the container has
                                            // laid out the new child.
                                            nsv.post {
                                                nsv.fullScroll(ScrollView.FOCUS_DOWN)
                                            }
                                        }

                                        override fun onAnimationStart(animation: Animator) {
                                        }
                                    })
                                }

                                override fun onChildViewRemoved(parent: View, child: View) {
                                }
                            })
                            talkContainer.addView(inflate)
                        }
                        // Waits one second between shown bubbles and does not wait after the last
                        // entry.
                        if (i != chat.size - 1) delay(1000)
                    }
                }
            }
        })
    }

    /**
     * The super call handles the back key first, then the jump event is posted.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(AiTeacherJumpBean())
    }

    /**
     * Parses a color string. A blank or invalid string uses defaultColor, and black when there is
     * no default. For example, "" with "#ffffff" gives white, and "zz" with no default gives
     * black.
     */
    fun String.toColor(defaultColor: String? = null): Int = try {
        if (this.trim().isEmpty()) {
            if (defaultColor != null) {
                defaultColor.toColor()
            } else {
                Color.parseColor("#000000")
            }
        } else {
            Color.parseColor(this)
        }
    } catch (e: Exception) {
        // The fallback call passes no default, so an invalid defaultColor also ends in black.
        if (defaultColor != null) {
            defaultColor.toColor()
        } else Color.parseColor("#000000")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View?) {

    }

    override fun getViewBinding() = AiTeacherLayoutBinding.inflate(layoutInflater)

    /**
     * NewInstanceFactory builds the view model with its no-argument constructor, scoped to this
     * activity.
     */
    override fun getViewModel() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AiTeacherViewModel::class.java)
}
