/*
 * Shows the books of one level, grouped by difficulty. It reads the level id, title and background
 * settings from the launching Intent, then asks BookListViewModel to load the level's content. The
 * success observer groups column_list by difficult into a LinkedHashMap. initResultData then
 * builds the difficulty tab strip and puts a DifficultyBookFragment for the first group into
 * fl_content. The top strip shows teachers when any are returned, otherwise clickable icons. A
 * BookReadEvent for the same level flags a reload, which onResume performs; onDestroy posts events
 * or navigates depending on where the screen was opened from.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.BookChapterTabAdapter
import com.garrora.publish.monkeybook.main.adapter.BookListTeacherAdapter
import com.garrora.publish.monkeybook.main.adapter.BookListTopAdapter
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterTabBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.frg.DifficultyBookFragment
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.toColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des：课程列表
 */
class BookListActivity : BaseVmActivity<MkBookListActivityBinding, BookListViewModel>() ,
    View.OnClickListener {
    /**
     * Built in onPrepareIntent; being lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var levelBean:BookLevelBean
    /**
     * Both from and fromRewake are read from the same extra key, so they hold the same string;
     * onDestroy compares them against different values.
     */
    private var from = ""
    private var unionId = ""
    private var fromRewake = ""
    /**
     * Gate for the success observer: once initResultData runs, later emissions are ignored until
     * onResume clears it for a reload.
     */
    private var isHasData = false
    private var needShowDifficult = false
    /**
     * Passed to every DifficultyBookFragment; it is only ever set to true here, so once set it
     * stays true for the activity's life.
     */
    private var isShow = false
    /**
     * Set by onMessageEvent and consumed by onResume, so a reload happens only when the screen
     * comes back to the front.
     */
    private var isNeedRefresh = false
    /**
     * Key is difficult and value is one tab bean per column; insertion order keeps groups in the
     * order the server first lists them, which fixes the tab order and the default fragment.
     */
    private val map = LinkedHashMap<Int, ArrayList<MkBookChapterTabBean>>()

    override fun getViewBinding(): MkBookListActivityBinding {
        return MkBookListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            BookListViewModel::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings rather than null, so later comparisons and requests
        // never see null.
        unionId = intent.getStringExtra("key_level_id")?:""
        from = intent.getStringExtra("studycontent_intent_from_key")?:""
        val title = intent.getStringExtra("key_title")?:""
        val subjectBgColor = intent.getStringExtra("key_subject_bgcolor")?:""
        val subjectBgImgV = intent.getStringExtra("key_subject_bgimg_v")?:""
        val subjectBgImgH = intent.getStringExtra("key_subject_bgimg_h")?:""
        fromRewake = intent.getStringExtra("studycontent_intent_from_key")?:""
        levelBean = BookLevelBean(unionId,title,"",subjectBgColor,subjectBgImgV,subjectBgImgH)
    }

    override fun initData() {
        val immersionBar = ImmersionBar.with(this,false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init()
        registObserver()
        mBinding.ivGoback.setOnClickListener(this)
        mBinding.viewStatus.showLoading()
        // Loading view first, then the request; the status view's click listener reissues the same
        // request after a failure.
        mViewModel.getBookContentList(levelBean.unionId)
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getBookContentList(levelBean.unionId)
        }
    }

    private fun registObserver(){
        mViewModel.contentSucceedLivedate.observe(this){
            // Once a result reaches initResultData, isHasData stays true and later emissions skip
            // this whole block, until onResume clears it before its reload.
            if(!isHasData){
                // Only need_difficult == 1 yields true; null, 0 or any other value gives false.
                needShowDifficult = it.need_difficult?.run {  return@run this ==1} ?:false
                BookLogger.d(TAG,"needShowDifficult： $needShowDifficult")
                // This is provisional: initResultData hides the tab row again when only one
                // difficulty group exists.
                mBinding.rcyTab.visibility = if(needShowDifficult) View.VISIBLE else View.GONE
                // A non-empty teacher list takes the top strip, and the icon list below is then
                // skipped entirely.
                val notEmpty = ObjectUtils.isNotEmpty(it.teacher_list)
                if(notEmpty){
                    showTeacher(it.teacher_list!!)
                }
                if(!notEmpty){
                    it.icon_list?.let {iconlist->
                        val topAdapter = BookListTopAdapter(iconlist)
                        mBinding.topRcy.adapter = topAdapter
                        topAdapter.setOnItemClickListener { _, view, position ->
                            val item = topAdapter.getItem(position)
                            if(ObjectUtils.isNotEmpty(item)){
                                item?.id?.let { id ->
                                    LectureTrackUtil.chapterListClick(id,it.column_title?:"",it.unionid?:"")
                                }
                                // jump_type 1 opens the in-app web view with the icon's jump_urlX;
                                // any other value hands jump_urlX to JumpManager.
                                when(item?.jump_type){
                                    1->{
                                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", iconlist[position].jump_urlX).withBoolean(
                                            "hide_actionbar", false)
                                            .navigation()
                                    }
                                    else->{
                                        JumpManager.instance.jump(item?.jump_urlX)
                                    }
                                }
                            }
                        }
                    }
                }
                it.column_list?.let { data->
                    mBinding.viewStatus.showContent()
                    mBinding.tvName.text = it.column_title
                    // Caps the title at the width of 16 full-width characters, measured with the
                    // view's own paint.
                    val measureText = mBinding.tvName.paint.measureText("一")
                    mBinding.tvName.maxWidth = (measureText * 16).toInt()
                    it.chapter_color_conf?.run {
                        if(ObjectUtils.isNotEmpty(book_title_color)){
                            mBinding.tvName.setTextColor(Color.parseColor(this.book_title_color))
                        }
                        if(ObjectUtils.isNotEmpty(chapter_return_button)){
                            ImageLoadingUtil.loadImg(this@BookListActivity,chapter_return_button,mBinding.ivGoback)
                        }
                    }
                    mBinding.clRoot.setBackgroundColor(it.bg_color.toColor("#ffffff"))
                    ImageLoadingUtil.loadImg(this@BookListActivity,it.bg_img, mBinding.ivBg)
                    // The count shown comes from levelBean, not from the size of the returned
                    // list.
                    mBinding.tvBookNum.text = "共${levelBean.columnCnt}本"
                    levelBean.pageStyle = "${it.page_style}"  //页面展示样式
                    // Cleared first so a reload after onResume does not stack new columns onto the
                    // previous grouping.
                    map.clear()
                    // Each column gets its own tab bean. For example, difficulties 1,2,1 give {1:
                    // [a, c], 2: [b]}, each letter wrapped in a separate bean; initResultData
                    // later flattens them.
                    data.forEach {p->
                        if(!map.containsKey(p.difficult)){
                            val list = ArrayList<MkBookChapterTabBean>()
                            val mkBookChapterTabBean = MkBookChapterTabBean()
                            val datalist = arrayListOf<MkBookChapterBean.ColumnList>()
                            mkBookChapterTabBean.difficult = p.difficult
                            mkBookChapterTabBean.show_difficult = p.show_difficult
                            datalist.add(p)
                            mkBookChapterTabBean.list = datalist
                            list.add(mkBookChapterTabBean)
                            map[p.difficult] = list
                        }else{
                            val list = map[p.difficult]
                            val mkBookChapterTabBean = MkBookChapterTabBean()
                            val datalist = arrayListOf<MkBookChapterBean.ColumnList>()
                            mkBookChapterTabBean.difficult = p.difficult
                            mkBookChapterTabBean.show_difficult = p.show_difficult
                            datalist.add(p)
                            mkBookChapterTabBean.list = datalist
                            list?.add(mkBookChapterTabBean)
                        }
                    }
                    // An empty map here means column_list was empty; the content view is already
                    // shown, only tracking runs, and isHasData stays false.
                    if(map.isNotEmpty()){
                        initResultData(it)
                    }else{
                        LectureTrackUtil.listShow("", 0)
                    }
                }?:run {
                    LectureTrackUtil.listShow("", 0)
                    mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon, resources.getString(R.string.mk_content_empty_msg))
                }
            }
        }
        // Failure only switches to the error view; retrying relies on the status view's click
        // listener set in initData.
        mViewModel.contentFailureLivedate.observe(this){
            mBinding.viewStatus.showError()
        }
    }

    /**
     * Keeps at most the first 10 teachers. Up to 3 teachers use wrap-content width; more take half
     * the real screen width, so 12 teachers become 10 shown in a half-screen strip.
     */
    private fun showTeacher(teacherList:List<MkBookChapterBean.Teacher>){
        val modifiableList = teacherList.toMutableList()
        while (modifiableList.size>10){
            modifiableList.removeAt(modifiableList.lastIndex)
        }
        mBinding.topRcy.layoutParams?.run { width = if(modifiableList.size<=3){  ViewGroup.LayoutParams.WRAP_CONTENT
        }else{  ScreenUtil.getRealWidth(this@BookListActivity)/2  } }
        val bookListTeacherAdapter = BookListTeacherAdapter(modifiableList)
        mBinding.topRcy.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mBinding.topRcy.adapter = bookListTeacherAdapter
    }

    private fun initResultData(bookChapterBean: MkBookChapterBean){
        // Set before any view work so later LiveData emissions are ignored by the observer.
        isHasData = true
        // With a single group there is nothing to choose, so the tab row is hidden and only the
        // default fragment below is shown.
        if(map.size == 1){
            mBinding.rcyTab.visibility = View.GONE
        }else{
            // One tab per map entry, in map order, whose list is all columns of that difficulty
            // flattened from the per-column beans.
            val dataList = arrayListOf<MkBookChapterTabBean>()
            for (entry in map.entries) {
                val value = entry.value
                val mkBookChapterTabBean = MkBookChapterTabBean()
                mkBookChapterTabBean.difficult = value[0].difficult
                mkBookChapterTabBean.show_difficult  = value[0].show_difficult
                val list = arrayListOf<MkBookChapterBean.ColumnList>()
                value.forEach {
                    list.addAll(it.list)
                }
                mkBookChapterTabBean.list = list
                dataList.add(mkBookChapterTabBean)
            }
            // The first tab is preselected to match the default fragment, which is built from the
            // first map entry.
            dataList[0].isSelected = true
            // isShow is set if any group has more than 4 columns; the default-fragment path below
            // uses a threshold of 10 instead.
            for (mkBookChapterTabBean in dataList) {
                if(mkBookChapterTabBean.list.size>4){
                    isShow = true
                    break
                }
            }
            val chapterAdapter = BookChapterTabAdapter(dataList, bookChapterBean.chapter_color_conf,
                R.layout.mk_book_difficulty_item)
            mBinding.rcyTab.adapter = chapterAdapter

            // On click, every tab is re-marked so exactly one is selected, the whole list is
            // rebound, and that group's fragment replaces the current one.
            chapterAdapter.setOnItemClickListener { adapter, view, position ->
                if(!ObjectUtils.isEmpty(dataList)&&dataList.size>position){
                    for ((index,data) in dataList.withIndex()) {
                        data.isSelected = index == position
                    }
                    chapterAdapter.notifyDataSetChanged()
                    replace(DifficultyBookFragment.newInstance(levelBean,isShow,dataList[position].list))
                    MobiAidsTrackUtil.detailClickChapterPageToplevel(unionId,levelBean.columnTitle,dataList[position].show_difficult)
                }


            }
        }
        // Builds the default fragment from the first group, in both the single-group and
        // multi-group cases.
        var mainDataList = arrayListOf<MkBookChapterBean.ColumnList>()
        val next = map.entries.iterator()
        if(next.hasNext()){
            val entry = next.next()
            val value = entry.value
            value.forEach{
                // Each bean wraps a single column, so it is the group size that can pass 10; for
                // example, 11 columns of one difficulty set isShow.
                if(it.list.size >10 || value.size>10){
                    isShow = true
                }
                mainDataList.addAll(it.list)
            }
            replace(DifficultyBookFragment.newInstance(levelBean,isShow,mainDataList))
        }
    }

    /**
     * Replaces whatever fragment is in fl_content, so only one difficulty list is attached at a
     * time.
     */
    private fun replace(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()//开启事务
        transaction.replace(R.id.fl_content, fragment)//替换（替换新的Fragment）
        transaction.commit()//提交
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_goback->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The branches are checked in order and only the first match runs; BookMainFixEvent(2) is
        // posted in every case afterwards.
        when {
            from == "homepage" -> {
                val updateBookDataEvent = UpdateBookDataEvent()
                updateBookDataEvent.unionid = unionId
                EventBus.getDefault().post(updateBookDataEvent)
            }
            fromRewake == "bookReWakeActivity" -> {
                // Opens the main screen with FLAG_ACTIVITY_CLEAR_TOP and passes 3 under
                // main_intent_from_key.
                ARouter.getInstance().build("/app/MainActivity").withInt("main_intent_from_key",3).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
            }
        }
        EventBus.getDefault().post(BookMainFixEvent(2))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request so a single event triggers only one reload;
        // resetting isHasData lets the observer rebuild the screen.
        if(isNeedRefresh){
            isNeedRefresh = false
            isHasData = false
            mViewModel.getBookContentList(unionId)
        }
        // Page-view tracking runs on every resume, not only the first.
        MobiAidsTrackUtil.detailPvChapterPagelistBlank(fromRewake,unionId,levelBean.columnTitle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bookReadEvent: BookReadEvent) {
        // Events for other levels are ignored; matching ones only set the flag, and the actual
        // reload waits for onResume.
        if(bookReadEvent.levelUnionId == levelBean.unionId){
            isNeedRefresh = true
        }
    }

    override fun registerEventBus(): Boolean = true

}
