/*
 * Shows grade choices in a blur popup and turns a tap into a grade switch. Grade groups arrive
 * from GradeSwitchBll callbacks or from setData. initData then turns each group into a title row
 * plus a child grid on one DelegateAdapter. show builds the popup around the pager's view, but
 * only once grades exist. onItemClick saves the picked grade id, marks it selected across all
 * groups, posts a SwitchGradeEvent and closes the popup. mGradeEntities, mAdapters and mPopup are
 * shared by these steps, so show must have built a popup before a tap or the province button is
 * used.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.pager;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.SwitchGradeEvent;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.GradeItemChildAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.GradeItemTitleAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.GradeSwitchBll;
import com.evrirex.parentsmeeting.modules.xesmall.listener.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GradeSwitchPager extends BasePager implements OnItemClickListener<GradeEntity> {
    private RecyclerView rvRecyclerView;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Top-level grade groups, each holding the child grades shown under its title; when this is
     * null or empty, no rows are built and no popup is shown.
     */
    private List<GradeEntity> mGradeEntities;
    /**
     * Adapters in display order, two per group (title, then children), kept so onItemClick can
     * refresh only the child ones.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Grade most recently chosen by a data callback, setData or a tap; it is the grade that
     * SwitchGradeEvent carries.
     */
    private GradeEntity mCheckedGrade;
    private BlurPopupWindow.Builder mPopup;
    private TextView tvProvinceText;
    private DataLoadEntity dataLoadEntity;
    /**
     * Copied from show; when true, the province button does nothing and the posted event is
     * flagged through setTouristShow.
     */
    private boolean ousideEnable;

    private OnClickProvinceListener provinceListener;
    private final GradeSwitchBll gradeSwitchBll;

    public GradeSwitchPager(Context context) {
        super(context);
        dataLoadEntity = new DataLoadEntity(context);
        gradeSwitchBll = new GradeSwitchBll(mContext);
    }


    public void setOnClickProvinceListener(OnClickProvinceListener onClickProvinceListener) {
        this.provinceListener = onClickProvinceListener;
    }

    public interface OnClickProvinceListener {
        void onClickProvince();
    }



    /**
     * Loads grades with the currently selected grade id and province id; the results arrive in
     * filterCallBack.
     */
    private void getGradeList() {
        String gradeId = XesBusinessUtils.getSelectGradleId();
        String id = XesMallUtils.getSelectProvinceId();
        gradeSwitchBll.getGradeList(gradeId, id, dataLoadEntity, filterCallBack);
    }

    /**
     * 获取在线年级列表
     */
    public void getGradeListOnline() {
        String gradeId = XesBusinessUtils.getSelectGradleId();
        String id = XesMallUtils.getSelectProvinceId();
        // On success this path builds the rows first and then posts the event with type 1, whereas
        // filterCallBack posts with type 2 before building.
        gradeSwitchBll.getGradeListOnLine(gradeId, id, false, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // objects[0] must be the group list and objects[1] the checked grade; the casts
                // throw if the business layer sends them in another order.
                mGradeEntities = (List<GradeEntity>) objects[0];
                mCheckedGrade = (GradeEntity) objects[1];
                initData();
                EventBus.getDefault().post(SwitchGradeEvent.obtion(GradeEntity.toXesGradeEntity(mCheckedGrade), 1));
            }
        });
    }

    /**
     * Result handler for getGradeList: it stores the groups and the checked grade, announces the
     * switch with type 2, then rebuilds the rows.
     */
    AbstractBusinessDataCallBack filterCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(final Object... objects) {
            mGradeEntities = (List<GradeEntity>) objects[0];
            mCheckedGrade = (GradeEntity) objects[1];
            EventBus.getDefault().post(SwitchGradeEvent.obtion(GradeEntity.toXesGradeEntity(mCheckedGrade), 2));
            initData();
        }
    };

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_recycler_view, null);
        rvRecyclerView = view.findViewById(R.id.rv_pager_recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        tvProvinceText = view.findViewById(R.id.tv_grade_province_btn);
        tvProvinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the popup was opened with ousideEnable true, taps on the province button
                // are ignored.
                if (ousideEnable) {
                    return;
                }
                // Closes the grade popup first and then hands off to the province listener if one
                // is set; mPopup is assigned only in show.
                mPopup.dismiss();
                if (provinceListener != null) {
                    provinceListener.onClickProvince();
                }
            }
        });
        return view;
    }

    /**
     * Prefers the province alias and falls back to its name when the alias is null or empty; a
     * null entity leaves the text unchanged. tvProvinceText is assigned in initView, so the view
     * must already exist.
     */
    public void setProvinceText(ProvinceEntity provinceEntity) {
        if (provinceEntity != null) {
            String alias = provinceEntity.getAlias();
            if (TextUtils.isEmpty(alias)) {
                alias = provinceEntity.getName();
            }
            tvProvinceText.setText(alias);
        }
    }

    @Override
    public void initData() {
        // With no groups, the existing adapters and list contents stay as they were.
        if (mGradeEntities == null || mGradeEntities.isEmpty()) {
            return;
        }
        // The capacity is only a hint; the list ends up with two adapters per group, e.g. 3 groups
        // give 6 adapters ordered title, children, title, children, title, children.
        mAdapters = new ArrayList<>(mGradeEntities.size());
        for (int i = 0; i < mGradeEntities.size(); i++) {
            GradeEntity entity = mGradeEntities.get(i);
            String name = entity.getName();
            GradeItemTitleAdapter titleAdapter = new GradeItemTitleAdapter(mContext, name);
            mAdapters.add(titleAdapter);
            GradeItemChildAdapter adapter = new GradeItemChildAdapter(mContext, entity.getChildGradeList(), this);
            mAdapters.add(adapter);
        }
        // Replaces all sections at once and reattaches the adapter, so the list redraws from the
        // new set.
        mDelegateAdapter.setAdapters(mAdapters);
        rvRecyclerView.setAdapter(mDelegateAdapter);
    }


    public void setData(GradeEntity selectedGradeEntity, List<GradeEntity> mGradeEntityList) {
        mCheckedGrade = selectedGradeEntity;
        mGradeEntities = mGradeEntityList;
        initData();
    }


    public void show(View at, Context context, int gravity) {
        show(at, context, false, gravity);
    }

    /**
     * Needs grades to be loaded; with none, it records ousideEnable and returns without creating a
     * popup, leaving any mPopup from an earlier call in place.
     */
    public void show(View at, Context context, boolean ousideEnable, int gravity) {
        try {
            this.ousideEnable = ousideEnable;
            if (mGradeEntities == null || mGradeEntities.size() == 0) {
                return;
            }
            if (context != null) {
                // With a context, the builder takes it plus the pager's own context. Both branches
                // cast mContext to Activity, so the pager must be created with an Activity.
                mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the popup by the given gravity with a zero dp offset, at full width and
            // content height, using the pager's own view as content.
            mPopup.setShowAtLocationType(gravity, SizeUtils.Dp2Px(mContext, 0)).setLayoutParams(params).setOusideEnable(ousideEnable)
                    .setContentView(mView).show(at);
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            // Records a show event using the string resource and the look-around flag from AppBll.
            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_01_006), AppBll.getInstance().isShowLookAroud());
        } catch (Exception e) {
        }
    }

    /**
     * Handles a tap on a child grade; a null grade skips everything except the dismiss.
     */
    @Override
    public void onItemClick(View view, int position, GradeEntity gradeEntity) {
        if (gradeEntity != null) {
            mCheckedGrade = gradeEntity;
            String gradeId = gradeEntity.getGadeId();
            if (AppBll.getInstance().isAlreadyLogin()) {
                // The chosen grade id is saved under a logged-in key in user scope, or under a
                // tourist key in tourist scope, so each mode keeps its own choice.
                mShareDataManager.put("course_select_grade_sift_select_name_new_630", gradeId, ShareDataManager.SHAREDATA_USER);
            } else {
                mShareDataManager.put("course_select_grade_sift_select_name_tourist", gradeId, ShareDataManager.SHAREDATA_TOURIST);
            }
            if (mGradeEntities == null) {
                return;
            }
            // Selection is matched by grade id across every group, so exactly the entries with the
            // tapped id end up selected and all others are cleared, even in other groups.
            for (int i = 0; i < mGradeEntities.size(); i++) {
                GradeEntity grandGrade = mGradeEntities.get(i);
                if (grandGrade != null) {
                    List<GradeEntity> sonGrade = grandGrade.getChildGradeList();
                    for (int j = 0; j < sonGrade.size(); j++) {
                        GradeEntity entity = sonGrade.get(j);
                        if (entity != null) {
                            if (entity.getGadeId().equals(gradeEntity.getGadeId())) {
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }
                        }
                    }
                }
            }
            if (mAdapters != null) {
                for (int i = 0; i < mAdapters.size(); i++) {
                    DelegateAdapter.Adapter adapter = mAdapters.get(i);
                    // Only child adapters are refreshed, since title rows are built from a name
                    // alone and carry no selection state.
                    if (adapter instanceof GradeItemChildAdapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Uses type 2, as filterCallBack does, and carries ousideEnable as the tourist-show
            // flag.
            SwitchGradeEvent event = SwitchGradeEvent.obtion(GradeEntity.toXesGradeEntity(mCheckedGrade), 2);
            event.setTouristShow(ousideEnable);
            EventBus.getDefault().post(event);
        }
        // Dismisses even for a null grade; mPopup is set only in show, so this relies on show
        // having created it.
        mPopup.dismiss();
    }
}
