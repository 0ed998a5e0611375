/*
 * Shows a checklist of the books passed in through the intent and lets the user remove the chosen
 * ones from the shelf. onPrepareIntent parses the JSON extra into `list` and keeps only books of
 * type 0. initView uses that list for the adapter. Item taps and the select-all checkbox both
 * change the `isSelect` flags on this one shared list, then update the count label, the move
 * button background and the checkbox. The move button asks for confirmation in a dialog, then
 * sends the selected unionids to the view model. initObs reacts to the result: on success it posts
 * an update event and closes, on failure it shows a toast.
 */
package com.garrora.publish.course.activity.bookmanager

import android.content.Intent
import android.view.View
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.lifecycle.ViewModelProvider
import com.google.common.reflect.TypeToken
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookManagerListAdapter
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.course.databinding.MainShelfManageActivityBinding
import com.garrora.publish.course.track.ShelfTrack
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 图书管理页面
 */
class BookManagerActivity : BaseVmActivity<MainShelfManageActivityBinding,BookManagerViewModel>(), View.OnClickListener {
    /**
     * The `isSelect` flag on each element is the only record of the selection. Because it is
     * lateinit, reading it before onPrepareIntent has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list:List<StudyInfoBean.BookData.BookList>
    private lateinit var adapter:BookManagerListAdapter
    /**
     * Kept in a field so the item click handler can detach it and attach it again around
     * programmatic checkbox changes.
     */
    private lateinit var checkListener:OnCheckedChangeListener
    override fun onPrepareIntent(intent: Intent) {
        val data = intent.getStringExtra("key_common_business_data")
        BookLogger.d("data=$data")
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // BookList objects rather than untyped maps.
        val listType = object : TypeToken<List<StudyInfoBean.BookData.BookList?>>() {}.type
        // For example, books with types 0, 1, 0 leave two entries in `list`.
        val allBookList = GsonUtil.getInstance().fromJson<List<StudyInfoBean.BookData.BookList>>(data, listType)
        //列表只展示type为0的图书
        list = allBookList.filter { it.type == 0 }


    }



    /**
     * Sets up the views and observers, then records the page view for tracking.
     */
    override fun initData() {
        initView()
        initObs()
        ShelfTrack.clickLearnTopPvManageTrack()
    }



    private fun initObs(){
        // The event lets other screens reload their book data before this screen closes.
        mViewModel.dealSuccess.observe(this) {
            EventBus.getDefault().post(UpdateAllBookDataEvent())
            finish()
        }
        // The screen stays open with the selection unchanged, so the user can press move again.
        mViewModel.dealFail.observe(this) {
            ToastUtils.show("删除失败，请重试")
        }
    }
    private fun initView(){
        mBinding.exit.setOnClickListener{
            finish()
        }
        adapter = BookManagerListAdapter(this)
        mBinding.rcy.adapter = adapter
        adapter.setList(list)

        adapter.setOnItemClickListener { view, position -> //点击事件
            //改变图书选中状态
            list[position].isSelect = !list[position].isSelect
            adapter.notifyDataSetChanged()
            //更新counttext
            val count = list.count {
                it.isSelect
            }
            //选中大于0才高亮
            if (count > 0) {
                mBinding.move.background = resources.getDrawable(R.drawable.study_book_link_dialog_button_bg)

            } else {
                mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)

            }
            mBinding.allreadyChoose.text = "已选${count}本"
            //如果所有书本均被选中，全选框也要跟着变化
            mBinding.checkBox.setOnCheckedChangeListener(null)
            mBinding.checkBox.isChecked = count == list.size
            mBinding.checkBox.setOnCheckedChangeListener(checkListener)

        }
        // Sets every flag to the same value and writes the label from list.size directly, without
        // counting.
        checkListener = OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 执行全选窗口的业务
                for (i in list) {
                    i.isSelect = true
                }
                mBinding.allreadyChoose.text = "已选" + list.size + "本"
                mBinding.move.background = resources.getDrawable(R.drawable.study_book_link_dialog_button_bg)
            } else {
                for (i in list) {
                    i.isSelect = false
                }
                mBinding.allreadyChoose.text = "已选0本"
                mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
            }
            adapter.notifyDataSetChanged()

        }
        mBinding.checkBox.setOnCheckedChangeListener (checkListener )
        mBinding.move.setOnClickListener {
            ShelfTrack.clickLearnTopRemoveClickTrack()
            val count = list.count {
                it.isSelect
            }
            // With nothing selected, a toast is shown and no dialog opens.
            if (count==0) {
                ToastUtils.show("你还未选择图书哦")
            } else {
                // Because count is above zero here, `all` cannot be true for an empty selection.
                // The hint text is left out only when every selected book has a non-empty
                // recommend_tag.
                val allSelectRecommend = list.filter { it.isSelect }.all { it.recommend_tag.isNotEmpty() }
                //开始移除已选
                val buttonList = mutableListOf<CommonDialogButton>()
                // The second argument (0 and 1) is the index that clickButtonForIndex matches in
                // its `when`.
                buttonList.add(CommonDialogButton("取消", 0, false))
                buttonList.add(CommonDialogButton("确定", 1, true))
                val dialogButtonclickListen: CommonDialogButtonCLickListener = object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                        when (index) {
                            0 ->{
                                dialog.dismiss()
                            }
                            1 -> {
                                //确定移除,开始请求
                                val body = BookEditPostBean()
                                body.operate =1 //移出书架
                                // The unionids are sent in the same order as the books appear in
                                // `list`.
                                body.book_unionid = list.filter { it.isSelect }.map {
                                    it.unionid
                                }.toTypedArray()
                                // Tracking is wrapped in try/catch, so an exception while building
                                // the tracking values still lets the request below go out.
                                try {
                                    //是否过期
                                    val expirationStatus =
                                        list.filter { it.isSelect }.map { it.is_expire }
                                            .toTypedArray().map { if (it == "0") "未过期" else "已过期" }
                                    //是否完成
                                    val finishStatus = list.filter { it.isSelect }.map { it.learn_status }
                                        .toTypedArray().map { if (it == "2") "已完成" else "未完成" }
                                    val origin = "图书管理页 "
                                    ShelfTrack.clickLearnTopMoveOutSureTrack(
                                        body.book_unionid.joinToString(),
                                        expirationStatus.joinToString(),
                                        finishStatus.joinToString(),
                                        origin
                                    )
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                // The dialog closes at once. The result arrives later through
                                // dealSuccess or dealFail.
                                mViewModel.bookrackEdit(body)
                                dialog.dismiss()
                            }
                        }
                    }
                }
                val dialog = CommonNotificationDialog.newBuilder(this)
                    .setButtonList(buttonList)
                    .setButtonListen(dialogButtonclickListen)
                    .setDialogContent(if (allSelectRecommend) "" else "移出图书后在「我的-已删图书」可再次找到").setTitle("确认将图书移出列表？")
                    .build()
                // Guards against calling show on a dialog that is already showing.
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    override fun getViewBinding(): MainShelfManageActivityBinding {
        return MainShelfManageActivityBinding.inflate(layoutInflater)

    }

    override fun getViewModel(): BookManagerViewModel{
        // NewInstanceFactory builds BookManagerViewModel through its no-argument constructor, and
        // the instance is kept in this activity's ViewModelStore.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[BookManagerViewModel::class.java]
    }

    override fun onClick(v: View) {
    }

}
