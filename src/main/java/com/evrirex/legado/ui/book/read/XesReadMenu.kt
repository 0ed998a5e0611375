/*
 * Shows the reader's overlay menu, a top back bar and a bottom bar, and routes its controls to the
 * reading screen and to the shared reading configuration. The host activity must implement
 * CallBack, which the menu uses for system UI updates, chapter jumps and going back. Showing or
 * hiding the menu runs top and bottom animations, and only the top animations carry the listeners
 * that finish the transition. The bottom bar holds four tabs, each toggling one panel: the chapter
 * list pager, the chapter progress seek bar with its draggable marker, the brightness seek bar and
 * the font size seek bar. Chapter progress comes from XesReadBook through upBookView and
 * upSeekBar, which also loads the chapter list once on a background thread for the titles shown
 * while dragging.
 */
package com.evrirex.legado.ui.book.read

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evrirex.legado.XesReadBookViewModel
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.ui.book.toc.XesChapterListFragment
import com.evrirex.lib.frameutils.os.XesCrashReport
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.BookChapter
import io.legado.app.databinding.ViewXesReadMenuBinding
import io.legado.app.help.book.simulatedTotalChapterNum
import io.legado.app.help.config.AppConfig
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.dialogs.alert
import io.legado.app.lib.theme.Selector
import io.legado.app.lib.theme.bottomBackground
import io.legado.app.lib.theme.getPrimaryTextColor
import io.legado.app.lib.theme.primaryColor
import io.legado.app.lib.theme.primaryTextColor
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.utils.ColorUtils
import io.legado.app.utils.activity
import io.legado.app.utils.dpToPx
import io.legado.app.utils.getCompatColor
import io.legado.app.utils.gone
import io.legado.app.utils.invisible
import io.legado.app.utils.loadAnimation
import io.legado.app.utils.navigationBarGravity
import io.legado.app.utils.navigationBarHeight
import io.legado.app.utils.visible

/**
 * The root view inflates the binding into itself, so every child is reached through binding.
 */
class XesReadMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: ViewXesReadMenuBinding = ViewXesReadMenuBinding
        .inflate(LayoutInflater.from(context), this, true)
    /**
     * Casts the hosting activity on each access, so the activity must implement CallBack or every
     * call through it throws.
     */
    private val callBack: CallBack get() = activity as CallBack
    /**
     * True only when the bar style follows the page and the current background type is 0; the
     * colors are then taken from the page's background and text.
     */
    private val immersiveMenu: Boolean
        get() = AppConfig.readBarStyleFollowPage && ReadBookConfig.durConfig.curBgType() == 0
    /**
     * Cleared when the hide animation ends; nothing in this class sets it back to true.
     */
    var canShowMenu = false
    private var bgColor: Int
    private var textColor: Int
    private var bottomBackgroundList: ColorStateList
    var bookChapters: List<BookChapter>? = null
    /**
     * Stored by runMenuOut and run once the hide transition finishes, whether it was animated or
     * applied directly.
     */
    private var onMenuOutEnd: (() -> Unit)? = null
    /**
     * Both are recomputed in upBookView from the current chapter index and checked when a progress
     * drag ends, so a drag to an end of the bar that is already the current chapter does nothing.
     */
    private var canPre=true
    private var canNext=true
    internal  var TAG="XesReadMenu"
    private val menuTopIn: Animation by lazy {
        loadAnimation(context, R.anim.anim_readbook_top_in)
    }
    private val menuTopOut: Animation by lazy {
        loadAnimation(context, R.anim.anim_readbook_top_out)
    }
    private val menuBottomIn: Animation by lazy {
        loadAnimation(context, R.anim.anim_readbook_bottom_in)
    }
    private val menuBottomOut: Animation by lazy {
        loadAnimation(context, R.anim.anim_readbook_bottom_out)
    }

    /**
     * 菜单的消失的动画监听
     */
    private val menuOutListener = object : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {

        }
        // Runs at the end of the top-out animation, or is called directly when hiding without
        // animation; it hides the menu and its bars and collapses the progress and brightness
        // panels before the pending callback runs.
        override fun onAnimationEnd(animation: Animation) {
            invisible()
            binding.readLlMenuBack.invisible()
            binding.bottomMenu.invisible()
            binding.rlCtrlProgProg.gone()
            binding.rlCtrlBrightProg.gone()
            canShowMenu = false
            onMenuOutEnd?.invoke()
            callBack.upSystemUiVisibility()
        }
        // Detaches the background tap so taps during the hide animation cannot start another hide;
        // the show listener attaches it again.
        override fun onAnimationStart(animation: Animation) {
            binding.vwMenuBg.setOnClickListener(null)
        }
    }
    /**
     * 菜单的显示的动画监听
     */
    private val menuInListener = object : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {

        }

        // Padding goes on the side where the navigation bar sits, and only when the reader hides
        // that bar; otherwise the height is 0 and all padding stays cleared.
        override fun onAnimationEnd(animation: Animation) {
            val navigationBarHeight = if (
                ReadBookConfig.hideNavigationBar && activity != null
            ) {
                activity!!.navigationBarHeight
            } else {
                0
            }
            // Taps on the dimmed background close the menu only once it is fully shown.
            binding.vwMenuBg.setOnClickListener { runMenuOut() }
            binding.root.apply {
                // Clears earlier padding first, so a navigation bar that moved sides leaves no
                // stale inset.
                setPadding(0, 0, 0, 0)
                when (activity?.navigationBarGravity) {
                    Gravity.BOTTOM -> setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        navigationBarHeight
                    )
                    Gravity.LEFT -> setPadding(
                        navigationBarHeight,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                    Gravity.RIGHT -> setPadding(
                        paddingLeft,
                        paddingTop,
                        navigationBarHeight,
                        paddingBottom
                    )
                }
            }
            callBack.upSystemUiVisibility()
        }

        // Called directly by runMenuIn when animation is off, with the bottom animation passed
        // only as a placeholder argument.
        override fun onAnimationStart(animation: Animation) {
            callBack.upSystemUiVisibility()
        }

    }

    /**
     * Works out the menu colors before any view setup, because initView tints icons and labels
     * with textColor.
     */
    init {
        // An unparsable background string falls back to the theme's bottom background color, not
        // to an exception.
        bgColor = if (immersiveMenu) {
            kotlin.runCatching {
                Color.parseColor(ReadBookConfig.durConfig.curBgStr())
            }.getOrDefault(context.bottomBackground)
        } else {
            context.bottomBackground
        }
        textColor = if (immersiveMenu) {
            ReadBookConfig.durConfig.curTextColor()
        } else {
            context.getPrimaryTextColor(ColorUtils.isColorLight(bgColor))
        }
        // Pressed state uses a darker shade of the same background color.
        bottomBackgroundList = Selector.colorBuild()
            .setDefaultColor(bgColor)
            .setPressedColor(ColorUtils.darkenColor(bgColor))
            .create()
        // initView attaches the animation listeners, which runMenuIn and runMenuOut depend on.
        initView(false)
        upBrightnessState()
        bindEvent()
    }

    /**
     * Tints the bar icons and labels with textColor and queues the stored brightness onto its seek
     * bar; it returns whether that post was queued.
     */
    private fun initView(reset: Boolean = false): Boolean {
        val primaryTextColor: Int
        val accentColor: Int
        binding.run {
            initAnimation()

            if (immersiveMenu) {
                primaryTextColor = 0
                accentColor =
                    ColorUtils.withAlpha(ColorUtils.lightenColor(textColor), 0.75f)
            } else if (reset) {
                accentColor = context.primaryColor
                primaryTextColor = context.primaryTextColor
            }
            var gradientDrawable = GradientDrawable().apply {
                this.cornerRadius = 5f.dpToPx()
                this.setColor(ColorUtils.adjustAlpha(bgColor, 0.5f))
            }
            ivCatalog.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            tvCatalog.setTextColor(textColor)
            ivReadAloud.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            readTvProg.setTextColor(textColor)
            readTvBrig.setTextColor(textColor)
            readTvFont.setTextColor(textColor)
            binding.vwBg.setOnClickListener(null)
            // Posting defers the progress update to the view's message queue instead of setting it
            // during construction.
            return seekBrightness.post {
                binding.seekBrightness.progress = AppConfig.readBrightness
            }
        }
    }

    /**
     * Recomputes the colors from the current configuration and then restyles the views; called
     * when the reading style changes.
     */
    fun reset() {
        upColorConfig()
        initView(true)
    }

    /**
     * Uses the same color rules as init, so the two must be kept in step.
     */
    private fun upColorConfig() {
        bgColor = if (immersiveMenu) {
            kotlin.runCatching {
                Color.parseColor(ReadBookConfig.durConfig.curBgStr())
            }.getOrDefault(context.bottomBackground)
        } else {
            context.bottomBackground
        }
        textColor = if (immersiveMenu) {
            ReadBookConfig.durConfig.curTextColor()
        } else {
            context.getPrimaryTextColor(ColorUtils.isColorLight(bgColor))
        }
        bottomBackgroundList = Selector.colorBuild()
            .setDefaultColor(bgColor)
            .setPressedColor(ColorUtils.darkenColor(bgColor))
            .create()
    }

    /**
     * Enables the brightness bar and applies the stored brightness to the window.
     */
    fun upBrightnessState() = binding.seekBrightness.run {
            this.setEnabled(true)
            setScreenBrightness(AppConfig.readBrightness.toFloat())

    }
    /*
    设置屏幕亮度，-1 时使用系统亮度
     */
    fun setScreenBrightness(value: Float) {
        activity?.let {
            var value=value
            it.window.attributes = it.window.attributes.apply {
                // Levels below 1 are raised to 1 so a value of 0 cannot black out the screen; for
                // example 0 gives 1/255, about 0.004, and 128 gives about 0.50.
                if (value != -1f) {
                    if (value < 1f) {
                        value = 1f
                    }
                    value /= 255
                }
                this.screenBrightness = value
            }
        }
    }
    /**
     * Makes the menu and both bars visible before any animation starts, so the animation has
     * something to draw.
     */
    fun runMenuIn(anim: Boolean = !AppConfig.isEInkMode) {
        this.visible()
        binding.readLlMenuBack.visible()
        binding.bottomMenu.visible()
        // With animation the menu also returns to its default state: the catalog and font panels
        // are hidden, no tab is selected and every tab label is set to COLOR_333333.
        if (anim) {
            binding.readLlMenuBack.startAnimation(menuTopIn)
            binding.bottomMenu.startAnimation(menuBottomIn)
            //重置界面
            binding.rlChapterViewPager.gone()
            binding.rlCtrlFontProg.gone();
            binding.ivCatalog.isSelected = false
            binding.ivReadAloud.isSelected = false
            binding.ivBrig.isSelected = false
            binding.ivFont.isSelected = false
            binding.tvCatalog.setTextColor(context.getCompatColor(R.color.COLOR_333333))
            binding.readTvProg.setTextColor(context.getCompatColor(R.color.COLOR_333333))
            binding.readTvBrig.setTextColor(context.getCompatColor(R.color.COLOR_333333))
            binding.readTvFont.setTextColor(context.getCompatColor(R.color.COLOR_333333))
        } else {
            // Without animation the show listener is called directly, so padding and the
            // background tap are set at once.
            menuInListener.onAnimationStart(menuBottomIn)
            menuInListener.onAnimationEnd(menuBottomIn)

        }
    }
    /**
     * Stores the callback even when the menu is already hidden, in which case it is not run now
     * and stays pending for the next hide.
     */
    fun runMenuOut(anim: Boolean = !AppConfig.isEInkMode, onMenuOutEnd: (() -> Unit)? = null) {
        this.onMenuOutEnd = onMenuOutEnd
        if (this.isVisible) {
            if (anim) {
                binding.readLlMenuBack.startAnimation(menuTopOut)
                binding.bottomMenu.startAnimation(menuBottomOut)
            } else {
                // Calls the hide listener directly, so the views are hidden and the callback runs
                // before this method returns.
                menuOutListener.onAnimationStart(menuBottomOut)
                menuOutListener.onAnimationEnd(menuBottomOut)
            }
        }
    }

    //绑定事件
    @SuppressLint("ClickableViewAccessibility")
    private fun bindEvent() {
        binding.run {
            // Set again here and re-set after each show animation, because the hide animation
            // clears it.
            vwMenuBg.setOnClickListener { runMenuOut() }
           val onLongClickListener = View.OnLongClickListener {
                if (XesReadBook.isLocalBook) {
                    return@OnLongClickListener true
                }
                context.alert(R.string.open_fun) {
                    setMessage(R.string.use_browser_open)
                    okButton {
                        AppConfig.readUrlInBrowser = true
                    }
                    noButton {
                        AppConfig.readUrlInBrowser = false
                    }
                }
                true
            }
            //亮度调节

            binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    super.onStartTrackingTouch(seekBar)

                }

                // Applies brightness live only for user drags; programmatic progress changes do
                // not touch the window.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        setScreenBrightness(progress.toFloat())
                    }
                }
                // The level is saved only when the drag ends, not on every step.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    AppConfig.readBrightness = seekBar.progress
                }

            })
            //进度调节
            binding.seekReadPage.setOnSeekBarChangeListener(object : SeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    super.onStartTrackingTouch(seekBar)
                    // Shows the chapter title label only after the chapter list has loaded in the
                    // background; until then bookChapters is null.
                    if (bookChapters != null) {
                        binding.readTvChapterProg.visibility = View.VISIBLE
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    super.onProgressChanged(seekBar, progress, fromUser)
                    if (bookChapters != null) {
                        // The size check guards an index past the loaded list; a chapter titled
                        // "cover" shows an empty label.
                        if (bookChapters!!.size > seekBar.progress) {
                            val chapter = bookChapters!![seekBar.progress]
                            if ("cover" == chapter.title) {
                                binding.readTvChapterProg.setText("");
                            } else {
                                binding.readTvChapterProg.setText(chapter.title)
                            }
                        }
                    }
                    //progress/max
                    var pro = if (seekBar.max != 0) 100 * progress / seekBar.max else 100;
                    // For example, progress 50 on a bar with max 200 gives 100 * 50 / 200 = 25,
                    // shown as "25%"; a max of 0 shows "100%".
                    binding.tvCtrlProg.setText(pro.toString() + "%");
                    updateShowProg()//MOVE  滑动到 总进度跟着移动

                }
                // The label is hidden first, so it disappears even when the jump is skipped.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    binding.readTvChapterProg.visibility = View.GONE
                    // Dragging to 0 while already on the first chapter, or to max while already on
                    // the last, logs and returns without calling skipToChapter.
                    if(!canPre&&seekBar.progress==0) {
                        Log.d(TAG, "onStopTrackingTouch:pre");
                        return
                    }
                    if(!canNext&&seekBar.progress==seekBar.max) {
                        Log.d(TAG, "onStopTrackingTouch:next");
                        return
                    }
                    // The bar's progress is used directly as the chapter index to jump to.
                    callBack.skipToChapter(seekBar.progress)
                }
            })
         //进度标记的拖动转发给进度条
            var touchMove:Boolean=false
            // The marker over the progress bar passes drags to the bar: moves inside the marker
            // are ignored, and moves outside it are shifted into the bar's coordinates by the
            // offset between the two views.
            binding.readIvSeekReadPage.setOnTouchListener { v, event ->
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    val x = event.getX()
                    val y = event.getY()
                    // Strict bounds, so a point exactly on the marker's edge counts as outside and
                    // is forwarded.
                    if (x > 0 && x < binding.readIvSeekReadPage.getWidth() && y > 0 && y < binding.readIvSeekReadPage.getHeight()) {
                        //仍在标记内，不转发
                    } else {
                        val event1: MotionEvent = MotionEvent.obtain(
                                event.getDownTime(),
                                event.getEventTime(),
                                event.action,
                                x + (binding.readIvSeekReadPage.getLeft() - binding.seekReadPage.getLeft()),
                                y + (binding.readIvSeekReadPage.getTop() - binding.seekReadPage.getTop()),
                                event.getMetaState()
                        )
                        // The first forwarded event is relabeled as a down so the bar starts
                        // tracking before it receives moves.
                        if(!touchMove) {
                            event1.action = MotionEvent.ACTION_DOWN
                        }
                        binding.seekReadPage.onTouchEvent(event1)
                        touchMove=true
                    }
                }else if(event.getAction() == MotionEvent.ACTION_UP) {
                   // A tap on the marker with no forwarded move restores the position saved when
                   // the progress panel was opened.
                   if(!touchMove) {//没有移动过，直接点击
                       XesReadBook.restoreLastBookProcess()
                   }else {//移动过是移动，就跳到 seek
                       // The up event is shifted the same way so the bar ends tracking, which runs
                       // its onStopTrackingTouch.
                       val x = event.getX()
                       val y = event.getY()
                       val event1: MotionEvent = MotionEvent.obtain(
                               event.getDownTime(),
                               event.getEventTime(),
                               event.action,
                               x + (binding.readIvSeekReadPage.getLeft() - binding.seekReadPage.getLeft()),
                               y + (binding.readIvSeekReadPage.getTop() - binding.seekReadPage.getTop()),
                               event.getMetaState()
                       )
                       binding.seekReadPage.onTouchEvent(event1)
                   }
                    // Reset on every up so the next gesture starts over with a down.
                    touchMove=false
                }
                true
            }

            //目录
            binding.llCatalog.setOnClickListener {
                binding.ivCatalog.isSelected = true
                binding.ivReadAloud.isSelected = false
                binding.ivBrig.isSelected = false
                binding.ivFont.isSelected = false
                binding.rlCtrlProgProg.gone()
                binding.rlCtrlBrightProg.gone()
                binding.rlCtrlFontProg.gone();
                // Toggles the chapter list; while it is open the bottom bar gets a white
                // background and the catalog label COLOR_F93834, and closing it restores the bar
                // drawable.
                if (binding.rlChapterViewPager.visibility != View.VISIBLE) {
                    binding.rlChapterViewPager.visible()
                    binding.bottomMenu.setBackgroundColor(context.getCompatColor(R.color.white))
                    binding.tvCatalog.setTextColor(context.getCompatColor(R.color.COLOR_F93834))
                    binding.readTvProg.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvBrig.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvFont.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                } else {
                    binding.rlChapterViewPager.gone()
                    binding.bottomMenu.setBackgroundResource(R.drawable.read_bg_bottom_menu)
                }
            }
            // The context must be a FragmentActivity here and in the pager adapter, or the cast
            // throws.
            val fm = (context as FragmentActivity).supportFragmentManager
            val oldFgLevel: Fragment? = fm.findFragmentByTag(
                    makeFragmentName(
                            binding.readViewPagerCatalog.getId(),
                            0
                    )
            )


            // Removes a chapter list fragment left from an earlier menu under the same pager tag,
            // so the new adapter creates a fresh one whose close callback points at this menu.
            if (oldFgLevel != null) {

                val mFragTransaction: FragmentTransaction = fm.beginTransaction()
                mFragTransaction.remove(oldFgLevel)
                mFragTransaction.commitAllowingStateLoss()

            }
            // Created after that removal, so the adapter cannot pick up the old fragment by its
            // tag.
            binding.readViewPagerCatalog.adapter = TabFragmentPageAdapter()
            //朗读 点击
            binding.llReadProg.setOnClickListener {
                binding.ivCatalog.isSelected = false
                binding.ivReadAloud.isSelected = true
                binding.ivBrig.isSelected = false
                binding.ivFont.isSelected = false
                binding.rlChapterViewPager.gone()
                binding.rlCtrlBrightProg.gone()
                binding.rlCtrlFontProg.gone();
                // Each tab click selects its own icon, hides the other panels and then toggles its
                // own panel; only opening a panel recolors the labels.
                if (binding.rlCtrlProgProg.visibility != View.VISIBLE) {
                    binding.bottomMenu.setBackgroundResource(R.drawable.read_bg_bottom_menu)
                    binding.rlCtrlProgProg.visible()
                    // Saves the current position when the progress panel opens, for the marker tap
                    // to restore later.
                    XesReadBook.saveCurrentBookProcess()
                    // Sizes are only known after layout, so the marker and percentage label are
                    // placed in a one-shot pre-draw callback.
                    binding.rlCtrlProgProg.getViewTreeObserver()
                            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    val observer: ViewTreeObserver =
                                            binding.rlCtrlProgProg.getViewTreeObserver()
                                    observer.removeOnPreDrawListener(this)
                                    updateSaveProg()//第一次显示 运行这里可以修改显示页码
                                    updateShowProg()
                                    // Returning false cancels this frame's draw, so the next frame
                                    // is drawn with the new margins.
                                    return false
                                }
                            })
                    binding.tvCatalog.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvProg.setTextColor(context.getCompatColor(R.color.COLOR_F93834))
                    binding.readTvBrig.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvFont.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                } else {
                    binding.rlCtrlProgProg.gone()
                }

            }
            //亮度点击
            binding.llBrig.setOnClickListener {
                binding.ivCatalog.isSelected = false
                binding.ivReadAloud.isSelected = false
                binding.ivBrig.isSelected = true
                binding.ivFont.isSelected = false
                binding.rlChapterViewPager.gone()
                binding.rlCtrlProgProg.gone()
                binding.rlCtrlFontProg.gone();
                if (binding.rlCtrlBrightProg.visibility != View.VISIBLE) {
                    binding.rlCtrlBrightProg.visible()
                    binding.bottomMenu.setBackgroundResource(R.drawable.read_bg_bottom_menu)
                    binding.tvCatalog.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvProg.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvBrig.setTextColor(context.getCompatColor(R.color.COLOR_F93834))
                    binding.readTvFont.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                } else {
                    binding.rlCtrlBrightProg.gone()
                }
            }
            //字体点击

            binding.llFont.setOnClickListener {
                binding.ivCatalog.isSelected = false
                binding.ivReadAloud.isSelected = false
                binding.rlCtrlProgProg.gone()
                binding.rlCtrlBrightProg.gone()
                binding.rlChapterViewPager.gone()
                binding.ivBrig.isSelected = false
                binding.ivFont.isSelected = true
                if (binding.rlCtrlFontProg.visibility != View.VISIBLE) {
                    binding.rlCtrlFontProg.visible()
                    binding.bottomMenu.setBackgroundResource(R.drawable.read_bg_bottom_menu)
                    binding.tvCatalog.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvProg.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvBrig.setTextColor(context.getCompatColor(R.color.COLOR_333333))
                    binding.readTvFont.setTextColor(context.getCompatColor(R.color.COLOR_F93834))
                } else {
                    binding.rlCtrlFontProg.gone();
                }
            }
            // Holds the font gap child hidden under the thumb, so it can be shown again when the
            // thumb moves.
            var lastView: View? = null
            // Font sizes for the progress stops 0, 10, 20, 30, 40 and 50; the chosen entry is
            // written to ReadBookConfig.textSize.
            var fonts = intArrayOf(17, 19, 20, 22, 24, 30)
            binding.readSeekFont.setOnSeekBarChangeListener(object : SeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    super.onStartTrackingTouch(seekBar)

                }

                override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                ) {
                    super.onProgressChanged(seekBar, progress, fromUser)
                    //不能一个个跳
                    val temP = (seekBar.progress / 10) * 10;
                    // Rounds to the nearest stop of 10; for example progress 27 gives 20, and 7 >
                    // 4 raises the index to 3.
                    val index = if ((seekBar.progress % 10 > 4)) (temP + 10) / 10 else temP / 10
                    lastView?.visible()
                    // Only indices 1 to 4 hide a gap child, at odd positions 1, 3, 5 and 7; index
                    // 0 and 5 hide none.
                    if (index in 1..4) {
                        lastView = binding.readLlFontGaps.getChildAt(index * 2 - 1)
                        lastView?.gone()
                    }


                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = seekBar.progress
                    val temP = (progress / 10) * 10;
                    // Snaps the bar to the rounded stop when the drag ends; for example 27 snaps
                    // to 30, index 3, font size 22.
                    var promoted = if ((progress % 10 > 4)) (temP + 10) else temP
                    binding.readSeekFont.progress = promoted
                    var index = promoted / 10
                    var fontSize = fonts[index]
                    Log.d(TAG, "onStopTrackingTouch:progress=${progress},${promoted},${fontSize}")
                    lastView?.visible()
                    if (index in 1..4) {
                        lastView = binding.readLlFontGaps.getChildAt(index * 2 - 1)
                        lastView?.gone()
                    }
                    // Saves the size and then posts the list on the "upConfig" event bus channel
                    // so that listeners re-apply the configuration.
                    ReadBookConfig.textSize = fontSize
                    var list: ArrayList<Int> = arrayListOf(8, 5)
                    LiveEventBus.get<ArrayList<Int>>("upConfig").post(list)

                }
            })

            val fontSize = ReadBookConfig.textSize
            Log.d(TAG, "bindEvent:textSize=$fontSize")
            // Moves the font bar to the stop matching the saved text size; a size that is not in
            // fonts leaves the bar where it is.
            fonts.forEachIndexed { index, i ->
                if (fontSize == i) {
                    binding.readSeekFont.progress = index * 10
                    Log.d(TAG, "bindEvent:index=$index")
                    if (index in 1..4) {
                        lastView = binding.readLlFontGaps.getChildAt(index * 2 - 1)
                        lastView?.gone()
                    }
                    return@forEachIndexed
                }
            }
            // Copies the seek bar's side padding onto the gap row so the gap markers line up with
            // the bar's track.
            binding.readLlFontGaps.setPadding(
                    binding.readSeekFont.paddingLeft,
                    binding.readLlFontGaps.paddingTop,
                    binding.readSeekFont.paddingRight,
                    binding.readLlFontGaps.paddingBottom
            );
            binding.readIvMenuBack.setOnClickListener {
                callBack.onBack();
            }
        }
    }

    /**
     * A single page pager holding the chapter list; the constructor's second argument 1 is the
     * FragmentPagerAdapter behavior that resumes only the current fragment.
     */
    private inner class TabFragmentPageAdapter :
            FragmentPagerAdapter((context as FragmentActivity).supportFragmentManager, 1) {
        override fun getCount(): Int {
            return 1
        }
        /**
         * The fragment's callback closes the menu, so picking a chapter in the list also hides the
         * menu.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = XesChapterListFragment()
            fragment.setCallback { runMenuOut() }
            return fragment
        }
        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 1) context.getString(R.string.bookmark) else context.getString(
                R.string.chapter_list
            )
        }

    }

    /**
     * Updates the progress bar and the end-of-book flags only when a chapter is loaded; the cover,
     * title and author are always refreshed from the activity's ViewModel.
     */
    fun upBookView() = with(binding) {
        XesReadBook.curTextChapter?.let {
            upSeekBar()
            // For example, with 10 chapters and index 9, canPre is true and canNext is false.
            canPre= XesReadBook.durChapterIndex!=0
            canNext= XesReadBook.durChapterIndex!=XesReadBook.simulatedChapterSize-1
            Log.d(TAG, "upBookView:canPre=$canPre,canNext=$canNext")
        }
        // The context must be a ComponentActivity; the ViewModel is shared with the activity and
        // not created for this view.
        var mActivity = context as ComponentActivity ;
        val mViewModel: XesReadBookViewModel by mActivity.viewModels()
        //更新图片和名字 作者
        ImageLoader.with(context).rectRoundCorner(4).load(mViewModel.bookCover).into(readIvCover);
        binding.readTvBookname.setText(mViewModel.bookName);
        binding.readTvBookauthor.setText(mViewModel.bookAuthor);


    }
    /**
     * Sets max before progress so the progress is not clamped to an older, smaller max.
     */
    fun upSeekBar() {
        binding.seekReadPage.apply {
            // max is the last chapter index and is set before progress, so progress is not
            // clamped to the previous max. A zero max falls back to the current index, or to 1,
            // so percentages and marker positions never divide by zero. For example, one chapter
            // at index 0 gives max 1.
            var mMax=(XesReadBook.simulatedChapterSize-1)
            if(mMax==0){
                mMax=XesReadBook.durChapterIndex
                XesCrashReport.d(TAG, "upSeekBar:progress=${XesReadBook.durChapterIndex}")
                if(mMax==0){
                    mMax=1
                }
            }
            this.setMax(mMax)
            this.setProgress(XesReadBook.durChapterIndex)
        }
        // The flag is set before the thread starts, so the chapter list is loaded at most once per
        // menu instance.
        if(!searchbookChapter) {
            searchbookChapter=true
            object : Thread() {
                override fun run() {
                    // The search runs over chapter indices 0 to chapterLen - 1, and when there is
                    // no book or no URL bookChapters stays null.
                    val chapterLen = XesReadBook.book?.simulatedTotalChapterNum() ?: Int.MAX_VALUE
                    XesReadBook.book?.let {
                        it.bookUrl?.let { bookUrl ->
                            bookChapters = appDb.bookChapterDao.search(bookUrl, "", 0, chapterLen - 1)
                        }
                    }

                }
            }.start()
        }
    }
    /**
     * Setting progress triggers onProgressChanged with fromUser false, which updates the
     * percentage label and its position but does not jump chapters.
     */
    fun setSeekPage(seek: Int) {
        binding.seekReadPage.progress = (seek)
    }
    /**
     * Methods the host activity provides; this menu calls upSystemUiVisibility, skipToChapter and
     * onBack.
     */
    interface CallBack {
        fun disableSource()
        fun showHelp()
        fun onClickReadAloud()
        fun showReadAloudDialog()
        fun keyTurnPage(direction: PageDirection)
        fun upSystemUiVisibility()
        fun skipToChapter(index: Int)
        fun onBack()
    }
    /**
     * Builds the tag format FragmentPagerAdapter gives its fragments, view id plus item id, so the
     * old chapter list fragment can be found.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Only the top animations get listeners, so the top bar's animation drives the end of both
     * show and hide.
     */
    private fun initAnimation() {
        menuTopIn.setAnimationListener(menuInListener)
        menuTopOut.setAnimationListener(menuOutListener)
    }
    /**
     * Moves the marker over the seek bar to the thumb's place: margin plus padding plus the
     * progress share of the track width, minus 14dp.
     */
    internal  fun updateSaveProg() {
        var params = binding.readIvSeekReadPage.layoutParams as ViewGroup.MarginLayoutParams;
        var paramSeek = binding.seekReadPage.layoutParams as ViewGroup.MarginLayoutParams;
        var pro = binding.seekReadPage.progress;
        var total= binding.seekReadPage.max
        // A zero max falls back to the progress, or to 1 with a crash report when both are 0, so
        // the division below has a nonzero divisor.
        if(total==0){
            if (pro==0){
                XesCrashReport.postCatchedException(Exception())
                total=1
            }else{
                total=pro
            }
        }
        // For example, margin 0, padding 20, width 1040, progress 50 and max 200 give 20 + 50 *
        // 1000 / 200 = 270 pixels, minus 14dp.
        var left =
                paramSeek.leftMargin + binding.seekReadPage.paddingLeft +
                        pro * (binding.seekReadPage.width - binding.seekReadPage.paddingLeft * 2) / total - XesDensityUtils.dp2px(
                        14f
                )
        // Skips the layout request when the margin is unchanged, since this also runs on each
        // progress change.
        if (params.leftMargin == left) {
            return;
        }
        params.leftMargin = left
        binding.readIvSeekReadPage.layoutParams = params;
        Log.d(TAG, "updateSaveProg:pro=$pro,left=${params.leftMargin}")

    }
    /**
     * Uses the marker's formula to keep the percentage label over the thumb while the bar moves.
     */
    internal  fun updateShowProg() {
        var params = binding.tvCtrlProg.layoutParams as ViewGroup.MarginLayoutParams;
        var paramSeek = binding.seekReadPage.layoutParams as ViewGroup.MarginLayoutParams;
        var pro = binding.seekReadPage.progress;
        var total= binding.seekReadPage.max
        // Divides by the bar's max as it stands; upSeekBar sets max to at least 1.
        var left =
                paramSeek.leftMargin + binding.seekReadPage.paddingLeft +
                        pro * (binding.seekReadPage.width - binding.seekReadPage.paddingLeft * 2) / total - XesDensityUtils.dp2px(
                        14f
                )
        if (params.leftMargin == left) {
            return;
        }
        params.leftMargin = left
        binding.tvCtrlProg.layoutParams = params;
        Log.d(TAG, "updateShowProg:pro=$pro,left=${params.leftMargin}")
    }
    /**
     * Guards the one-time background chapter load in upSeekBar.
     */
    var searchbookChapter=false
}
