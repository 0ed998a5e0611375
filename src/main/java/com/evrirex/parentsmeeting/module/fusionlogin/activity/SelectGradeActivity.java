/*
 * Shows a grade picker during the login flow, loads the grade groups for the current user's area
 * code, and saves the chosen grade to the account. The grade request starts from onCreate; on
 * success each group becomes a title adapter plus a three-column grid adapter inside one
 * DelegateAdapter, and on failure a retry view reruns the request. Tapping a cell stores it in
 * mGradeSelected, rebinds the list so that cell is disabled, and enables the bottom button. The
 * button sends the school year to the account API; only on success are local user info and the
 * saved grade id updated, then the process controller moves on and this screen finishes.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.entity.GradeEntity;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.R;
import com.evrirex.parentsmeeting.module.fusionlogin.business.GradleBll;
import com.evrirex.parentsmeeting.module.fusionlogin.business.LoginProcessController;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.GradleDataCallBack;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.RelationShowRuleCallBack;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.ProcessEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LogInTextView;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LoginTitleBar;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择年级(已经废弃，暂保留该代码)
 */
@Deprecated
@Route(path = "/fusionlogin/setgrade")
public class SelectGradeActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Read from the "isLastPage" intent extra; while false the bottom button is labelled as a next
     * step instead of a confirm action.
     */
    private boolean isLastPage = false;//是否是最后一个编辑页

    private TextView tvTip;
    private LoginTitleBar titleBar;
    private RecyclerView rclGrade;
    private LogInTextView tvNextStep;

    /**
     * Null until the user taps a cell; GradeItemViewHolder.bindData compares every bound grade
     * against it with equals to decide which cell is disabled.
     */
    private GradeEntity.Grade mGradeSelected;

    /**
     * These two view types are shared by all sub-adapters and also key the RecycledViewPool caps
     * set in initRecycleView.
     */
    private static final int ITEMVIEWTYPE_TITLE = 0;
    private static final int ITEMVIEWTYPE_ITEM = 1;
    private String mGradeTip;
    private String mShowInfo;

    private GradleBll mGradleBll;
    private DelegateAdapter delegateAdapter;
    private DataLoadEntity mLoadGrade;

    private RelativeLayout mRlContent;
    /**
     * True only between startLoading and the first stopLoading or webError call, so each of those
     * acts at most once per load attempt.
     */
    private boolean mLoading;
    private RelativeLayout mRlloading;
    /**
     * Page-wide loading state posted through postDataLoadEvent while the edit request runs; it is
     * separate from mLoadGrade, which only covers the grade list area.
     */
    private DataLoadEntity mDataLoadEntityMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        mDataLoadEntityMain = new DataLoadEntity(this);
        // Must run before initView, which reads isLastPage, mGradeTip and mShowInfo to set the
        // texts.
        loadData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pageEndBury in onPause using the same string resource, so each visible
        // period is tracked once.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.fusionlogin_pv_081));
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.fusionlogin_pv_081));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * If the process entity is null both strings stay null and initView falls back to its default
     * texts.
     */
    private void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            isLastPage = intent.getBooleanExtra("isLastPage", false);
        }
        ProcessEntity entity = LoginProcessController.getInstance().getmProcessEntity();
        if (entity != null) {
            mGradeTip = entity.gradeTip;
            mShowInfo = entity.showInfo;
        }
    }

    private void initView() {

        titleBar = (LoginTitleBar) findViewById(R.id.ltb_select_grade);
        titleBar.setLoginTitle("选择年级");
        tvTip = (TextView) findViewById(R.id.tv_grade_tip);

        tvTip.setText(TextUtils.isEmpty(mGradeTip) ? "请选择学生在读年级" : mGradeTip);

        rclGrade = (RecyclerView) findViewById(R.id.rcl_grade);

        tvNextStep = (LogInTextView) findViewById(R.id.tv_next_setp);
        tvNextStep.setOnClickListener(this);
        // Stays disabled until onGradeSelected runs, so onClick only fires after a grade is
        // chosen.
        tvNextStep.setEnabled(false);
        // With isLastPage false the label is "下一步"; otherwise it is mShowInfo, or the
        // text_sure_fusion resource when mShowInfo is empty.
        if (shouldOpenAreaSelectPage()) {
            tvNextStep.setText("下一步");
        } else {
            tvNextStep.setText(TextUtils.isEmpty(mShowInfo) ? getResources().getString(R.string.text_sure_fusion) : mShowInfo);
        }
        loadGrade();
    }

    private void loadGrade() {
        mGradleBll = new GradleBll(this);
        mRlloading = findViewById(R.id.rl_loading);
        mRlContent = findViewById(R.id.rl_content);
        // The loading state is drawn inside mRlloading, whose view id is passed here, with its
        // background turned off.
        mLoadGrade = new DataLoadEntity(mRlloading.getId(), 1).setShowLoadingBackground(false);
        startLoading();
        getGradesByProvince();
    }

    private void getGradesByProvince() {
        if (mGradleBll == null) {
            return;
        }
        // Uses the area code of the signed-in user's info; success hides the loading view and
        // builds the list, failure hands the message to webError.
        mGradleBll.getGradesByProvince(UserBll.getInstance().getMyUserInfoEntity().getAreaCode(), new GradleDataCallBack<List<GradeEntity>, String>() {

            @Override
            public void onSuccess(List<GradeEntity> gradeEntities) {
                //加载成功
                stopLoading();
                initRecycleView(gradeEntities);
            }

            @Override
            public void onFailure(String s) {
                webError(s);
            }
        });
    }


    /**
     * Hides the content area and shows the loading state in mRlloading; it does nothing if
     * loadGrade has not created mLoadGrade yet.
     */
    public void startLoading() {
        if (mLoadGrade != null) {
            mLoading = true;
            mRlContent.setVisibility(View.GONE);
            DataLoadManager.newInstance().loadDataStyle(this, mRlloading, mLoadGrade.beginLoading());
        }
    }

    public void stopLoading() {
        if (mLoadGrade != null && mLoading) {
            mLoading = false;
            mRlContent.setVisibility(View.VISIBLE);
            DataLoadManager.newInstance().loadDataStyle(this, mRlloading, mLoadGrade.webDataSuccess());

        }
    }

    /**
     * The refresh runnable restarts both the loading state and the request, so a retry from the
     * error view repeats the whole load cycle.
     */
    public void webError(String falg) {
        if (mLoadGrade != null && mLoading) {
            mLoading = false;
            mLoadGrade.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    getGradesByProvince();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(this, mRlloading, mLoadGrade.webDataError(falg));
        }
    }

    /**
     * Each call creates a fresh layout manager, view pool and DelegateAdapter, so a later
     * successful load replaces the previous list instead of appending to it.
     */
    private void initRecycleView(List<GradeEntity> grades) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rclGrade.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(ITEMVIEWTYPE_TITLE, 20);
        viewPool.setMaxRecycledViews(ITEMVIEWTYPE_ITEM, 60);
        rclGrade.setRecycledViewPool(viewPool);
        // The true flag makes DelegateAdapter use the view types the sub-adapters return, which is
        // why both adapters return the fixed constants.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rclGrade.setAdapter(delegateAdapter);
        List<DelegateAdapter.Adapter> adapters = generatAdapters(grades);
        if (adapters != null) {
            delegateAdapter.addAdapters(adapters);
        }
    }

    /**
     * Returns null for a null or empty list, and initRecycleView then adds no adapters, leaving
     * the list blank.
     */
    public List<DelegateAdapter.Adapter> generatAdapters(List<GradeEntity> grades) {
        List<DelegateAdapter.Adapter> adapters = null;
        if (grades != null && grades.size() > 0) {
            adapters = new LinkedList<>();
            for (int i = 0; i < grades.size(); i++) {
                fillAdapter(grades.get(i), adapters, i);
            }
        }
        return adapters;
    }

    /**
     * Each group adds two adapters in order, its title and then its grid; three groups give six
     * adapters, and every title except the first gets a 28dp top margin.
     */
    private void fillAdapter(GradeEntity gradeEntity, List<DelegateAdapter.Adapter> adapters, int position) {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        if (position != 0) {
            layoutHelper.setMarginTop(SizeUtils.Dp2Px(mContext, 28));
        }
        adapters.add(new TitleAdapter(this, layoutHelper, gradeEntity));
        int size = 0;
        if (gradeEntity.getChild() != null && gradeEntity.getChild().size() != 0) {
            size = gradeEntity.getChild().size();
        }

        // Three columns with the group's child count, 20dp vertical and 24dp horizontal gaps; for
        // seven children that makes rows of 3, 3 and 1, and the equal weights split each row into
        // three equal columns.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3, size, SizeUtils.Dp2Px(mContext, 20), SizeUtils.Dp2Px(mContext, 24));
        gridLayoutHelper.setAutoExpand(true);
        gridLayoutHelper.setMarginTop(SizeUtils.Dp2Px(mContext, 20));
        gridLayoutHelper.setWeights(new float[]{33.33f, 33.33f, 33.33f});
        adapters.add(new GradeItemAdapter(this, gridLayoutHelper, gradeEntity, new OnitemSelectListener() {
            @Override
            public void onItemClick(GradeEntity.Grade grade) {
                onGradeSelected(grade);
            }
        }));
    }

    /**
     * notifyDataSetChanged only schedules the rebind, which runs on the next layout pass after the
     * field below is set, so bindData sees the new selection.
     */
    private void onGradeSelected(GradeEntity.Grade grade) {
        delegateAdapter.notifyDataSetChanged();
        this.mGradeSelected = grade;
        tvNextStep.setEnabled(true);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The request carries only the school year of the chosen grade; the button is enabled only
        // after a selection.
        if (v.getId() == R.id.tv_next_setp) {
            TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
            req.school_year = String.valueOf(mGradeSelected.getSchool_year());
            postDataLoadEvent(mDataLoadEntityMain.beginLoading());
            TalAccApiFactory.getTalAccRequestApi().editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
                @Override
                public void onSuccess(TalAccResp.StringResp stringResp) {
                    // Local user fields and the saved grade id change only after the server
                    // accepts the edit, and the loading state is cleared only once updateTarUrl
                    // calls back.
                    if (mGradeSelected != null) {
                        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                                .setGradeCode(mGradeSelected.getId())
                                .setGradeName(mGradeSelected.getName())
                                .setSchoolYear(String.valueOf(mGradeSelected.getSchool_year()))
                                .commit();
                        XesGradeUtils.saveXesSelectGradId(mGradeSelected.getId());

                        LoginProcessController.getInstance().updateTarUrl(new RelationShowRuleCallBack() {
                            @Override
                            public void onResponse() {
                                postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                                doSuccess();
                            }
                        });
                    }
                }

                @Override
                public void onError(TalAccErrorMsg talAccErrorMsg) {
                    // The error path also ends the page loading with webDataSuccess, so no error
                    // view replaces the page and only the toast reports the failure.
                    postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                    showFailedToast(talAccErrorMsg);
                }

            });
            // Recorded right after the request is sent, whatever its outcome.
            XrsBury.clickBury(getResources().getString(R.string.fusionlogin_click_01_10_001));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The controller is advanced before this screen closes.
     */
    private void doSuccess() {
        LoginProcessController.getInstance().next();
        finish();
    }


    /**
     * Links the grid cells to the activity: GradeItemViewHolder calls it with the tapped grade,
     * and fillAdapter's implementation forwards to onGradeSelected.
     */
    public interface OnitemSelectListener {
        void onItemClick(GradeEntity.Grade grade);
    }

    /**
     * 年级类型适配器
     */
    static class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        private LayoutHelper mLayoutHelper;
        private GradeEntity mData;
        private Context mContext;

        public TitleAdapter(Context context, LayoutHelper layoutHelper, GradeEntity data) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mData = data;
        }


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade_type, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.bindData(mData.getName());
        }

        @Override
        public int getItemCount() {
            // Each title adapter shows exactly one row, the group name, or nothing when the group
            // is null.
            return mData != null ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return ITEMVIEWTYPE_TITLE;
        }
    }


    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_category);
        }

        public void bindData(String text) {
            textView.setText(text);
        }
    }

    /**
     * Declared non-static because it creates GradeItemViewHolder, which needs the enclosing
     * activity.
     */
    class GradeItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        private LayoutHelper mLayoutHelper;
        private GradeEntity mData;
        private Context mContext;
        private OnitemSelectListener mListener;

        public GradeItemAdapter(Context context, LayoutHelper layoutHelper, GradeEntity data, OnitemSelectListener listener) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mData = data;
            this.mListener = listener;
        }


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade, parent, false), mListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GradeItemViewHolder viewHolder = (GradeItemViewHolder) holder;
            // The position here is local to this sub-adapter, so it indexes straight into the
            // group's child list.
            viewHolder.bindData(mData.getChild().get(position));
        }

        @Override
        public int getItemCount() {
            return mData != null && mData.getChild() != null ? mData.getChild().size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return ITEMVIEWTYPE_ITEM;
        }
    }


    /**
     * Non-static so that it can reach the activity's delegateAdapter and mGradeSelected.
     */
    class GradeItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        GradeEntity.Grade mData;
        private OnitemSelectListener listener;

        public GradeItemViewHolder(View itemView, OnitemSelectListener listener) {
            super(itemView);
            this.listener = listener;
            textView = itemView.findViewById(R.id.tv_grade);
            textView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (GradeItemViewHolder.this.listener != null) {
                        // getAdapterPosition gives the cell's position in the RecyclerView's
                        // adapter, which is the DelegateAdapter, so the global position is the
                        // right one to refresh.
                        delegateAdapter.notifyItemChanged(getAdapterPosition());
                        GradeItemViewHolder.this.listener.onItemClick(mData);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        public void bindData(GradeEntity.Grade data) {
            mData = data;
            textView.setText(data.getName());
            // The selected grade's cell is disabled, so a disabled view no longer delivers clicks
            // and that cell cannot be tapped again until another grade is chosen.
            textView.setEnabled(!data.equals(mGradeSelected));
        }
    }

    /**
     * True exactly when this is not marked as the last page; it only decides the button label.
     */
    private boolean shouldOpenAreaSelectPage() {
        return !isLastPage;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Every back key event is consumed before super runs, so the back key never closes this
        // screen; leaving goes through doSuccess.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean needJump() {
        return false;
    }

}
