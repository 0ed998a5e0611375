/*
 * Draws the header of the "mine" page: avatar, display name, badge row, follow and like counts,
 * new-user tip and a member entry. The init block inflates the layout, looks up the child views,
 * wires their click handlers and hides the view. initUserData then shows it and fills it from the
 * login state and the stored user info, and clears the stored entity. setInfoData later fills
 * badges, colours, counts and the member entry from a MineV2Entity. That entity is kept in
 * mineV2Entity, and the click handlers read their jump URLs from it when a click happens.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.AppBll
import com.evrirex.common.business.UserBll
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.parentsmeeting.modules.personals.config.BuryConstants
import com.evrirex.parentsmeeting.modules.personals.mine.entity.AwardEntity
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity
import com.evrirex.parentsmeeting.modules.personals.utils.ColorUtils
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener
import com.evrirex.ui.widget.AvatarImageView

/**
 * @desc 我的二期：顶部个人信息
 */
class MineUserInfoView @JvmOverloads constructor(
    private val mContext: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, set, defStyleAttr) {

    /**
     * Text shown in place of a negative count, so a likeNum of -1 displays as "喜欢 - ".
     */
    private val horizontal_bar = "- "
    private var userView: View? = null

    private var mUserIcon: AvatarImageView? = null
    private var mUseriv: ImageView? = null
    private var llBadge: LinearLayout? = null
    private var mUserName: TextView? = null
    private var mUserTopView: View? = null

    private var memberLevelIcon: ImageView? = null
    private var memberLevelName: TextView? = null
    private var memberLevelArrowIcon: ImageView? = null
    private var memberLevelContainerLayout: LinearLayout? = null

    private var mFollowCount: TextView? = null
    private var mMyLikeCount: TextView? = null

    private var mCustomTips: TextView? = null

    /**
     * Set only through setMineV2Entity. While it is null, the profile, follow and like clicks do
     * nothing beyond logging.
     */
    private var mineV2Entity: MineV2Entity? = null

    private var onClickHeaderListener: OnClickHeaderListener? = null
    private var fl_mine2_user_img: FrameLayout? = null

    /**
     * initViews must run before initEvent, because initEvent attaches listeners with !! to the
     * views it finds. The view stays GONE until initUserData is called.
     */
    init {
        initViews()
        initEvent()
        visibility = View.GONE
    }

    private fun initViews() {
        userView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_user_info_view, this, true)
        mUserTopView = userView?.findViewById(R.id.v_mine2_info_top)
        mUserIcon = userView?.findViewById(R.id.sriv_mine2_user_img)
        mUseriv = userView?.findViewById(R.id.iv_mine2_user_icon)
        mUserName = userView?.findViewById(R.id.tv_mine2_user_name)
        mCustomTips = userView?.findViewById(R.id.tv_user_customer_tip)
        // Makes the name bold by setting the paint flag, without loading a bold typeface.
        mUserName!!.paint.isFakeBoldText = true
        llBadge = userView?.findViewById(R.id.ll_badge)
        mFollowCount = userView?.findViewById(R.id.tv_mine2_follow_text)
        mMyLikeCount = userView?.findViewById(R.id.tv_mine2_like_text)

        memberLevelIcon = userView?.findViewById(R.id.mine_mine2_member_level_icon)
        memberLevelName = userView?.findViewById(R.id.tv_mine2_member_level_name)
        memberLevelArrowIcon = userView?.findViewById(R.id.mine_mine2_member_level_arrow_icon)
        memberLevelContainerLayout = userView?.findViewById(R.id.mine_mine2_member_container_layout)
        fl_mine2_user_img = userView?.findViewById(R.id.fl_mine2_user_img)
        //适配
        val dp2px = XesDensityUtils.dp2px(if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) 24f else 16f)
        // The cast needs fl_mine2_user_img to sit directly in a RelativeLayout in the inflated
        // layout. Pads get a 24dp left margin and other devices get 16dp.
        val params = fl_mine2_user_img?.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = dp2px
        fl_mine2_user_img?.layoutParams = params

    }

    private fun initEvent() {
        // Each handler runs from onUnDoubleLoginClick. The avatar click logs its own event, and
        // intentMyInfoActivity then logs a second one.
        mUserIcon!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                // 进入个人信息页。
                XrsBury.clickBury4id("click_ZaEWKd1T", "")
                intentMyInfoActivity()
            }

        })
        mUserName!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                // 进入个人信息页。
                intentMyInfoActivity()
            }

        })
        //会员样式点击
        memberLevelContainerLayout!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                // The stored entity is read at click time, so nothing opens until setInfoData has
                // supplied a membership with a non-empty jump.
                mineV2Entity?.memberShip?.let {
                    val jump = it.bookMemberShipInfo?.jump
                    if (!jump.isNullOrEmpty()) {
                        //进入会员中心页面。
                        StartPath.start(mContext as Activity, jump)
                        XrsBury.clickBury4id("click_awgoRMRx", "")
                    }
                }
            }
        })
        mUseriv!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                // 进入个人信息页。
                XrsBury.clickBury4id("click_ZaEWKd1T", "")
                intentMyInfoActivity()
            }

        })
        // The top area only forwards the click to the registered header listener, if there is one.
        mUserTopView!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                if (onClickHeaderListener != null) {
                    onClickHeaderListener!!.onClickHeader()
                }
            }

        })

        mFollowCount!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                // Returns quietly when there is no entity, no follow data or an empty
                // followJumpUrl. Navigation needs mContext to be an Activity, but the click event
                // is logged whenever the URL is non-empty.
                if (null == mineV2Entity) {
                    return
                }
                //我的关注的跳转
                val followNumEntity = mineV2Entity?.follow ?: return
                val path = followNumEntity.followJumpUrl
                if (TextUtils.isEmpty(path)) {
                    return
                }
                if (mContext is Activity) {
                    StartPath.start(mContext as Activity, path)
                }
                BuryConstants.PersonalsLog.click_05_01_018()
            }
        })
        // Uses the same guards as the follow click, but reads likeJumpUrl and logs a different
        // event.
        mMyLikeCount!!.setOnClickListener(object : LoginUnDoubleClickListener() {
            override fun onUnDoubleLoginClick(v: View) {
                if (null == mineV2Entity) {
                    return
                }
                //我的点赞的跳转
                val followNumEntity = mineV2Entity?.follow ?: return
                val path = followNumEntity.likeJumpUrl
                if (TextUtils.isEmpty(path)) {
                    return
                }
                if (mContext is Activity) {
                    StartPath.start(mContext as Activity, path)
                }
                BuryConstants.PersonalsLog.click_05_01_019()
            }
        })
    }

    /**
     * 初始化用户基础信息
     * 信息从登录返回的myUserInfoEntity里面取
     */
    fun initUserData(userInfoOpt: Int) {

        // The view becomes visible on every call, whether the user is logged in or not.
        visibility = VISIBLE
        // When logged out, the member entry is hidden and the default avatar and login prompt are
        // shown. The tip text is left as it was.
        if (AppBll.getInstance().isAlreadyLogin) {
            setUserInfo()
            mCustomTips!!.visibility = View.GONE
            memberLevelContainerLayout?.visibility = View.VISIBLE
        } else {

            mUserIcon!!.setImageResource(R.drawable.ic_personals_custom_header)
            mUserName!!.text = "登录/注册"
            memberLevelContainerLayout?.visibility = View.GONE
        }

        // Only option 0 resets the badges and colours through setGrowthEntity(null); any other
        // value keeps the previous badge state. The follow and like counts are always cleared by
        // the setMineV2Entity(null) call that follows.
        if (userInfoOpt == 0) {
            setGrowthEntity(null)
        }
        //和奖章数据分开处理
        setMineV2Entity(null)
    }

    /**
     * 显示基础用户信息（昵称 头像）
     */
    private fun setUserInfo() {
        // The name falls back from realName to nickName to a fixed placeholder. For example, an
        // empty realName with nickName "Tom" shows "Tom".
        val myUserInfoEntity = UserBll.getInstance().myUserInfoEntity
        var nickName = myUserInfoEntity.realName
        if (TextUtils.isEmpty(nickName)) {
            nickName = myUserInfoEntity.nickName
            if (TextUtils.isEmpty(nickName)) {
                nickName = "未设置昵称"
            }
        }
        mUserName!!.text = nickName
        val headImgPath = myUserInfoEntity.headImg
        ImageLoader.with(mContext).load(headImgPath)
            .placeHolder(R.drawable.personal_default_head_img)
            .error(R.drawable.personal_default_head_img)
            .into(mUserIcon)
        XrsBury.showBury4id("me_picture", "")
    }


    /**
     * mineV2Entity中的增长体系的内容
     */
    fun setInfoData(mineV2Entity: MineV2Entity?) {
        // A null entity is ignored, and the current UI is kept. Otherwise the three setters run in
        // order, and setMineV2Entity also stores the entity for the click handlers.
        if (null == mineV2Entity) return
        //设置增长体系的数据
        setGrowthEntity(mineV2Entity)
        //设置我的关注、我的喜欢
        setMineV2Entity(mineV2Entity)
        //设置会员入口信息
        setMemberEntranceInfo(mineV2Entity)

    }


    /**
     * 设置增长体系的数据
     * mineV2Entity中的增长体系内容
     */
    private fun setGrowthEntity(mineV2Entity: MineV2Entity?) {
        // The defaults are a white avatar border and a dark name. When isMember == 1, both switch
        // to one shared gold colour. A missing membership, or any other value, keeps the defaults.
        var useColor = "#FFFFFF"
        var userNameColor = "#333333"
        if (!AppBll.getInstance().isAlreadyLogin) {
            llBadge!!.visibility = View.GONE
        } else {
            llBadge!!.visibility = View.VISIBLE
            if (null != mineV2Entity && mineV2Entity.award != null) {
                // If there is no membership, 0 is passed as the member flag.
                setBadgeData(mineV2Entity.award!!, mineV2Entity.memberShip?.isMember ?: 0)
            } else {
                // The old badge views are removed before the row is hidden, so stale badges cannot
                // reappear later.
                llBadge!!.removeAllViews()
                llBadge!!.visibility = View.GONE
            }

            if (null != mineV2Entity && (mineV2Entity.memberShip?.isMember == 1)) {
                useColor = "#DBBB9C"
                userNameColor = "#DBBB9C"
            }
        }
        //设置颜色
        mUserIcon?.setBoarderColor(ColorUtils.parseColor(useColor))
        mUserName?.setTextColor(ColorUtils.parseColor(userNameColor))
        // When logged out, the avatar is reset here as well. The tip shows newUserTitle only if it
        // is non-empty.
        if (AppBll.getInstance().isAlreadyLogin) {
            mCustomTips!!.visibility = View.GONE
        } else {
            mUserIcon!!.setImageResource(R.drawable.ic_personals_custom_header)
            if (null != mineV2Entity && !TextUtils.isEmpty(mineV2Entity.newUserTitle)) {
                mCustomTips!!.visibility = View.VISIBLE
                //NewUserTitle
                mCustomTips!!.text = mineV2Entity.newUserTitle
            } else {
                mCustomTips!!.visibility = View.GONE
            }
        }
    }

    /**
     * 我的关注 我的喜欢
     * 数量为-1 UI上显示“-”
     */
    private fun setMineV2Entity(mineV2Entity: MineV2Entity?) {
        // The entity is stored before any checks, even when it is null, so the click handlers
        // always see the latest value.
        this.mineV2Entity = mineV2Entity
        if (null == mineV2Entity) {
            mMyLikeCount!!.visibility = View.INVISIBLE
            mFollowCount!!.visibility = View.INVISIBLE
            return
        }
        val followNumEntity = mineV2Entity.follow
        // An isShow of 0 hides both counts. INVISIBLE keeps their layout space, so neighbouring
        // views do not shift.
        if (null == followNumEntity || followNumEntity.isShow == 0) {
            mMyLikeCount!!.visibility = View.INVISIBLE
            mFollowCount!!.visibility = View.INVISIBLE
            return
        } else {
            mMyLikeCount!!.visibility = View.VISIBLE
            mFollowCount!!.visibility = View.VISIBLE
        }
        val likeCount = followNumEntity.likeNum
        // A likeNum of 12 gives "12". Any negative value gives the bar, so -1 gives "-".
        val newLikeStr = if (likeCount < 0) horizontal_bar else likeCount.toString()
        val followCount = followNumEntity.followNum
        val newFollowStr = if (followCount < 0) horizontal_bar else followCount.toString()
        mMyLikeCount!!.text = "喜欢 $newLikeStr"
        mFollowCount!!.text = "关注 $newFollowStr"
    }

    /**
     * 设置会员入口信息
     */
    private fun setMemberEntranceInfo(mineV2Entity: MineV2Entity?) {
        // Without bookMemberShipInfo the method returns early. The member icon, name and arrow
        // keep whatever they showed before.
        val bookMemberShipInfo = if (null != mineV2Entity && mineV2Entity.memberShip != null)
            mineV2Entity.memberShip!!.bookMemberShipInfo
        else null
        bookMemberShipInfo ?: return
        memberLevelIcon?.let {
            ImageLoader.with(mContext).load(bookMemberShipInfo.badgeIconUrl)
                .placeHolder(R.drawable.personal_mine2_member_entrance_icon)
                .error(R.drawable.personal_mine2_member_entrance_icon)
                .into(memberLevelIcon)
        }
        memberLevelArrowIcon?.let {
            ImageLoader.with(mContext).load(bookMemberShipInfo.arrowIconUrl)
                .placeHolder(R.drawable.personal_mine2_member_entrance_arrow_icon)
                .error(R.drawable.personal_mine2_member_entrance_arrow_icon)
                .into(memberLevelArrowIcon)
        }

        memberLevelName?.let {

            val levelName = bookMemberShipInfo.levelName
            // An empty levelName leaves the previous text in place, and a null textColor leaves
            // the current colour.
            if (!TextUtils.isEmpty(levelName)) {
                memberLevelName?.text = levelName
            }

            val textColor = bookMemberShipInfo.textColor
            if (textColor != null) {
                memberLevelName?.let {
                    memberLevelName?.setTextColor(ColorUtils.parseColor(textColor))
                }
            }
        }
        // The show event is logged on every call that reaches this point, that is, whenever
        // membership info is present.
        XrsBury.showBury4id("show_1mS5tMTm", "")
    }

    private fun intentMyInfoActivity() {
        // 进入个人信息页。
        XrsBury.clickBury(mContext.resources.getString(R.string.me_click_05_01_002))
        // The click event above is logged before this check, so it is recorded even when no entity
        // is stored.
        mineV2Entity ?: return
        val userInfoJumpUrl = mineV2Entity?.userInfoJumpUrl
        if (!TextUtils.isEmpty(userInfoJumpUrl)) {
            if (mContext is Activity) {
                StartPath.start(mContext as Activity, userInfoJumpUrl)
            }
        }
    }

    /**
     * Callers implement this to react to clicks on the top area. It is registered through
     * setOnClickHeaderListener, and passing null removes it.
     */
    interface OnClickHeaderListener {
        fun onClickHeader()
    }

    fun setOnClickHeaderListener(onClickHeaderListener: OnClickHeaderListener?) {
        this.onClickHeaderListener = onClickHeaderListener
    }


    /**
     * 设置获得的勋章数据
     * 失败、未登录 则不显示
     */
    private fun setBadgeData(awardEntityList: List<AwardEntity>, isMember: Int?) {
        // Old badges are removed first. An empty list therefore leaves the row visible but empty,
        // because the caller has already made it VISIBLE.
        llBadge!!.removeAllViews()
        if (awardEntityList.isEmpty()) {
            return
        }
        var i = 0
        while (i < awardEntityList.size) {
            // At most five badges are added. For a list of 7, indexes 0 to 4 are shown and the
            // loop returns at index 5.
            if (i > 4) { //最多显示5个
                return
            }
            val award = MineAwardView(mContext)
            award.loadData(awardEntityList[i], isMember)
            llBadge!!.addView(award)
            i++
        }

    }

    /**
     * dp2px
     */
    fun dp2px(dpValue: Float, density: Float): Int {
        // Multiplies by density and adds 0.5 before truncating, so the result is rounded. For
        // example, 16dp at density 2.0 gives 32.5, which becomes 32; at density 1.5 it gives 24.5,
        // which becomes 24.
        return (dpValue * density + 0.5f).toInt()
    }


}
