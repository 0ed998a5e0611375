/*
 * Shows the lectures of one book level in a list and opens the detail screen for a tapped lecture
 * through ARouter. onPrepareIntent builds a BookLevelBean from intent extras, and initData and
 * onResume pass it to the view model's getBookContentList. Results come back through two LiveData
 * observers that move the status view between loading, content, empty and error. Because levelBean
 * is lateinit, onPrepareIntent has to run before either of those methods. On destroy, the screen
 * posts EventBus events and, depending on where it was opened from, may route back to the main
 * activity.
 */
package com.garrora.publish.monkeybook.mobiread.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkMobireadListActivityBinding
import com.garrora.publish.monkeybook.main.bean.BookLectureBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.mobiread.adapter.MobiReadLectureAdapter
import com.garrora.publish.monkeybook.mobiread.vm.MobiReadListViewModel
import com.garrora.publish.monkeybook.utils.toColor
import org.greenrobot.eventbus.EventBus

class MobiReadListActivity: BaseVmActivity<MkMobireadListActivityBinding, MobiReadListViewModel>(),
    View.OnClickListener {

    private lateinit var levelBean: BookLevelBean

    private var from = ""

    private var levelUnionId = ""

    private var fromRewake = ""

    private var lectureList: MutableList<BookLectureBean> = mutableListOf()

    private var lectureAdapter: MobiReadLectureAdapter? = null

    override fun getViewBinding(): MkMobireadListActivityBinding {
        return MkMobireadListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MobiReadListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MobiReadListViewModel::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id") ?:""
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        val title: String = intent.getStringExtra("key_title") ?: ""
        val bgColor: String = intent.getStringExtra("key_subject_bgcolor") ?: ""
        val bgImgV: String = intent.getStringExtra("key_subject_bgimg_v") ?: ""
        val bgImgH: String = intent.getStringExtra("key_subject_bgimg_h") ?: ""
        // Reads the same extra key as from, so both fields hold the same string; onDestroy
        // compares them against different values.
        this.fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        // The third constructor argument is always passed as an empty string here.
        levelBean = BookLevelBean(levelUnionId, title, "", bgColor, bgImgV, bgImgH)
    }

    override fun initData() {
        mBinding.apply {
            // Applies the intent's colour right away, with white as the fallback for toColor; the
            // loaded content replaces it later in the observer.
            clRoot.setBackgroundColor(levelBean.bgColor.toColor("#ffffff"))
            ivGoback.setOnClickListener(this@MobiReadListActivity)
            ivWord.setOnClickListener(this@MobiReadListActivity)
        }
        registObserver()
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(levelBean)
        // Tapping the status view (for example, its error state) sends the same request again.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getBookContentList(levelBean)
        }
    }

    /**
     * Shows loading and reloads on every resume, so the list is fetched again whenever the screen
     * comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(levelBean)
    }

    private fun registObserver() {
        mViewModel.contentSucceedLivedate.observe(this) { content ->
            content.cardList?.let {
               // Only the first card's children become lectures. A null or empty cardList leaves
               // lectureList unchanged, while a null children list empties it.
               if (it.isNotEmpty())
                   lectureList = it[0].children?.toMutableList() ?: mutableListOf()
            }
            mBinding.apply {
                tvName.setText(content.columnTitle)
                ImageLoadingUtil.loadImg(this@MobiReadListActivity, content.bgImg, ivBg)
                clRoot.setBackgroundColor(content.bgColor.toColor("#ffffff"))
                // Writes the column's book count into the header text, for example "(共12本)" when
                // columnCnt is 12.
                tvBookNum.setText("(共${content.columnCnt}本)")
            }
            if (lectureList.isNotEmpty()) {
                mBinding.viewStatus.showContent()
                // Each emission builds a new adapter, so the click listener always reads the
                // lectureList from that emission.
                lectureAdapter = MobiReadLectureAdapter(lectureList)
                mBinding.rvList.adapter = lectureAdapter
                lectureAdapter?.apply {
                    setOnItemClickListener { adapter, view, pos ->
                        if (pos in lectureList.indices) {
                            val unionId = lectureList[pos].unionId
                            ARouter.getInstance()
                                .build("/mk/MobiReadDetailActivity")
                                .withString("key_level_id", levelUnionId)
                                .withString("key_lecture_id", unionId)
                                .withString("key_from", "bookshelf")
                                .navigation()
                        }
                    }
                }
            } else {
                // An empty lecture list shows the empty icon and message instead of the list.
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon,
                resources.getString(R.string.mk_content_empty_msg))
            }
        }

        mViewModel.contentFailureLivedate.observe(this) {
            mBinding.viewStatus.showError()
        }

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_goback -> {
                finish()
            }

            R.id.iv_word -> {
                // Adds query parameters to the study URL that hide the web view's nav bar and pass
                // the current level id.
                val urlStr = "${H5WebConfig.pickStudyUrl("collectCard")}" +
                    "?hideNavBar=1&book_grade_unionid=$levelUnionId"
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", urlStr)
                    .navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When opened from the home page, tells listeners which level to refresh.
        if (this.from == "homepage") {
            val updateBookDataEvent = UpdateBookDataEvent()
            updateBookDataEvent.unionid = levelUnionId
            EventBus.getDefault().post(updateBookDataEvent)
        } else if (fromRewake == "bookReWakeActivity") {
            // When the origin matches the rewake value, opens MainActivity with
            // FLAG_ACTIVITY_CLEAR_TOP and int 3 under the main_intent_from_key extra.
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
        // Posted on every destroy, whatever the origin.
        EventBus.getDefault().post(BookMainFixEvent(2))
    }
}
