/*
 * Shows a filterable, pull-to-refresh list of public live courses, where each row is a
 * PublicLiveCourseTwoEntity holding one or more courses. After the view is laid out,
 * initFragmentData creates PublicLiveCourseBll and asks it only for the grade and subject filter
 * tree. getCourseSiftCallBack stores that tree, attaches the listeners and issues the first query
 * through changeQueryFilter. Query results come back through getDataCallBack into
 * onGetPublicLiveCourseListEvent, which sets the pull modes and calls fillData to bind the adapter
 * and send analytics. onSelectGradeChange, the subject popup and the three type tabs each rewrite
 * the shared stuGradeId, stuGradlePositon, selectSubject or publicCourseType before querying
 * again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicLiveCourseListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PublicLiveSubjectFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item.RecommendTwoLectureCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.WxHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课程里面的公开课筛选
 *
 */

public class CourseSelectPublicFragment extends CourseSelectFragment {

    /**
     * Filter bar holding the type tabs and the subject button; made visible only once the filter
     * tree has arrived.
     */
    private RelativeLayout rlLivecourseSift;
    private PullToRefreshListView mRefreshListView;

    //维护年级列表以及每个年级对应的科目筛选信息
    private List<DataFilterEntity> mLstFreeCourseFilterGradle = new ArrayList<>();

    //最近、已购、和系列
    private TextView tvCourseRecent;
    private TextView tvCourseHistory;
    private TextView tvCourseSeries;
    //选择科目
    private TextView tvCourseFilter;
    /**
     * Created in initFragmentData; every listener and callback calls into it, so none of them may
     * run before that posted call has happened.
     */
    private PublicLiveCourseBll mPublicLiveCourseBll;
    /**
     * Built lazily on the first fillData call; later results reuse it through updateData.
     */
    private CommonAdapter<PublicLiveCourseTwoEntity> mPublicLiveCourseAdapter;
    /**
     * Course type tab: "0" recent, "1" purchased, anything else (the tabs send "2") series.
     * initFragmentData starts it at "1".
     */
    private String publicCourseType;
    /**
     * Cached in onCreate; used to inflate the popup, read the window frame and show toasts.
     */
    Activity activity;
    View mPopView;
    /**
     * Built on the first tap of the subject button and reused on every later tap.
     */
    BlurPopupWindow.Builder popupWindow;
    RecyclerView rvPublicSubjectMain;
    /**
     * Grade id passed to getPublicLiveCourseSift as the default grade; onSelectGradeChange
     * overwrites it, and fillData reports it to analytics.
     */
    int stuGradeId = 1;
    /**
     * Index of the chosen subject inside the current grade's subject list; reset to 0 whenever the
     * grade changes.
     */
    int selectSubject = 0;
    /**
     * Stays null until the popup is first opened, so onSelectGradeChange only refreshes it when it
     * exists.
     */
    RCommonAdapter<PublicCourseFilterSubjectEntity> parentAdapter;
    /**
     * Replaced by each list result; null until the first result arrives, which onActivityResult
     * and reserveCallback check for.
     */
    List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    /**
     * Index into mLstFreeCourseFilterGradle of the current grade; first taken from the sift event,
     * then moved by onSelectGradeChange.
     */
    int stuGradlePositon;
    private String TAG="CourseSelectPublicFragment";
    /**
     * Left empty; the data loading starts from initFragmentData, posted by initView(View).
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held here because the popup and toast code runs later from click handlers and activity
        // results.
        activity=getActivity();
    }

    /**
     * Left empty; the view lookups are done by the private initView(View) overload called from
     * onCreateView.
     */
    @Override
    public void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView must return the root and let the fragment
        // manager attach it.
        View view = inflater.inflate(R.layout.fragment_course_select_public,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlLivecourseSift = (RelativeLayout) view.findViewById(R.id.rl_public_livecourse_sift);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.ptrlv_public_livecourse);

