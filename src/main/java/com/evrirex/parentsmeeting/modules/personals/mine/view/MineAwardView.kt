/*
 * Shows one award entry: a title, an icon loaded by URL and a red dot that marks an entry whose
 * update time has passed the one stored for it. The constructor inflates the layout and sets the
 * click handler. loadData copies the entity into the view and compares its update time with a
 * float stored under a key built from the award id. A click opens the stored scheme, hides the
 * dot, stores the current update time under that key and sends the click event.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.parentsmeeting.modules.personals.mine.entity.AwardEntity

class MineAwardView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(mContext, attrs, defStyleAttr) {

    private var tvTitle: TextView? = null
    private var ivIcon: ImageView? = null
    private var awardView: View? = null
    private var redPoint: View? = null
    private var consView: ConstraintLayout? = null
    /**
     * Update time from the last loadData. A click stores it, so a later load with the same time
     * leaves the dot hidden.
     */
    private var updateTime: Float = 0f
    private var awardId: String = ""
    private var scheme: String? = ""
    private var clickId: String? = ""

    init {
        initViews()
        initEvents()
    }


    private fun initViews() {
        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search this view's own children.
        awardView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_user_award_view, this, true)
        consView = awardView?.findViewById(R.id.cons)
        tvTitle = awardView?.findViewById(R.id.mine_user_award_tv)
        ivIcon = awardView?.findViewById(R.id.mine_user_award_icon)
        redPoint = awardView?.findViewById(R.id.mine_user_award_red_point)
    }

    private fun initEvents() {
        setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                // The cast requires that the view was created with an Activity context.
                StartPath.start(mContext as Activity, scheme)
                redPoint?.visibility = View.INVISIBLE
                ShareDataManager.getInstance().put("MINE_AWARD_RED_ID_$awardId", updateTime, 1)
                XrsBury.click(clickId)
            }
        })
    }

    fun loadData(awardEntity: AwardEntity, isMember: Int?) {
        awardEntity.run {
            this@MineAwardView.updateTime = this.updateTime
            this@MineAwardView.scheme = this.jumpUrl
            this@MineAwardView.clickId = this.clickBury
            this@MineAwardView.tvTitle?.text = this.title
            ImageLoader.with(mContext).load(this.icon).into(ivIcon)
        }

        // Only a value of 1 selects the member background and title color; null and any other
        // value use the default style.
        if (isMember != null && isMember == 1) {
            consView?.setBackgroundResource(R.drawable.personal_content_flow_subtab_textview_member)
            tvTitle?.setTextColor(Color.parseColor("#DBBB9C"))
        } else {
            consView?.setBackgroundResource(R.drawable.personal_content_flow_subtab_textview)
            tvTitle?.setTextColor(Color.parseColor("#333333"))
        }
        if (!TextUtils.isEmpty(awardEntity.id)) {
            awardId = awardEntity.id

            // Worked case: stored 100 and a new time of 120 show the dot, and a click then stores
            // 120. This method only ever makes the dot visible; hiding happens only on click.
            if (awardEntity.updateTime != 0f) {
                var cacheTime = ShareDataManager.getInstance().getFloat("MINE_AWARD_RED_ID_${awardEntity.id}", 0f, 1)
                // A stored 0 counts as no entry yet, since 0 is also the default passed to
                // getFloat.
                if (cacheTime == 0f) {
                    //第一次请求直接写入缓存不显示小红点
                    ShareDataManager.getInstance().put("MINE_AWARD_RED_ID_$awardId", updateTime, 1)
                } else {
                    //请求到的更新时间大于了缓存的更新时间 小红点显示
                    if (cacheTime < awardEntity.updateTime) {
                        redPoint?.visibility = View.VISIBLE
                    }
                }
            } else {
                //当更新时间有问题时 则直接写到缓存一个非0的数 小红点不显示
                ShareDataManager.getInstance().put("MINE_AWARD_RED_ID_$awardId", 1f, 1)
            }
        }
        XrsBury.show(awardEntity.showBury)

    }

}
