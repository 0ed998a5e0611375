/*
 * Builds and shows a fixed-width, centered notification dialog from a DialogBuilders
 * configuration. The builder collects the title, content, buttons, a click listener and flags, and
 * build() passes itself to the constructor. The init block copies every value into fields and then
 * calls initView once. initView picks a title-plus-content or content-only layout, then fills the
 * button area according to layoutType. Each button click reports that button's stored index and
 * this dialog to the single CommonDialogButtonCLickListener.
 */
package com.garrora.publish.common.dialogs

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrora.publish.common.R
import com.garrora.publish.common.databinding.CommonAlertDialogClassicBinding
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.framework.utils.ScreenUtil

// #################### 通用弹窗 ####################//

class CommonNotificationDialog(
    context: Context,
    builders: DialogBuilders,
    theme: Int
) :
    BaseDialog(context, theme) {

    private var dialogTitle: String = ""
    private var dialogContent: String = ""
    private var buttonList: List<CommonDialogButton> = emptyList()
    private var isCanBack = false
    private var isSpaceClickable = false
    private var layoutType = 0
    private var styleType = R.style.CommonRemindDialog
    private var buttonListen: CommonDialogButtonCLickListener

    private lateinit var bind: CommonAlertDialogClassicBinding

    /**
     * Fields are copied from the builder before initView runs, because initView and the button
     * methods read these fields and never the builder.
     */
    init {
        dialogTitle = builders.dialogTitle
        dialogContent = builders.dialogContent
        buttonList = builders.buttonList
        // builders.buttonListen is lateinit, so constructing the dialog without a prior
        // setButtonListen call throws UninitializedPropertyAccessException here.
        buttonListen = builders.buttonListen
        isCanBack = builders.isCanBack
        isSpaceClickable = builders.isSpaceClickable
        layoutType = builders.layoutType
        styleType = builders.styleType
        initView()
    }

    companion object {

        /**
         * The returned builder keeps the context and produces the dialog through build().
         */
        fun newBuilder(context: Context): DialogBuilders {
            return DialogBuilders(context)
        }
    }

    /**
     * With this constructor the BaseDialog theme is always
     * R.style.CommonRemindDialog.
     */
    constructor(context: Context, builders: DialogBuilders) : this(
        context,
        builders,
        R.style.CommonRemindDialog,
    )

    fun initView() {
        // Inflating and setting the binding must come first: bind is lateinit, and every later
        // view access, including the button methods, depends on it.
        bind = CommonAlertDialogClassicBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)
        window?.let { window ->
            val layoutParams = window.attributes
            // The 296dp width is the same total that setButtonContentHighLight divides among its
            // buttons, so that row fills the dialog.
            layoutParams.width = ScreenUtil.dip2px(context, 296f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        // An empty title shows only the single content view; any non-empty title shows the
        // title-plus-content layout and hides the single view.
        if (TextUtils.isEmpty(dialogTitle)) {
            bind.commonAlertDialogContentLayout.visibility = View.GONE
            bind.commonAlertDialogSingleContent.visibility = View.VISIBLE
            // Content of 17 or more characters is left-aligned and shorter content is centered, so
            // 16 characters stay centered and 17 go left.
            dialogContent?.let {
                bind.commonAlertDialogSingleContent.text = dialogContent
                // 文字超过一行居左
                if (it.length >= 17) {
                    bind.commonAlertDialogSingleContent.gravity = Gravity.LEFT
                } else {
                    bind.commonAlertDialogSingleContent.gravity = Gravity.CENTER
                }
            }

        } else {
            bind.commonAlertDialogContentLayout.visibility = View.VISIBLE
            bind.commonAlertDialogSingleContent.visibility = View.GONE
            bind.commonAlertDialogTitle.text = dialogTitle

            // The same 17-character threshold applies to the content view under the title.
            dialogContent?.let {
                bind.commonAlertDialogContent.text = dialogContent
                // 文字超过一行居左
                if (it.length >= 17) {
                    bind.commonAlertDialogContent.gravity = Gravity.LEFT
                } else {
                    bind.commonAlertDialogContent.gravity = Gravity.CENTER
                }
            }

        }
        // The outside-touch flag is passed first and the back-key flag second; both default to
        // false in the builder.
        setCanceledOnTouchOutsideAndKeyBack(isSpaceClickable, isCanBack)

        // layoutType 0 adds one text button per list entry and 1 adds the two-button layout. Any
        // other value leaves the button area empty.
        when (layoutType) {
            0 -> {
                // 中间文字高亮
                setButtonContentHighLight()
            }

            1 -> {
                // AB 按钮
                setButtonHighLight()
            }

            else -> {}
        }

    }

    /**
     * 中间文字高亮
     */
    fun setButtonContentHighLight() {
        // The divider is shown for this row style and hidden in the two-button style.
        bind.commonAlertDialogLine.visibility = View.VISIBLE
        // All buttons share one layout params object. Each width is 296dp divided by the button
        // count: 2 buttons get 148dp each and 3 get about 98.7dp each.
        val layoutParams = ViewGroup.LayoutParams(
            ScreenUtil.dip2px(context, 296f / buttonList.size),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        buttonList.forEach {
            val textView = TextView(context)
            textView.text = it.text
            // A selected entry gets the highlight color and bold text; the others get the normal
            // color and regular weight.
            if (it.isSelected) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_F53845
                    )
                )
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_0F141A
                    )
                )
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            textView.layoutParams = layoutParams
            textView.gravity = Gravity.CENTER

            // Here it is the CommonDialogButton from forEach, so the listener receives the entry's
            // index field, not its list position, and this is the dialog.
            textView.setOnClickListener { _ ->
                buttonListen.clickButtonForIndex(it.index, this)
            }

            // Buttons are appended in list order to whatever the area already holds.
            bind.commonAlertDialogButtonArea.addView(
                textView
            )
        }
    }

    /**
     * 加载 'AB' 的按钮
     */
    fun setButtonHighLight() {
        bind.commonAlertDialogLine.visibility = View.GONE
        // Only a list of exactly two entries is rendered. Any other size leaves the area empty
        // with the divider hidden.
        if (buttonList.size == 2) {
            // The layout is inflated without a parent and added to the button area as one view at
            // the end.
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.common_alert_dialog_highlight, null)
            val buttonOne = view.findViewById<TextView>(R.id.common_alert_dialog_button_one_text)
            val buttonTwo = view.findViewById<TextView>(R.id.common_alert_dialog_button_two_text)
            buttonOne.text = buttonList.get(0).text
            // A selected button gets the filled background and white text; an unselected one gets
            // highlight-colored text and no background. The two isSelected flags are read
            // independently, so both, one or neither may be filled.
            if (buttonList.get(0).isSelected) {
                buttonOne.background = context.getDrawable(R.drawable.common_f53845_8)
                buttonOne.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                buttonOne.setTextColor(ContextCompat.getColor(context, R.color.common_color_F53845))
                buttonOne.background = null
            }
            buttonOne.setOnClickListener {
                // Reports the index stored in the first entry, which need not be 0, together with
                // this dialog.
                buttonListen.clickButtonForIndex(buttonList.get(0).index, this)
            }
            buttonTwo.text = buttonList[1].text
            if (buttonList[1].isSelected) {
                buttonTwo.background = context.getDrawable(R.drawable.common_f53845_8)
                buttonTwo.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                buttonTwo.setTextColor(ContextCompat.getColor(context, R.color.common_color_F53845))
                buttonTwo.background = null
            }
            buttonTwo.setOnClickListener {
                // Same as the first button, using the second entry's stored index.
                buttonListen.clickButtonForIndex(buttonList[1].index, this)
            }

            bind.commonAlertDialogButtonArea.addView(view)
        }
    }


    /**
     * This is a fluent builder: each setter stores one value and returns the same builder so calls
     * chain until build(). Every property setter is private, so these methods are the only
     * writers.
     */
    class DialogBuilders(private val context: Context) {
        var dialogTitle: String = ""
            private set
        var dialogContent: String = ""
            private set
        var buttonList: List<CommonDialogButton> = emptyList()
            private set
        /**
         * setButtonListen must be called before build(), because the dialog's init reads this
         * lateinit value.
         */
        lateinit var buttonListen: CommonDialogButtonCLickListener
            private set
        /**
         * JvmName makes the Java getter getIsCanBack instead of Kotlin's default isCanBack for an
         * is-prefixed property.
         */
        @get:JvmName("getIsCanBack")
        var isCanBack = false
            private set
        @get:JvmName("getIsSpaceClickable")
        var isSpaceClickable = false
            private set
        var layoutType = 0
            private set
        /**
         * Java callers see this getter as getDialogStyleType rather than getStyleType.
         */
        @get:JvmName("getDialogStyleType")
        var styleType = R.style.CommonRemindDialog
            private set

        /**
         * Unlike the two-argument constructor, build() passes styleType as the BaseDialog theme;
         * the default is CommonRemindDialog.
         */
        fun build(): CommonNotificationDialog {
            return CommonNotificationDialog(context, this, styleType)
        }

        fun setTitle(title: String): DialogBuilders {
            dialogTitle = title
            return this
        }

        fun setDialogContent(dialogContent: String): DialogBuilders {
            this.dialogContent = dialogContent
            return this
        }

        /**
         * The list is stored as given. Its order sets the order of row buttons, and in the
         * two-button layout entry 0 fills button one and entry 1 fills button two.
         */
        fun setButtonList(buttonList: List<CommonDialogButton>): DialogBuilders {
            this.buttonList = buttonList
            return this
        }

        fun setIsCanBack(isCanBack: Boolean): DialogBuilders {
            this.isCanBack = isCanBack
            return this
        }

        fun setIsSpaceClickable(isSpaceClickable: Boolean): DialogBuilders {
            this.isSpaceClickable = isSpaceClickable
            return this
        }

        /**
         * Only 0 and 1 select a button layout in initView.
         */
        fun setLayoutType(layoutType: Int): DialogBuilders {
            this.layoutType = layoutType
            return this
        }

        fun setStyleType(styleType: Int): DialogBuilders {
            this.styleType = styleType
            return this
        }

        fun setButtonListen(buttonListen: CommonDialogButtonCLickListener): DialogBuilders {
            this.buttonListen = buttonListen
            return this
        }

    }


}