        tvCourseRecent = (TextView) view.findViewById(R.id.tv_public_livecourse_recent);
        tvCourseHistory = (TextView) view.findViewById(R.id.tv_public_livecourse_history);
        tvCourseSeries = (TextView) view.findViewById(R.id.tv_public_livecourse_series);
        tvCourseFilter = (TextView) view.findViewById(R.id.tv_course_select_fragment_synchronization_filter);
        // Posting delays initFragmentData until the view is attached and laid out, so the first
        // query is not sent during view creation.
        tvCourseFilter.post(new Runnable() {
            @Override
            public void run() {
                initFragmentData();
            }
        });
    }

    public void initFragmentData() {
        // Because the call is posted, the fragment may already be detached when it runs; resources
        // and context would then be unavailable.
        if (!isAdded()) {
            return;
        }
        // The "1" tab is highlighted before any query; setCourseTypeStatus also sends that tab's
        // analytics event here.
        publicCourseType = "1";
        setCourseTypeStatus(publicCourseType);
        // The Bll gets the content container id; list results and failures reach getDataCallBack,
        // while the filter tree goes to getCourseSiftCallBack.
        mPublicLiveCourseBll = new PublicLiveCourseBll(mContext, false, R.id.rl_public_livecourse_content);
        mPublicLiveCourseBll.setBusinessDataCallBack(getDataCallBack);
        mPublicLiveCourseBll.getPublicLiveCourseSift(stuGradeId, getCourseSiftCallBack);//这里需要传递默认的年级ID

    }

    /**
     * Binds the current result list to the adapter and sends two analytics events. It is called
     * only from onGetPublicLiveCourseListEvent, after the list is known to be non-null and
     * non-empty.
     */
    private void fillData() {
        if (isWxHome()) {
            if (mRefreshListView != null) {
                Activity context = getActivity();
                Resources resources = context.getResources();
                mRefreshListView.setBackgroundColor(resources.getColor(R.color.white));
                ListView lvPublic = mRefreshListView.getRefreshableView();
                int dp20 = SizeUtils.Dp2Px(context, 20);
                lvPublic.setVerticalScrollBarEnabled(false);
                lvPublic.setDividerHeight(SizeUtils.Dp2Px(context, 1));
                mRefreshListView.setPadding(dp20,0,dp20,0);
                mRefreshListView.setDividerDrawable(new ColorDrawable(resources.getColor(R.color.COLOR_F1F1F1)));
            }
        }
        // On the first call the adapter is created around the list and attached; on later calls
        // the data is swapped and the pull spinner is ended.
        if (mPublicLiveCourseAdapter == null) {
            mPublicLiveCourseAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(mPublicLiveCourseTwoEntityLst, 1) {

                @Override
                public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                    return isWxHome() ? new RecommendTwoLectureCourseItem(getActivity(), reserveCallback) : new PublicLiveCourseListItem(mContext, CourseSelectPublicFragment.this, PublicLiveDetailActivity.ACTIVITY_FROM_2,"publicfragment");
                }

            };
            mRefreshListView.setAdapter(mPublicLiveCourseAdapter);
        } else {
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
            mRefreshListView.onRefreshComplete();
        }
        // One JSON object per row describes that row's first course, with lecturepos set to the
        // row index; three rows give positions 0, 1 and 2.
        int size = mPublicLiveCourseTwoEntityLst.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
            JSONObject json = new JSONObject();
            PublicLiveCourseTwoEntity publicLiveCourseTwoEntity = mPublicLiveCourseTwoEntityLst.get(i);
            List<PublicLiveCourseEntity> publicLiveCourseEntities = publicLiveCourseTwoEntity.getPublicLiveCourseEntities();
            // Every row must hold at least one course, since element 0 is read without a size
            // check.
            PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
            try {
                json.put("lectureid", publicLiveCourseEntity.getCourseId());
                json.put("seriesid", publicLiveCourseEntity.getSeriesId());
                json.put("reservecmt", publicLiveCourseEntity.getReservationNum());
                json.put("status", publicLiveCourseEntity.getStatus());
                json.put("lecturepos", i);//卡片位置
                // curgradeid is the grade name saved in user-scoped shared data, while setgradeid
                // comes from the logged-in user's info.
                json.put("curgradeid", getUserGradeId());
                json.put("setgradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                array.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803001), size,array.toString());


        // Picks the list-shown event by tab: "0" uses xesmall_1010006, "1" uses xesmall_1010007,
        // any other value uses xesmall_1010008.
        int eventNameId = "0".equals(publicCourseType) ? R.string.xesmall_1010006 : "1".equals(publicCourseType) ? R.string.xesmall_1010007 : R.string.xesmall_1010008;
        // Joins every non-null course id across all rows with commas, leaving none after the final
        // slot; rows [[a, b], [c]] give "a,b,c".
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
            List<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(i).getPublicLiveCourseEntities();
           if(publicLiveCourseEntities!=null){
               for (int j = 0; j < publicLiveCourseEntities.size(); j++) {
                   PublicLiveCourseEntity publicLiveCourseEntity=publicLiveCourseEntities.get(j);
                   if(publicLiveCourseEntity!=null){
                       builder.append(publicLiveCourseEntity.getCourseId());
                       if(i!=mPublicLiveCourseTwoEntityLst.size()-1||j!=publicLiveCourseEntities.size()-1){
                           builder.append(",");
                       }
                   }
               }
           }

        }
        // Reports grade id, subject index, the joined ids and the Bll's current page together.
        UmsAgentManager.umsAgentCustomerBusiness(mContext,getString(eventNameId),stuGradeId,selectSubject,builder.toString(),mPublicLiveCourseBll.mCurPage);
    }

    /**
     * Returns the saved grade selection name from user-scoped shared data, or "" when the manager
     * is not set.
     */
    private String getUserGradeId() {
        String result = "";
        if (mShareDataManager != null) {
            result = mShareDataManager.getString("course_select_grade_sift_select_name_new_630", "", ShareDataManager.SHAREDATA_USER);
        }
        return result;
    }

    /**
     * Parses the new grade id, so a non-numeric id throws NumberFormatException. If the grade is
     * found at a new position, the subject choice resets to the first subject and the list is
     * queried again. If no filter entry matches, only stuGradeId and FLITE_GRADE change.
     */
    @Override
    public void onSelectGradeChange(GradeEntity gradeEntity) {
        int gadeId = Integer.parseInt(gradeEntity.getGadeId());
        stuGradeId = gadeId;
        // FLITE_GRADE and FLITE_SUBJECT are static fields on PublicLiveCourseListItem, so the list
        // items read the current filter names from there.
        PublicLiveCourseListItem.FLITE_GRADE = gradeEntity.getName();
        if (mLstFreeCourseFilterGradle == null) {
            return;
        }
        for (int i = 0; i < mLstFreeCourseFilterGradle.size(); i++) {

            DataFilterEntity dataFilterEntity = mLstFreeCourseFilterGradle.get(i);

            // Filter entries keep the grade id as a string value, so the int id is turned back
            // into a string to compare.
            if (dataFilterEntity.getValue().equals("" + gadeId)) {

                // Choosing the grade already shown would send an identical query, so nothing
                // further is done.
                if(stuGradlePositon==i){
                    Loger.d(TAG,"onSelectGradeChange:nochange");
                    return;
                }
                stuGradlePositon=i;
                Loger.d(TAG,"onSelectGradeChange:gadeId="+gadeId+",j="+i);

                // The popup adapter is only refreshed if it exists; a popup opened later reads the
                // current grade's subject list directly.
                if (parentAdapter != null) {
                    List<DataFilterImpl> filterImpl = dataFilterEntity.getLstFilterEntity();
                    List<PublicCourseFilterSubjectEntity> datas = new ArrayList<>();
                    for (int j = 0; j < filterImpl.size(); j++) {
                        PublicCourseFilterSubjectEntity impl = (PublicCourseFilterSubjectEntity) filterImpl.get(j);
                        // The first subject is marked selected and its name is shown on the filter
                        // button; all others are cleared.
                        if (j == 0) {
                            impl.setSelect(true);
                            PublicLiveCourseListItem.FLITE_SUBJECT = impl.getSubjectName();
                            tvCourseFilter.setText(PublicLiveCourseListItem.FLITE_SUBJECT);
                        } else {
                            impl.setSelect(false);
                        }
                        datas.add(impl);
                    }
                    selectSubject = 0;
                    // FLITE_SUBJECT is then set again from getTitle of the first entry, replacing
                    // the name set in the loop.
                    PublicLiveCourseListItem.FLITE_SUBJECT = filterImpl.get(0).getTitle();
                    parentAdapter.updateData(datas);
                }
                // Queries with the grade value and the first subject's value, which requires the
                // grade to have at least one subject.
                mPublicLiveCourseBll.changeQueryFilter(dataFilterEntity.getValue(), dataFilterEntity.getLstFilterEntity().get(0).getValue(), publicCourseType);
                return;
            }
        }
    }

    /**
     * Casts the first payload to the sift event and hands it to the handler below.
     */
    private AbstractBusinessDataCallBack getCourseSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event = (PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent) objData[0];
            onPublicLiveCourseSiftDataEvent(event);
        }
    };


    /**
     * 获取筛选条件
     *
     * @param event
     */
    public void onPublicLiveCourseSiftDataEvent(PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event) {
        // Replaces the whole filter tree; the event's position selects the grade shown first.
        mLstFreeCourseFilterGradle = event.getData();

        stuGradlePositon=event.getPosition();
        rlLivecourseSift.setVisibility(View.VISIBLE);
        // Listeners are attached only now, so the filter button, tabs and pull gestures cannot act
        // before the filter tree and the Bll exist.
        initListener();
        DataFilterEntity dataFilterEntity = mLstFreeCourseFilterGradle.get(stuGradlePositon);
        List<DataFilterImpl> dataFilterImp = mLstFreeCourseFilterGradle.get(stuGradlePositon).getLstFilterEntity();
        if (!dataFilterImp.isEmpty()) {
            PublicCourseFilterSubjectEntity impl= (PublicCourseFilterSubjectEntity) dataFilterImp.get(0);
            impl.setSelect(true);
        }
        // Sends the first list query with the selected grade and its first subject; get(0) runs
        // even when the subject list is empty.
        mPublicLiveCourseBll.changeQueryFilter(dataFilterEntity.getValue(), dataFilterImp.get(0).getValue(), publicCourseType);
    }

    /**
     * 公共课类型切换
     */
    private void onPublicCourseTypeSift(String type) {
        // Switches the tab, queries again with the current grade and the selectSubject-th subject,
        // then empties the shown list so the old tab's rows disappear.
        publicCourseType = type;
        setCourseTypeStatus(publicCourseType);
        DataFilterEntity dataFilterEntity = mLstFreeCourseFilterGradle.get(stuGradlePositon);
        List<DataFilterImpl> filterImpl = dataFilterEntity.getLstFilterEntity();
        mPublicLiveCourseBll.changeQueryFilter(dataFilterEntity.getValue(), dataFilterEntity.getLstFilterEntity().get(selectSubject).getValue(), publicCourseType);
        if (mPublicLiveCourseAdapter != null) {
            // The list is cleared in place; it is the same object last handed to the adapter, so
            // updateData shows an empty list.
            mPublicLiveCourseTwoEntityLst.clear();
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
        }
    }

    private AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only list events are handled here; any other payload type is ignored.
            if (objData[0] instanceof PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) {
                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event = (PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) objData[0];
                onGetPublicLiveCourseListEvent(event);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Ends the pull spinner on failure so the user can pull again.
            mRefreshListView.onRefreshComplete();
        }
    };

    /**
     * Colours the chosen tab with the select colour and the other two with the normal colour, and
     * logs one analytics event per tab.
     */
    private void setCourseTypeStatus(String courseTypeStatus) {
        int colorTypeSelect = getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F13232);
        int colorTypeNormal = getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_666666);
        if ("0".equals(courseTypeStatus)) {
            //最近
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010001));
            tvCourseRecent.setTextColor(colorTypeSelect);
            tvCourseHistory.setTextColor(colorTypeNormal);
            tvCourseSeries.setTextColor(colorTypeNormal);
        } else if ("1".equals(courseTypeStatus)) {
            //已购
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010002));
            tvCourseHistory.setTextColor(colorTypeSelect);
            tvCourseRecent.setTextColor(colorTypeNormal);
            tvCourseSeries.setTextColor(colorTypeNormal);
        } else {
            //系列
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010003));
            tvCourseSeries.setTextColor(colorTypeSelect);
            tvCourseRecent.setTextColor(colorTypeNormal);
            tvCourseHistory.setTextColor(colorTypeNormal);
        }
    }

    /**
     * Called each time filter data arrives; setting a listener again replaces the previous one
     * rather than adding a second.
     */
    private void initListener() {
        tvCourseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The popup and its subject adapter are built once, bound to the subject list of
                // the grade current at the first tap.
                if(popupWindow==null){
                    popupWindow=new BlurPopupWindow.Builder(AppCacheData.getHomeActivity(),activity);
                    mPopView =activity.getLayoutInflater().inflate(R.layout.pop_xesmall_publiclive_subject_grade_filter,null);
                    popupWindow.setContentView(mPopView);
                    ViewGroup layoutParents = (ViewGroup) view.getParent();
                    int[] locations = new int[2];
                    Rect frame = new Rect();
                    // The visible frame's top gives the status bar height, so the popup offset is
                    // measured inside the window.
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    layoutParents.getLocationOnScreen(locations);
                    RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setLayoutParams(llParams);
                    // The y offset puts the popup just under the filter bar: a parent at screen y
                    // 300, a status bar of 60 and a height of 100 give 340.
                    popupWindow.setShowAtLocationType(3,locations[1]-statusBarHeight+layoutParents.getHeight());
                    rvPublicSubjectMain=(RecyclerView)mPopView.findViewById(R.id.rv_xesmall_public_subject_main);
                    // Subjects are laid out in a grid of three columns.
                    rvPublicSubjectMain.setLayoutManager(new GridLayoutManager(mContext,3));
                    // A raw List cast is needed because the filter entries are typed
                    // DataFilterImpl; the code treats each one as a
                    // PublicCourseFilterSubjectEntity.
                    parentAdapter=new RCommonAdapter<>(mContext,(List) mLstFreeCourseFilterGradle.get(stuGradlePositon).getLstFilterEntity());
                    parentAdapter.addItemViewDelegate(1,new PublicLiveSubjectFilterItem(mContext));
                    rvPublicSubjectMain.setAdapter(parentAdapter);
                    parentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
//                每个item点击事件
                            selectSubject=position;
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1013003), selectSubject);

                            List<PublicCourseFilterSubjectEntity> datas = parentAdapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                PublicCourseFilterSubjectEntity item = datas.get(i);
                                if (i == position) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                            parentAdapter.notifyDataSetChanged();
                            popupWindow.dismiss();
                            PublicLiveCourseListItem.FLITE_SUBJECT = datas.get(position).getSubjectName();
                            tvCourseFilter.setText(PublicLiveCourseListItem.FLITE_SUBJECT);
                            mPublicLiveCourseBll.changeQueryFilter(mLstFreeCourseFilterGradle.get(stuGradlePositon).getValue(), datas.get(position).getSubjectID(), publicCourseType);
                            // Looks up the subject id again with a range and null guard, sending
                            // "" when the index falls outside the list.
                            String subjectId = datas.size() > selectSubject&&datas.get(selectSubject)!=null?datas.get(selectSubject).getSubjectID():"";
                            UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803008), subjectId);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
