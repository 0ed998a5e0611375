/*
 * Lets a student photograph study notes for a lesson plan, preview them in a grid and submit them
 * along with a rendered summary image. Launch parameters come from a JSON intent extra, the
 * presenter fetches the note details, and its callbacks fill the header and set the photo limit.
 * Photos returned by the capture screen go into pathList, which the grid, the "add" footer tile,
 * the empty and data groups and the share view all read. Submitting snapshots the share view to a
 * PNG, appends it to the list and passes everything to the presenter for upload. When recommit is
 * "0", the list is saved as a draft under "planId-stuCouId" on exit and restored on the next
 * launch.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.dispatcher.SchoolworkDispatcherMgr;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PreviewImageAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.StudyNoteContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.ActivityStudyNoteLayoutBinding;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.BuryParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.StudyNoteEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.StudyNotePresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.CreateViewImageUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SpaceItemDecoration;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements the presenter's view callbacks; onNoteSuccess, onGetNoteFailed, onEmpty,
 * onCommitSuccess and onCommitFailed drive the loading, error and exit states.
 */
public class StudyNoteActivity extends XesBaseActivity implements StudyNoteContract.IView {

    /**
     * Full-page loading state shown inside rlLoadingRoot; it is also the target of webError and
     * its retry.
     */
    private DataLoadEntity mDataLoadEntityMain;
    /**
     * Submission overlay with a "submitting" tip, started when submit is clicked and stopped by
     * both commit callbacks.
     */
    private DataLoadEntity submitLoadEntity;
    /**
     * Footer "add another photo" tile, inflated once by changeTakePhotoButton and reused
     * afterwards.
     */
    private View vModifyAnswer;

    private String planId;
    private String stuCouId; //学生班级id
    private String teacherId;
    private String classId;
    private String catalogId;
    private String recommit;
    private String subjectId;
    private String courseId;

    private ActivityStudyNoteLayoutBinding mBinding;
    private StudyNotePresenter mPresenter;
    private StudyNoteEntity mStudyNoteEntity;
    private ConfirmAlertDialog alertDialog;

    private PreviewImageAdapter pictureAnswerAdapter;
    /**
     * Local image paths in grid order, also the draft that is saved and restored; after submit its
     * last entry is the snapshot image.
     */
    private List<String> pathList = new ArrayList<>();
    private BuryParams buryParams;
    /**
     * Photo limit, 5 by default, replaced by the server's maxImgNum when that value is not empty.
     */
    private int MAX_NUM = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before getIntentData, because a path passed at launch builds the
        // grid immediately.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_note_layout);
        XesBusinessUtils.setSteep(this, true);
        mPresenter = new StudyNotePresenter(this, this);
        getIntentData();
        // initView must run before startLoading, since it creates mDataLoadEntityMain and
        // startLoading silently skips a null entity.
        initView();

