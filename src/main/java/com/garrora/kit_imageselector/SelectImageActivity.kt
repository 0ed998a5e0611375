/*
 * Shows the device's images in a three-column grid and lets the user pick up to a maximum count,
 * or take a new photo, then returns the chosen file paths to the caller. initData reads the limits
 * from the launching intent, wires the adapter, folder observer and scroll paging, and requests
 * the first page. Pages come from MultiImageModel and are appended until it reports no more, while
 * picking a folder from the popup replaces the grid and stops paging. Every exit path goes through
 * the private setResult, which puts the paths under "extra_multi_result" and finishes.
 */
package com.garrora.kit_imageselector

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.garrora.app.activity.BaseVmActivity
import com.garrora.app.vm.AskDefaultViewModel
import com.garrora.kit_imageselector.databinding.IsSelectMultiImageBinding
import com.garrora.tiku.ext.gone
import com.garrora.tiku.ext.visible
import com.garrora.tiku.utils.DensityUtil
import com.garrora.tiku.utils.FileUtil
import com.garrora.tiku.utils.ToastUtils
import java.io.File

class SelectImageActivity : BaseVmActivity<IsSelectMultiImageBinding, AskDefaultViewModel>() {
    private var mMultiImageModel: MultiImageModel? = null //数据处理

    // 已经选择的图片
    private var mSelectedList: ArrayList<ImageBean> = ArrayList()
    private var mFolderList: MutableList<FolderBean> = ArrayList()

    //最大可选中图片数量 默认1
    private var mMaxCount: Int = 1

    //是否开启相机
    private var showCamera: Boolean = false

    //图片显示
    private var imageAdapter: SelectImageAdapter? = null
    /**
     * Page number passed to the next load, starting at 1 and incremented once for each page that
     * arrives.
     */
    private var nextPage = 1
    /**
     * Last "more pages" flag reported by the model; once false, requestData stops asking.
     */
    private var isCanLoadMore = true
    /**
     * Set while a page request is in flight so repeated scroll callbacks do not start overlapping
     * loads.
     */
    private var isLoading = false
    private var rotateAnimation: ObjectAnimator? = null
    private var gridLayoutManager: GridLayoutManager? = null


    /**
     * Destination file handed to the camera app; onActivityResult returns its path, so it must
     * survive until the capture result comes back.
     */
    private var mCameraTempFile: File? = null

    // 是否允许展开文件夹浮窗
    private var enableToggle = false

    // 相机占位item
    private var cameraEnterBean: ImageBean? = null
    
    /**
     * Created lazily on the first toggle click and reused afterwards; released in onDestroy.
     */
    private var mFolderPopup: FolderPopupWindow? = null

    // 是否正在显示某个文件夹的图片
    private var isFolderMode = false

    companion object {
        private const val PAGE_SIZE = 24
    }

