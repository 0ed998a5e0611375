/*
 * Shows a bottom-anchored dialog that lists grade groups and lets the user pick one child grade,
 * then reports the choice to registered listeners. setData stores the title, subtitle, checked
 * grade and grade tree, then builds one title adapter and one child adapter per group into the
 * DelegateAdapter. show resets collapse state, rebuilds the adapters and wraps the inflated view
 * in a new Dialog. A child tap persists the grade, marks it selected across every group, refreshes
 * the child rows, notifies the listener and dismisses. A title tap toggles the showType of that
 * group's children. Adapters are always added in title/child pairs, so group i's child adapter
 * sits at index 2*i+1.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Child-grade rows report taps through onItemClick, and group title rows report taps through
 * onGradeTitleClick.
 */
public class GradeSwitchPager extends BasePager implements OnItemClickListener<XesGradeEntity>, GradeItemTitleAdapter.onGradeTitleClickListener {

    /**
     * data
     */
    private String mTitle;
    private String mSubTitle;
    /**
     * Starts as the grade passed to setData and is replaced by each child tap;
     * findSelectSchoolName matches against its name.
     */
    private XesGradeEntity mCheckedGrade;
    /**
     * The caller's list is kept by reference, so the selection flags and showType values changed
     * here are visible to the caller.
     */
    private List<XesGradeEntity> mGradeEntities;
    private TextView tvProvinceText;

    /**
     * UI
     */
    private TextView mTsTitle;
    private ImageView ivLearnStageClose;
    private TextView mTvSubTitle;
    private RecyclerView rvRecyclerView;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Rebuilt by initData as title/child pairs, which findChildAdapterIndex relies on.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private Dialog mDialog;

    private OnClickProvinceListener provinceListener;
    private OnClickGradeListener gradeListener;
    /**
     * Stored by show; it gates the province button and is passed on to onClickGrade.
     */
    private boolean cancelable;

    public GradeSwitchPager(Context context) {
        super(context);
    }

    public void setOnClickProvinceListener(OnClickProvinceListener listener) {
        provinceListener = listener;
    }

    public void setOnClickGradeListener(OnClickGradeListener listener) {
        gradeListener = listener;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_grade_switch_recycler_view, null);
        mTsTitle = (TextView) view.findViewById(R.id.ts_title);
        ivLearnStageClose = (ImageView) view.findViewById(R.id.iv_learn_stage_close);
        mTvSubTitle = (TextView) view.findViewById(R.id.tv_grade_province_sub_title);
        rvRecyclerView = view.findViewById(R.id.rv_pager_recycler_view);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rvRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this RecyclerView's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);

        tvProvinceText=(TextView)view.findViewById(R.id.tv_grade_province_btn);
        tvProvinceText.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The province button does nothing unless the most recent show call passed
                // cancelable true.
                if(!cancelable)
                    return;

