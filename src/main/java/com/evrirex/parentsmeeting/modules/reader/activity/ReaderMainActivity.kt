/*
 * Shows the reader home page. It asks the presenter for home-page sections, loads them into a
 * RecyclerView adapter with a footer, and switches a DataLoadView between its loading and error
 * states. Adapter callbacks drive the rest: member status switches a scroll-linked header on or
 * off, invite actions open share or invite-list dialogs, and award flags start a chain of image
 * dialogs. Those award dialogs read the last stored home-page response. Expire-award requests that
 * arrive while the activity is not resumed are held in a flag and replayed by onResume, and book
 * or bookshelf events reload the page.
 */
package com.evrirex.parentsmeeting.modules.reader.activity

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.business.JumpBll
import com.evrirex.common.event.BookEvent
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.widget.member.MemberPicDialog
import com.evrirex.common.widget.member.entity.MemberBannerEntity
import com.evrirex.lib.frameutils.screen.XesBarUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.lib.share.entity.ShareEntity
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.adapter.RdMainAdapter
import com.evrirex.parentsmeeting.modules.reader.base.MVPReaderBaseActivity
import com.evrirex.parentsmeeting.modules.reader.bean.RdShare
import com.evrirex.parentsmeeting.modules.reader.bean.event.EventBookShelfNotify
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RdSecondInfo
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHomePage
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespInviteList
import com.evrirex.parentsmeeting.modules.reader.contract.RdMainContract
import com.evrirex.parentsmeeting.modules.reader.presenter.RdMainPresenter
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.parentsmeeting.modules.reader.weight.RdSearchStaticView
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.FreeCourseDialog
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdFreeDialog
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdHomeDialog
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdInviteDialog
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdShareDialog
import com.evrirex.ui.dataload.DataLoadView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the view side of RdMainContract; the presenter comes from createPresenter and is
 * reached through mPresenter for every network request.
 */
