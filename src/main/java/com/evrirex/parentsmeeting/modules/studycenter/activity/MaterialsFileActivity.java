/*
 * Shows a folder of course materials in a RecyclerView and opens the entry the user picks. On
 * create, once the storage permission check passes, initData reads the intent. A folder entity
 * passed in is shown directly with pull-to-refresh turned off, while the top-level page asks
 * MaterialsBll for its list and FetchCallback puts the result into currentFileEntity and the
 * adapter. A folder click opens a new instance of this activity, and a file click goes through
 * exploreDispatcher to an HTML page, the download screen, an explore screen, the video player or
 * the image preview. onActivityResult then uses enterDownloadIndex to redraw the row that came
 * back from the download screen.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.MaterialCommonAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.business.MaterialsBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.MaterialsFileUtil;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲义
 */
public class MaterialsFileActivity extends XesBaseActivity implements RCommonAdapter.OnItemClickListener,
        AppTitleBar.OnBackForActivityImpl {
    private RecyclerView rvFolderList;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout rlRoot;
    private LinkedList<RCommonAdapter<MaterialsFileEntity>> adapters = new LinkedList<>();
    private LinearLayoutManager layoutManager;
    private RCommonAdapter<MaterialsFileEntity> commonAdapter;
    private String jsonParam;
    private JsonParamAction paramAction;
    private MaterialsBll materialsBll;
    /**
     * Folder whose files are on screen. A non-null parent marks a nested folder, which stops
     * refresh and fetch results from replacing the list and makes back step up one level instead
     * of finishing.
     */
    private MaterialsFileEntity currentFileEntity;
    /**
     * Running vertical scroll total, summed from each dy that ScrollListener reports and reset to
     * the parent's saved offset when back steps up a level.
     */
    private int currentScrollY = 0;
    private DataLoadEntity loadEntity;
    /**
     * Simple name of this class, written into paramAction as the refer page on each item click, so
     * any screen opened from here sees this page as its source.
     */
    private String referPage;
    /**
     * Refer page that arrived in the intent, written back into paramAction on back.
     */
    private String originalReferPage;
    /**
     * Position of the last entry sent to the download screen. It stays -1 until then, and while it
     * is -1 onActivityResult ignores the result.
     */
    private int enterDownloadIndex = -1;
    public static final String TAG = "MaterialsFileActivity";
    /**
     * Folder entity passed in by a parent instance of this activity; null on the top-level page.
     */
    private MaterialsFileEntity mSubFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBarUtils.setLightStatusBar(this, true);
        referPage = getClass().getSimpleName();
        setContentView(R.layout.activity_materials_file);
        EventBusUtil.register(this);
        // initView must run before initData, because initData uses loadEntity, commonAdapter and
        // the title bar that initView creates.
        initView();
        // A true return means the permission is already held, so initData runs at once. Otherwise
        // it runs from onGuarantee, and a denial only shows a toast, which leaves the list
        // unloaded.
        if (XesPermission.checkPermissionNoAlert(this, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                initData();
            }

            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("请检查存储权限");
            }

            @Override
            public void onFinish() {

            }
        }, new int[]{205})) {
            initData();
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view tracking payload. Each field is an empty string when paramAction is null, and
        // a JSON error falls back to the base-class payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", paramAction == null ? "" : paramAction.getGradeId());
            jsonObject.put("subject_id", paramAction == null ? "" : paramAction.getSubjectId());
            jsonObject.put("course_id", paramAction == null ? "" : paramAction.getCourseId());
            jsonObject.put("refer_page", paramAction == null ? "" : paramAction.getReferPage());
            return jsonObject.toString();
        } catch (JSONException e) {
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
            return super.getPvBuryParams();
        }
    }

    private void fetchData() {
        loadEntity.setDataIsEmptyTip(R.string.sc_materials_data_is_empty);
        // Creates the MaterialsBll that the refresh listener reuses later. This request passes
        // loadEntity, whereas a pull-to-refresh passes null.
        materialsBll = new MaterialsBll(this);
        materialsBll.getMaterialsData(paramAction.getCourseType(), paramAction.getStuCouId(), paramAction.getPlanId(),
                loadEntity, new FetchCallback());
    }

    private void initData() {
        initParams();
        // A folder entity in the intent takes priority over the parameter set, so a nested page
        // never calls the server.
        if (mSubFile != null) {
            // 子目录，直接使用传入的数据，不需要调接口
            this.currentFileEntity = mSubFile;
            DataLoadManager.newInstance()
                    .loadDataStyle(ContextUtil.getContext(), rlRoot, loadEntity.beginLoading());
            mTitleBar.setTitle(mSubFile.getName());
            // An empty folder shows the empty state and returns early. Refresh stays enabled in
            // that case, but the refresh listener returns at once because materialsBll is only
            // created in fetchData.
            if (XesEmptyUtils.isEmpty(mSubFile.getFiles())) {
                loadEntity.setDataIsEmptyTip(R.string.sc_materials_data_is_empty);
                DataLoadManager.newInstance()
                        .loadDataStyle(ContextUtil.getContext(), rlRoot, loadEntity.dataIsEmpty());
                return;
            }
            commonAdapter.updateData(mSubFile.getFiles());
            DataLoadManager.newInstance()
                    .loadDataStyle(ContextUtil.getContext(), rlRoot, loadEntity.webDataSuccess());
            // Refresh is turned off for nested folders because their contents come only from the
            // entity that was passed in.
            refreshLayout.setEnableRefresh(false);
        } else if (!TextUtils.isEmpty(jsonParam) && paramAction != null) {
            // 一级目录，需要调接口
            mTitleBar.setTitle(TextUtils.isEmpty(paramAction.getPlanName2()) ? UIUtil.getString(R.string.materials_title) :
                    paramAction.getPlanName2());
            fetchData();
        } else {
            // Without a parameter set no request is made; only the empty-state tip is set.
            loadEntity.setDataIsEmptyTip(R.string.sc_materials_data_is_empty);
        }
    }

    private void initParams() {
        Intent target = getIntent();
        // Both extras are JSON strings. When onItemClick opens a folder, it fills both, using this
        // class's name as the key for the folder entity.
        jsonParam = target.getStringExtra("extrakey_jsonparam");
        paramAction = JsonUtil.jsonToObject(jsonParam, JsonParamAction.class);
        originalReferPage = paramAction == null ? "" : paramAction.getReferPage();
        String fileEntityString = target.getStringExtra("MaterialsFileActivity");
        mSubFile = JsonUtil.jsonToObject(fileEntityString, MaterialsFileEntity.class);
    }

    private void initView() {

        refreshLayout = findViewById(R.id.materials_folder_rf);
        rvFolderList = findViewById(R.id.materials_folder_rv);
        rlRoot = findViewById(R.id.materials_folder_root);
        mTitleBar = new AppTitleBar(this, UIUtil.getString(R.string.materials_title));
        mTitleBar.setOnBtnBackListener(this);


        loadEntity = new DataLoadEntity(R.id.materials_folder_root, 1);
        loadEntity.setDataIsEmptyTip(R.string.sc_materials_data_is_empty);
        loadEntity.setShowLoadingBackground(false);
        loadEntity.setOverrideBackgroundColor(R.color.studycenter_color_fdfdff);

        // The click listener is set on the concrete adapter type, which is why the cast is needed;
        // onBackPressed repeats the same setup on the adapter it rebuilds.
        commonAdapter = new MaterialCommonAdapter(this);
        ((MaterialCommonAdapter) commonAdapter).setItemClickedListener(this);

        layoutManager = new LinearLayoutManager(this);
        rvFolderList.addOnScrollListener(new ScrollListener());
        rvFolderList.setLayoutManager(layoutManager);
        rvFolderList.setAdapter(commonAdapter);
        rvFolderList.addItemDecoration(new ItemDecoration());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh does nothing until data has been set up: materialsBll exists only after
                // fetchData, and currentFileEntity only after a folder is shown or a fetch
                // succeeds.
                if (materialsBll == null || paramAction == null || currentFileEntity == null) {
                    return;
                }
                //子目录刷新取本地
                boolean hasParent = currentFileEntity.getParent() != null;
                // A nested folder just redraws its local list and ends the refresh without making
                // a request.
                if (hasParent) {
                    commonAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                    return;
                }
                //一级目录取服务器数据
                materialsBll.getMaterialsData(paramAction.getCourseType(), paramAction.getStuCouId(), paramAction
                        .getPlanId(), null, new FetchCallback());
            }
        });
    }

    private final class FetchCallback extends AbstractBusinessDataCallBack {


        @Override
        public void onDataSucess(Object... objData) {
            // The refresh is finished first, so the spinner stops even when the result is then
            // discarded.
            MaterialsFileActivity.this.refreshLayout.finishRefresh(true);
            if (currentFileEntity != null && currentFileEntity.getParent() != null) {
                //当前处于子目录时不覆盖数据
                return;
            }
            // The first callback argument is taken to be the top-level list of entries.
            List<MaterialsFileEntity> data = (List<MaterialsFileEntity>) objData[0];
            // 只更新Files
            MaterialsFileEntity fileEntity = new MaterialsFileEntity();
            fileEntity.setFiles(data);
            currentFileEntity = fileEntity;
            commonAdapter.updateData(data);
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        final List<MaterialsFileEntity> datas = commonAdapter.getDatas();
        if (datas == null || datas.size() == 0) {
            return;
        }
        final MaterialsFileEntity entity = datas.get(position);
        // Nothing happens for empty lists or for entries flagged with getNoMoreData.
        if (entity == null || entity.getNoMoreData()) {
            return;
        }
        if (paramAction != null) {
            // The refer page is set before paramAction is serialized into child intents;
            // onBackPressed restores the original value.
            paramAction.setReferPage(referPage);
        }
        BuryUtil.click(R.string.click_03_116_001, paramAction == null ? "" : paramAction
                .getGradeId(), paramAction == null ? "" : paramAction.getSubjectId(), paramAction == null ? "" :
                        paramAction.getCourseId(),

                entity.getType());
        // This tracking map is shared by the folder and file branches and is passed on to
        // exploreDispatcher for the download event.
        final Map<String, String> param = new HashMap<>();
        param.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        param.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        param.put("courseid", this.paramAction.getCourseId());
        /*100
         * 文件夹
         * 9
         * html
         * 8
         * 视频
         * 4、5
         * 图片*/
        if ("100".equals(entity.getType())) {
            param.put("foldername", entity.getName());
            XrsBury.clickBury4id("click_Y7zgMFjf", param);
            // Opening a folder starts a new instance of this activity with both extras, so the
            // child's initData takes the nested-folder branch.
            Intent target = new Intent(this, MaterialsFileActivity.class);
            target.putExtra("extrakey_jsonparam", JsonUtil.toJson(paramAction));
            target.putExtra("MaterialsFileActivity", JsonUtil.toJson(entity));
            startActivity(target);
        } else {// 打开文件
            if (mSubFile != null) {
                // 子目录页面
                param.put("foldername", mSubFile.getName());
            }
            param.put("resourcesname", entity.getName());
            XrsBury.clickBury4id("click_IrYMOiGE", param);
            // Copied because the callback's own position parameter hides the click position inside
            // onGuarantee.
            final int itemPosition = position;
            if (XesPermission.checkPermissionNoAlert(this, new PermissionCallback() {
                @Override
                public void onGuarantee(String permission, int position) {
                    exploreDispatcher(entity, itemPosition, param);
                }

                @Override
                public void onDeny(String permission, int position) {
                    XesToastUtils.showToast("请检查存储权限");
                }

                @Override
                public void onFinish() {

                }
            }, new int[]{205})) {
                exploreDispatcher(entity, position, param);
            }
        }

    }

    private void exploreDispatcher(MaterialsFileEntity entity, int position, Map<String, String> buryParam) {
        // HTML entries are opened by URL before any local file check, so they never reach the
        // download screen.
        if ("9".equals(entity.getType())) {
            htmlExplore(entity);
            return;
        }
        String currentSavePath = MaterialsFileUtil.getSaveName(entity);
        String saveFolder = MaterialsFileUtil.getSaveFolder();
        // Joins the folder and file name with exactly one separator; for example, both "/a/b/" and
        // "/a/b" with "x.pdf" give "/a/b/x.pdf".
        String filePath = saveFolder + (saveFolder.endsWith("/") ? "" : File.separator) + currentSavePath;
        // The download check takes the expected file size as well as the folder and file name.
        if (!MaterialsFileUtil.checkFileDownloaded(saveFolder, currentSavePath, entity.getFileSize())) {
            //文档没有下载，开始下载
            XrsBury.clickBury4id("click_q8KJ1yml", buryParam);
            // Started with request code 1, so the return is handled in onActivityResult, which
            // uses the position saved on the next line.
            MaterialsDownloadActivity.start4Result(this, 1, jsonParam, JsonUtil.toJson(entity));
            enterDownloadIndex = position;
        } else {
            // "9" has already returned above, so from this call only the other types in
            // immediatelyOpen reach the explore screen.
            if (immediatelyOpen(entity.getType())) {
                //文档可以直接打开
                entity.setLocalPath(filePath);
                MaterialsExploreActivity.start(this, jsonParam, JsonUtil.toJson(entity));
            } else {
                if ("8".equals(entity.getType())) {
                    //视频
                    entity.setLocalPath(filePath);
                    MaterialsVideoActivity.start(MaterialsFileActivity.this, entity);
                } else if ("4".equals(entity.getType()) || "5".equals(entity.getType())) {
                    //图片
                    entity.setLocalPath(filePath);
                    // Builds a gallery of one image, using the same local path for the normal and
                    // original URLs and starting at position 0.
                    ImageGalleryEntity imageGalleryEntity = new ImageGalleryEntity();
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(entity.getLocalPath());
                    imageGalleryEntity.setNormalImgUrls(imgs);
                    imageGalleryEntity.setOriginalImgUrls(imgs);
                    imageGalleryEntity.setCurrentPosition(0);
                    imageGalleryEntity.setType(ImageGalleryEntity.TYPE_IMAGE);
                    imageGalleryEntity.setTitleName(entity.getName());
                    imageGalleryEntity.setLocalPath(entity.getLocalPath());
                    imageGalleryEntity.setShareUrl(entity.getShareUrl());
                    ImagePreviewActivity.startImagePreviewActivity(mContext, imageGalleryEntity, false, true);

                } else {
                    //其他类型交给下载页处理
                    MaterialsDownloadActivity.start4Result(this, 1, jsonParam, JsonUtil.toJson(entity));
                    enterDownloadIndex = position;
                }
            }
        }
    }

    //文档是否可以直接打开
    private boolean immediatelyOpen(String type) {
        // TextUtils.isEmpty treats null as empty, so a missing type falls through to the download
        // screen.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "6":
            case "7":
            case "9":
                return true;
            default:
                return false;
        }
    }

    //进入html文档
    private void htmlExplore(MaterialsFileEntity entity) {
        // Uses an implicit intent with a custom action, limited to this app's package, so only a
        // component inside the app can handle it.
        final Intent intentweb = new Intent();
        String fileType = "MaterialsFile";
        intentweb.putExtra("whichActivity", fileType);
        intentweb.putExtra("fixedTitle", entity.getName());
        intentweb.setAction("android.intent.action.VIEWXUEERSIJZH");
        intentweb.setPackage(getPackageName());
        String url = entity.getUrl();
        // Sign-up detail URLs get the user's enstuId and a trailing 1 appended; for example,
        // ".../AxhSignup/detail" becomes ".../AxhSignup/detail/<enstuId>/1".
        if (url.contains("AxhSignup/detail")) {
            String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
            url += "/" + enstuId + "/" + 1;
            intentweb.setData(Uri.parse(url));
        } else {
            intentweb.setData(Uri.parse(url));
        }
        // This shares request code 1 with the download screen, so returning from the page also
        // goes through the refresh check in onActivityResult.
        startActivityForResult(intentweb, 1);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onBack() {
        // Routes the title-bar back button through onBackPressed, so it steps up a folder level in
        // the same way.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (paramAction != null) {
            // Restored before either branch, so callers reading paramAction see the refer page
            // that came in.
            paramAction.setReferPage(originalReferPage);
        }
        if (currentFileEntity == null || currentFileEntity.getParent() == null) {
            super.onBackPressed();
            return;
        }
        refreshLayout.finishRefresh(true);
        // Posts the loading state before the adapter is rebuilt and the success state after it.
        postDataLoadEvent(loadEntity.beginLoading());
        MaterialsFileEntity parent = currentFileEntity.getParent();
        // The scroll is stopped and the listeners removed before the swap, so dy values from the
        // old list are not added to the total after it is reset below.
        rvFolderList.stopScroll();
        rvFolderList.clearOnScrollListeners();
        commonAdapter = new MaterialCommonAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        ((MaterialCommonAdapter) commonAdapter).setItemClickedListener(this);
        rvFolderList.setLayoutManager(layoutManager);
        rvFolderList.setAdapter(commonAdapter);
        commonAdapter.updateData(parent.getFiles());
        // 恢复父级ScrollY
        currentScrollY = parent.getParentScrollY();
        rvFolderList.scrollBy(0, parent.getParentScrollY());
        rvFolderList.addOnScrollListener(new ScrollListener());
        currentFileEntity = parent;

        // The parent is still nested: it shows its own name and keeps refresh off. Otherwise the
        // top level gets back the plan title and pull-to-refresh.
        final boolean hasParent = currentFileEntity.getParent() != null;
        if (hasParent) {
            mTitleBar.setTitle(currentFileEntity.getName());
            refreshLayout.setEnableRefresh(false);
        } else {
            if (paramAction != null) {
                mTitleBar.setTitle(TextUtils.isEmpty(paramAction.getPlanName2()) ? UIUtil.getString(R
                        .string.materials_title) : paramAction.getPlanName2());
                refreshLayout.setEnableRefresh(true);
            } else {
                // A missing paramAction at the top level is reported as a caught exception, and
                // the title is left unchanged.
                XrsCrashReport.postCatchedException(new Exception());
            }
        }
        postDataLoadEvent(loadEntity.webDataSuccess());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and resultCode is not checked. The saved index must
        // still fall inside the current folder's list.
        if (requestCode == 1) {//下载文档，返回刷新页面状态
            if (enterDownloadIndex == -1 || currentFileEntity == null || currentFileEntity.getFiles() == null
                    || currentFileEntity.getFiles().size() <= enterDownloadIndex) {
                return;
            }
            notifyDownloadState();
        }
    }

    private void notifyDownloadState() {
        // Redraws every row whose URL matches the returned entry, so duplicate entries for the
        // same file refresh as well.
        final MaterialsFileEntity materialsFileEntity = currentFileEntity.getFiles().get(enterDownloadIndex);
        if (materialsFileEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(materialsFileEntity.getUrl())) {
            return;
        }
        // The lists are compared by identity; after a back-press rebuild, the adapter must hold
        // the exact list of currentFileEntity.
        if (commonAdapter.getDatas() != currentFileEntity.getFiles()) {
            //适配器数据不是当前目录的数据时不刷新
            return;
        }
        for (int i = 0; i < currentFileEntity.getFiles().size(); i++) {
            if (materialsFileEntity.getUrl().equals(currentFileEntity.getFiles().get(i).getUrl())) {
                commonAdapter.notifyItemChanged(i);
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Positive dy means a downward scroll; for example, scrolls of 120 and then -20 leave
            // the total at 100.
            currentScrollY = currentScrollY + dy;
        }
    }

    public class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives the first item a 10dp top gap. Any other position, including -1 for a view
            // that is not bound, keeps the default offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = XesDensityUtils.dp2px(10);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
