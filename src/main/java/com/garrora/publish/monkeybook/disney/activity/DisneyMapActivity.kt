/*
 * Hosts a full-screen map page for a Disney book: it builds a one-resource lecture description
 * from the intent extras, has the view model check and download its courseware, and shows download
 * progress, failure and visibility on the included download layout. When the view model reports
 * the download complete, the activity starts the call-state listener, mounts a
 * ClassroomWebFragment in the fragment container, reports a page view and initialises
 * FingerPageManager. Calls from the Cocos page arrive through ClassroomInterface and open the
 * classroom route, close this page or toggle the back icon. lectureDetailBean is the shared state:
 * retries, onNewIntent and rebuilds after recreation all re-post it to lectureDetailLiveData,
 * whose observer starts the download check unless hasCheck is already true.
 */
package com.garrora.publish.monkeybook.disney.activity

import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.DisneyMapActivityBinding
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageManager
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.DisneyTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.taldownload.Downloader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 【迪斯尼】地图页
 */
class DisneyMapActivity : BaseVmActivity<DisneyMapActivityBinding, ClassroomViewModel>(),
    View.OnClickListener, ClassroomInterface {
    /**
     * Read from the intent in onPrepareIntent; these ids become the level, lecture and unit ids of
     * the resource built by createBookLectureDetailBean, and bookUnionId with bookName also go
     * into every page-view report.
     */
    private var bookUnionId: String? = null
    private var bookName: String? = null
    private var bookChapterUnionId: String? = null
    private var bookUnitUnionId: String? = null
    /**
     * Drives the download check; after recreation it may be swapped for the view model's stored
     * copy, so every read is null-checked.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * Filled from lectureDetailBean.resourceList only when the download completes; createFragment
     * inspects only its first entry.
     */
    private var resourceBeanList: List<ClassroomResourceBean>? = null
    /**
     * Milliseconds converted from the seconds value in InitFinishBean; -1 means no value has
     * arrived yet.
     */
    private var cocosBackTime: Long =-1
    /**
     * Non-null only after a completed download mounted the fragment; onResume and onKeyDown test
     * it to know whether a Cocos page exists, and onNewIntent clears it.
     */
    private var mapFragment: ClassroomWebFragment? = null
    /**
     * Kept so that listenPhoneEvent registers once at most and onDestroy can unregister the same
     * instance.
     */
    private var phoneStateListener: PhoneStateListener? = null
    private var thisActivity: DisneyMapActivity? = null
    private var myWorksJson: String? = null
    /**
     * Stays "list" unless a non-empty key_from extra arrives; it becomes the view model's pageFrom
     * and is returned by getClassKeyFrom.
     */
    var keyFrom: String = "list"//页面来源

    companion object{
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【迪斯尼】"
        private const val C_TAG = "【Cocos】"
        private const val M_TAG = "【自营】 【迪斯尼】 【Cocos】"
    }

    override fun getViewModel(): ClassroomViewModel {
        // The provider is scoped to this activity, so the view model and its hasCheck flag outlive
        // recreation, which initData relies on to restore the bean.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ClassroomViewModel::class.java]
    }

    override fun getViewBinding(): DisneyMapActivityBinding {
        return DisneyMapActivityBinding.inflate(layoutInflater)
    }

    //cocos页面返回时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setCocosBackTime(bean: InitFinishBean?){
        // Example: back_time "3" becomes 3000; a non-numeric value makes toLong throw before the
        // assignment, so the error is logged and the previous value stays.
        if(ObjectUtils.isNotEmpty(bean?.back_time)){
            try {
                this.cocosBackTime = bean?.back_time?.toLong()?.times(1000) ?: -1
                BookLogger.d(TAG, M_TAG + " back_time:"+cocosBackTime)
            }catch (e:Exception){
                BookLogger.e(TAG, M_TAG + " cocosBackTime类型转换错误")
            }
        }
    }

    override fun registerEventBus(): Boolean {
        // Opts in to EventBus registration, which setCocosBackTime needs to receive InitFinishBean
        // events.
        return true
    }

    override fun onPrepareIntent(intent: Intent) {
        bookUnionId = intent.getStringExtra("key_level_id")
        bookName = intent.getStringExtra("key_title")
        bookChapterUnionId = intent.getStringExtra("key_lecture_id")
        bookUnitUnionId = intent.getStringExtra("key_unit_id")
        // Must run after the three ids above are read, because the built resource copies them.
        lectureDetailBean = createBookLectureDetailBean()
        val pageFromIntent = intent.getStringExtra("key_from")
        myWorksJson = intent.getStringExtra("key_my_works")
        // The value is known non-empty here, so toString only unwraps the platform string.
        if(ObjectUtils.isNotEmpty(pageFromIntent)) keyFrom = pageFromIntent.toString()
    }

    override fun onPause() {
        super.onPause()
        // FingerPageManager is torn down only when the activity is really leaving, not on every
        // pause.
        if (isFinishing) {
            FingerPageManager.destroy(this)
        }
    }

    override fun initData() {
        mViewModel.pageFrom = keyFrom
        mBinding.ivGoback.setOnClickListener(this)
        thisActivity = this
        Downloader.init(applicationContext)

        //注册观察者
        registObserve()

        //屏幕禁止休眠，全屏，隐藏导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        //左侧留白宽度：状态栏高度减去10dp
        val h = ScreenUtil.getStatusBarHeight(this)-ScreenUtil.dip2px(10f)
        val statusBarShapeData: ConstraintLayout.LayoutParams = mBinding.mainSpaceStatus.layoutParams as ConstraintLayout.LayoutParams
        statusBarShapeData.width = h

        val downloadLayoutData: LinearLayout.LayoutParams = mBinding.includeDownload.downloadSpaceStatus.layoutParams as LinearLayout.LayoutParams
        downloadLayoutData.width = h
        //下载后退回调
        val callback: DisneyClassNativeDownloadLayout.DownloadCallback = object : DisneyClassNativeDownloadLayout.DownloadCallback {
            // Lets the download layout close the whole page, not only hide itself.
            override fun finishPage() { //退出
                finish()
            }
        }
        mBinding.includeDownload.clDownloadLayout.downloadCallback = callback

        //获取语音配置
        mViewModel.getVoiceConfig()

        BookLogger.i(TAG, M_TAG+" lectureDetailBean是否为空："+GsonUtil.getInstance().objToJson(lectureDetailBean)+"  hasCheck: "+mViewModel.hasCheck.value)

        //页面重建后 重建数据
        if (mViewModel.hasCheck.value == true) {
            lectureDetailBean = mViewModel.lectureDetailLiveData.value
        }
        // When the stored value is null a fresh bean is built but not posted, so no check starts
        // on that path; otherwise the post triggers the observer.
        if (lectureDetailBean == null) {
            lectureDetailBean = createBookLectureDetailBean()
        } else {
            mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
        }
    }

    /**
     * 注册观察者
     */
    fun registObserve(){
        //加载失败观察者
        mViewModel.dataLoadError.observe(this) {
            // The back button is forced visible on a load failure so the user can leave; retry
            // re-posts the bean, which restarts the check only while hasCheck is still not true.
            mBinding.ivGoback.visibility = View.VISIBLE
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(false
            ) { //页面初始化数据加载失败后，重试的逻辑
                if (lectureDetailBean != null) {
                    mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
                }
            }
        }
        //设置课程信息
        mViewModel.lectureDetailLiveData.observe(this) { bean ->
            if (lectureDetailBean == null) {
                lectureDetailBean = bean
            }
            BookLogger.e(TAG, M_TAG+" 获取初始课程信息："+GsonUtil.getInstance().objToJson(lectureDetailBean)+"   "+GsonUtil.getInstance().objToJson(bean))

            //初始化数据时调用一次进行校验
            if (mViewModel.hasCheck.value != true) {
                mViewModel.startCheckDownloadConfig(lectureDetailBean)
            }
        }
        //初始化初始视图
        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
        //开始下载，显示下载布局
        mViewModel.showDownloadViewLiveData.observe(this) {
            Log.i(TAG, "------开始下载，显示下载布局------")
            mBinding.includeDownload.clDownloadLayout.showDownloadLayout(it)
        }
        //隐藏下载布局
        mViewModel.hideDownloadViewLiveData.observe(this) {
            Log.i(TAG, "------隐藏下载布局------")
            mBinding.includeDownload.clDownloadLayout.hideDownloadLayout(it)
        }
        //操作完成，初始化数据
        mViewModel.downloadCompleteLiveData.observe(this) {
            Log.i(TAG, "------下载完成，初始化数据------")

            //监听来电状态
            listenPhoneEvent()

            // Without a resource list no fragment is mounted, so mapFragment stays null and the
            // back key falls through to default handling.
            if (lectureDetailBean != null && lectureDetailBean!!.resourceList != null) {
                resourceBeanList = lectureDetailBean!!.resourceList
                mapFragment = createFragment()
                val tran = supportFragmentManager.beginTransaction()
                //fragment容器
                val fragmentContainerId: Int = R.id.fragment_container
                // replace rather than add, so a later completion swaps out the previous fragment
                // instead of stacking a second one.
                tran.replace(fragmentContainerId, mapFragment!!)
                tran.commit()
                //轨点上报
                DisneyTrackUtil.pvDisneyMap(bookUnionId, bookName)
                FingerPageManager.init(this)
            }
        }

        //下载错误时，显示错误页面
        mViewModel.downloadErrorLiveData.observe(this) { errorContent ->
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(
                errorContent ?: false
            ) { //重试时重新检查下载配置
                // Retry re-checks only the zip download config, not the whole lecture.
                mViewModel.checkDownloadZipConfigJson()
            }
        }
        //下载进度最大值
        mViewModel.downloadMaxProgressResult.observe(this) { max ->
            mBinding.includeDownload.clDownloadLayout.setDownloadMax(max)
        }
        //实时下载进度
        mViewModel.downloadProgressResult.observe(this) { current ->
            BookLogger.d(TAG, M_TAG+" 更新下载进度：" + current)
            mBinding.includeDownload.clDownloadLayout.setDownloadProgress(current)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> {
                //返回
                BookLogger.d(TAG, M_TAG+" onClick iv_goback activity")
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BookLogger.e(TAG, M_TAG+" 迪士尼地图页面 onResume")
        // On the first resume, before any download completes, neither step runs; the first page
        // view comes from the download-complete observer, and each later resume sends another.
        if (mapFragment != null) {
            //用以处理Cocos的逻辑
            mapFragment!!.notifyCocosViewWillAppear()
        }
        if (mapFragment != null) {
            //轨点上报
            DisneyTrackUtil.pvDisneyMap(bookUnionId, bookName)
        }
    }

    private fun listenPhoneEvent() {
        try {
            // Prevents registering a second listener with the telephony service.
            if (phoneStateListener != null) return
            val telephoneManager: TelephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val listener = object : PhoneStateListener() {}
            telephoneManager.listen(
                listener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
            phoneStateListener = listener
        } catch (e: Exception) {
            BookLogger.e(TAG, M_TAG+" TelephonyManager Error" + e)
        }
    }

    override fun onDestroy() {
        try {
            // Unregisters with LISTEN_NONE before super.onDestroy; any exception from the service
            // is logged and the field is cleared regardless.
            phoneStateListener?.let {
                (this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .listen(it, PhoneStateListener.LISTEN_NONE)
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, M_TAG+" TelephonyManager Error" + e)
        }
        phoneStateListener = null
        super.onDestroy()
    }

    private fun createFragment(): ClassroomWebFragment {
        // Only the first resource is examined; a non-Cocos type is logged, but the fragment is
        // still created with the same fixed arguments.
        val resources: ClassroomResourceBean? = resourceBeanList?.firstOrNull()
        if (resources != null && !resources.isCocos()) {
            BookLogger.e(TAG, "$M_TAG createFragment: 课程资源类型错误")
        }
        return ClassroomWebFragment.getInstance(0, null, 0)
    }

    /**
     * 构造BookLectureDetailBean
     */
    fun createBookLectureDetailBean(): BookLectureDetailBean {
        val resortList: MutableList<ClassroomResourceBean> = ArrayList()
        // MODE 1 or 2 selects the test host; every other value selects production.
        val config = AppConfig.MODE
        val url = if (config == 1 || config == 2) {
            //测试环境
            "https://courseware-test.example/coursewares_info/map.json"
        } else {
            //生产环境
            "https://courseware-prod.example/coursewares_info/map.json"
        }
        val bean = ClassroomResourceBean()
        bean.url = url
        bean.coursewareType = "2"
        bean.evaluationType = "0"
        bean.cocosViewMode = "horizontal" //cocos课为横屏
        bean.resourceType = "GTCW"
        //业务数据置空
        bean.business_info = mapOf()
        // Missing ids become empty strings rather than null.
        bean.levelUnionId = bookUnionId ?: ""
        bean.lectureUnionId = bookChapterUnionId ?: ""
        bean.unitUnionId = bookUnitUnionId ?: ""
        bean.bookIsDisney = true
        bean.isHiddenFragmentBackIcon = true
        resortList.add(bean)
        // The result always holds exactly one Cocos courseware resource, marked Disney with the
        // fragment back icon hidden.
        val detailBean = BookLectureDetailBean()
        detailBean.resourceList = resortList
        detailBean.bookIsDisney = true
        detailBean.levelId = ""
        detailBean.isHiddenFragmentBackIcon = true
        return detailBean
    }

    override fun getClassKeyFrom(): String {
        return keyFrom
    }

    /**
     * Forwards the ids sent by Cocos to the classroom route, always marking it Disney with the
     * back icon hidden; this page stays open underneath.
     */
    override fun enterClassroom(bean: CocosDisneyEnterClassBean) {
        BookLogger.e(TAG, M_TAG+" 调用端上进入课件")
        //cocos调用进入课堂页面
        ARouter.getInstance().build("/mk/DisneyClassRoomActivity")
            .withString("key_level_id", bean.book_grade_unionid)
            .withString("key_lecture_id", bean.book_lecture_unionid)
            .withString("key_unit_id", bean.book_unit_unionid)
            .withString("key_chapter_id", bean.book_chapter_unionid)
            .withBoolean("key_is_disney", true)
            .withBoolean("key_is_hidden_back_icon", true)
            .navigation()
    }

    override fun backToNative() {
        BookLogger.e(TAG, M_TAG+" 调用端上直接退出页面")
        finish()
    }

    override fun isShowBackIcon(isShow: Boolean) {
        BookLogger.e(TAG, M_TAG+" 调用端上是否显示返回按钮，show:"+isShow)
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if(isShow){
            mBinding.ivGoback?.visibility = View.VISIBLE
        }else{
            mBinding.ivGoback?.visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        if (intent != null) {
            // Order matters: the old fragment is removed and mapFragment cleared so onResume and
            // the back key stop addressing it, the extras are re-read to rebuild the bean, and the
            // download index is reset before the bean is re-posted.
            removeAllFragment() //先移除容器中的所有fragment
            mapFragment = null
            onPrepareIntent(intent) //重新赋值
            mViewModel.resetDownloadZipIndex() //重置计数
            if (lectureDetailBean != null) { //重新加载课程信息
                mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
            }
        }
    }

    /**
     * 移除fragment
     */
    private fun removeAllFragment(){
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        try {
            val supportmFragmentList = supportFragmentManager.fragments
            for (f in supportmFragmentList) {
                fragmentTransaction.remove(f)
            }
            // commitAllowingStateLoss lets the removal go through even after state was saved; any
            // exception is swallowed and the fragments stay in place.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) { }
    }

    /**
     * 绑定cocos的物理按键监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        BookLogger.i(TAG, M_TAG+" map activity onKeyDown "+keyCode)
        return when (keyCode){
            // Back is consumed and handed to the Cocos page only when it exists; otherwise false
            // reports the key as unhandled.
            KeyEvent.KEYCODE_BACK->{
                //通知cocos页面处理返回
                if (mapFragment != null) {
                    mapFragment!!.clickBack()
                    true
                } else {
                    false
                }
            }else -> super.onKeyDown(keyCode, event)
        }
    }
}
