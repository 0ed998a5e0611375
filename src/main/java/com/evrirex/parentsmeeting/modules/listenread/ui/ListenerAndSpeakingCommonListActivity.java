/*
 * Shows a paged, refreshable list of listening and speaking papers of one paper type for one
 * student, with a header showing how many are completed. Tapping an item asks the view model for
 * that paper's detail, and the itemDetailSuccessUiEvent observer then opens a result page, offers
 * to resume or restart, or shows a retry prompt, before goWork starts the activity for the paper
 * type. Saved answering progress lives in ShareDataManager under keys built as prefix + student id
 * + paper id + paper type, which the observer reads and clearLocalData removes. The opened item is
 * kept in tempNeedRefreshItem and re-fetched in onResume, and itemRefreshSuccessUiEvent swaps the
 * fresh copy into the adapter.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.ListenerAndSpeakingCommonListAdapter;
import com.evrirex.parentsmeeting.modules.listenread.base.activity.LrBaseLoadActivity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadListPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CircleProgressBar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.utils.DRAppUtil;
import com.evrirex.parentsmeeting.modules.listenread.utils.H5JumpUtil;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.ListenerAndSpeakingCommonListDataModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.ListenerAndSpeakingCommonListViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type arguments give the paged base its item entity, page entity, data model and view model;
 * the adapter's OnClickHelper routes row taps into helpOnItemClick.
 */
public class ListenerAndSpeakingCommonListActivity extends LrBaseLoadActivity<LisReadItemPageEntity, LisReadListPageEntity, ListenerAndSpeakingCommonListDataModel, ListenerAndSpeakingCommonListViewModel> implements ListenerAndSpeakingCommonListAdapter.OnClickHelper {

    /**
     * Values 1 to 4 choose the action bar title, the target activity in getSkipClass and the
     * storage keys; any other value leaves the title unset and opens nothing.
     */
    private int paperType;

    private View headerView;
    private CustomActionbar customActionbar;
    private ListenerAndSpeakingCommonListAdapter commonListAdapter;
    private RecyclerView recyclerView;

    private TextView tv_text;
    private TextView totalList;
    private CircleProgressBar tv_progress;
    private TextView tvCurChanceTime;
    private View progress_point;
    private ImageView img;

    private String mStuId;
    /**
     * Item whose detail was last opened; onResume consumes it once so the row can be refreshed
     * after the user returns.
     */
    private LisReadItemPageEntity tempNeedRefreshItem = null;

    @Override
    protected void initParamsByBase() {
        // Missing extras give a null student id, paper type 0 and graId -1.
        mStuId = getIntent().getStringExtra("stuId");
        paperType = getIntent().getIntExtra("paperType", 0);
        graId = getIntent().getIntExtra("graId", -1);
    }

    @Override
    protected void initAboutView() {
        super.initAboutView();
        initActionBar();
        initRecyclerView();
    }

