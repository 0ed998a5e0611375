/*
 * Shows the user's correction records as a paged, grouped list and lets them select and delete
 * records. initData registers the observers, builds the adapter and requests page 1 through the
 * view model. Each successful page is appended to listData by remakeData, which groups records by
 * their create_time_str, and the whole accumulated list is handed to the adapter. In manage mode
 * the user selects items and confirms in a dialog; the selected correct_id values go to
 * delCorrectRecord, and a successful delete resets paging and reloads from page 1. mPage,
 * listData, isShowDelete and isSelectAll are the state shared across these paths.
 */
package com.garrora.publish.course.activity.camera.record

import android.content.Intent
import android.view.View
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.course.R
import com.garrora.publish.course.activity.camera.record.adapter.CameraCorrectRecordListAdapter
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordBean
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordListBean
import com.garrora.publish.course.activity.camera.track.CameraTrackUtil
import com.garrora.publish.course.databinding.ActivityCameraPaipiRecordBinding
import com.garrora.publish.course.track.IntelTrackUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

class CameraCorrectRecordActivity :
    BaseVmActivity<ActivityCameraPaipiRecordBinding, BookCameraCorrectRecordViewModel>() {

    companion object {
        private const val TAG = "CameraCorrectRecordActivity"

        /**
         * Page size for every request; a page shorter than this tells the load-more listener there
         * is nothing further to fetch.
         */
        private const val mLimit = 10
        private const val questionType = "1"
    }

    /**
     * Response of the most recent successful page, replaced on each state 3; the load-more
     * listener reads its list size to decide whether to request more.
     */
    private var cameraAnswerRecordListBean: CorrectRecordBean? = null
    /**
     * Kept in a field so onDestroy can dismiss a confirmation dialog that is still open.
     */
    var cameraAnswerDeleteConfirmDialog: CommonNotificationDialog? = null
    internal var cameraCorrectRecordListAdapter: CameraCorrectRecordListAdapter? = null
    /**
     * Tracks the select-all toggle; flipped by the select-all click and reset to false by
     * hideCheckBox.
     */
    private var isSelectAll = false
    /**
     * One-based page index: incremented before a load-more request, decremented when a later page
     * fails, and reset to 1 after a delete.
     */
    private var mPage = 1

    /**
     * True while manage mode is on, so a page arriving during selection does not bring the manage
     * button back.
     */
    private var isShowDelete = false


    /**
     * Groups accumulated across all loaded pages; only refreshFromPageOne clears it.
     */
    var listData: MutableList<CorrectRecordListBean> = mutableListOf()


    override fun getViewBinding(): ActivityCameraPaipiRecordBinding {
        // These are static fields, so they are set before the layout is inflated for this screen's
        // footer to use these texts.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "— 到底啦 —"
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中..."
        return ActivityCameraPaipiRecordBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookCameraCorrectRecordViewModel {
        return BookCameraCorrectRecordViewModel()
    }

    private fun initObs() {
        val cameraCorrectRecordsListState = mViewModel.cameraCorrectRecordListState
        cameraCorrectRecordsListState.observe(
            this
        ) { it ->
            mBinding.srfCameraAnswerRecordResult.closeHeaderOrFooter()
            // State 1 is loading, 2 is failure and 3 is success with data.
            if (1 == it.state) {
                mBinding.mvCameraAnswerRecordStatusView.showLoading()
            } else if (2 == it.state) {
                mBinding.srfCameraAnswerRecordResult.finishLoadMore()
                // A first-page failure replaces the whole screen with the error view, whose click
                // handler retries the same page.
                if (mPage == 1) {
                    mBinding.mvCameraAnswerRecordStatusView.showError()
                } else {
                    //如果是上拉加载更多，错误状态不能影响已有的UI，内容显示出来，同时上拉加载更多设置为失败状态
                    mBinding.mvCameraAnswerRecordStatusView.showContent()
                    mBinding.srfCameraAnswerRecordResult.finishLoadMore(false)
                    // Rolls the page back so the next load-more asks for the same page again, e.g.
                    // page 3 fails, mPage returns to 2, and the next pull requests 3.
                    mPage--
                }
            } else if (3 == it.state) {
                // The payload is cast to the record response; a null here falls through to the
                // empty branch below.
                cameraAnswerRecordListBean = it.getData<Any?>() as CorrectRecordBean?
                mBinding.mvCameraAnswerRecordStatusView.showContent()
                if (ObjectUtils.isNotEmpty(cameraAnswerRecordListBean?.list)) {
                    if (!isShowDelete) {
                        mBinding.cameraAnswerManage.visibility = View.VISIBLE
                    }
                    // Appends the new records to listData before the adapter gets the full
                    // accumulated list and redraws.
                    remakeData()
                    cameraCorrectRecordListAdapter?.setList(listData)
                    cameraCorrectRecordListAdapter?.notifyDataSetChanged()
                } else {
                    // An empty first page means no records at all, so the manage controls are
                    // hidden and the no-data view is shown; an empty later page just ends paging.
                    if (mPage == 1) {
                        mBinding.cameraAnswerManage.visibility = View.INVISIBLE
                        mBinding.cameraAnswerManageCancel.visibility = View.INVISIBLE
                        mBinding.mvCameraAnswerRecordStatusView.showDataNot(
                            R.drawable.correct_record_nodata,
                            "暂无批改记录"
                        )
                    } else {
                        //已经全部加载完毕
                        mBinding.srfCameraAnswerRecordResult.setNoMoreData(true)
                    }
                }
            }
        }
    }

    /**
     * Each record is compared only with the time of the last group, so consecutive records with
     * the same time string share a group, even across a page boundary. Example: last group time
     * "A", incoming times A, A, B give two records added to that group and one new group B.
     */
    private fun remakeData() {
        cameraAnswerRecordListBean?.list?.forEach {
            val tips = it.create_time_str
            if (tips == if (listData.size > 0) listData[listData.lastIndex]?.time else "") {
                listData[listData.lastIndex]?.list?.add(it)
            } else {
                val list = ArrayList<CorrectRecordBean.ItemBean>()
                list.add(it)
                val newBean = CorrectRecordListBean()
                newBean.list = list
                newBean.time = tips
                listData.add(newBean)
            }
        }
    }

    /**
     * Recounts selected records across every group and enables the delete button only when at
     * least one is selected; the adapter's callback runs this.
     */
    private fun checkButtonStatus() {
        var isCanDelete = false
        var cntSelected = 0
        cameraCorrectRecordListAdapter?.getList<CorrectRecordListBean>()?.forEach {

            it.list?.forEach {
                if (it.isSelect == true) {
                    cntSelected++
                    isCanDelete = true
                }
            }
        }
        mBinding.chooseText.text = "已选择${cntSelected}题"
        if (isCanDelete) {
            setDeleteButtonClick(true)
        } else {
            setDeleteButtonClick(false)
        }
    }

    override fun initData() {
        initObs()
        mBinding.srfCameraAnswerRecordResult.setOnLoadMoreListener { refreshLayout ->
            val size = cameraAnswerRecordListBean?.list?.size ?: 0
            if (size < mLimit) {
                //已经全部加载完毕
                mBinding.srfCameraAnswerRecordResult.setNoMoreData(true)
            } else {
                mPage++
                mViewModel.getCorrectRecordList(mPage, mLimit)
            }
        }
        // Pull-to-refresh is turned off; the list only grows by load-more and is rebuilt after a
        // delete.
        mBinding.srfCameraAnswerRecordResult.setEnableRefresh(false)

        cameraCorrectRecordListAdapter = CameraCorrectRecordListAdapter(this) {
            checkButtonStatus()
        }
        mBinding.rlvCameraAnswerRecord.adapter = cameraCorrectRecordListAdapter

        // First request, made after the observer and adapter exist so the result has somewhere to
        // go.
        mViewModel.getCorrectRecordList(mPage, mLimit)

        //返回按钮
        mBinding.clCameraAnswerRecordBack.setOnClickListener { finish() }

        /**
         * 上拉加载更多相关设置
         */
        mBinding.srfCameraAnswerRecordResult.setEnableLoadMore(true)
        // The footer finishes with no delay after each load.
        mBinding.cisCameraAnswerRecordFoot.setFinishDuration(0)


        // Retries the page in mPage. The error view is only shown when the first page fails.
        mBinding.mvCameraAnswerRecordStatusView.setOnViewClickListener {
            //重新请求当前页数据
            mViewModel.getCorrectRecordList(mPage, mLimit)
        }

        //点击管理按钮，出现选择框
        mBinding.cameraAnswerManage.setOnClickListener {
            // Set before showCheckBox so pages loaded during selection keep the manage button
            // hidden.
            isShowDelete = true
            showCheckBox()
            CameraTrackUtil.clickManage()
        }

        //点击取消按钮，选择框消失
        mBinding.cameraAnswerManageCancel.setOnClickListener {
            isShowDelete = false
            hideCheckBox()
        }

        //禁用删除按钮
        setDeleteButtonClick(false)

        //删除按钮
        mBinding.cameraAnswerManageDelete.setOnClickListener {
            // Index 0 is cancel; index 1 confirms and collects the correct_id of every selected
            // record, skipping records whose id is null.
            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                        1 -> {
                            dialog.dismiss()
                            val ids = mutableListOf<Int>()
                            cameraCorrectRecordListAdapter?.getList<CorrectRecordListBean>()?.forEach {
                                it.list?.forEach {
                                    if (it.isSelect == true) {
                                        it.correct_id?.let { it1 -> ids.add(it1) }
                                    }
                                }
                            }
                            mViewModel.delCorrectRecord(ids)
                        }
                    }
                }
            }
            // The second constructor argument of each button is the index the listener switches
            // on, so cancel is 0 and confirm is 1.
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(
                CommonDialogButton(
                    getString(R.string.common_cancel),
                    0,
                    false
                )
            )
            buttonList.add(
                CommonDialogButton(
                    getString(R.string.common_confirm),
                    1,
                    true
                )
            )
            // A new dialog is built on every click and replaces the one held in the field.
            val dialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(
                    getString(R.string.common_are_you_sure_to_delete)
                )
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build()
            cameraAnswerDeleteConfirmDialog = dialog
            cameraAnswerDeleteConfirmDialog?.let {
                if (!it.isShowing) {
                    it.show();
                }
            }
        }

        val cameraCorrectRecordListDelete = mViewModel.cameraCorrectRecordListDelete
        cameraCorrectRecordListDelete.observe(
            this
        ) {
            // Only success is handled; other states leave the screen as it is.
            if (2 == it.state) {
            } else if (3 == it.state) {
                // Reloads from page 1, since deleted records can leave gaps in the loaded pages,
                // then leaves manage mode.
                refreshFromPageOne()
                hideCheckBox()
            }
        }

        //点击全选框
        mBinding.cbCameraAnswerManage.setOnClickListener {
            // Toggles between selecting every record in every group and clearing all, updating the
            // icon, label, count and delete button to match.
            var cntQuestion = 0
            if (!isSelectAll) {
                //变成选中状态
                setDeleteButtonClick(true)
                ImageLoadingUtil.loadImg(
                    this,
                    resources.getDrawable(R.drawable.icon_check),
                    mBinding.cbCameraAnswerManage
                )
                mBinding.cbCameraAnswerManageSelectAll.text = resources.getString(
                    R.string.main_camera_answer_manage_select_all_cancel
                )
                cameraCorrectRecordListAdapter?.getList<CorrectRecordListBean>()?.forEach {
                    // The count is the total number of records over all groups, e.g. groups of 3
                    // and 2 give "已选择5题".
                    cntQuestion += it.list?.size ?: 0
                    it.list?.forEach {
                        it.isSelect = true
                    }
                }
                mBinding.chooseText.text = "已选择${cntQuestion}题"
                isSelectAll = true
            } else {
                //变成非选中状态
                setDeleteButtonClick(false)
                ImageLoadingUtil.loadImg(
                    this,
                    resources.getDrawable(R.drawable.icon_uncheck),
                    mBinding.cbCameraAnswerManage
                )
                mBinding.cbCameraAnswerManageSelectAll.text =
                    resources.getString(R.string.main_camera_answer_manage_select_all)
                cameraCorrectRecordListAdapter?.getList<CorrectRecordListBean>()?.forEach {
                    it.list?.forEach {
                        it.isSelect = false
                    }
                }
                mBinding.chooseText.text = "已选择0题"
                isSelectAll = false
            }
            // Redraws every row so each item's check mark reflects the new isSelect values.
            cameraCorrectRecordListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPrepareIntent(intent: Intent) {
    }

    override fun onResume() {
        super.onResume()
        // Sends the record-page tracking event each time the screen comes to the front.
        IntelTrackUtils.cameraAnswerRecordShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraAnswerDeleteConfirmDialog?.dismiss()
    }

    /**
     * 点击"管理"后，显示选择框
     */
    private fun showCheckBox() {
        // Shows the delete bar, swaps the manage button for cancel and puts the adapter into edit
        // mode.
        mBinding.cameraAnswerManageDeleteLayout.visibility = android.view.View.VISIBLE

        mBinding.cameraAnswerManageCancel.visibility = android.view.View.VISIBLE
        mBinding.cameraAnswerManage.visibility = android.view.View.INVISIBLE

        cameraCorrectRecordListAdapter?.isCouldEdit(true)
        cameraCorrectRecordListAdapter?.notifyDataSetChanged()

    }

    /**
     * 点击"取消"后，隐藏选择框
     */
    private fun hideCheckBox() {
        // Reverses showCheckBox and also clears every record's selection and the select-all state,
        // so a later manage session starts with nothing selected.
        setDeleteButtonClick(false)
        mBinding.cbCameraAnswerManageSelectAll.text =
            resources.getString(R.string.main_camera_answer_manage_select_all)
        ImageLoadingUtil.loadImg(
            this,
            resources.getDrawable(R.drawable.icon_uncheck),
            mBinding.cbCameraAnswerManage
        )
        isSelectAll = false

        mBinding.cameraAnswerManageDeleteLayout.visibility = android.view.View.GONE

        mBinding.cameraAnswerManageCancel.visibility = android.view.View.INVISIBLE
        mBinding.cameraAnswerManage.visibility = android.view.View.VISIBLE

        cameraCorrectRecordListAdapter?.getList<CorrectRecordListBean>()?.forEach {

            it.list?.forEach {
                it.isSelect = false
            }
        }
        cameraCorrectRecordListAdapter?.isCouldEdit(false)
        cameraCorrectRecordListAdapter?.notifyDataSetChanged()
    }

    private fun refreshFromPageOne() {
        // Resets paging so the next request is page 1 and its records start a fresh listData.
        mPage = 1
        listData.clear()
        isShowDelete = false
        // Re-enables load-more, which may have been ended by an earlier short or empty page.
        mBinding.srfCameraAnswerRecordResult.setNoMoreData(false)
        mViewModel.getCorrectRecordList(mPage, mLimit)
    }

    /**
     * 删除按钮变灰、恢复颜色
     */
    private fun setDeleteButtonClick(arg: Boolean) {
        // Switches the delete button between disabled grey and enabled red, setting its enabled
        // flag, background and text color together.
        if (!arg) {
            mBinding.cameraAnswerManageDelete.isEnabled = false
            mBinding.cameraAnswerManageDelete.background =
                resources.getDrawable(R.drawable.main_study_book_status_f0f0f0_8)
            mBinding.cameraAnswerManageDelete.setTextColor(
                resources.getColor(R.color.common_color_cccccc)
            )
        } else {
            mBinding.cameraAnswerManageDelete.isEnabled = true
            mBinding.cameraAnswerManageDelete.background =
                resources.getDrawable(R.drawable.common_shape_eb3642_8)
            mBinding.cameraAnswerManageDelete.setTextColor(
                resources.getColor(R.color.white)
            )
        }
    }

}
