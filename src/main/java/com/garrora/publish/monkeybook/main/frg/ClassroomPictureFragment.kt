/*
 * Shows one lesson page as a series of local pictures, each with optional narration. When the
 * shared activity view model signals that the download is complete, it reads a JSON config from
 * the downloaded course folder on an IO thread and builds the picture list. That list drives a
 * horizontal thumbnail strip and a large image. Tapping, skipping or completing an item changes
 * the per-item state strings, moves the selection, swaps the image and restarts the audio.
 * Finishing the last item reports completion through the activity or the shared view model.
 * Completed indices are stored under a key made from the user and the resource; they are read back
 * when the list loads and written when the view is torn down.
 */
package com.garrora.publish.monkeybook.main.frg

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.rxjava.rxlife.RxLife
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkClassroomPictureFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.adapter.ClassroomPictureAdapter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomNativeSelectListBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

/**
 * Hosts one page of the lesson pager; the page index arrives in the arguments and ties this
 * fragment to one entry of the lecture's resource list.
 */
class ClassroomPictureFragment :
    BaseVmFragment<MkClassroomPictureFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener {

    /**
     * The page index from the arguments. It selects the resource from resourceList, is matched
     * against reStudyLiveData values and is compared with totalSectionCount to detect the last
     * section.
     */
    private var position = 0
    /**
     * Assigned in initData; the load callback, restudy handler and click paths all call it, so
     * they depend on initData having run first.
     */
    private lateinit var pictureAdapter: ClassroomPictureAdapter
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private var studyPictureList: MutableList<ClassroomNativeSelectListBean> = mutableListOf()
    /**
     * Picked once from lectureDetailBean by position. The storage key and the tracking ids read
     * from it, so they are null until it is set.
     */
    private var resourceBean: ClassroomResourceBean? = null
    /**
     * Stays null until the picture list loads; every use is a safe call, so earlier timer calls do
     * nothing.
     */
    private var timeController: ClassroomLearningTimeController? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * Index of the current item, or -1 before any list has loaded; helpers range-check it before
     * indexing.
     */
    private var lastSelectPosition: Int = -1
    private var bookName: String = ""
    /**
     * Set when the last item is skipped or completed; onPause turns it into the finished or
     * unfinished tracking text.
     */
    private var isEnd = false //是否结束
    /**
     * True while the top and bottom bars are slid out by a tap on the root view.
     */
    private var isHide = false

    //存储结束时需要传递-页面来源
    private var pageFrom : String? = "学习列表"

    /**
     * Scoped to the activity, so other fragments of the same activity see the same lecture detail,
     * download, restudy and encouragement data.
     */
    private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()

    companion object{

        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        // Both tags joined with a space, prefixed to this page's log lines.
        private const val M_TAG = "$A_TAG $B_TAG"

        // Packs the page index, title and read-tree flag under the keys that initData reads back;
        // a null title is read back as an empty string.
        fun getInstance(position: Int, bookName: String? = "", isReadTree: Boolean = false)
                = ClassroomPictureFragment().apply {
                    arguments = Bundle().apply {
                        putInt("position", position)
                        putString("key_title", bookName)
                        putBoolean("mk_key_is_read_tree", isReadTree)
                    }
                }
    }

    /**
     * Fetched on each access. The provider keeps one instance per fragment, so repeated calls
     * share state.
     */
    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: ClassRoomFragViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ClassRoomFragViewModel::class.java
        )

    /**
     * Hands the provider-backed view model to the base class.
     */
    override fun getMViewModel(): ClassRoomFragViewModel = mViewModel


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MkClassroomPictureFragmentBinding {
        // Inflates with the fragment's own layoutInflater and no parent; the passed inflater and
        // container are not used.
        return MkClassroomPictureFragmentBinding.inflate(layoutInflater)
    }


    /**
     * Reads the arguments, wires the views and adapter, then registers observers, so that
     * pictureAdapter exists before any observer can use it.
     */
    override fun initData() {
        //获取参数
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        // The read-tree flag only changes the back icon and lets it take its drawable's natural
        // size.
        val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false)?:false
        // The status-bar spacer width is the status bar height minus 10dp; for example, a 72px bar
        // on a density-3 screen gives 72 − 30 = 42px.
        mBinding?.apply {
            (spaceStatus.layoutParams as LinearLayoutCompat.LayoutParams).width =
                ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(10F)

            clRoot.setOnClickListener(this@ClassroomPictureFragment)
            ivGoback.setOnClickListener(this@ClassroomPictureFragment)
            if (isReadTree){
                ivGoback.setImageResource(R.drawable.rt_icon_left_back)
                mBinding?.ivGoback?.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                mBinding?.ivGoback?.invalidate()
            }
            ivGotoLast.setOnClickListener(this@ClassroomPictureFragment)
            ivAudioPlay.setOnClickListener(this@ClassroomPictureFragment)
            ivGotoNext.setOnClickListener(this@ClassroomPictureFragment)
            ivSkip.setOnClickListener(this@ClassroomPictureFragment)
            ivComplete.setOnClickListener(this@ClassroomPictureFragment)

            // The adapter wraps studyPictureList itself, so notify calls after in-place edits are
            // enough to refresh it.
            pictureAdapter = ClassroomPictureAdapter(studyPictureList)
            rvList.adapter = pictureAdapter
            rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Deselects the previous item and stops its audio before selecting the tapped one. The
            // lambda's position shadows the page-index field. The previous item's state becomes
            // "0" unless it was already "2".
            pictureAdapter.setOnItemClickListener { adapter, view, position ->
                if (lastSelectPosition in 0 until studyPictureList.size) {
                    updateStudyState(lastSelectPosition, "0", false)
                    switchNativeStudyStopMp3(lastSelectPosition)
                }
                updateStudyState(position, "0", true)
                switchStudyContent(position)
                lastSelectPosition = position
            }

            // Registered after the adapter is set, because the restudy handler calls
            // pictureAdapter.
            registObserver()

        }

        // Labels the shared view model with this courseware kind and clears the video duration,
        // since this page plays no video.
        shellMainSharedViewModel.coursewareType = "图片及音频"
        shellMainSharedViewModel.videoDuration = 0

        // requireActivity throws when the fragment is detached; the catch keeps setup going in
        // that case.
        try {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).getEncourageInfo()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        initPageFrom()
    }

    /**
     * Copies the activity's entry source into pageFrom for the page-view tracking; the default is
     * kept when the activity does not implement ClassroomInterface.
     */
    fun initPageFrom(){
        try {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).apply {
                    pageFrom = getClassKeyFrom()
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun registObserver() {

        // Lecture detail must arrive before the download signal, or showClassNativeStudy finds no
        // resource list and loads nothing.
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) {
            lectureDetailBean = it
            //是否隐藏返回键
            if (lectureDetailBean?.isHiddenFragmentBackIcon == true) {
                mBinding?.ivGoback?.visibility = View.GONE
            }
        }

        //激励数据
        shellMainSharedViewModel.apply {
            // Copies the reward numbers into the shared view model, with 0 or an empty trace id
            // when the data is null, and passes the trace id to the timer if one already exists.
            encourageInfo.observe(this@ClassroomPictureFragment) {
                shellMainSharedViewModel.exp_num = it?.exp_num ?: 0
                shellMainSharedViewModel.gold_num = it?.gold_num ?: 0
                shellMainSharedViewModel.traceid = it?.traceid ?: ""
                timeController?.traceId = shellMainSharedViewModel.traceid

            }
        }


        // The download signal is tied to the view lifecycle, so it stops with the view; every
        // emission runs the config load again.
        shellMainSharedViewModel.apply {
            //下载完成,可以正式展示
            downloadCompleteLiveData.observe(viewLifecycleOwner) {
                BookLogger.d(TAG,"$M_TAG 下载完成，开始显示")
                hideLoading()
                //显示自营
                showClassNativeStudy()
            }

            //相同页面再来一遍
            reStudyLiveData.observe(this@ClassroomPictureFragment){
                BookLogger.d(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
                // Acts only when the replay is for this page. It reselects the first item and
                // restarts the timer and content; item states, including completed ones, are left
                // as they are.
                if (it == position) {
                    BookLogger.d(TAG, "$M_TAG 重新开始练习：$position")
                    studyPictureList.forEachIndexed { index, classroomNativeSelectListBean ->
                        classroomNativeSelectListBean.isSelected = 0 == index
                    }
                    lastSelectPosition = 0
                    pictureAdapter.notifyDataSetChanged()
                    timeController?.startLearn()
                    switchStudyContent(lastSelectPosition)
                }
            }
        }
    }

    /**
     * 加载显示，自营学习布局
     */
    private fun showClassNativeStudy() {
        // The resource is resolved only once; an out-of-range position leaves it null, and then
        // nothing loads.
        lectureDetailBean?.resourceList?.let { resourceList ->
            if (resourceBean == null && position in resourceList.indices) {
                resourceBean = resourceList[position]
            }
            resourceBean?.let {
                loadClassroomPictureConfig(it)
            }
        }
    }

    /**
     * 加载图片页面配置
     */
    private fun loadClassroomPictureConfig(
        classroomNativeResourceBean: ClassroomResourceBean
    ) {
        // Nothing happens when there is no download config or its resource list is empty; only the
        // first resource entry is used.
        classroomNativeResourceBean.downloadZipConfig?.let { downloadConfig ->
            val cwGameResList = downloadConfig.cwGameResList
            // 只取第一个资源
            if (!cwGameResList.isNullOrEmpty()) {
                // The course folder comes from the config's router path and the first resource's
                // name; the pictures live under its nativeRes subfolder.
                val nativeResPath = CourseFileUtil.getCoursePathNameByPathAndName(
                    downloadConfig.cwGameResRouter,
                    cwGameResList[0].name
                )
                // Runs the file checks and parsing on an IO thread. Each failure branch emits an
                // error, which ends in the toast below; the success branch emits exactly one list
                // and never completes.
                Observable.create<List<ClassroomNativeSelectListBean>> {
                    val dirFile = File("$nativeResPath${File.separator}nativeRes")
                    if (dirFile.exists() && dirFile.length() > 0) {
                        val configFile = File("${dirFile.absolutePath}${File.separator}config${File.separator}StaticPictureConfig.json")
                        if (configFile.exists() && configFile.length() > 0) {
                            val configJson = CourseFileUtil.readFile2String(configFile, "utf-8")
                            BookLogger.i(TAG, "$M_TAG configJson:$configJson")
                            // Each source_json entry becomes one bean, and its paths are relative
                            // to nativeRes. For example, img_url "p/1.png" becomes
                            // "<course>/nativeRes/p/1.png"; an empty field leaves that bean
                            // property unset.
                            val sourceJsonArray = JSONObject(configJson).optJSONArray("source_json")
                            val nativeStudyPicture: MutableList<ClassroomNativeSelectListBean> = mutableListOf()
                            sourceJsonArray?.let {
                                for (i in 0 until it.length()) {
                                    val sourceJson = it.optJSONObject(i)
                                    val nativeImg = ClassroomNativeSelectListBean()
                                    val imgUrl = sourceJson.optString("img_url")
                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        nativeImg.img_url = dirFile.absolutePath + File.separator + imgUrl
                                    }
                                    val mp3Url = sourceJson.optString("mp3_url")
                                    if (!TextUtils.isEmpty(mp3Url)) {
                                        nativeImg.mp3_url = dirFile.absolutePath + File.separator + mp3Url
                                    }
                                    nativeStudyPicture.add(nativeImg)
                                }
                            }
                            // A config whose source_json is missing or empty counts as an error
                            // instead of an empty page.
                            if (nativeStudyPicture.size == 0) {
                                it.onError(FileNotFoundException("数据配置错误 $configFile"))
                            } else {
                                it.onNext(nativeStudyPicture)
                            }
                        } else {
                            it.onError(FileNotFoundException("下载目录不空, 但StaticPictureConfig.json 文件丢失 $configFile"))
                            BookLogger.e(TAG, "$M_TAG 下载目录不空, 但StaticPictureConfig.json 文件丢失 $configFile")
                        }
                    } else {
                        it.onError(FileNotFoundException("下载目录为空"))
                        BookLogger.e(TAG, "$M_TAG 下载目录为空")
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLife.`as`(this))
                    .subscribe(object: DefaultObserver<List<ClassroomNativeSelectListBean>>() {
                        // Runs on the main thread and is bound to this fragment's lifecycle
                        // through RxLife, so it does not fire after the fragment is gone.
                        override fun onNext(pictureList: List<ClassroomNativeSelectListBean>) {
                            try {
                                studyPictureList.clear()
                                studyPictureList.addAll(pictureList)
                                if (studyPictureList.isNotEmpty()) {
                                    // Saved completions are applied before the first item is
                                    // selected. Their "2" state is kept when selection later
                                    // writes "0".
                                    getNativeStudyRecord()      //读取已完成的记录
                                    lastSelectPosition = 0
                                    studyPictureList[lastSelectPosition].isSelected = true
                                }
                                mBinding?.apply {
                                    // Thumbnail sizes scale with the bottom bar's measured height
                                    // (0 if it has not been measured). For example, a height of
                                    // 380 gives a large width of 340, a small width of 140 and an
                                    // edge margin of 150.
                                    val height = llBottomLayout.measuredHeight
                                    val largeImageWidth = height * 34 / 38
                                    val smallImageWidth = height * 14 / 38
                                    val smallImageMarginStart = height * 15 / 38
                                    val imgCount = studyPictureList.size
                                    // Up to five items: the strip wraps its content and the arrows
                                    // are hidden. Edge items get the margin on both sides; inner
                                    // items get the small width on both sides.
                                    if (imgCount <= 5) { // 5张以下居中显示
                                        val rvListLayoutParams = rvList.layoutParams as ConstraintLayout.LayoutParams
                                        rvListLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                        ivGotoLast.visibility = View.GONE
                                        ivGotoNext.visibility = View.GONE
                                        rvList.addItemDecoration(object : RecyclerView.ItemDecoration(){
                                            override fun getItemOffsets(
                                                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
                                            {
                                                val position = parent.getChildLayoutPosition(view)
                                                if (position == 0 || position == imgCount - 1) {
                                                    outRect.left = smallImageMarginStart
                                                    outRect.right = smallImageMarginStart
                                                } else {
                                                    outRect.left = smallImageWidth
                                                    outRect.right = smallImageWidth
                                                }
                                            }
                                        })
                                    } else { // 5张以上固定显示5张的宽度
                                        val rvListLayoutParams = rvList.layoutParams as ConstraintLayout.LayoutParams
                                        // More than five items: the strip is fixed at five large
                                        // widths plus four small gaps. With a height of 380 that
                                        // is 5×340 + 4×140 = 2260px; the arrows are shown for
                                        // scrolling.
                                        val nImageWidth = largeImageWidth * 5 + smallImageWidth * 4
                                        rvListLayoutParams.width = nImageWidth
                                        ivGotoLast.visibility = View.VISIBLE
                                        ivGotoNext.visibility = View.VISIBLE
                                        rvList.addItemDecoration(object : RecyclerView.ItemDecoration(){
                                            override fun getItemOffsets(
                                                outRect: Rect,
                                                view: View,
                                                parent: RecyclerView,
                                                state: RecyclerView.State
                                            ) {
                                                outRect.left = smallImageWidth
                                                outRect.right = smallImageWidth
                                            }
                                        })
                                    }
                                }

                                // Refreshes the strip, then shows the first item's image and
                                // audio.
                                pictureAdapter.notifyDataSetChanged()
                                switchStudyContent(lastSelectPosition)

                                // A new timer is built on each load with this fragment's view
                                // model, replacing any earlier one.
                                timeController = ClassroomLearningTimeController(mViewModel)
                                timeController?.initBaseData(lectureDetailBean, classroomNativeResourceBean)
                                // Marks the last section when this page is the final index; for
                                // example, a total of 4 means position 3.
                                timeController?.isLastSection = position == shellMainSharedViewModel.totalSectionCount - 1
                                timeController?.startLearn()
                            } catch (e : Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(e: Throwable) {
                            // Any load failure, from a missing folder to a bad config, shows the
                            // same empty-list message.
                            ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
                        }

                        override fun onComplete() {

                        }

                    })
            }
        }
    }


    /**
     * Handles taps on the root view, back, replay, strip arrows, skip and complete; the item views
     * report through the adapter listener instead.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cl_root -> {
                //全屏隐藏 显示control布局
                if(isHide){
                    showTopBottomLayoutAnimator()
                    shellMainSharedViewModel.showTabLayoutLiveData.value = true
                    isHide = false
                }else{
                    hideTopBottomLayoutAnimator()
                    shellMainSharedViewModel.hideTabLayoutLiveData.value = true
                    isHide = true
                }
            }
            R.id.iv_goback -> {
                activity?.finish()
            }
            R.id.iv_audio_play -> { //重新播放自营聆听mp3
                // Replay stops the current item's clip first, so playback starts again from the
                // beginning.
                switchNativeStudyTogglePlayMp3(lastSelectPosition)
            }
            R.id.iv_goto_last -> {
                // Scrolls back to the first thumbnail unless it is already the first one visible.
                if ((mBinding?.rvList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0) {
                    mBinding?.rvList?.smoothScrollToPosition(0)
                }
            }
            R.id.iv_goto_next -> {
                if ((mBinding?.rvList?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() != 0) {
                    // Scrolls toward the end of the strip.
                    mBinding?.rvList?.smoothScrollToPosition(studyPictureList.size)
                }
            }
            // Skip marks the item "1" (a completed "2" is kept) and moves to the next item. On the
            // last item it ends the timer and reports completion directly, with no reward step.
            R.id.iv_skip -> {
                //跳过
                //更新列表状态
                updateStudyState(lastSelectPosition, "1", false)
                switchNativeStudyStopMp3(lastSelectPosition)
                //更新详情状态
                if (lastSelectPosition + 1 < studyPictureList.size) { //直接指向下一页
                    lastSelectPosition += 1
                    updateStudyState(lastSelectPosition, "0", true)
                    switchStudyContent(lastSelectPosition)
                } else {
                    BookLogger.d(TAG, "$M_TAG 已经是最后一个了，不需要切换到下一个了")
                    timeController?.finishLearn()
                    isEnd = true
                    shellMainSharedViewModel.setStudyCompleteSection(
                        SectionFinishBean(
                            position = position,
                            praseLabel = "太棒了！",
                            resourceType = resourceBean?.resourceType
                        )
                    )
                }
            }
            // Complete marks the item "2" and advances. On the last item it asks the activity to
            // play the reward step, and the callback decides whether the completion section is
            // reported.
            R.id.iv_complete -> {
                //完成
                //更新列表状态
                updateStudyState(lastSelectPosition, "2", false)
                switchNativeStudyStopMp3(lastSelectPosition)
                //更新详情状态
                if (lastSelectPosition + 1 <= studyPictureList.size - 1) { //直接指向下一页
                    lastSelectPosition += 1
                    updateStudyState(lastSelectPosition, "0", true)
                    switchStudyContent(lastSelectPosition)
                } else {
                    BookLogger.d(TAG, "$M_TAG 已经是最后一个了，不需要切换到下一个了")
                    isEnd = true

                    try {
                        //计算已学习的秒数
                        val nowTime = System.currentTimeMillis()/1000
                        // Study time in whole seconds; for example, a start at 1000 and a now of
                        // 1090 gives 90.
                        val playDurationSecond = nowTime - (timeController?.startLearningTime ?:0)

                        if (requireActivity() is ClassroomInterface) {
                            (requireActivity() as ClassroomInterface).playIncentive("finishcourseware",
                                shellMainSharedViewModel.traceid, playDurationSecond, false,position) {
                                incentivePlayFinish(it)
                            }
                        }
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Reports section completion, with the Cocos view mode, only when the reward callback asks for
     * the animation; the timer is finished in both cases.
     */
    private fun incentivePlayFinish(showAni : Boolean){
        if (showAni){
            shellMainSharedViewModel.setStudyCompleteSection(
                SectionFinishBean(
                    position = position,
                    praseLabel = "太棒了！",
                    resourceType = resourceBean?.resourceType ,
                    viewModel = resourceBean?.cocosViewMode
                )
            )
        }

        timeController?.finishLearn()
    }


    /**
     * Out-of-range indices are logged and ignored. A "2" (completed) state is never overwritten,
     * but the selection flag and the row refresh always apply.
     */
    private fun updateStudyState(position: Int, state: String, isSelected: Boolean) {
        if (position < 0 || position > (studyPictureList.size -1)) {
            BookLogger.e(TAG, "$M_TAG 数组越界,无法更新")
            return
        }
        studyPictureList[position].let {
            if (TextUtils.equals("2", it.state)) { // 为完成状态，原则上不被覆盖
                BookLogger.d(TAG, "$M_TAG 已经是完成状态,不在更新 任何状态")
            } else {
                it.state = state
            }
            it.isSelected = isSelected
            pictureAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 切换学习内容
     */
    private fun switchStudyContent(picturePosition: Int) {
        // Progress is reported one-based; for example, index 2 in a list of 6 reports 3 of 6.
        timeController?.setLearnProgress(picturePosition + 1, studyPictureList.size)
        // 切换自营学习图片
        switchNativeStudyImage(picturePosition)
        // 切换自营学习mp3自动播放
        switchNativeStudyPlayMp3(picturePosition)
        //滚动到当前页
        mBinding?.rvList?.smoothScrollToPosition(picturePosition)
    }

    /**
     * 切换自营学习页面图片
     */
    private fun switchNativeStudyImage(position: Int) {
        // Out-of-range indices, such as -1 before loading, leave the current image unchanged.
        if (position < 0 || position > (studyPictureList.size -1)) {
            return
        }
        val imgUrl = studyPictureList[position].img_url

        imgUrl?.let {
            try {
                ImageLoadingUtil.loadImg(requireContext(), it, mBinding?.ivClassImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 切换自营学习配音
     */
    private fun switchNativeStudyPlayMp3(position: Int) {
        // Hides the replay button and returns early when the item has no clip or the file is
        // missing or empty. Otherwise it shows the button and plays the clip through the shared
        // audio manager.
        if (position < 0 || position > (studyPictureList.size -1)) {
            return
        }
        studyPictureList[position].let {
            if (TextUtils.isEmpty(it.mp3_url)) {
                mBinding?.ivAudioPlay?.visibility = View.GONE
                BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要播放声音")
                return
            }
            val it1 = it.mp3_url

            // The return inside this let leaves the whole method, so a missing file skips the
            // playResult check below.
            val playResult = it1?.let { url ->
                val path = File(url)
                if (!path.exists() || path.length() <= 0) {
                    mBinding?.ivAudioPlay?.visibility = View.GONE
                    BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要播放声音：$url")
                    return
                }
                mBinding?.ivAudioPlay?.visibility = View.VISIBLE

                AudioPlayerManager.getInstance().playPath(url, object : AudioPlayerListen {
                    override fun onStart() {
                        BookLogger.d(TAG, "$M_TAG 播放声音开始：$url")
                    }

                    override fun onStop(p0: String?) {
                        BookLogger.d(TAG, "$M_TAG 播放声音结束：$url")
                    }

                    override fun onError(p0: String?, p1: String?) {
                        BookLogger.d(TAG, "$M_TAG 播放声音异常：$url error: $p0 $p1")
                    }
                })
            }

            // A null result from the play step also hides the replay button.
            if (playResult == null) {
                mBinding?.ivAudioPlay?.visibility = View.GONE
                BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要播放声音：$this")
            }
        }

    }

    /**
     * Stop then play, so a tap always restarts the clip instead of pausing it.
     */
    private fun switchNativeStudyTogglePlayMp3(position: Int) {
        switchNativeStudyStopMp3(position)
        switchNativeStudyPlayMp3(position)
    }

    /**
     * Stops only this item's clip, looked up by its path; items without audio are skipped.
     */
    private fun switchNativeStudyStopMp3(position: Int) {
        if (position < 0 || position > (studyPictureList.size -1)) {
            return
        }
        studyPictureList[position].let {
            if (TextUtils.isEmpty(it.mp3_url)) {
                BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要停止播放声音")
                return
            }
            val it1 = it.mp3_url

            it1?.let { url ->
                AudioPlayerManager.getInstance().stop(url)
            }
        }

    }

    /**
     * 记录自营学习
     */
    private fun saveNativeStudyRecord() {
        // Only indices in state "2" are stored, as a JSON array; for example, a list with items 0
        // and 2 completed stores [0,2].
        val cardList = mutableListOf<Int>()
        studyPictureList.forEachIndexed { index, it ->
            if (it.state == "2") {
                cardList.add(index)
            }
        }

        BookShareDataManager.getInstance().put(
            makeNativeStudyKey(),
            GsonUtil.getInstance().objToJson(cardList),
            2
        )
    }

    /**
     * 获取自营学习,记录的id
     */
    private fun getNativeStudyRecord() {
        // 读取记录
        val infoStr = BookShareDataManager.getInstance().getString(
            makeNativeStudyKey(),
            "",
            2
        )
        // An empty or absent record yields no list, and nothing changes. Saved indices at or
        // beyond the current list size are ignored.
        val cardList: List<Int>? = GsonUtil.getInstance()
            .fromJson(infoStr, object : TypeToken<List<Int>?>() {}.type)

        cardList?.let { list ->
            if (list.isNotEmpty()) {
                // 更新已完成的状态
                list.forEachIndexed { index, resIndex ->
                    if (resIndex < studyPictureList.size) {
                        studyPictureList[resIndex].state = "2"
                    }
                }
            }
        }
    }

    /**
     * 自营学习的 本地存储的key
     */
    private fun makeNativeStudyKey(): String {
        // The key combines the user id and the resource's union id; a null resource puts the text
        // "null" in the key.
        return "lecture_${BookUserManager.getInstance().userid}_${resourceBean?.unionId}"
    }

    /**
     * 进入动画
     */
    private fun showTopBottomLayoutAnimator() {
        mBinding?.apply {
            // Slides both bars from just beyond their edges back to their laid-out spots over one
            // second. For example, a top bar at 0 that is 120px tall starts at −120.
            val top: ObjectAnimator = ObjectAnimator.ofFloat(
                llTopLayout,
                "translationY",
                -(llTopLayout.top + llTopLayout.height).toFloat(),
                0f
            )
            val bottom: ObjectAnimator = ObjectAnimator.ofFloat(
                llBottomLayout,
                "translationY",
                (llBottomLayout.bottom + llBottomLayout.height).toFloat(),
                0f
            )
            val animatorSet = AnimatorSet()
            animatorSet.apply {
                playTogether(top, bottom)
                duration = 1000
            }.start()
            //从顶部和底部划入
        }


    }

    /**
     * 退出动画
     */
    private fun hideTopBottomLayoutAnimator() {
        mBinding?.apply {
            // The reverse of the show animation: both bars slide from their laid-out spots to just
            // beyond the top and bottom edges over one second.
            val top: ObjectAnimator = ObjectAnimator.ofFloat(
                llTopLayout,
                "translationY",
                0f,
                -(llTopLayout.top + llTopLayout.height).toFloat()
            )
            val bottom: ObjectAnimator = ObjectAnimator.ofFloat(
                llBottomLayout,
                "translationY",
                0f,
                (llBottomLayout.bottom + llBottomLayout.height).toFloat()
            )
            val animatorSet = AnimatorSet()
            animatorSet.apply {
                playTogether(top, bottom)
                duration = 1000
            }.start()
            //向顶部和底部划出
        }


    }


    override fun onResume() {
        BookLogger.d(TAG, "$M_TAG onResume:$position")
        // The page view and its timer start each time the page resumes and pair with the end event
        // sent in onPause.
        trackPv()
        super.onResume()
    }


    override fun onPause() {
        super.onPause()


        BookLogger.d(TAG, "$M_TAG onPause:$position")
        // 停止播放mp3
        AudioPlayerManager.getInstance().stopAll()
        //记录传递界面
        recordPreviousPosition()
        // Sends the end-of-stay event with the finished or unfinished text from isEnd.
        endTrackCoursewareTimerEnd()
    }

    private fun trackPv(){
        //学段ID-level_union_id
        this@ClassroomPictureFragment.resourceBean?.let {
            it.levelUnionId?.let { levelId ->
                //资源UnionID-resource_id
                it.unionId?.let { resourceId ->
                    it.title?.let { cwName ->
                        pageFrom?.let { from ->
                            LectureTrackUtil.showCoursewarelearnPv(levelId,bookName,resourceId,cwName,from,"图片及音频")
                        }
                    }
                }
            }
        }
        // Starts the named timer; the value sent in onPause depends on it.
        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }


    //神策页面结束停留跟踪
    private fun endTrackCoursewareTimerEnd(){
        // Shares the courseware label with trackPv so that both events describe the same page
        // kind.
        val isEndText = if (isEnd) "完成" else "未完成"
        LectureTrackUtil.showCoursewarelearnTimeEnd(this@ClassroomPictureFragment.resourceBean?.levelUnionId,bookName,this@ClassroomPictureFragment.resourceBean?.unionId,this@ClassroomPictureFragment.resourceBean?.title,isEndText,"图片及音频")
    }

    /**
     * 记录传递界面
     */
    private fun recordPreviousPosition(){
        // Tells the activity which page was left last; failures when the fragment is no longer
        // attached are logged, not thrown.
        try {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).setPreviousStudyCompletePosition(position)
            }
        } catch (e:Exception) {
            //防止fragment切换为空
            BookLogger.e(TAG,"$M_TAG Error- $e")
        }
    }


    /**
     * Progress is paused and completed indices are saved when the view is torn down after the list
     * has loaded, so a page recreated by the pager restores them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeController?.pauseLearn()
        if (studyPictureList.isNotEmpty()) {
            saveNativeStudyRecord()
        }
    }
}