class ReaderMainActivity : MVPReaderBaseActivity<RdMainContract.RdMainView, RdMainPresenter>(),
    RdMainContract.RdMainView {

    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    private val headerBgTop by lazy { findViewById<ImageView>(R.id.iv_header_bg_top) }
    private val svContent by lazy { findViewById<NestedScrollView>(R.id.sv_content) }
    private val headerBgBottom by lazy { findViewById<ImageView>(R.id.iv_header_bg_bottom) }
    private val rdSearchStaticView by lazy { findViewById<RdSearchStaticView>(R.id.rdSearchStaticView) }

    private val dataLoadView by lazy { findViewById<DataLoadView>(R.id.dataLoadView) }


    /**
     * The adapter is built with an empty list when the activity is constructed, before any view
     * exists; setNewData later replaces its contents.
     */
    private val mAdapter = RdMainAdapter(ArrayList())
    /**
     * Assigned only in initData, so handleFooterView must not run before initData, or Kotlin
     * throws on the uninitialized lateinit.
     */
    private lateinit var adapterFooterView: View

    override fun getLayoutResId(): Int {
        return R.layout.rd_activity_reader_main
    }

    override fun createPresenter(): RdMainPresenter {
        return RdMainPresenter()
    }

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted from dp once, when the decoration is created, and reused for every item.
            val margin = XesDensityUtils.dp2px(12f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Null when the RecyclerView has no adapter yet; that case falls into the default
                // 12dp branch.
                val integer: Int? = parent.getAdapter()?.getItemViewType(childAdapterPosition)
                // the member item only gets a top margin while it is shown
                if (integer == null || integer != 706) {
                    outRect.top = margin
                } else {
                    // Member info is read each time offsets are computed, so the margin follows
                    // whatever the adapter holds at layout time.
                    val userInfo = mAdapter.adapterExtraData.memberInfo
                    if (userInfo != null && userInfo.isShow == 1) {
                        outRect.top = margin
                    } else {
                        outRect.top = 0
                    }
                }
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val footerView = layoutInflater.inflate(
            R.layout.rd_itemtype_footer,
            mRecyclerView, false
        )
        adapterFooterView = footerView
        mRecyclerView.adapter = mAdapter
        rdSearchStaticView.setOnItemClickListener(object :
            RdSearchStaticView.OnItemClickListener {
            override fun onBackClick() {
                finish()
            }

            override fun onSearchClick() {
                EvriRexRouter.startModule("/reader/bookSearch/xrsmodule")
                RdTrackUtils.trackHomeSearchEdtClick()
            }
        })
        mAdapter.setOnEvent(object : RdMainAdapter.OnEvent {
            override fun onNotifyMemberStatus(userInfo: MemberBannerEntity) {
                setTopVipBg(userInfo)
            }

            override fun onInviteClick(rdShare: RdShare) {
                showInviteDialog(rdShare)
            }

            override fun onInviteList() {
                mPresenter.reqInviteList()
            }

            override fun onNotifyFirstAward(needNotify: Boolean) {
                handleFirstAwardDialog(needNotify)
            }

            override fun onNotifyExpireAward(needNotify: Boolean) {
                // The expire dialog needs a resumed activity. Otherwise an expired request is flagged
                // and replayed by onResume with needNotify true, and a not-expired one clears at once.
                if (isActivityInForeground) {
                    handleExpireAwardDialog(needNotify)
                } else {
                    isExpireAwardDialog = needNotify
                    if (!needNotify) {
                        handleExpireAwardDialog(false)
                    }
                }
            }
        })
        // Retrying from the error view repeats the same home-page request as the first load.
        dataLoadView.setErrorRefreshListener { mPresenter.reqHomePage() }
        mPresenter.reqHomePage()
    }

    private val isActivityInForeground: Boolean
        get() = !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)


    private fun showInviteDialog(rdShare: RdShare) {
        val entity: ShareEntity = ShareEntity()
        entity.setUrl(rdShare.share_link)
        entity.setShareType(2)
        RdShareDialog.open(this, entity, rdShare, "readerHome")
    }

    override fun onHomePageSuccess(data: RespHomePage) {
        respHomePage = data
        // The response is stored before the adapter update because the award dialog methods read
        // respHomePage later. A null section list is passed straight to setNewData.
        mAdapter.setNewData(data?.sectionList)
        val dataList = data?.sectionList?.size ?: 0
        // The footer is shown only when at least one section arrived; an empty or missing list
        // removes it.
        handleFooterView(dataList > 0)
    }

    private fun setTopVipBg(userInfo: MemberBannerEntity?) {
        if (userInfo != null && userInfo.membershipStatus != 0) {
            headerBgTop.visibility = View.VISIBLE
            headerBgBottom.visibility = View.VISIBLE //开通显示银色


            // Applies the header state for the last offset the scroll listener reported, so
            // switching member status on does not reset the header to the top state.
            updateHeader(mScrollY)

            // Any nonzero membershipStatus counts as a member here; only 0 or a null entity takes
            // the else branch.
            addScrollListener(svContent)

        } else {
            ///未开通移除顶部背景 设置头部字体颜色为黑色不透明度为1 移除状态栏字体黑色
            headerBgTop.visibility = View.GONE
            headerBgBottom.visibility = View.GONE //未开通隐藏银色


            rdSearchStaticView.setVipView(false, 1f)

            setStatusBar(true)

            // Without the listener, scrolling no longer changes the header, so the fixed
            // non-member look set above stays.
            removeScrollListener(svContent)
        }
    }

    /**
     * Last scrollY reported by scrollListener. It is only written while the listener is attached.
     */
    private var mScrollY = 0
    private fun addScrollListener(scrollView: NestedScrollView) {
        scrollListener?.let {
            scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
        // NestedScrollView holds one scroll listener, so this replaces any listener set before.
        scrollView.setOnScrollChangeListener(scrollListener)
    }

    /**
     * Records the offset and updates the header on every scroll change, so the header follows the
     * scroll position.
     */
    val scrollListener: NestedScrollView.OnScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            mScrollY = scrollY
            updateHeader(scrollY)
        }

    private fun removeScrollListener(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    private fun setStatusBar(isDark: Boolean) {
        XesBarUtils.setLightStatusBar(this, isDark)
    }

    /**
     * The thresholds are floats, but the range checks in updateHeader convert them to Int, which
     * makes the bands whole numbers.
     */
    private val firstThreshold = 10.0.toFloat()
    private val secondThreshold = 50.0f
    private val thirdThreshold = 100.0f
    /**
     * Example: scrollY 30 gives progress (30-10)/(50-10)=0.5, so the background alpha is 0.5 and
     * the search bar is at 0.75 in VIP style. scrollY 75 gives progress (75-50)/(100-50)=0.5, so
     * the background is hidden and the search bar is at 0.75 in non-VIP style. Negative offsets
     * fall into the first band.
     */
    private fun updateHeader(scrollY: Int) {
        // Maps scroll offset to header state in integer bands: up to 10 shows the full top
        // background with dark status-bar text. 11..50 fades the background out. 51..100 brings
        // the search bar back from 0.5 to full opacity with light text. Above 100 holds the final
        // state. 100 matches the 51..100 band first.
        if (scrollY <= firstThreshold) {
            //透明度为1
            headerBgTop.alpha = 1f
            rdSearchStaticView.setVipView(true, 1f)

            //黑色状态栏字体
            setStatusBar(false)
        } else if (scrollY in (firstThreshold + 1).toInt()..secondThreshold.toInt()) {
            //计算比例
            val progress = (scrollY - firstThreshold) / (secondThreshold - firstThreshold)
            //透明度从1->0
            headerBgTop.alpha = 1 - progress
            //不透明度从1->0.5
            rdSearchStaticView.setVipView(true, 1 - 0.5f * progress)

            //黑色状态栏字体
            setStatusBar(false)
        } else if (scrollY in (secondThreshold + 1).toInt()..thirdThreshold.toInt()) {
            //透明度不变
            headerBgTop.alpha = 0f
            //计算比例
            val progress = (scrollY - secondThreshold) / (thirdThreshold - secondThreshold)
            //不透明度从0.5->1
            rdSearchStaticView.setVipView(
                false,
                0.5f + 0.5f * progress
            )
            //白色状态栏字体
            setStatusBar(true)
        } else {
            //透明度不变
            headerBgTop.alpha = 0f
            //不透明度不变
            rdSearchStaticView.setVipView(false, 1f)
            //改白色状态栏字体
            setStatusBar(true)
        }
    }


    override fun onHomePageFail(msg: String) {
        // Only the failure message is dropped; the previous adapter content is left in place.
        dataLoadView.showErrorView()
    }


    override fun onInviteListSuccess(data: RespInviteList) {
        // Starts at 1 and is capped at 3. For example, 5 invitees give 3, 2 give 2, and a null or
        // empty list leaves 1.
        var size = 1
        data?.let {
            val list = it.list
            list?.let {
                if (it.size == 1) {
                    size = 1
                } else if (it.size == 2) {
                    size = 2
                } else if (it.size > 2) {
                    size = 3
                }
            }
        }

        val dialog = RdInviteDialog(this, ContextManager.getApplication(), false, size)
        // A null list becomes an empty one, so the dialog always receives a list.
        dialog.setData(data?.list ?: emptyList())
        dialog.showDialog()
    }

    override fun onInviteListFail(msg: String) {
        XesToastUtils.showToast(msg)
    }

    override fun showLoading(isShowing: Boolean) {
        if (isShowing) {
            dataLoadView.showLoadingView()
        } else {
            dataLoadView.hideLoadingView()
        }
    }

    private fun handleFooterView(isShow: Boolean) {
        if (isShow) {
            // Guards against adding the footer twice when the home page reloads after book or
            // bookshelf events.
            if (mAdapter.footerLayoutCount == 0) {
                mAdapter.addFooterView(adapterFooterView)
            }
        } else {
            mAdapter.removeFooterView(adapterFooterView)
        }
    }

    /**
     * 首次奖励弹框
     */
    private fun handleFirstAwardDialog(needNotify: Boolean) {
        if (needNotify) {
            // The image URL is the gate. Without it, nothing is shown and neither this dialog nor
            // the later ones in the chain run.
            val imgUrl = respHomePage?.award_article?.first_award?.img_url
            if (imgUrl != null) {
                // The dialog is created only after the bitmap loads, so it always opens with its
                // image ready.
                ImageLoader.with(this)
                    .load(respHomePage?.award_article?.first_award?.img_url).asBitmap(object : SingleConfig.BitmapListener {
                    override fun onSuccess(res: Drawable) {
                        val dialog = RdFreeDialog(this@ReaderMainActivity, ContextManager.getApplication(), false, 0)
                        dialog.setData(res)
                        dialog.showDialog()
                        // Dismissing the first-award dialog continues the chain with the second
                        // award, which may in turn fall through to the home-page award.
                        dialog.setDismissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(dialog: DialogInterface?) {
                                setFreeCourse(respHomePage?.award_article?.second_award)
                            }
                        })
                        RdTrackUtils.trackNewUserWelfare()
                        // After a successful show, RdUtils records false; a failed image load
                        // records true instead.
                        RdUtils.setNeedFirstAwardDialogShowed(false)
                    }

                    override fun onFail() {
                        RdUtils.setNeedFirstAwardDialogShowed(true)
                    }
                })
            }
        } else {
            //第二弹框
            setFreeCourse(respHomePage?.award_article?.second_award)
        }
    }

    /**
     * 第二次奖励弹框
     */
    fun setFreeCourse(info: RdSecondInfo?) {
        // A missing or empty second award skips straight to the home-page award dialog.
        if (info == null || info.contents == null || info.contents.isEmpty()) {
            setHomeDialog(respHomePage?.award_article?.homepage_award)
            return
        }
        // Boolean stored under this key; when true the free-course dialog is skipped in favor of
        // the home-page award dialog.
        if (ShareDataManager.getInstance()
                .getBoolean("key_freeCourse_Reader", false, 1)
        ) {
            setHomeDialog(respHomePage?.award_article?.homepage_award)
        } else {
            val dialog = FreeCourseDialog(this, ContextManager.getApplication(), false, 0)
            dialog.setData(info)
        }
    }

    /**
     * 第三弹框
     */
    private fun setHomeDialog(info: RdSecondInfo?) {
        // Without contents there is nothing to show, and the chain ends here with no dialog.
        if (info == null || info.contents == null || info.contents.isEmpty()) {
            return
        }
        val dialog = RdHomeDialog(this, ContextManager.getApplication(), false, 0)
        dialog.setData(info)
    }

    /**
     * Stays null until the first successful load. The safe-call chains in the award methods then
     * yield null, and no award dialog is built.
     */
    private var respHomePage: RespHomePage? = null
    /**
     * Set when an expire request with needNotify true arrives while the activity is not resumed;
     * onResume replays it once and clears it.
     */
    private var isExpireAwardDialog = false
    private fun handleExpireAwardDialog(needNotify: Boolean) {
        if (needNotify) {
            // Once the shown flag is set in RdUtils, later expire requests do nothing until a
            // not-expired notification clears it.
            if (RdUtils.isExpireAwardDialogShowed()) {
                return
            }
            val userInfo = mAdapter.adapterExtraData.memberInfo
            userInfo?.let {
                // This return is a non-local return out of the inline let, so it leaves
                // handleExpireAwardDialog itself when there is no popup image link.
                if (it.membershipEndingPopLink == null) {
                    return
                }
                ImageLoader.with(this)
                    .load(userInfo.membershipEndingPopLink).asBitmap(object : SingleConfig.BitmapListener {
                        override fun onFail() {
                        }

                        override fun onSuccess(res: Drawable) {
                            val dialog = MemberPicDialog(
                                this@ReaderMainActivity,
                                ContextManager.getApplication(),
                                false,
                                0
                            )
                            dialog.setData(res, object : MemberPicDialog.OnEvent {
                                override fun onLeftClick() {
                                    RdTrackUtils.trackRightExpireClick(2)
                                }

                                override fun onRightClick() {
                                    // Tracking value 1 is sent only when a scheme exists and the
                                    // jump starts; every other button path sends 2.
                                    if (userInfo.membershipScheme.isNotEmpty()) {
                                        //跳转
                                        JumpBll.getInstance(this@ReaderMainActivity)
                                            .startMoudle(Uri.parse(userInfo.membershipScheme))
                                        RdTrackUtils.trackRightExpireClick(1)
                                    } else {
                                        RdTrackUtils.trackRightExpireClick(2)
                                    }
                                }

                                override fun onClose() {
                                    RdTrackUtils.trackRightExpireClick(2)
                                }
                            })
                            dialog.showDialog()
                            // Marked as shown only after the dialog is actually displayed; a
                            // failed image load leaves the flag unset so a later request can try
                            // again.
                            RdUtils.setExpireAwardDialogShowed()
                            RdTrackUtils.trackRightExpire()
                            RdTrackUtils.trackRightExpireShow()
                        }
                    })
            }
        } else {
            // A not-expired notification resets the once-only guard, so a later expiry can show
            // the dialog again.
            RdUtils.clearExpireAwardDialogShowed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the adapter release its own resources after the activity's teardown.
        mAdapter.onDestroy()
    }

    companion object {
        /**
         * Companion field, so it is shared by every instance of this activity. It is true only
         * between onResume and onPause.
         */
        var isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Replays a deferred expire dialog now that the activity is resumed, then clears the flag
        // so it replays only once.
        if (isExpireAwardDialog) {
            handleExpireAwardDialog(true)
            isExpireAwardDialog = false
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Any bookshelf change reloads the whole home page on the main thread, which also re-evaluates
     * the footer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBookShelf(notify: EventBookShelfNotify) {
        mPresenter.reqHomePage()
    }

    /**
     * Book events trigger the same full reload as bookshelf notifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookEvent(bookEvent: BookEvent) {
        mPresenter.reqHomePage()
    }
}
