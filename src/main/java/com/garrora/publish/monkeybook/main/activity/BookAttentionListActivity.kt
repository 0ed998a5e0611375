/*
 * Shows a grid built from the view model's attention list for one level and opens a classroom
 * lesson when an item is tapped. It reads the level id and function type from the intent, asks
 * BookListViewModel for the list, and switches the status view between loading, error and content
 * as the view model's LiveData deliver results. The success observer builds the adapter, the
 * report button and the item click handling, and each click is logged through LectureTrackUtil
 * before ARouter navigates. Tapping the status view repeats the same request with the same
 * arguments.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookAttentionListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.BookAttentionAdapter
import com.garrora.publish.monkeybook.main.view.GridSpacingItemDecoration
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlin.random.Random

class BookAttentionListActivity : BaseVmActivity<MkBookAttentionListActivityBinding, BookListViewModel>(), View.OnClickListener {


    private var unionId: String = ""

    private var functionType: String = ""

    override fun getViewBinding(): MkBookAttentionListActivityBinding {
        return MkBookAttentionListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookListViewModel::class.java)
    }


    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings, and those empty values are still sent to
        // getAttentList and to the classroom route.
        unionId = intent.getStringExtra("key_level_id") ?: ""
        functionType = intent.getStringExtra("mk_function_type") ?: ""
    }

    override fun initData() {

        // Hides the system bars before any content is shown.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.init()
        // Observers are attached before getAttentList is called, so the loading state set below
        // gives way to the error or content view when a result arrives.
        registObserver()
        mBinding.ivGoback.setOnClickListener(this)
        mBinding.viewStatus.showLoading()
        mViewModel.getAttentList(unionId,functionType)
        mBinding.viewStatus.setOnViewClickListener{
            mViewModel.getAttentList(unionId,functionType)
        }
    }

    private fun registObserver() {
        mViewModel.contentFailureLivedate.observe(this) {
            mBinding.viewStatus.showError()
        }
        mViewModel.attentionSucceedLiveData.observe(this) { bean ->
            mBinding.apply {
                viewStatus.showContent()
                tvName.text = "专注力测评"
                val adapter = BookAttentionAdapter(bean.list)
                rcyInfo.adapter = adapter
                rcyInfo.addItemDecoration(
                    GridSpacingItemDecoration(
                        this@BookAttentionListActivity,
                        5,
                        2,
                        true
                    )
                )
                report.setOnClickListener {
                    // tvName.text was just set from a string literal, so the cast holds. The click
                    // is logged before navigating.
                    LectureTrackUtil.componentListClick(tvName.text as String, unionId,functionType)
                    // Opens the bean's report_url in the horizontal web view route.
                    ARouter.getInstance().build("/bookcommon/HorizontalWebViewActivity")
                        .withString("web_url_load_key", bean.report_url).navigation()
                }
                adapter.setOnItemClickListener { _, _, position ->
                    var item = adapter.getItem(position)
                    // A null item is not logged.
                    if(item!=null){
                        LectureTrackUtil.componentListInteractionClick(tvName.text as String, unionId, item.name, item.type,functionType)
                    }
                    if (ObjectUtils.isNotEmpty(item)) {
                        var content = item?.content
                        if (content != null && content.isNotEmpty()) {
                            // nextInt excludes its upper bound, so the index is always valid. For
                            // example, with 3 lessons it picks index 0, 1 or 2 at random.
                            var randomlesson = content.get(Random.Default.nextInt(0, content.size))
                            ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_level_id", unionId)
                                .withString("key_resource_id", randomlesson.unionid)
                                .navigation()
                        } else {
                            // With no content list, the item's own content_unionid is sent
                            // instead, and that value may be null.
                            ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_level_id", unionId)
                                .withString("key_resource_id", item?.content_unionid)
                                .navigation()
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the back arrow is registered with this listener, and tapping it closes the screen.
        when (v?.id) {
            R.id.iv_goback -> {
                finish()
            }
            else -> {}
        }
    }
}
