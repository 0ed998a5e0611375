/*
 * Homework check-in submission screen: it collects photos, shows them in a three-column grid, and
 * hands them to ClockStudyPresenter for upload. The JSON capture parameters in the extras set the
 * title, content, course, business type and maximum photo count. The first photo comes from the
 * "path" extra. Each further photo comes back from HomeWorkCaptureActivity through
 * onActivityResult. pathList is the shared state: the grid adapter, the add-photo footer, the
 * share view, the submit button style and the upload all read it. The presenter reports the
 * outcome through onCommitSuccess or onCommitFailed, and these stop the submit loading overlay.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PreviewImageAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.ClockStudyContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.ActivityClockStudyLayoutBinding;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.ClockStudyPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SpaceItemDecoration;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡作业提交页面
 */
public class ClockStudyActivity extends XesBaseActivity implements ClockStudyContract.IView {

    private List<String> pathList = new ArrayList<>();

    private PreviewImageAdapter pictureAnswerAdapter;
    private ActivityClockStudyLayoutBinding mBinding;
    private String strCaptureParams;
    private CaptureParams captureParams;
    /**
     * Parsed from the capture parameters. It stays 0 if the value is not a number, and it limits
     * how many photos are kept and when the add tile is shown.
     */
    private int MAX_NUM = 0;
    private ConfirmAlertDialog alertDialog;
  private String businessType;
    private View vModifyAnswer;
    private DataLoadEntity mDataLoadEntityMain;

