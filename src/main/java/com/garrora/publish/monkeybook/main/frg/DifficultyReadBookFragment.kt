/*
 * Shows the books of one difficulty within a level and opens a detail screen when one is tapped.
 * newInstance packs the level bean and difficulty name into the arguments, and initData reads them
 * back, attaches the adapter to the shared list and registers an observer on the activity-scoped
 * list view model. Each time that view model signals that content has loaded, the list is refilled
 * with the lectures matching this difficulty and redrawn. onResume reports the difficulty name and
 * the current item count.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.monkeybook.databinding.MkBookDifficultyReadFragmentBinding
import com.garrora.publish.monkeybook.main.adapter.BookLectureReadAdapter
import com.garrora.publish.monkeybook.main.bean.BookDifficultyBean
import com.garrora.publish.monkeybook.main.bean.BookLectureBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.vm.BookDifficultyViewModel
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil

/**
 * 按照难度陈列阅读书籍列表
 */
class DifficultyReadBookFragment : BaseVmFragment<MkBookDifficultyReadFragmentBinding, BookDifficultyViewModel>() {

    /**
     * Built in initData over bookLectureList, so it must not be touched before initData runs.
     */
    private lateinit var bookAdapter: BookLectureReadAdapter

    /**
     * Taken from the level bean's unionId and passed to detail screens as key_level_id.
     */
    private var levelId: String? = null

    /**
     * Selects the detail route on tap: "1" and "3" each open a screen, and any other value,
     * including null, opens nothing.
     */
    private var pageStyle: String? = null

    private var difficultyName: String? = null

    private var levelBean: BookLevelBean? = null

    /**
     * The adapter holds this same instance, so it is refilled in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private var bookLectureList: MutableList<BookLectureBean> = mutableListOf()

    /**
     * Scoped to the host activity, so it is shared with that activity and any of its other
     * fragments.
     */
    private val actViewModel by activityViewModels<BookListViewModel>()

    companion object {
        private const val TAG = "DifficultyBookFragment"
        // Only showDifficult is kept from the difficulty bean; it later selects which lectures
        // this page lists.
        fun newInstance(levelBean: BookLevelBean, difficultyBean: BookDifficultyBean): DifficultyReadBookFragment {
            val fragment = DifficultyReadBookFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_level_bean", levelBean)
            bundle.putString("key_difficulty_name", difficultyBean.showDifficult)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Without the renamed getter, this property's getter would have the same JVM signature as the
     * getMViewModel override below.
     */
    @get:JvmName("mViewModelProvided")
    private val mViewModel: BookDifficultyViewModel?
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookDifficultyViewModel::class.java)

    /**
     * The provider is scoped to this fragment, so repeated calls return the same instance;
     * NewInstanceFactory needs a no-argument constructor.
     */
    override fun getMViewModel(): BookDifficultyViewModel = mViewModel!!

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkBookDifficultyReadFragmentBinding {
        return MkBookDifficultyReadFragmentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        bookAdapter = BookLectureReadAdapter(bookLectureList)
        // If arguments are missing, levelBean, levelId, pageStyle and difficultyName all stay
        // null.
        levelBean = arguments?.getParcelable<BookLevelBean>("key_level_bean")
        levelId = levelBean?.unionId
        pageStyle = levelBean?.pageStyle
        difficultyName = arguments?.getString("key_difficulty_name")
        mBinding?.rvList?.adapter = bookAdapter
        // The position indexes bookLectureList, which is the adapter's own data, and the click is
        // tracked with that item's unionId before routing.
        bookAdapter.setOnItemClickListener { _, _, position ->
            LectureTrackUtil.listClick(bookLectureList[position].unionId)
            when {
                pageStyle == "1" -> {
                    ARouter.getInstance().build("/mk/LikeReadDetailActivity")
                        .withString("key_level_id", levelId)
                        .withString("key_lecture_id", bookLectureList[position].unionId)
                        .withString("key_from", "bookshelf")
                        .navigation()
                }
                pageStyle == "3" -> {
                    ARouter.getInstance().build("/mk/MobiAidsDetailActivity")
                        .withString("key_level_id", levelId)
                        .withString("key_lecture_id", bookLectureList[position].unionId)
                        .withString("key_from", "bookshelf")
                        .navigation()
                }

            }

        }
        // Registered after the adapter is set, because the observer calls notifyDataSetChanged on
        // it.
        registObserver()
    }

    private fun registObserver() {
        var contentReadSucceedLivedate = actViewModel?.contentReadSucceedLivedate
        // Observation follows this fragment's lifecycle, so updates arrive only while it is
        // active.
        contentReadSucceedLivedate?.observe(this) {
            bookLectureList.clear()
            // Filtering is done by the activity view model; a null name is replaced by an empty
            // string.
            bookLectureList.addAll(actViewModel.getLectureListByDifficulty(difficultyName ?: ""))
            bookAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        // Before the first load completes, the reported count is 0.
        LectureTrackUtil.listShow(difficultyName ?: "", bookLectureList?.size ?: 0)
        super.onResume()
    }
}