    protected void initActionBar() {
        customActionbar = findViewById(R.id.actionBar);
        customActionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Types 3 and 2 report their own back click first; quit then reports the shared
                // exit event and finishes.
                if (paperType == 3) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_020));
                } else if (paperType == 2) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_042));
                }
                quit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        switch (paperType) {
            case 1:
                customActionbar.setTitle(getString(R.string.listen_choose));
                break;
            case 2:
                customActionbar.setTitle(getString(R.string.listen_answer));
                break;
            case 3:
                customActionbar.setTitle(getString(R.string.listen_write));
                break;
            case 4:
                customActionbar.setTitle(getString(R.string.pra_record));
                break;
            default:
                break;
        }
    }

    protected void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        commonListAdapter = new ListenerAndSpeakingCommonListAdapter(this);
        commonListAdapter.setOnClickHelper(this);
        recyclerView.setAdapter(commonListAdapter);
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.smartRefreshLayout;
    }

    @Override
    protected void handContentUiByReturnData(LisReadListPageEntity lisReadListPageEntity, boolean isResetPage) {
        List<LisReadItemPageEntity> dataList = lisReadListPageEntity.getDataList();
        // A reset (first load or pull-to-refresh) inflates the header only once, rebinds it with
        // the new counts and replaces the list; a later page only appends its items.
        if (isResetPage) {
            if (headerView == null) {
                headerView = LayoutInflater.from(this).inflate(R.layout.layout_listening_and_speaking_list_common_header, recyclerView, false);
            }
            initHeadView(headerView, lisReadListPageEntity);
            commonListAdapter.addHeaderView(headerView);
            commonListAdapter.setData(dataList);
        } else {
            commonListAdapter.addDatas(dataList);
        }
    }

    @Override
    protected boolean isContentEmpty() {
        // Also true before initRecyclerView has created the adapter.
        return commonListAdapter == null || commonListAdapter.isEmpty();
    }

    @Override
    protected int getPageStateLayoutId() {
        return R.id.pageStateLayout;
    }

    @Override
    public Class<ListenerAndSpeakingCommonListViewModel> getViewModelClass() {
        return ListenerAndSpeakingCommonListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    protected void initViewObservable() {
        // Copies the values read in initParamsByBase, so those defaults reach the view model if
        // that method found no extras.
        mViewModel.setStudId(mStuId);
        mViewModel.setPagerType(paperType);
        mViewModel.setGraId(graId);
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.layout_activity_listening_and_speaking_list_common;
    }

    private void initHeadView(View view, LisReadListPageEntity lisReadListPageEntity) {
        // Returns without binding when the header or page data is null, leaving the views as
        // inflated.
        if (view == null || lisReadListPageEntity == null) {
            return;
        }

        tv_text = view.findViewById(R.id.tv_text);
        totalList = view.findViewById(R.id.tv_cur_chance_total_list_page);
        tv_progress = view.findViewById(R.id.tv_cur_chance_pro_list_page);
        tvCurChanceTime = view.findViewById(R.id.tv_cur_chance_time_list_page);
        progress_point = view.findViewById(R.id.progress_point);
        img = view.findViewById(R.id.img);

        // The progress ring is recoloured on every bind, using the getColor overload that takes
        // only a resource id.
        tv_progress.setProgressColor(getResources().getColor(R.color.cho_details_num_red));
        tv_progress.setBgColor(getResources().getColor(R.color.progress_background));
        int completedNum = lisReadListPageEntity.completedNum;
        // Pads single digits to two characters, for example 7 becomes "07" and 12 stays "12".
        if (completedNum < 10) {
            tvCurChanceTime.setText("0" + completedNum);
        } else {
            tvCurChanceTime.setText("" + completedNum);
        }
        int totalCount = lisReadListPageEntity.totalCount;
        // With nothing completed, a dot is shown instead of a ring value; otherwise integer
        // percent, for example 3 of 12 gives 3 * 100 / 12 = 25.
        if (completedNum == 0) {
            progress_point.setVisibility(View.VISIBLE);
        } else {
            progress_point.setVisibility(View.GONE);
            tv_progress.setProgress(completedNum * 100 / totalCount);
        }
        totalList.setText("" + totalCount);

        // Value 1 shows a 197 x 49 dp image with no click listener and hides the text; value 0
        // shows the text and an image that opens the buy dialog. Any other value leaves both
        // untouched.
        int isAvailLive = lisReadListPageEntity.isAvailLive;
        if (isAvailLive == 1) {
            tv_text.setVisibility(View.GONE);
            img.setImageResource(R.drawable.find_tingkou_gotobig);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = DRAppUtil.dip2px(this, 197);
            layoutParams.height = DRAppUtil.dip2px(this, 49);
            img.setLayoutParams(layoutParams);
        } else if (isAvailLive == 0){
            tv_text.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.find_tingkou_notlong_img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (paperType == 3) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_019));
                    } else if (paperType == 2) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_041));
                    }
                    showBuyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        mViewModel.itemDetailSuccessUiEvent.observe(this, new Observer<LisAnswerPageEntity>() {
            @Override
            public void onChanged(@Nullable LisAnswerPageEntity lisAnswerPageEntity) {
                // Results arriving after the activity starts finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                // Clears the loading state that helpOnItemClick showed before requesting the
                // detail.
                showContent();
                if (lisAnswerPageEntity != null && lisAnswerPageEntity.getExt() != null) {
                    String paperH5Url = mViewModel.getPaperH5Url();
                    LisReadItemPageEntity lisReadItemPageEntity = lisAnswerPageEntity.getExt();
                    String paperId = lisReadItemPageEntity.paperId;
                    String paperIndex = lisReadItemPageEntity.paperIdx;
                    String paperName = lisReadItemPageEntity.paperName;

                    int isRetry = lisAnswerPageEntity.getIsRetry();
                    // isRetry 1 opens the H5 result page; 0 checks for saved progress; any other
                    // value shows the retry dialog with the server message.
                    if (isRetry == 1) {
                        H5JumpUtil.startH5Result(ListenerAndSpeakingCommonListActivity.this, paperH5Url, paperType + "",
                                lisReadItemPageEntity.paperId, lisReadItemPageEntity.paperName, lisReadItemPageEntity.paperIdx);
                    } else if (isRetry == 0) {
                        // Each type reads its own saved page index; type 4 has no branch, so it
                        // stays 0 and always opens directly without the resume prompt.
                        int pageIndex = 0;
                        if (paperType == 1) {
                            // Example key for student "S1", paper "P9", type 1:
                            // "lis_read_page_indexS1P91".
                            pageIndex = ShareDataManager.getInstance().getInt("lis_read_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
                        } else if (paperType == 2) {
                            pageIndex = ShareDataManager.getInstance().getInt("lis_read_answer_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
                        } else if (paperType == 3) {
                            pageIndex = ShareDataManager.getInstance().getInt("is_enter_lis_wri_rep_page" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
                        }

                        // A saved index above 0 means the paper was left partway, so the user
                        // chooses between restart (clear local data, submit a re-answer) and
                        // continue.
                        if (pageIndex > 0) {
                            CustomDialog customDialog = new CustomDialog(ListenerAndSpeakingCommonListActivity.this);
                            customDialog.setTitle("继续上次的答题？");
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setCancel("重新开始", new CustomDialog.IOnCancelListener() {
                                @Override
                                public void onCancel(CustomDialog dialog) {
                                    // Clears per-question answer keys for indices 0 to 9.
                                    clearLocalData(paperType, paperId, 10);
                                    goWork(true, paperType, paperId, paperIndex, paperName, paperH5Url);
                                }
                            });
                            customDialog.setConfirm("继续答题", new CustomDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirm(CustomDialog dialog) {
                                    goWork(false, paperType, paperId, paperIndex, paperName, paperH5Url);
                                }
                            });
                            customDialog.show();
                        } else {
                            goWork(false, paperType, paperId, paperIndex, paperName, paperH5Url);
                        }
                    } else {
                        showRetryDialog(lisReadItemPageEntity.retryMsg, paperId,paperIndex,paperName,paperH5Url);
                    }
                    // Set whichever branch ran, so the row is refreshed once the user comes back
                    // to this screen.
                    tempNeedRefreshItem = lisReadItemPageEntity;
                }
            }
        });

        mViewModel.itemDetailFailUiEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Only the loading state is cleared; no message is shown here.
                showContent();
            }
        });

        mViewModel.itemRefreshSuccessUiEvent.observe(this, new Observer<LisReadItemPageEntity>() {
            @Override
            public void onChanged(@Nullable LisReadItemPageEntity lisReadItemPageEntity) {
                // Nothing to update when the refresh result is null, the screen is closing or the
                // list has no rows.
                if (lisReadItemPageEntity == null || isFinishing() || commonListAdapter == null || commonListAdapter.isEmpty()) {
                    return;
                }

                List<LisReadItemPageEntity> data = commonListAdapter.getData();
                int size = data.size();
                int refreshIndex = -1;

                // Finds the first row that equals() the refreshed item, so matching depends on the
                // entity's equals method.
                for (int i = 0; i < size; i++) {
                    LisReadItemPageEntity itemAtTemp = data.get(i);
                    if (lisReadItemPageEntity.equals(itemAtTemp)) {
                        refreshIndex = i;
                        break;
                    }
                }

                // When no row matches, the fresh data is ignored.
                if (refreshIndex >= 0) {
                    data.set(refreshIndex, lisReadItemPageEntity);
                    commonListAdapter.notifyMyItemChanged(refreshIndex);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared right after the request so a later resume does not fetch the same item again.
        if (tempNeedRefreshItem != null) {
            mViewModel.refreshItem(tempNeedRefreshItem);
            tempNeedRefreshItem = null;
        }
    }

    /**
     * Returns null for paper types outside 1 to 4, which goWork treats as nothing to open.
     */
    private Class getSkipClass(int paperType) {
        Class<?> clz = null;
        switch (paperType) {
            case 1:
                clz = LisChoAnsPageActivity.class;
                break;
            case 2:
                clz = LisAnswerPageActivity.class;
                break;
            case 3:
                clz = LisWriRepPageActivity.class;
                break;
            case 4:
                clz = PraRecPagerActivity.class;
                break;
        }
        return clz;
    }

    @Override
    public void helpOnItemClick(int position) {
        LisReadItemPageEntity lisReadItemPageEntity = commonListAdapter.getItemAt(position);
        if (lisReadItemPageEntity == null) {
            return;
        }
        if (lisReadItemPageEntity.isSpecial == 1) {
            if (lisReadItemPageEntity.use == 0) {
                showBuyDialog();
                //isSpecial == 1 && use == 0 代表这个是专享卷并且还没有购买 isSpecial == 1 && use == 1 代表这个是专享卷并已购买 isSpecial == 0 代表这个是公共试卷
            } else {
                // This loading state stays until the detail success or fail observer calls
                // showContent.
                showLoading(1, 2);
                mViewModel.obtainItemDetailForAnswerOrWrite(lisReadItemPageEntity);
            }
        } else {
            showLoading(1, 2);
            mViewModel.obtainItemDetailForAnswerOrWrite(lisReadItemPageEntity);
        }

        // The click is reported for types 3 and 2 whichever branch above ran, including when the
        // buy dialog was shown.
        if (paperType == 3) {
            XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_021));
        } else if (paperType == 2) {
            XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_043));
        }
    }

    /**
     * Opened both from locked exclusive rows and from the header image when isAvailLive is 0.
     */
    private void showBuyDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("报名长期班解锁试题");
        customDialog.setMessage("购买长期班课程，即可解锁专享试题");
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                // Both buttons report a type-specific click for types 3 and 2; only confirm
                // navigates away.
                if (paperType == 3) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_023));
                } else if (paperType == 2) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_045));
                }
            }
        });
        customDialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                if (paperType == 3) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_022));
                } else if (paperType == 2) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_044));
                }
                // Sends the user to the home course tab; this activity is not finished here.
                MainEnter.gotoHomeCourseTab(ListenerAndSpeakingCommonListActivity.this);
            }
        });
        customDialog.show();
    }

    private void showRetryDialog(String retryMsg, final String paperId, final String paperIndex, final String paperName, final String paperH5Url) {
        CustomDialog customDialog = new CustomDialog(this);
        // An empty or null server message falls back to a fixed title.
        if (TextUtils.isEmpty(retryMsg)) {
            customDialog.setTitle("处理中，请稍后，是否重新作答?");
        } else {
            customDialog.setTitle(retryMsg);
        }
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
            }
        });
        customDialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                // Confirming restarts from scratch: local progress is cleared, a re-answer is
                // submitted and the paper page is opened.
                clearLocalData(paperType, paperId, 10);
                goWork(true, paperType, paperId, paperIndex, paperName, paperH5Url);
            }
        });
        customDialog.show();
    }

    private void goWork(boolean isReAnswer, int paperType, String paperId,
                        String paperIndex, String paperName, String paperH5Url) {
        // A restart first submits a BaseParams with the re-answer flag set; the activity below
        // starts as soon as this call returns, since nothing here waits on the submission.
        if (isReAnswer) {
            BaseParams baseParams = new BaseParams();
            baseParams.setIsReAnswer(1);
            baseParams.setStuId(mStuId);
            baseParams.setPaperId(paperId);
            baseParams.setPaperType(paperType);
            mViewModel.startReqAnswerSubmit(baseParams, null);
        }
        // For an unknown paper type the method returns after any re-answer submission, without
        // opening a page or reporting the click.
        Class skipClass = getSkipClass(paperType);
        if (skipClass == null) {
            return;
        }
        // The target activity receives the paper id, student id, type, index, name and H5 address
        // as extras.
        Intent intent = new Intent();
        intent.putExtra("paperId", paperId);
        intent.putExtra("stuId", mStuId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("paperIdx", paperIndex);
        intent.putExtra("paperName", paperName);
        intent.putExtra("h5Url", paperH5Url);
        intent.setClass(this, skipClass);
        startActivity(intent);
        // Reports the open event with the user's grade code, graId, paper type and paper id.
        XrsBury.clickBury(getString(R.string.click_08_36_001), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), graId, paperType, paperId);
    }

    /**
     * Storage keys are built from the paperType field, not the parameter; every caller passes the
     * field, so both agree.
     */
    private void clearLocalData(int paperType, String paperId, int clearCount) {
        switch (paperType) {
            case 1:
                // Types 1, 2 and 4 also store a true flag in the non-clearing store before
                // removing the user-scoped progress keys.
                ShareDataManager.getInstance().put("is_enter_lis_cho_ans_page" + mStuId + paperId + this.paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_audio_status" + mStuId + paperId + this.paperType, "lis_read_page_index" + mStuId + paperId + this.paperType);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_audio_status" + mStuId + paperId + this.paperType);
                // clearCount sets how many indexed answer keys are removed, from index 0 to
                // clearCount - 1.
                for (int i = 0; i < clearCount; i++) {
                    ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_chos_page_ans_opts" + mStuId + paperId + this.paperType + i);
                }
                break;
            case 2:
                ShareDataManager.getInstance().put("is_enter_pra_record_ans_page" + mStuId + paperId + this.paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_answer_audio_status" + mStuId + paperId + this.paperType, "lis_read_answer_page_index" + mStuId + paperId + this.paperType);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_answer_audio_status" + mStuId + paperId + this.paperType);
                for (int i = 0; i < clearCount; i++) {
                    ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_answer_page_ans_opts" + mStuId + paperId + this.paperType + i);
                }
                break;
            // For type 3 the removed entry-flag key is the same key the detail observer reads as
            // the saved page index, so after a restart that index reads as 0.
            case 3:
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "is_enter_lis_wri_rep_page" + mStuId + paperId + this.paperType);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_wri_audio_status" + mStuId + paperId + this.paperType);
                break;
            case 4:
                ShareDataManager.getInstance().put("is_enter_pra_rec_ans_page" + mStuId + paperId + this.paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "pra_rec_record_audio_status" + mStuId + paperId + this.paperType, "pra_rec_record_audio_text" + mStuId + paperId + this.paperType);
                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "pra_rec_record_audio_status" + mStuId + paperId + this.paperType);
                break;
            default:
                break;
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters: grade code, graId and paper type, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("grade_id", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        map.put("grade_type", graId + "");
        map.put("papger_type", paperType + "");
        return map;
    }

    @Override
    protected boolean enableLoadMore() {
        // Lets the base class request further pages when the list is scrolled to the end.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through quit so it reports the same exit event as the action
        // bar back.
        quit();
    }

    private void quit() {
        // Reports the exit event with an empty string in the paper id position before finishing.
        XrsBury.clickBury(getString(R.string.click_08_36_002), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), graId, "", paperType);
        finish();
    }
}
