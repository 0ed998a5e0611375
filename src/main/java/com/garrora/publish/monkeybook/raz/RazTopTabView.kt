/*
 * Shows a tab bar of two icons, an animation icon and a music icon, whose visibility comes from a
 * list of source beans, and reports taps to one listener as 0 or 1. The constructors call init,
 * which builds and attaches the layout, so setSourceList can run any time afterwards. Each call to
 * setSourceList works out the icons, background and aspect ratio again from scratch.
 */
package com.garrora.publish.monkeybook.raz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RazChapterDetailActivityTabLayoutBinding
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

class RazTopTabView : ConstraintLayout {
    var listener: ((Int) -> Unit)? = null
    lateinit var mBinding: RazChapterDetailActivityTabLayoutBinding
    lateinit var mView: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // Inflated without a parent, so the root is added by hand, with -1 (MATCH_PARENT) for
        // width and height.
        mBinding = RazChapterDetailActivityTabLayoutBinding.inflate(LayoutInflater.from(context))
        mView = mBinding.root
        addView(mView, -1, -1)
        mBinding.apply {
            ivAnimIcon.setOnClickListener { listener?.invoke(0) }
            ivMusicIcon.setOnClickListener { listener?.invoke(1) }
        }
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setSourceList(list: List<MkBookChapterResourceListBean.SourceListX>) {
        // Both icons are reset first, so a previous list cannot leave an icon showing.
        mBinding.ivAnimIcon.visibility = GONE
        mBinding.ivMusicIcon.visibility = GONE
        // An empty list hides the whole view and leaves the background and ratio as they were.
        if (list.size == 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The first resource of each source decides which tab icon is shown
            for (mkBean in list) {
                val beanTemp =
                    if (mkBean.resource_list != null) mkBean.resource_list?.firstOrNull() else null
                // Only one branch runs for each source: a resource with is_try_see 1 and the
                // matching learning_phase shows just the animation icon. Later sources can turn
                // icons on but never off.
                when {
                    beanTemp?.is_try_see == 1 -> {
                        mBinding.ivAnimIcon.visibility = VISIBLE
                    }

                    "歌谣" == beanTemp?.learning_phase -> {
                        mBinding.ivMusicIcon.visibility = VISIBLE
                    }
                }
            }
            mBinding.topTabLayout.visibility = VISIBLE
            // For example, sources [try-see, matching phase] show both icons and get the two-tab
            // background; a single kind uses the other background.
            if (mBinding.ivAnimIcon.visibility == VISIBLE && mBinding.ivMusicIcon.visibility == VISIBLE) {
                mBinding.topTabLayout.setBackgroundResource(R.drawable.raz_detail_top_tab_bg)
                // The cast needs the parent to be a ConstraintLayout. With the "w," prefix, width
                // is worked out from height, so a height of 296 gives a width of 330.
                val params = layoutParams as LayoutParams
                params.dimensionRatio = "w,330:296"
            } else {
                mBinding.topTabLayout.setBackgroundResource(R.drawable.raz_detail_anim_bg)
                val params = layoutParams as LayoutParams
                params.dimensionRatio = "w,183:287"
            }
        }
    }
}
