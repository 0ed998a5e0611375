/*
 * Shows one book's chapters in a vertical RecyclerView and loads them for an age that is stored
 * per book and can be changed through a dialog. initData reads the book fields from the host
 * activity's intent, builds the adapter, wires the click handlers and observers, and then requests
 * content. The view model's LiveData then fills the list, the age label or the error state. The
 * age value and its display name are kept in MMKV under keys that contain the book id, so each
 * book remembers its own choice. Recommended items open a player screen through ARouter, and other
 * items hand the chapter to the host activity through its intent.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.extension.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.monkeybook.databinding.FragmentXtBookLayoutBinding
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener
import com.garrora.publish.monkeybook.listener.MkAudioTrackListener
import com.garrora.publish.monkeybook.main.activity.XtBookActivity
import com.garrora.publish.monkeybook.main.adapter.XtMainAdapter
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.dialog.XTSelectAgeDialog
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AlbumPlayer

class XtBookFragment : BaseVmFragment<FragmentXtBookLayoutBinding, XtBookViewModel>(), XtMainAdapter.OnAlbumItemClickListener {

    /**
     * Position of the chosen age name in mAges, passed to the dialog with the list. It stays 0
     * until a stored name is matched or the user picks an age.
     */
    private var ageIndex = 0

    private var bookUnionId = ""
    private var bookTitle = ""
    private var subBgColor = ""
    private var subImgV = ""
    private var subImgH = ""
    private var contentKey = ""
    var adapter: XtMainAdapter? = null
    private val SELECT_AGE_NAME = "select_age_name"
    private val SELECT_AGE = "select_age"
    /**
     * Replaced whenever xtAges emits. Until then it is empty, so a dialog opened earlier receives
     * an empty list.
     */
    private var mAges = ArrayList<String>()
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentXtBookLayoutBinding = FragmentXtBookLayoutBinding.inflate(inflater)

    /**
     * The ViewModelProvider caches the instance in this fragment's ViewModelStore, so each call
     * returns the same view model whose LiveData is observed in registObserver. This instance is
     * separate from the activity-scoped activityViewModel.
     */
    override fun getMViewModel(): XtBookViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(XtBookViewModel::class.java)

    override fun initData() {
        activity?.intent?.apply {
            // Each missing extra falls back to an empty string rather than null.
            bookUnionId = getStringExtra("key_level_id") ?: ""
            bookTitle = getStringExtra("key_title") ?: ""
            subBgColor = getStringExtra("key_subject_bgcolor") ?: ""
            subImgV = getStringExtra("key_subject_bgimg_v") ?: ""
            subImgH = getStringExtra("key_subject_bgimg_h") ?: ""
            contentKey = getStringExtra("studycontent_intent_from_key") ?: ""
        }
        adapter = XtMainAdapter(requireContext())
        adapter?.let {
            it.setOnAlbumItemClickListener(this)
            it.bookUnionId = bookUnionId
        }

        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            //setup main adapter
            recyclerView.adapter = adapter
            ivBack.setOnClickListener {
                activity?.finish()
            }
            tvAge.clickWithTrigger {
                showSelectAgeDialog()
            }
            viewStatus.setOnViewClickListener { loadData() }
            registObserver()
            // The loading state stays until xtListData switches the view to content or a failure
            // switches it to the error state.
            viewStatus.showLoading()
        }
        loadData()
        // AlbumPlayer is reached through static members, so these listeners are installed only
        // while none is set. Any existing listener is kept.
        if (AlbumPlayer.dataListener == null) {
            AlbumPlayer.setAlbumDataListener(MkAlbumDataListener())
            AlbumPlayer.audioTrackListener = MkAudioTrackListener()
        }
    }

    private fun loadData() {
        // Falls back to 3 when this book has no stored age. The xtAges observer instead reads with
        // a default of -1 so it can detect that no age is stored.
        val age = MMKVManager.defaultMMKV().getInt(getAgeKey(), 3)
        getMViewModel().getBookContentList(bookUnionId, age)
    }

    private fun registObserver() {
        getMViewModel().apply {
            contentSucceedLivedate.observe(this@XtBookFragment) {
                //曝光
                XTTrackUtil.pv_musicchapterlist_blank_blank(it.unionid, it.column_title, contentKey)
            }
            contentFailureLivedate.observe(this@XtBookFragment) {
                mBinding?.viewStatus?.showError()
            }

            xtAges.observe(this@XtBookFragment) { list ->
                mAges = list as ArrayList<String>
                val age = MMKVManager.defaultMMKV().getInt(getAgeKey(), -1)
                if (age < 0) {
                    // With no stored age, the dialog is shown as non-cancelable so the user must
                    // pick one.
                    showSelectAgeDialog(false)
                } else {
                    val ageName = MMKVManager.defaultMMKV().getString(getAgeNameKey(), null)
                    ageName?.let {
                        mBinding?.tvAge?.text = ageName
                        // indexOf gives -1 when the stored name is not in the current list.
                        ageIndex = mAges.indexOf(ageName)
                    }
                }
            }

            xtListData.observe(this@XtBookFragment) {
                adapter?.let { adapter ->
                    adapter.setList(it)
                    adapter.notifyDataSetChanged()
                }
                mBinding?.viewStatus?.showContent()
            }
            contentFailureLivedate.observe(this@XtBookFragment) {
                mBinding?.viewStatus?.showError()
            }
        }

        activityViewModel.canShowControlBar.observe(this@XtBookFragment) {
            // Only the last row is rebound. For example, with 10 items, position 9 is refreshed.
            adapter?.let { it.notifyItemChanged(it.itemCount - 1) }
        }
    }

    private fun showSelectAgeDialog(cancelable: Boolean = true) {
        // The dialog is held by a local reference until it has been shown.
        val dialog = XTSelectAgeDialog()
        dialog.listener = object : XTSelectAgeDialog.OnAgeSelectListener {
            override fun onAgeSelect(index: Int, ageName: String) {
                ageIndex = index
                mBinding?.tvAge?.text = ageName

                // The dialog index is converted by the view model into the value sent to the API.
                // Both the display name and that value are saved under this book's keys, and then
                // the list is reloaded for the new age.
                val apiAge = getMViewModel().getAgeByIndex(ageIndex)
                MMKVManager.defaultMMKV().putString(getAgeNameKey(), ageName)
                MMKVManager.defaultMMKV().putInt(getAgeKey(), apiAge)
                getMViewModel().getBookContentList(bookUnionId, apiAge)
            }
        }
        dialog.setCancelable(cancelable)
        // The dialog receives the current age list and ageIndex.
        dialog.show(childFragmentManager, mAges, ageIndex)
    }

    private fun getAgeKey(): String {
        // For bookUnionId "42" the key is "select_age:42", so every book keeps its own age.
        return "$SELECT_AGE:$bookUnionId"
    }

    private fun getAgeNameKey(): String {
        return "$SELECT_AGE_NAME:$bookUnionId"
    }

    override fun onAlbumItemClick(data: MkBookChapterBean.ColumnList, isReommend: Boolean) {
        if (isReommend) {
            //首页推荐点击
            XTTrackUtil.click_musicchapterlist_top_dailyrecommend(bookUnionId, bookTitle, data.column_title)
            ARouter.getInstance()
                .build("/exo/PlayerServiceActivity")
                .withString("key_level_id", bookUnionId)//难度id
                .withInt("xt_player_view_type", 1)
                .withBoolean("mk_is_child_book", true)
                .withString("key_lecture_id", data.unionid)
                .navigation()
            // The player flag is set at once. The shared view model's flag is set 300 ms later,
            // which fires the observer that refreshes the last row.
            AlbumPlayer.canShowControlBar = true
            mBinding?.root?.postDelayed({
                activityViewModel.canShowControlBar.value = true
            }, 300)
        } else {
            //点击其他item
            XTTrackUtil.click_musicchapterlist_blank_chapter(bookUnionId, bookTitle, data.column_title, data.unionid, data.learn_content)
            // Only when hosted by XtBookActivity: the chapter id, its title and a false child-book
            // flag are written onto the activity's intent before openListFragment is called.
            if (activity is XtBookActivity) {
                activity?.intent?.putExtra("key_lecture_id", data.unionid)
                activity?.intent?.putExtra("key_lecture_title", data.column_title)
                activity?.intent?.putExtra("mk_is_child_book", false)
                (activity as XtBookActivity).openListFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        BookLogger.e(TAG, "onResume")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        BookLogger.e(TAG, "onHiddenChanged $hidden")

        // -0x1000000 equals 0xFF000000, which is opaque black as an ARGB int. It is applied each
        // time the fragment becomes visible again.
        if (!hidden) AlbumPlayer.controlBar?.setColor(-0x1000000)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        BookLogger.e(TAG, "setUserVisibleHint $isVisibleToUser")
    }

    /**
     * Scoped to the host activity, so it is shared with that activity and its other fragments.
     * Here it carries the canShowControlBar flag.
     */
    val activityViewModel: XtBookViewModel by activityViewModels()
}