    private ClockStudyPresenter mPresenter;
    private DataLoadEntity submitLoadEntity;
    private String courseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding =  DataBindingUtil.setContentView(this, R.layout.activity_clock_study_layout);
        XesBusinessUtils.setSteep(this,true);
        mPresenter = new ClockStudyPresenter(this,this);
        // Must run before initView, which reads captureParams for the title and content texts.
        getIntentData();
        initView();
    }
    private void initView() {

        mBinding.tvNoteCourseTitle.setText(captureParams.getTaskTitle());
        mBinding.tvNoteCourseName.setText(captureParams.getTaskContent());
        // Places the guideline by whole-pixel integer arithmetic. For example, a 1080-pixel-wide
        // screen gives 1080*9=9720, 9720/16=607, and 607-120=487.
        mBinding.guileLine.setGuidelineBegin(XesScreenUtils.getScreenWidth() *9/16 -120);

        mBinding.ivStudyNoteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.tvSubmitNote.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury(getResources().getString(R.string.click_03_144_001), courseId,businessType);
                // An empty photo list only shows a toast; otherwise the submit loading overlay
                // starts and the upload begins.
                if (XesEmptyUtils.isEmpty(pathList)){
                    XesToastUtils.showToast("请先上传图片");
                }else{
                    startLoading(submitLoadEntity);
                    commitImg();
                }
            }
        });
        mDataLoadEntityMain = new DataLoadEntity(mBinding.rlLoadingRoot.getId(), 1).
                setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
         // Used for the full-screen submitting overlay. The upload itself receives
         // mDataLoadEntityMain, which is bound to the loading root view.
         submitLoadEntity = new DataLoadEntity(this).setDataIsEmptyTip(R.string.web_error_tip_homework).setLoadingTip(R.string.submitting);
    }
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            strCaptureParams = (String) bundle.get("extrakey_jsonparam");
             // Builds the photo count, course id and business type from the same JSON string. The
             // string is also passed unchanged to each capture launch.
             captureParams = JsonUtil.jsonToObject(strCaptureParams, CaptureParams.class);
             courseId = captureParams.getCourseId();
            businessType = captureParams.getBusinessType();
            // A non-numeric count is caught here and leaves MAX_NUM at 0.
            try {
                MAX_NUM = Integer.parseInt(captureParams.getMaxImgNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //第一张图片
        String stringExtra = getIntent().getStringExtra("path");
        // The grid is built here, before initView runs, so the first photo is on screen when the
        // page opens.
        if(stringExtra!=null) {
            pathList.add(stringExtra);
            updateImageGrid();
        }
    }

    private void commitImg() {
        mPresenter.uploadAndCommit(captureParams,pathList,mDataLoadEntityMain);

    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens a type-2 confirm dialog, and only its verify button
        // finishes the activity.
        showAlertDialog(2,"确定退出吗","退出后作答记录将不会被保存","确定","取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts a successful result from the capture screen that carries data; the returned
        // path is appended and the grid refreshed.
        if (requestCode == HomeWorkCaptureActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("path");
            pathList.add(stringExtra);
            updateImageGrid();
        }
    }

    @Override
    public void onCommitFailed(String msg,int code) {
        stopLoading(submitLoadEntity);
        // Code 1 shows a type-3 dialog whose verify button closes the page; any other failure code
        // only shows the message as a toast.
        if (code==1){
            showAlertDialog(3,msg,"","查看我的笔记","");
            return;
        }
        XesToastUtils.showToast(msg);
    }

    @Override
    public void onCommitSuccess(String nextUrl) {
        stopLoading(submitLoadEntity);
        // The presenter's next address is parsed to a Uri and routed through JumpBll before this
        // screen closes.
        Uri uri = Uri.parse(nextUrl);
        JumpBll.getInstance(mContext).startMoudle(uri);
        finish();
    }

    private void updateImageGrid() {
        switchView();
        if (pictureAnswerAdapter == null) {
            // The list is trimmed to MAX_NUM only when the adapter is first built. For example,
            // MAX_NUM 3 with one initial path leaves the list unchanged.
            if (pathList.size() > MAX_NUM) {
                pathList = pathList.subList(0, MAX_NUM);
            }

            // The adapter is given pathList itself, so the removal in the click handler below is
            // seen by the adapter after notifyDataSetChanged.
            pictureAnswerAdapter = new PreviewImageAdapter(pathList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mBinding.rvStudyNotePhotos.setLayoutManager(gridLayoutManager);
            // Lays the footer out as a grid cell, so the add tile follows the photos instead of
            // spanning a full row.
            pictureAnswerAdapter.setFooterViewAsFlow(true);
            mBinding.rvStudyNotePhotos.setAdapter(pictureAnswerAdapter);
            mBinding.rvStudyNotePhotos.addItemDecoration(new SpaceItemDecoration(12));
            pictureAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.item_homework_preview_image_sheet_close) {
                        XrsBury.clickBury(getResources().getString(R.string.click_03_144_002), courseId,businessType);
                        // Removes by adapter position; the add tile, the share view and the button
                        // style are then updated for the smaller list.
                        pathList.remove(position);
                        pictureAnswerAdapter.notifyDataSetChanged();
                        XesToastUtils.showToast("删除成功");
                        switchView();
                        changeTakePhotoButton();
                    }
                    if (view.getId() == R.id.item_homework_preview_image_sheet_iv) {
                        ImageGalleryEntity imageGalleryEntity = new ImageGalleryEntity();
                        // The same local paths serve as both normal and original images, and the
                        // preview opens at the tapped photo.
                        imageGalleryEntity.setNormalImgUrls(pathList);
                        imageGalleryEntity.setOriginalImgUrls(pathList);
                        imageGalleryEntity.setCurrentPosition(position);
                        imageGalleryEntity.setType(ImageGalleryEntity.TYPE_IMAGE);
                        ImagePreviewActivity.startImagePreviewActivity(mContext, imageGalleryEntity);

                    }
                }
            });
        } else {
            pictureAnswerAdapter.setNewData(pathList);
        }
        changeTakePhotoButton();
    }

    /**
     * 添加更改按钮
     */
    public void changeTakePhotoButton() {
        // The add tile is inflated once and reused; later calls only attach it to the grid or
        // detach it.
        if (vModifyAnswer == null) {
            vModifyAnswer = LayoutInflater.from(mContext).inflate(R.layout.item_homewrok_preview_image_sheet, null);
            ImageView ivImage = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_iv);
            ImageView cancel = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_close);
            cancel.setVisibility(View.GONE);

            ivImage.setScaleType(ImageView.ScaleType.CENTER);
            ivImage.setImageResource(R.drawable.icon_add_picture);
            ivImage.setBackgroundResource(R.drawable.shape_corners_4dp_1a999999);
            vModifyAnswer.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_144_003), courseId,businessType);
                    Bundle bundle = new Bundle();
                    bundle.putString("extrakey_jsonparam",strCaptureParams);
                    // Launches the capture screen with the same JSON parameters and a business
                    // type of "-1". The captured path comes back under REQUEST_CODE.
                    bundle.putString("strBusinessType","-1");
                    Intent intent = new Intent(mContext, HomeWorkCaptureActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, HomeWorkCaptureActivity.REQUEST_CODE);
                }
            });
        }
        // The tile stays only while there is room. For example, with MAX_NUM 3 it shows at two
        // photos and is removed at three.
        if (pathList.size() < MAX_NUM) {
            pictureAnswerAdapter.setFooterView(vModifyAnswer);
        } else {
            pictureAnswerAdapter.removeAllFooterView();
        }

        mBinding.tvNoteMaxPhoto.setText(MessageFormat.format("*最多可支持上传{0}张照片，提交后你的答案将发布到评论区",MAX_NUM));
        //重置分享
        mBinding.shareView.refresh(pathList);
    }
    protected void switchView() {
        // The submit button gets the first drawable while no photo is chosen and the second as
        // soon as one exists.
        mBinding.tvSubmitNote.setBackground(getDrawable(XesEmptyUtils.isEmpty(pathList)?R.drawable.shape_round_20_1a878e9a:R.drawable.shape_round_20_eb002a));
    }

    private void showAlertDialog(final int type, String cont, String top, String firstText, String secondText) {
        // A new dialog is built on every call and replaces the field, so the listeners below act
        // on the dialog just created.
        alertDialog = new ConfirmAlertDialog(this, getApplication(), false, type);
        alertDialog.setCancelShowText(secondText);
        alertDialog.setVerifyShowText(firstText);
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
                // Only the exit confirmation (type 2) and the commit-failure dialog (type 3) close
                // the page on verify; cancel just dismisses.
                if (type==2||type==3){
                    finish();
                }
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
        alertDialog.initInfo(cont, top, type);
        alertDialog.showDialog();
    }
    /**
     * 进入loading
     *
     * @param mDataLoadEntityMain loading对应的entity
     */
    private void startLoading(DataLoadEntity mDataLoadEntityMain) {
        if (mDataLoadEntityMain != null) {
            // beginLoading shows the overlay for the given entity; stopLoading hides it again
            // through webDataSuccess.
            DataLoadManager.newInstance().loadDataStyle(this, mDataLoadEntityMain.beginLoading());
        }
    }

    /**
     * 退出loading
     *
     * @param mDataLoadEntityMain loading对应的entity
     */
    private void stopLoading(DataLoadEntity mDataLoadEntityMain) {
        if (mDataLoadEntityMain != null) {
            DataLoadManager.newInstance().loadDataStyle(this, mDataLoadEntityMain.webDataSuccess());
        }
    }
    @Override
    protected Object getPvBuryParams() {
        // org.json drops a key whose value is null, so a missing course id or business type is
        // simply left out.
        JSONObject buryParam = new JSONObject();
        try {
            buryParam.put("course_id",courseId);
            buryParam.put("business_type",businessType);
            return buryParam.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when building the JSON throws, so the base class parameters are used
        // instead.
        return super.getPvBuryParams();

    }
}