                if(provinceListener != null)
                    provinceListener.onClickProvince();
            }
        });

        ivLearnStageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The view is detached from the dialog's container because a view that still has a
                // parent cannot become the content of the new Dialog created by the next show.
                if (null != mView && null != mView.getParent()) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            }
        });
        return view;
    }

    /**
     * 关闭
     */
    public void close() {
        // Works before any show, because the dismiss is skipped when no dialog exists yet.
        if (null != mDialog) {
            mDialog.dismiss();
        }
        if (null != mView && null != mView.getParent()) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    //修改省
    public void setProvinceText(ProvinceEntity curProvinceEntity)
    {
        if(curProvinceEntity != null)
        {
            String alias = curProvinceEntity.getAlias();
            // Fallback order is the entity's alias, then the alias of the cached province with the
            // same id, then the full name. For example, an entity with an empty alias and no
            // cached match shows its name.
            if(TextUtils.isEmpty(alias))
            {
                alias = getAlias(curProvinceEntity.getId());
                if(TextUtils.isEmpty(alias))
                    alias = curProvinceEntity.getName();
            }

            tvProvinceText.setText(alias);
        }
    }

    /**
     * 重置标题
     *
     * @param tvTitle
     */
    public void setNewHitTitle(String tvTitle) {
        if (TextUtils.isEmpty(tvTitle)) {
            // An empty or null title falls back to the string resource.
            mTsTitle.setText(mTsTitle.getResources().getText(R.string.home_settings_grade));
        } else {
            mTsTitle.setText(tvTitle);
        }
        mTsTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf"));
    }

    //获取省的缩写
    private String getAlias(String id)
    {
        // Reads the province JSON that HomeGradePresenter.getProvinceOnLine stores under the same
        // key and store argument.
        String provinces = mShareDataManager.getString("province_list_key", "", 2);
        if(!TextUtils.isEmpty(provinces))
        {
            List<ProvinceEntity> result = JsonUtil.jsonToList( provinces, ProvinceEntity.class);
            if(result != null && result.size() > 0)
            {
                for(int i=0; i<result.size(); i++)
                {
                    // The first id match wins. Its alias may itself be empty, in which case
                    // setProvinceText falls back to the name.
                    if(TextUtils.equals(result.get(i).getId(),id))
                    {
                        return result.get(i).getAlias();
                    }
                }
            }
        }

        return "";
    }

    @Override
    public void initData() {
        // With a null or empty list, the previously built adapters stay attached.
        if (mGradeEntities != null && !mGradeEntities.isEmpty()) {
            mAdapters = new ArrayList<>(mGradeEntities.size());
            for (int i = 0; i < mGradeEntities.size(); i++) {
                XesGradeEntity gradeEntity = mGradeEntities.get(i);
                String title = gradeEntity.getName();
                // Each title adapter receives its group position i, which comes back as pos in
                // onGradeTitleClick.
                GradeItemTitleAdapter itemTitleAdapter = new GradeItemTitleAdapter(mContext, title,gradeEntity.isHide(), i);
                itemTitleAdapter.setOnGradeClickListener(this);
                mAdapters.add(itemTitleAdapter);
                GradeItemChildAdapter itemChildAdapter = new GradeItemChildAdapter(mContext, gradeEntity.getChildGradeList(), this);
                mAdapters.add(itemChildAdapter);
            }
            // setAdapters replaces the whole adapter set, so rebuilding on every show does not
            // duplicate rows.
            mDelegateAdapter.setAdapters(mAdapters);
            rvRecyclerView.setAdapter(mDelegateAdapter);
        }
    }

    public void setData(String title, String subTitle, XesGradeEntity checkedGrade, List<XesGradeEntity> gradeEntities) {
        mTitle = title;
        mSubTitle = subTitle;
        mCheckedGrade = checkedGrade;
        mGradeEntities = gradeEntities;
        // Resetting showType before rebuilding means each new data set starts fully expanded.
        initGradeEntity();
        initData();
    }

    public void show(final boolean cancelable, boolean isRetry, GradeCallBack gradeCallBack) {
        try {
            this.cancelable = cancelable;
            // With no grades, the only effect is the dataEmpty callback. cancelable has already
            // been stored at this point.
            if (mGradeEntities == null || mGradeEntities.size() == 0) {
                if (gradeCallBack != null) {
                    gradeCallBack.dataEmpty();
                }
                return;
            }
            // Returning early while a dialog is showing keeps repeated calls from stacking
            // dialogs.
            if (null != mDialog && mDialog.isShowing()) {
                return;
            }
            initGradeEntity();
            initData();

            setNewHitTitle(mTitle);
            mTvSubTitle.setVisibility(TextUtils.isEmpty(mSubTitle)?View.GONE:View.VISIBLE);
            mTvSubTitle.setText(mSubTitle);
            // A new Dialog is created on each show, and the pager's single view is moved into it.
            mDialog = new Dialog(mContext, R.style.GradeSwitchPagerStyle);
            mDialog.setContentView(mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(cancelable);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            // Width comes from XesScreenUtils, and gravity pins the window to the bottom of the
            // screen.
            layoutParams.width = XesScreenUtils.getSuggestWidth(mContext, false);
            layoutParams.gravity = Gravity.BOTTOM;
            mDialog.getWindow().setAttributes(layoutParams);
            mDialog.show();
            //埋点
            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_01_006), AppBll.getInstance().isShowLookAroud());
            // Every dismissal path, including back press and outside taps when cancelable,
            // detaches the view here.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    if (null != mView && null != mView.getParent()) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, so the dialog may
            // simply not appear.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position, XesGradeEntity entity) {
        // Entries flagged to jump hand their grade id to onGetHighSchoolApp and close the dialog
        // without saving a selection.
        if (entity != null && entity.isShouldJump()) {
            if(gradeListener != null)
            {
                gradeListener.onGetHighSchoolApp(entity.getGradeId());
            }
            mDialog.dismiss();
            return;
        }
        if (entity != null) {
            mCheckedGrade = entity;
            String gradeId = entity.getGradeId();
            // The choice is saved locally as JSON and as an id. When logged in, it is also
            // committed to the user info as the grade code.
            XesGradeUtils.saveSelectGradeEntity(JsonUtil.toJson(entity));
            if (AppBll.getInstance().isAlreadyLogin()) {
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setGradeCode(gradeId).commit();
            }
            XesGradeUtils.saveXesSelectGradId(gradeId);

            if(mGradeEntities == null)
                return;
            for (int i = 0; i < mGradeEntities.size(); i++) {
                XesGradeEntity gradeEntity = mGradeEntities.get(i);
                if(gradeEntity == null)
                    continue;

                List<XesGradeEntity> childGrades = gradeEntity.getChildGradeList();
                for(int j=0; j<childGrades.size(); j++)
                {
                    XesGradeEntity tmpGrade = childGrades.get(j);
                    if(tmpGrade == null)
                        continue;

                    //修改状态
                    if(tmpGrade.getGradeId().equals(entity.getGradeId()))
                        tmpGrade.setSelected(true);
                    else
                        tmpGrade.setSelected(false);
                }
            }

            //刷新界面
            if(mAdapters!=null)
            {
                // Only child adapters are refreshed, because the selection flags were changed only
                // on child entries.
                for(int i=0; i<mAdapters.size(); i++)
                {
                    if(mAdapters.get(i) instanceof GradeItemChildAdapter)
                        mAdapters.get(i).notifyDataSetChanged();
                }
            }

            if (gradeListener != null) {
                //通知刷新
                gradeListener.onClickGrade(mCheckedGrade,cancelable);
                // onRefreshUI runs 300 ms after onClickGrade on the main handler. The listener is
                // checked again because it may have been cleared in the meantime.
                XesMainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gradeListener != null)
                            gradeListener.onRefreshUI();
                    }
                },300);
            }
        }
        // Reached for a null entity as well, so any tap that gets past the jump branch closes the
        // dialog.
        mDialog.dismiss();
    }

    @Override
    public void onGradeTitleClick(String title, int pos) {
        // Maps the tapped title to its child adapter; for example, the title of group 2 maps to
        // index 5.
        int index = findChildAdapterIndex(title);
        GradeItemChildAdapter itemChildAdapter = (GradeItemChildAdapter)mDelegateAdapter.findAdapterByIndex(index);
        // The lookup also toggles the showType of that group's children, so the setData call that
        // follows redraws them collapsed or expanded.
        XesGradeEntity gradeEntity = findXesGrade(title);
        List<XesGradeEntity> gradeEntities = gradeEntity.getChildGradeList();
        itemChildAdapter.setData(gradeEntities);
    }

    private int findChildAdapterIndex(String title) {
        for (int i = 0; i < mGradeEntities.size(); i++) {
            XesGradeEntity gradeEntity = mGradeEntities.get(i);
            String gradeName = gradeEntity.getName();
            if (TextUtils.equals(title, gradeName)) {
                // Title adapters sit at the even index 2*i and child adapters at the odd index
                // 2*i+1, so group 0 maps to 1 and group 3 maps to 7.
                return 2*i+1;
            }
        }
        // -1 when no group name equals the title.
        return -1;
    }

    private XesGradeEntity findXesGrade(String title) {
        // With no match, an empty new entity is returned. If several groups share the name, each
        // has its children toggled and the last one is returned.
        XesGradeEntity xesGradeEntity = new XesGradeEntity();
        for (int i = 0; i < mGradeEntities.size(); i++) {
            XesGradeEntity gradeEntity = mGradeEntities.get(i);
            String gradeName = gradeEntity.getName();
            if (TextUtils.equals(title, gradeName)) {
                for (int j = 0; j < gradeEntity.getChildGradeList().size(); j++) {
                    XesGradeEntity entity = gradeEntity.getChildGradeList().get(j);
                    // Toggles between 1 and 0; any value other than 1 becomes 1.
                    entity.setShowType(entity.getShowType() == 1 ? 0 : 1);
                }
                xesGradeEntity = gradeEntity;
            }
        }
        return xesGradeEntity;
    }

    private String findSelectSchoolName() {
        // Returns the name of the group containing a child whose name, not id, equals the checked
        // grade's name, or "" if none does.
        for (int i = 0; i < mGradeEntities.size(); i++) {
            XesGradeEntity gradeEntity = mGradeEntities.get(i);
            for (int j = 0; j < gradeEntity.getChildGradeList().size(); j++) {
                XesGradeEntity entity = gradeEntity.getChildGradeList().get(j);
                if(TextUtils.equals(mCheckedGrade.getName(),entity.getName())){
                    return gradeEntity.getName();
                }
            }
        }
        return "";
    }

    private void initGradeEntity() {
        if (mGradeEntities == null)
            return;
        for (int i = 0; i < mGradeEntities.size(); i++) {
            XesGradeEntity gradeEntity = mGradeEntities.get(i);
            // Groups with a null or empty child list keep their own showType, since the group's
            // value is only set inside the child loop.
            if(XesEmptyUtils.isNotEmpty(gradeEntity.getChildGradeList())){
                for (int j = 0; j < gradeEntity.getChildGradeList().size(); j++) {
                    XesGradeEntity entity = gradeEntity.getChildGradeList().get(j);
                    // Resets every group to showType 1, undoing any collapse from earlier title
                    // taps. A null mGradeEntities leaves nothing to reset.
                    entity.setShowType(1);
                    gradeEntity.setShowType(1);
                }
            }
        }
    }

    /**
     * Refreshes the child rows after outside code changes selection flags; it does nothing before
     * initData has built adapters.
     */
    public void notifyDataSetChanged(){
        if(mAdapters!=null)
        {
            for(int i=0; i<mAdapters.size(); i++)
            {
                if(mAdapters.get(i) instanceof GradeItemChildAdapter)
                    mAdapters.get(i).notifyDataSetChanged();
            }
        }
    }

    /**
     * Called from the province button only while the dialog was shown as cancelable.
     */
    public interface OnClickProvinceListener {
        public void onClickProvince();
    }

    /**
     * onClickGrade receives the newly chosen grade and the cancelable flag; onRefreshUI follows
     * 300 ms later; onGetHighSchoolApp receives the id of a jump entry.
     */
    public interface OnClickGradeListener {
        public void onRefreshUI();

        public void onClickGrade(XesGradeEntity gradeEntity,boolean cancelable);

        public void onGetHighSchoolApp(String gradeId);
    }
}