    override fun initData() {
        //初始化statuBar
        ImmersionBar.with(this).statusBarColor(R.color.app_ffffff).statusBarDarkFont(true)
            .fitsSystemWindows(true).navigationBarColor(R.color.app_ffffff)
            .navigationBarDarkIcon(true).init()
        intent.apply {
            // Falls back to 3 when the caller passes no limit, so the field's initial value of 1
            // is replaced whenever initData runs.
            mMaxCount = getIntExtra("max_multi_select_count", 3)
            showCamera = getBooleanExtra("extra_multi_show_camera", false)
        }
        mMultiImageModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[MultiImageModel::class.java]

        imageAdapter = SelectImageAdapter(mutableListOf())
        imageAdapter!!.setEnableLoadMore(true)
        val layoutManager = GridLayoutManager(this, 3)
        gridLayoutManager = layoutManager
        layoutManager.apply {
            binding.recycleView.layoutManager = this
            binding.recycleView.adapter = imageAdapter
            binding.recycleView.addItemDecoration(
                ImageItemDecoration(
                    DensityUtil.dip2px(
                        this@SelectImageActivity, 3f
                    )
                )
            )
        }
        val inflate = getLayoutInflater().inflate(
            com.garrora.kit_imageselector.R.layout.is_select_image_footer,
            binding.recycleView,
            false
        )
        imageAdapter!!.addFooterView(inflate)
        imageAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item is ImageBean) {
                    handleImageItemAction(item)
                }
            }

        // An empty or null folder list hides the folder toggle; only a non-empty list enables the
        // popup and replaces mFolderList.
        mMultiImageModel!!.folderMutableLiveData.observe(this) {
            val list = it.data as MutableList<FolderBean>?
            if (list.isNullOrEmpty()) {
                this.mBinding?.llToggleLayout?.gone()
            } else {
                enableToggle = true
                mFolderList = list
            }
        }
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    gridLayoutManager?.apply {
                        // The item count includes the footer view, so this fires once the last
                        // grid row is fully on screen; requestData's own guards drop calls made
                        // while a load is running or after the last page.
                        if (findLastCompletelyVisibleItemPosition() >= imageAdapter!!.getItemCount() - 1) {
                            requestData(nextPage, PAGE_SIZE)
                        }
                    }
                }
            })
        binding.llToggleLayout.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        requestData(nextPage, PAGE_SIZE)
    }

    /**
     * Once this runs, isFolderMode stays true because nothing in this class clears it, so scroll
     * paging is off and any page that arrives later is ignored.
     */
    private fun handleFolderItemAction(bean: FolderBean) {
        isFolderMode = true
        imageAdapter?.setNewData(bean.images)
        mMultiImageModel?.setCurrentImageList(bean.images)
        val mBinding = this.mBinding
        mBinding?.tvToggle?.text = bean.name
        mFolderPopup?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun handleImageItemAction(bean: ImageBean?) {
        if (bean == null) {
            IsLogUtil.selectImage(true, "image == null")
            return
        }
        // The camera placeholder launches a capture instead of toggling selection; a failure
        // clears the temp file so a stale path cannot be returned.
        if (bean.isCameraAction) {
            try {
                handleCameraAction()
            } catch (e: Exception) {
                mCameraTempFile = null
                e.printStackTrace()
                ToastUtils.showShort("打开相机失败")
            }
            return
        }
        //相机按钮不检查是否选中
        if(mMultiImageModel!!.getContainImage(mSelectedList, bean.path) != null){
            mSelectedList.remove(bean)
            bean.isSelected = false
            IsLogUtil.selectImage(true,"取消选中")
        } else {
            //检测文件不存在的话
            if(!isFileExist(bean.path)){
                ToastUtils.showCenterShort("图片不存在")
                IsLogUtil.selectImage(true,"图片不存在 path:${bean.path}")
                return
            }
            // Branch order matters: with a limit of 1 the first pick returns at once. Otherwise a
            // pick when the list already holds mMaxCount items is refused; for example with a
            // limit of 3 and three selected, the fourth tap only shows the toast.
            when (mMaxCount) {
                1 -> {
                    mSelectedList.add(bean)
                    IsLogUtil.selectImage(false,"成功选中 并结束")
                    setResult(getResultList(), "clickImage")
                    return
                }

                mSelectedList.size -> {
                    val message = String.format("最多选择%d张", mMaxCount)
                    ToastUtils.showShort(message)
                    IsLogUtil.selectImage(true,  message)
                    return
                }

                else -> {
                    mSelectedList.add(bean)
                    bean.isSelected = true
                    IsLogUtil.selectImage(false, "成功选中 maxCount:$mMaxCount")
                }
            }
        }
        // Renumbers and refreshes the confirm button before redrawing every cell so each selected
        // cell can show its new order number.
        updateSelectedStatus()
        imageAdapter?.notifyDataSetChanged()
    }

    private fun handleCameraAction() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent.resolveActivity(packageManager) != null) {
            // The current time in milliseconds gives each capture its own file name in the cache
            // directory.
            val tempFile = System.currentTimeMillis().toString() + ".jpg"
            mCameraTempFile = File(FileUtil.getAbleCacheDir(this), tempFile)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    this,
                    this.getPackageName() + ".TProvider",
                    mCameraTempFile!!
                )
            } else {
                uri = Uri.fromFile(mCameraTempFile!!)
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The request code 275 is the value onActivityResult checks to pick up the captured
            // photo.
            startActivityForResult(captureIntent, 275)
        } else {
            ToastUtils.showShort("没有系统相机")
        }
    }

    private fun updateSelectedStatus() {
        // Numbers are 1-based and follow selection order; with three images selected, deselecting
        // the second one renumbers the third to 2.
        mSelectedList.forEachIndexed { index, value ->
            value.no = index + 1
        }
        // The numbering above still runs when the binding is gone; only the confirm button update
        // is skipped.
        val mBinding = this.mBinding ?: return
        if (mSelectedList.isNotEmpty()) {
            mBinding.tvConfirm.visible()
            mBinding.tvConfirm.text = String.format("选择(%d)", mSelectedList.size)
        } else {
            mBinding.tvConfirm.gone()
        }
    }

    override fun onFirstClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                setResult(getResultList(), "clickConfirm")
            }

            R.id.tv_cancel -> {
                finish()
            }

            R.id.ll_toggle_layout -> {
                // The toggle does nothing until the folder observer has supplied a non-empty list.
                if (enableToggle && mFolderList.isNotEmpty()) {
                    mFolderPopup?.apply {
                        if (isShowing) {
                            dismiss()
                            rotateArrowView()
                            return
                        }
                    }
                    if (mFolderPopup == null) {
                        mFolderPopup = FolderPopupWindow(this)
                        mFolderPopup?.apply {
                            setOnDismissListener {
                                // Skips view updates once the activity is finishing, destroyed or
                                // has saved its state, when touching views or fragments is no
                                // longer valid.
                                if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
                                    return@setOnDismissListener
                                }
                                rotateArrowView()
                                // Brings the confirm button back, which is hidden while the popup
                                // is open, if anything is selected.
                                updateSelectedStatus()
                            }
                            setItemClickListener { adapter, _, position ->
                                val item = adapter.getItem(position)
                                if (item is FolderBean) {
                                    handleFolderItemAction(item)
                                }
                            }
                            // The label starts as the first folder's name when the popup is first
                            // built.
                            val firstBean = mFolderList[0]
                            this@SelectImageActivity.mBinding?.tvToggle?.text = firstBean.name
                        }

                    }
                    val mBinding = this.mBinding
                    mBinding?.tvConfirm?.gone()
                    mFolderPopup?.apply {
                        // The recycler view's current height is passed as the popup height, or 0
                        // when the binding is missing.
                        show(mBinding?.llToggleLayout, mBinding?.recycleView?.height ?: 0, mFolderList)
                    }
                    rotateArrowView()
                }
            }
        }
    }

    private fun rotateArrowView() {
        val mBinding: IsSelectMultiImageBinding = this.mBinding ?: return
        // Animates from the arrow's current angle to 180 degrees beyond it, so successive calls
        // turn it alternately up and down.
        rotateAnimation = ObjectAnimator.ofFloat(
            mBinding.ivArrow, "rotation", mBinding.ivArrow.rotation, mBinding.ivArrow.rotation + 180
        )
        rotateAnimation!!.start()
    }

    private fun getResultList(): ArrayList<String> {
        // Files that disappeared after being selected are dropped from mSelectedList before the
        // paths are collected, so the caller only gets files that still exist.
        checkFileExist()
        val result: ArrayList<String> = ArrayList()
        for (imageBean in mSelectedList) {
            result.add(imageBean.path)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the activity open with the current selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 275) {
                // Returns only the new photo's path, ignoring any images already selected in the
                // grid.
                if(mCameraTempFile != null){
                    val temp = mCameraTempFile!!
                    val result = ArrayList<String>()
                    result.add(temp.path)
                    setResult(result, "camera")
                }
            }
        }
    }

    private fun setResult(result: ArrayList<String>, from: String) {
        // The from tag only labels the log entry; it does not change the returned data.
        IsLogUtil.setResult(from,result)
        val data = Intent()
        data.putStringArrayListExtra("extra_multi_result", result)
        // Calls the platform setResult(int, Intent), not this two-argument overload, then closes
        // the screen.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun getViewBinding(): IsSelectMultiImageBinding {
        return IsSelectMultiImageBinding.inflate(layoutInflater)
    }

    private fun requestData(page:Int, pageSize:Int){
        if(isLoading || !isCanLoadMore || isFolderMode){
            return
        }
        isLoading = true
        // Each call observes a new LiveData returned by the model, and the flag is cleared when
        // its result arrives.
        mMultiImageModel?.loadImageList(page, pageSize, this)?.observe(this){
            isLoading = false
            // A page that arrives after a folder was chosen is dropped so it cannot mix into the
            // folder's images.
            if (isFolderMode) {
                return@observe
            }
            // The pair carries the "more pages" flag first and the page's images second.
            val bean = it.data as Pair<Boolean,MutableList<ImageBean>>
            val list = bean.second
            // The placeholder is inserted before addData so it appears as the first grid cell.
            addCameraEnterIfNeed(page, list)
            val isCanLoadMore = bean.first
            IsLogUtil.loadImagePage(page, list.size, isCanLoadMore)
            imageAdapter?.addData(list)
            this.isCanLoadMore = isCanLoadMore
            nextPage++
        }
    }

    private fun addCameraEnterIfNeed(page: Int, result: MutableList<ImageBean>){
        // The placeholder goes only on the first page and only when the caller enabled the camera.
        if(page != 1 || !showCamera){
            return
        }
        // One bean instance is reused, which lets contains detect it and prevents a second
        // placeholder in the same list.
        if(cameraEnterBean != null && result.contains(cameraEnterBean!!)){
            return
        }
        if (cameraEnterBean == null) {
            cameraEnterBean = ImageBean(R.drawable.ps_multi_camera.toString(), 1)
        }
        cameraEnterBean?.apply {
            result.add(0, this)
        }
    }

    private fun checkFileExist(){
        if(mSelectedList.isEmpty()){
            return
        }
        // Removes through the iterator because deleting from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        val iterator = mSelectedList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (!isFileExist(bean.path)) {
                iterator.remove() 
            }
        }
    }

    private fun isFileExist(path: String?): Boolean{
        // Null or empty paths count as missing rather than being turned into a File.
        if(path.isNullOrEmpty()){
            return false
        }
        val file = File(path)
        return file.exists()
    }

    override fun onDestroy() {
       // The popup is dismissed and the running animation cancelled before super.onDestroy so
       // neither keeps working against a destroyed window.
       mFolderPopup?.apply {
           if (isShowing) {
               dismiss()
           }
       }
        mFolderPopup = null
        rotateAnimation?.apply {
            if (isRunning) {
                cancel()
            }
        }
        rotateAnimation = null
        super.onDestroy()

    }
}
