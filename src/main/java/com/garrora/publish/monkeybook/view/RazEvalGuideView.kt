/*
 * Inflates a guide panel with a message, a try button and a close button into itself. guide_type
 * chooses the message: 0 shows the search text, any other value the dsn text. Either button hides
 * the view and then calls its callback, and try first stores true under TRY_KEY through MMKVUtil.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.monkeybook.R

class RazEvalGuideView : ConstraintLayout {
    companion object {
        const val TRY_KEY = "try_key"
    }

    var close: (() -> Unit)? = null
    var tryNow: (() -> Unit)? = null
    var mType = 0

    /**
     * The one- and two-argument constructors delegate down to the three-argument one with null
     * attributes and default style 0, so initView runs once per construction.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RazEvalGuideView, defStyleAttr, 0)
        // mType must be read before initView, which picks the text from it; changing mType
        // afterwards does not update the shown text.
        mType = typedArray.getInt(R.styleable.RazEvalGuideView_guide_type, 0)
        typedArray.recycle()
        initView()
    }

    var tryed = false;

    fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.raz_eval_guide_layout, this, true)
        val tv_content = rootView.findViewById<TextView>(R.id.tv_content)
        val iv_try = rootView.findViewById<ImageView>(R.id.iv_try)
        val iv_close = rootView.findViewById<ImageView>(R.id.iv_close)
        iv_close?.setOnClickListener {
            visibility = View.GONE
            close?.invoke()
        }
        iv_try?.setOnClickListener {
            visibility = View.GONE
            // TRY_KEY is passed as both of the first two arguments, and the value is written
            // before the tryNow callback runs.
            MMKVUtil.putBoolean(TRY_KEY,TRY_KEY,true)
            tryNow?.invoke()
        }
        tv_content.setText(
            if (mType == 0){
                R.string.eval_guide_search_text
            }else{
                R.string.eval_guide_dsn_text
            }
        )
    }

    /**
     * Either callback may be null; the click handlers then only hide the view.
     */
    fun setOnTryAndCloseListener(tryNow: (() -> Unit)?, close: (() -> Unit)?) {
        this.tryNow = tryNow
        this.close = close
    }

}
