/*
 * Shows the books deleted from the shelf and lets the user act on them, either one at a time
 * through a long-press popup that calls addBook or in bulk through a manage mode that sends the
 * selected ids to bookrackEdit with operate 2. Each emission of bookList builds a new adapter and
 * new listeners around that emission's list. Selection state is kept in each item's isSelect flag.
 * Success observers reload the list, which resets the count label, the action button and the
 * select-all box, and onDestroy posts UpdateAllBookDataEvent.
 */
package com.garrora.publish.course.activity.bookmanager

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookManagerDeletedListAdapter
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.course.databinding.MainShelfDeleteBookListActivityBinding
import com.garrora.publish.course.track.ShelfTrack
import com.garrora.publish.framework.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BookDeletedManagerActivity : BaseVmActivity<MainShelfDeleteBookListActivityBinding, BookManagerViewModel>(),
    View.OnClickListener, ScreenAutoTracker {

    private lateinit var adapter: BookManagerDeletedListAdapter
    /**
     * Assigned only inside the bookList observer, after the item click listener that reads it is
     * set. This works because clicks can only arrive once that observer block has returned.
     */
    private lateinit var checkListener: CompoundButton.OnCheckedChangeListener

    override fun initData() {
        // The observers are registered before the first request, so the loading state set here is
        // replaced by whatever result arrives.
        initView()
        initObs()
        //请求数据
        mBinding.msv.showLoading()
        mViewModel.getStudyBookList()
        ShelfTrack.deletedBookListPv()
    }

    private fun initView() {
        mBinding.closeIcon.setOnClickListener {
            finish()
        }
    }

    private fun initObs() {
        mViewModel.addSuccess.observe(this) {
            // Unlike dealSuccess, this reload does not show the loading state first. The list is
            // simply refreshed in place.
            mViewModel.getStudyBookList()
        }
        mViewModel.addFail.observe(this) {
            ToastUtils.show("添加失败")
        }
        mViewModel.dealSuccess.observe(this) {
            mBinding.msv.showLoading()
            mViewModel.getStudyBookList()
        }
        mViewModel.dealFail.observe(this) {
            // This error state replaces the loading state set by the move button before it called
            // bookrackEdit.
            mBinding.msv.showError()
        }
        mViewModel.bookList.observe(this) {
            mBinding.msv.showContent()
            // A null response or a null book_list is handled as an empty list. The screen leaves
            // manage mode and every selection control is reset.
            if (null == it || null == it.book_list) {
                mBinding.emptyTv.visibility = View.VISIBLE
                //恢复所有按钮
                mBinding.allreadyChoose.text = "已选0本"
                mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_edeeef_8)
                mBinding.edit.text = "管理"
                mBinding.dealCL.visibility = View.GONE
                mBinding.rcy.visibility = View.GONE
                mBinding.checkBox.isChecked = false
            } else {
                val bookList = it.book_list
                mBinding.emptyTv.visibility = View.GONE
                mBinding.rcy.visibility = View.VISIBLE
                mBinding.allreadyChoose.text = "已选0本"
                mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_edeeef_8)
                // The listener is detached before the box is unchecked. Otherwise the listener
                // from the previous list would fire and clear that list's flags and labels.
                mBinding.checkBox.setOnCheckedChangeListener(null)
                mBinding.checkBox.isChecked = false
                // A new adapter is created on every emission, and every listener below captures
                // this emission's bookList.
                adapter = BookManagerDeletedListAdapter(this)
                mBinding.rcy.adapter = adapter
                // The current visibility of dealCL is passed on, so a reload after dealSuccess
                // keeps the screen in manage mode.
                adapter.setEdit( mBinding.dealCL.visibility == View.VISIBLE)
                adapter.setList(bookList)
                mBinding.edit.setOnClickListener {
                    // The visibility of dealCL is the only record of whether manage mode is on,
                    // and every toggle reads it.
                    if (mBinding.dealCL.visibility == View.GONE) {
                        ShelfTrack.deletedBookManageClick()
                        mBinding.edit.text = "退出管理"
                        //显示编辑按钮
                        mBinding.dealCL.visibility = View.VISIBLE
                        adapter.setEdit( true)
                        adapter.notifyDataSetChanged()
                    } else {
                        mBinding.edit.text = "管理"
                        mBinding.dealCL.visibility = View.GONE
                        adapter.setEdit( false)
                        adapter.notifyDataSetChanged()
                    }
                }

                adapter.setOnItemClickListener { view, position ->

                    bookList[position].isSelect = !bookList[position].isSelect
                    adapter.notifyItemChanged(position)
                    val checkCount = bookList.count {it -> it.isSelect }
                    if (checkCount > 0) {
                        //选中了数据
                        mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_eb3642_8)

                    } else {
                        mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_edeeef_8)

                    }
                    mBinding.allreadyChoose.text = "已选${checkCount}本"
                    // The listener is removed while isChecked is set, so syncing the box does not
                    // run select-all or clear-all over the user's choices. It is then restored.
                    mBinding.checkBox.setOnCheckedChangeListener(null)
                    mBinding.checkBox.isChecked = (checkCount == bookList.size)
                    mBinding.checkBox.setOnCheckedChangeListener(checkListener)
                }

                adapter.setOnItemLongClickListener{ view, position ->
                    if (mBinding.dealCL.visibility == View.VISIBLE) {
                        return@setOnItemLongClickListener false
                    }
                    val bookItem = adapter.getList<Any>()[position] as StudyInfoBean.BookData.BookList
                    ShelfTrack.deletedBookListLongClick(
                        if ("0" == bookItem.is_expire) {
                            "未过期"
                        } else {
                            "已过期"
                        },
                        if ("2" == bookItem.learn_status) {
                            "完成"
                        } else {
                            "未完成"
                        }
                    )
                    // The popup is anchored to lineView inside the pressed row. If the row has no
                    // such view, no menu is shown and the press is not consumed.
                    val anchorView: View? = view.findViewById(R.id.lineView)
                    if (anchorView == null) {
                        return@setOnItemLongClickListener false
                    }
                    val popupMenu = PopupMenu(this, anchorView)
                    val inflater = popupMenu.menuInflater
                    inflater.inflate(R.menu.popup_menu_add, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.delete -> {
                                ShelfTrack.deletedBookListClick(
                                    if ("0" == bookItem.is_expire) {
                                        "未过期"
                                    } else {
                                        "已过期"
                                    },
                                    if ("2" == bookItem.learn_status) {
                                        "完成"
                                    } else {
                                        "未完成"
                                    },
                                    bookItem.unionid)
                                // The outcome comes back through addSuccess, which reloads the
                                // list, or through addFail, which shows a toast.
                                mViewModel.addBook(bookItem.unionid)
                            }
                            else -> {
                            }
                        }
                        // Every menu item counts as handled, including ids with no branch.
                        return@setOnMenuItemClickListener true
                    }
                    popupMenu.show()
                    return@setOnItemLongClickListener true
                }

                // Checking the box marks every item and unchecking clears every item. The label
                // and button colour are set directly from the list size, with no recount.
                checkListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        bookList.forEach const@{ it ->
                            it.isSelect = true
                        }
                        mBinding.allreadyChoose.text = "已选${bookList.size}本"
                        mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_eb3642_8)
                    } else {
                        bookList.forEach {
                            it.isSelect = false
                        }
                        mBinding.allreadyChoose.text = "已选0本"
                        mBinding.move.background = getResources().getDrawable(R.drawable.common_shape_edeeef_8)
                    }
                    adapter.notifyDataSetChanged()
                }
                mBinding.checkBox.setOnCheckedChangeListener(checkListener)
                mBinding.move.setOnClickListener {
                    //判断选中数量
                    val checkCount = bookList.count {it -> it.isSelect }
                    // With nothing selected, only a toast is shown and no request is sent.
                    if (checkCount == 0) {
                        ToastUtils.show("你还未选择图书哦")
                        return@setOnClickListener
                    }
                    mBinding.msv.showLoading()
                    val editPostBean = BookEditPostBean()
                    editPostBean.operate = 2
                    // Ids are collected from the selected items in list order.
                    editPostBean.book_unionid = bookList.filter { item -> item.isSelect }.map { it.unionid}.toTypedArray()

                    mViewModel.bookrackEdit(editPostBean)


                    // Tracking runs after the request has been sent, and the try keeps any failure
                    // while building the strings from escaping the click handler. For example, two
                    // selected books, one unexpired and one expired, give the expiry string 未过期,
                    // 已过期, because joinToString uses ", " by default.
                    try {
                        val checkunionids = editPostBean.book_unionid.joinToString()
                        val expireString = bookList.filter { it.isSelect }.map {
                            if ("0" == it.is_expire) {
                                "未过期"
                            } else {
                                "已过期"
                            }
                        }.toTypedArray().joinToString()
                        val learnStatusString = bookList.filter { it.isSelect }.map {
                            if ("2" == it.learn_status) {
                                "已完成"
                            } else {
                                "未完成"
                            }
                        }.toTypedArray().joinToString()
                        ShelfTrack.deletedBookManageClick(
                            checkunionids,
                            expireString,
                            learnStatusString
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted when the screen closes, whether or not anything changed. Any subscriber can then
        // reload its book data.
        EventBus.getDefault().post(UpdateAllBookDataEvent())
    }



    override fun onPrepareIntent(intent: Intent) {

    }

    override fun onClick(v: View?) {
    }

    override fun getViewBinding(): MainShelfDeleteBookListActivityBinding {
        return MainShelfDeleteBookListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookManagerViewModel {
        // NewInstanceFactory builds the view model through a no-argument constructor.
        return ViewModelProvider(this,
            ViewModelProvider.NewInstanceFactory()).get(BookManagerViewModel::class.java)
    }

    override fun getTrackProperties(): JSONObject {
        // These are the properties ScreenAutoTracker attaches for this screen: the page name and a
        // page-leave event name.
        val jsonObject = JSONObject()
        jsonObject.put("page_source", "已删图书列表页")
        jsonObject.put("event_name", "app页面离开")
        return jsonObject
    }

    override fun getScreenUrl(): String {
        return ""
    }
}