        startLoading(mDataLoadEntityMain);
        mPresenter.getStudyNote(stuCouId, planId, catalogId, classId, teacherId);
    }

    private void initView() {
        // Places the guideline at 9/16 of the screen width minus 120; for example, 1080 gives
        // 1080*9/16 = 607 with integer division, minus 120 = 487.
        mBinding.guileLine.setGuidelineBegin(XesScreenUtils.getScreenWidth() * 9 / 16 - 120);

        mBinding.ivStudyNoteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.tvNoteTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getResources().getString(R.string.click_03_141_001), classId, subjectId, planId,
                        courseId);
                // Request code 1 here; onActivityResult checks
                // HomeWorkCaptureActivity.REQUEST_CODE to pick up the photo that comes back.
                HomeWorkCaptureActivity.openCapture((Activity) mContext, buryParams, 1);
            }
        });

        // The un-double-click listener keeps a fast second tap from starting two snapshots and
        // uploads.
        mBinding.tvSubmitNote.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury(getResources().getString(R.string.click_03_141_003), planId, courseId, subjectId,
                        classId, 1);
                startLoading(submitLoadEntity);
                // Upload happens asynchronously once the snapshot callback fires, so the overlay
                // stays up until a commit callback stops it.
                createShareImage();
            }
        });

        mDataLoadEntityMain = new DataLoadEntity(mBinding.rlLoadingRoot.getId(), 1)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        // Unlike the main entity, this one is tied to the activity and not a container id, so it
        // overlays the whole screen.
        submitLoadEntity = new DataLoadEntity(this).setDataIsEmptyTip(R.string.web_error_tip_homework)
                .setLoadingTip(R.string.submitting);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects a JSON string; a missing or malformed value lands in the catch, leaving
            // every id null and buryParams unset, and the raw value is sent as a debug event.
            String orderParam = (String) bundle.get("extrakey_jsonparam");
            JSONObject orderJson;
            try {
                orderJson = new JSONObject(orderParam);
                planId = orderJson.optString("planId");
                stuCouId = orderJson.optString("stuCouId");
                catalogId = orderJson.optString("catalogId");
                classId = orderJson.optString("classId");
                teacherId = orderJson.optString("teacherId");
                recommit = orderJson.optString("recommit");
                courseId = orderJson.optString("courseId");
                subjectId = orderJson.optString("subjectId");

                // Analytics parameters forwarded to the capture screen; business type "1" marks
                // this flow.
                buryParams = new BuryParams();
                buryParams.setBusinessType("1");
                buryParams.setCatalogId(catalogId);
                buryParams.setClassId(classId);
                buryParams.setCourseId(courseId);
                buryParams.setPlanId(planId);
                buryParams.setStuCouId(stuCouId);
                buryParams.setSubjectId(subjectId);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(this, StudyNoteActivity.class.getSimpleName(), orderParam);
            }
        }

        // A path passed directly at launch becomes the first photo and builds the grid at once.
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            pathList.add(path);
            updateImageGrid();
        }

        // The draft restore replaces any launch path through clear(), and it mutates the same list
        // object the adapter may already hold.
        if (isRecommit()) {
            // The draft key joins the two ids with a dash, for example planId "12" and stuCouId
            // "34" give "12-34"; an empty stored value means no draft.
            String json = ShareDataManager.getInstance().getString(planId + "-" + stuCouId, "", 1);
            if (!TextUtils.isEmpty(json)) {
                List<String> pathList = JsonUtil.fromJsonList(json, String.class);
                this.pathList.clear();
                this.pathList.addAll(pathList);
            }
        }
    }

    private boolean isRecommit() {
        // True only when the extra is exactly "0"; a missing key reads as "" through optString and
        // counts as false.
        return "0".equals(recommit);
    }

    /**
     * Requires mStudyNoteEntity to be set, so it is only called from onNoteSuccess.
     */
    private void setupView() {
        mBinding.tvNoteCourseName.setText(mStudyNoteEntity.getPlanName());
        mBinding.tvNoteDate.setText(getText());

        StudyNoteEntity.MyNotesBean myNotesBean = mStudyNoteEntity.getMyNotes();
        if (myNotesBean != null) {
            mBinding.tvNoteDesc.setText(myNotesBean.getDescription());
            mBinding.tvNoteEmpty.setText(myNotesBean.getCommitTips());
            switchView();
        } else {
            mBinding.groupData.setVisibility(View.GONE);
        }

        // Gives the hidden share view the note data and current photos, so the snapshot taken at
        // submit reflects them.
        mBinding.shareView.render(mStudyNoteEntity, pathList);
    }

    private void createShareImage() {
        // The snapshot is fixed at 340x680 dp, converted to pixels for the current density.
        int width = XesDensityUtils.dp2px(340.0F);
        int height = XesDensityUtils.dp2px(680.0F);
        // The file name uses the current time in milliseconds, so each submit writes a new PNG in
        // the cache directory.
        CreateViewImageUtils.viewShot(mBinding.shareView, CreateViewImageUtils.getCacheFilePath("StudyNoteShareImage",
                System.currentTimeMillis() + ".png"), width, height, new CreateViewImageUtils.ShotListener() {
            @Override
            public void onSuccess(Bitmap bm, String sharePath) {
                LogUtil.d("sharePath : " + sharePath);
                // The list is replaced by the presenter's filtered result before the new snapshot
                // is appended, so the snapshot is always last when uploaded.
                pathList = mPresenter.filterShareImage(pathList);
                pathList.add(sharePath);
                // The snapshot path is passed both inside the list and on its own.
                mPresenter.uploadAndCommit(planId, stuCouId, catalogId, pathList, sharePath, mDataLoadEntityMain);
            }
        });
    }

    private String getText() {
        // Yields "day · teacher" when a teacher name exists, otherwise just the day.
        return TextUtils.isEmpty(mStudyNoteEntity.getTeacherName()) ? mStudyNoteEntity.getDay() :
                mStudyNoteEntity.getDay() + " · " + mStudyNoteEntity.getTeacherName();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the type-2 exit dialog, whose confirm button saves
        // or clears the draft before finishing.
        showAlertDialog(2, "确定要退出笔记上传吗", "", "退出", "取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HomeWorkCaptureActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String path = data.getStringExtra("path");
                // Every photo returned by capture is appended. The grid trims to MAX_NUM on each
                // update.
                pathList.add(path);
                updateImageGrid();
            }
        }
    }

    @Override
    public void onNoteSuccess(StudyNoteEntity noteEntity) {
        stopLoading(mDataLoadEntityMain);
        // An empty maxImgNum keeps the current limit; a value such as "3" makes the grid trim to
        // three photos on the next update.
        if (!TextUtils.isEmpty(noteEntity.getMaxImgNum())) {
            MAX_NUM = Integer.parseInt(noteEntity.getMaxImgNum());
        }
        mStudyNoteEntity = noteEntity;
        // Both view updates are posted to the UI thread, so they are safe even if the presenter
        // calls back from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupView();
                // Rebuilding the grid here applies the new MAX_NUM to photos that were added from
                // the intent or the draft.
                updateImageGrid();
            }
        });
    }

    @Override
    public void onGetNoteFailed(String error) {
        webError(error);
    }

    @Override
    public void onCommitFailed(String error, int type) {
        stopLoading(submitLoadEntity);
        // Type 1 opens a single-button dialog; confirming it stores or clears the draft and exits,
        // while any other type only shows a toast.
        if (type == 1) {
            showAlertDialog(3, error, "", "查看我的笔记", "");
        } else {
            XesToastUtils.showToast(error);
        }
    }

    @Override
    public void onEmpty() {
        // Shows the main error state with a fixed no-data message and the same retry as a failed
        // load.
        webError("暂无数据");
    }

    @Override
    public void onCommitSuccess(String reportUrl) {
        stopLoading(submitLoadEntity);
        // Only the recommit case opens the returned report URL in a browser through the dispatcher
        // action.
        if (isRecommit()) {
            Action action = new Action();
            action.setAct("2");
            action.setTarget("browser");
            action.setUrl(reportUrl);
            SchoolworkDispatcherMgr.start(action, StudyNoteActivity.this, null);
        }
        // A successful commit always clears the draft, so the next launch starts empty.
        ShareDataManager.getInstance().put(planId + "-" + stuCouId, "", 1);
        finish();
    }

    @Override
    public void finish() {
        // Every exit path posts a "RequestReload" message on EventBus before the activity closes.
        Message msg = Message.obtain();
        msg.obj = "RequestReload";
        EventBus.getDefault().post(msg);
        super.finish();
    }

    private void updateImageGrid() {
        // Toggles the empty and data groups first, then builds or updates the adapter.
        switchView();
        if (pictureAnswerAdapter == null) {
            if (pathList.size() > MAX_NUM) {
                // On the first build, trimming swaps pathList for a subList view backed by the old
                // list; for example, 7 paths with a limit of 5 keep indices 0 to 4.
                pathList = pathList.subList(0, MAX_NUM);
            }
            pictureAnswerAdapter = new PreviewImageAdapter(pathList);
            // Three columns with 12 spacing; the footer flows as a grid cell instead of a
            // full-width row.
            mBinding.rvStudyNotePhotos.setLayoutManager(new GridLayoutManager(mContext, 3));
            pictureAnswerAdapter.setFooterViewAsFlow(true);
            mBinding.rvStudyNotePhotos.setAdapter(pictureAnswerAdapter);

            mBinding.rvStudyNotePhotos.addItemDecoration(new SpaceItemDecoration(12));
            pictureAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The bounds check skips clicks whose position no longer matches the list,
                    // such as a tap arriving just after a removal.
                    if (pathList != null && position >= 0 && position < pathList.size()) {
                        if (view.getId() == R.id.item_homework_preview_image_sheet_close) {
                            XrsBury.clickBury(getResources().getString(R.string.click_03_141_005), classId, subjectId,
                                    planId, courseId, 1);
                            // Removing from pathList also changes the adapter's data list, so
                            // notifyDataSetChanged is enough before the empty or data and footer
                            // state is recomputed.
                            pathList.remove(position);
                            pictureAnswerAdapter.notifyDataSetChanged();
                            XesToastUtils.showToast("删除成功");
                            switchView();
                            changeTakePhotoButton();
                        }

                        if (view.getId() == R.id.item_homework_preview_image_sheet_iv) {
                            XrsBury.clickBury(getResources().getString(R.string.click_03_141_004), planId, classId,
                                    subjectId, courseId, 1);
                            ImageGalleryEntity entity = new ImageGalleryEntity();
                            // The preview receives the whole list and opens at the tapped
                            // position.
                            entity.setNormalImgUrls(pathList);
                            entity.setOriginalImgUrls(pathList);
                            entity.setCurrentPosition(position);
                            entity.setType(ImageGalleryEntity.TYPE_IMAGE);
                            ImagePreviewActivity.startImagePreviewActivity(mContext, entity);
                        }
                    }
                }
            });
        } else {
            // Later updates reuse the adapter and trim the list to MAX_NUM in place.
            if (pathList.size() > MAX_NUM) {
                // Clearing the tail subList shrinks the same list in place; with 6 paths and a
                // limit of 5, index 5 is dropped.
                pathList.subList(MAX_NUM, pathList.size()).clear();
            }
            pictureAnswerAdapter.setNewData(pathList);
        }
        changeTakePhotoButton();
    }

    public void changeTakePhotoButton() {
        // Assumes the adapter already exists; its callers run after updateImageGrid has created
        // it.
        if (!pathList.isEmpty()) {
            if (vModifyAnswer == null) {
                vModifyAnswer = LayoutInflater.from(mContext).inflate(R.layout.item_homewrok_preview_image_sheet, null);
                ImageView iv = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_iv);
                ImageView close = vModifyAnswer.findViewById(R.id.item_homework_preview_image_sheet_close);
                close.setVisibility(View.GONE);

                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(R.drawable.icon_add_picture);
                iv.setBackgroundResource(R.drawable.shape_corners_4dp_1a999999);
                vModifyAnswer.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) { // 重新上传
                        XrsBury.clickBury(getResources().getString(R.string.click_03_141_002), planId, subjectId,
                                classId, courseId, 1);
                        HomeWorkCaptureActivity.openCapture((Activity) mContext, buryParams, 1);
                    }
                });
            }
            // Below the limit the add tile is shown as a footer; for example, 4 of 5 photos show
            // it, while 5 of 5 hide it and show the maximum-photos notice instead.
            if (pathList.size() < MAX_NUM) {
                pictureAnswerAdapter.setFooterView(vModifyAnswer);
                mBinding.tvNoteMaxPhoto.setVisibility(View.GONE);
            } else {
                mBinding.tvNoteMaxPhoto.setText(MessageFormat.format("*最多支持上传{0}张照片", MAX_NUM));
                mBinding.tvNoteMaxPhoto.setVisibility(View.VISIBLE);
                pictureAnswerAdapter.removeAllFooterView();
            }
            // With at least one photo, the large take-photo button gives way to the grid's add
            // tile.
            mBinding.tvNoteTakePhoto.setVisibility(View.GONE);
        } else {
            mBinding.tvNoteTakePhoto.setVisibility(View.VISIBLE);
            pictureAnswerAdapter.removeAllFooterView();
        }
        // Keeps the share view in step with every list change, so the snapshot shows the photos
        // currently in the list.
        mBinding.shareView.refresh(pathList);
    }

    protected void switchView() {
        // Exactly one of the two groups is visible, depending on whether any photo exists.
        mBinding.groupEmpty.setVisibility(XesEmptyUtils.isEmpty(pathList) ? View.VISIBLE : View.GONE);
        mBinding.groupData.setVisibility(XesEmptyUtils.isNotEmpty(pathList) ? View.VISIBLE : View.GONE);
        if (mBinding.groupEmpty.getVisibility() == View.GONE) {
            // The exposure event fires on each call that shows photos, not only the first.
            XrsBury.showBury(getResources().getString(R.string.show_03_141_001), subjectId, classId, planId, courseId);
        }
    }

    /**
     * The type selects the dialog layout and drives the confirm logic; des1 is the confirm label
     * and des2 is the cancel label.
     */
    private void showAlertDialog(final int type, String message, String desc, String des1, String des2) {
        alertDialog = new ConfirmAlertDialog(this, getApplication(), false, type);
        alertDialog.setCancelShowText(des2);
        alertDialog.setVerifyShowText(des1);
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 退出
                alertDialog.cancelDialog();
                // Only exit (2) and commit-failure (3) dialogs save or clear the draft and finish;
                // other types just close.
                if (type == 2 || type == 3) {
                    if (isRecommit()) {
                        // In the recommit case the current photos are stored as a JSON array under
                        // the plan and student key, otherwise any stored draft is emptied.
                        ShareDataManager.getInstance().put(planId + "-" + stuCouId, JsonUtil.toJson(pathList), 1);
                    } else {
                        ShareDataManager.getInstance().put(planId + "-" + stuCouId, "", 1);
                    }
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
        alertDialog.initInfo(message, desc, type);
        alertDialog.showDialog();
    }

    private void startLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            // A fresh manager instance is used per call; the entity carries the loading state.
            DataLoadManager.newInstance().loadDataStyle(StudyNoteActivity.this, dataLoadEntity.beginLoading());
        }
    }

    private void stopLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(StudyNoteActivity.this, dataLoadEntity.webDataSuccess());
        }
    }

    private void webError(String error) {
        if (mDataLoadEntityMain != null) {
            // The retry repeats the initial fetch with the same ids, showing the main loading
            // state again.
            mDataLoadEntityMain.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading(mDataLoadEntityMain);
                    mPresenter.getStudyNote(stuCouId, planId, catalogId, classId, teacherId);
                }
            });
            DataLoadManager.newInstance().loadDataStyle(StudyNoteActivity.this, mDataLoadEntityMain.webDataError(error));
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view analytics use snake_case keys; if building the JSON throws, the parent's
        // parameters are returned instead.
        JSONObject buryJsonObject = new JSONObject();
        try {
            buryJsonObject.put("class_id", classId);
            buryJsonObject.put("course_id", courseId);
            buryJsonObject.put("plan_id", planId);
            buryJsonObject.put("subject_id", subjectId);
            return buryJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return super.getPvBuryParams();
        }
    }

}