//        每个item的长按事件
                            return false;
                        }

                    });
                }
                // Runs on every tap, so the height follows the current subject count even after
                // the list changes.
                List<PublicCourseFilterSubjectEntity> datas = parentAdapter.getDatas();
                int size = datas.size();
                ViewGroup.LayoutParams layoutParams = rvPublicSubjectMain.getLayoutParams();
                // More than 18 subjects (six rows of three) caps the grid at 300 dp; at density 3
                // that is 900 px, otherwise it wraps its content.
                if (size > 18) {
                    layoutParams.height = (int) (300 * ScreenUtils.getScreenDensity());
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                rvPublicSubjectMain.setLayoutParams(layoutParams);
                popupWindow.show(view);
                String subjectId = datas.size() > selectSubject&&datas.get(selectSubject)!=null?datas.get(selectSubject).getSubjectID():"";
                UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803007), subjectId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Pull down reloads from the first page and pull up loads the next page; which gestures
        // are on is decided in onGetPublicLiveCourseListEvent.
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.refreshPublicLiveCourse();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.loadQueryMore();
            }

        });

        // The three tabs pass "0", "1" and "2" to onPublicCourseTypeSift.
        tvCourseRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onPublicCourseTypeSift("0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvCourseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onPublicCourseTypeSift("1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvCourseSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onPublicCourseTypeSift("2");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Stores the result and pushes the query grade, subject and tab type into shared analytics
     * data. Only for a non-empty result are the pull modes set and fillData called; for a null or
     * empty result nothing else runs.
     */
    public void onGetPublicLiveCourseListEvent(PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event) {
        mRefreshListView.setVisibility(View.VISIBLE);
        mPublicLiveCourseTwoEntityLst = event.getData();

        BaseCacheData.addUmsData("gradeid", mPublicLiveCourseBll.getQueryGradeId());
        BaseCacheData.addUmsData("subjectid", mPublicLiveCourseBll.getQuerySubjectId());
        BaseCacheData.addUmsData("lectureid", publicCourseType); //0 最近 1已购 2系列

        if (mPublicLiveCourseTwoEntityLst != null && mPublicLiveCourseTwoEntityLst.size() != 0) {
            // Fewer than 8 courses in total turns pull-up off; rows of 3 and 4 courses give 7,
            // leaving only pull-down.
            int sum=0;
            for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
                PublicLiveCourseTwoEntity dayCourse = mPublicLiveCourseTwoEntityLst.get(i);
                sum=sum+dayCourse.size();
            }
            if(sum<8){
                mRefreshListView.onRefreshComplete();
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            sum=0;
            for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
                PublicLiveCourseTwoEntity dayCourse = mPublicLiveCourseTwoEntityLst.get(i);
                sum=sum+dayCourse.size();
            }
            // The last course's total size is compared with the loaded count; with total 20 and 20
            // loaded, load-more is turned off. Otherwise the mode set above stays.
            ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(mPublicLiveCourseTwoEntityLst.size() - 1).getPublicLiveCourseEntities();
            PublicLiveCourseEntity publicLiveCourseEntity=publicLiveCourseEntities.get(publicLiveCourseEntities.size()-1);
            if (publicLiveCourseEntity.getTotalSize() <=sum) {
                mRefreshListView.onRefreshComplete();
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            //显示
            fillData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is ignored, which is the value of Activity.RESULT_CANCELED.
        if (resultCode != 0) {
            switch (requestCode) {
                // For request 100, result codes 100 to 104 each toast the "msg" extra; any other
                // result code shows nothing.
                case 100:
                    switch (resultCode) {
                        case 100:
                            XESToastUtils.showToast(activity, data.getStringExtra("msg"));
                            break;
                        case 101:
                            XESToastUtils.showToast(activity, data.getStringExtra("msg"));
                            break;
                        case 102:
                            XESToastUtils.showToast(activity, data.getStringExtra("msg"));
                            break;
                        case 103:
                            XESToastUtils.showToast(activity, data.getStringExtra("msg"));
                            break;
                        case 104:
                            XESToastUtils.showToast(activity, data.getStringExtra("msg"));
                            break;
                    }
                    break;
                // For request 200, the course whose id equals the "liveId" extra takes the
                // returned status, and the search stops at the first matching id.
                case 200:
                    if(mPublicLiveCourseTwoEntityLst==null){
                        return;
                    }
                    String liveId = data.getStringExtra("liveId");
                    // The status defaults to 0 when the extra is absent.
                    int status = data.getIntExtra("status", 0);
                    for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
                        ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(i).getPublicLiveCourseEntities();
                        for (int j = 0; j < publicLiveCourseEntities.size(); j++) {
                            PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(j);
                            if(liveId.equals(publicLiveCourseEntity.getCourseId())){
                                // The adapter is refreshed only when the status really changed.
                                if(publicLiveCourseEntity.getStatus()!=status){
                                    publicLiveCourseEntity.setStatus(status);
                                    mPublicLiveCourseAdapter.notifyDataSetChanged();
                                    Loger.i(TAG,"onActivityResult:courseName="+publicLiveCourseEntity.getCourseName());
                                }
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    }

    private boolean isWxHome() {
        return false;
    }

    /**
     * Expects the row position in os[0] and a status code in os[1]. On success it sets the row's
     * first course to status 2 and refreshes the adapter; a position outside the current list
     * shows a failure toast instead.
     */
    private AbstractBusinessDataCallBack reserveCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... os) {
            int position = (int) os[0];
            int statutCode = (int) os[1];
            if (WxHomeBll.isReserveSucc(statutCode)) {
                if (mPublicLiveCourseTwoEntityLst == null || mPublicLiveCourseTwoEntityLst.size() <= position) {
                    XESToastUtils.showToast(getActivity(), "预约失败");
                    return;
                }
                PublicLiveCourseTwoEntity publicCourseTwoEntity = mPublicLiveCourseTwoEntityLst.get(position);
                if (publicCourseTwoEntity == null) {
                    return;
                }
                ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = publicCourseTwoEntity.getPublicLiveCourseEntities();
                if (publicLiveCourseEntities.size() > 0) {
                    PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
                    publicLiveCourseEntity.setStatus(2);
                    if (mPublicLiveCourseAdapter != null) {
                        mPublicLiveCourseAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
}
