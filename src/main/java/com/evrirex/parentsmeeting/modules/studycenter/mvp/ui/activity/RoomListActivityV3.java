/*
 * Hosts a ViewPager of study-room and lecture list pages under a tab strip. onCreate sets the
 * layout; initClicks finds the views and styles the strip; initOthers reads code, planId, stuCouId
 * and type from the extras; loadData then builds pages according to getRoomType and attaches them.
 * getRoomType returns ALL here, so both tabs appear, with fixed per-tab stuCouIds. A subclass
 * returning STUDY_ROOM or LECTURE gets one page, a plain title and the caller's stuCouId. All
 * pages re-run initData when the activity resumes after a pause, and each is destroyed with the
 * activity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.StudyRoomListMainPagerAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.pager.BaseRoomListPager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.pager.LectureListPager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.pager.StudyroomListPager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.dialog.VerifyImageAlertDialog;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomListActivityV3 extends MVPBaseActivity<PlanContract.ViewCallBack, PlanPresenter> {

    /**
     * Value of getRoomType. STUDY_ROOM and LECTURE show a single page under a title; ALL shows
     * both pages behind tabs.
     */
    public enum StudyRoomType{
        STUDY_ROOM, //自习室
        LECTURE,    //讲座
        ALL         //所有
    }
    private String   courseType;
    private String   planId;
    private String type = "17";
    private String stuCouId;
    /**
     * Index of the page to open, and later of the page currently selected. It is 1 only when type
     * is "3".
     */
    private int tabPosition = 0;
    private PagerSlidingTabStrip mPagerIndicator;
    private ViewPager mViewPager;
    private StudyRoomListMainPagerAdapter mPageAdapter;
    private TextView tvTitle;

    private final String mCurName = "";
    private final String mPreName = "";
    /**
     * Owned by this activity. Pages are added study room first, then lecture, so an index here
     * matches the tab index and the title at the same place in tabStr.
     */
    private final List<BasePager> mListPager = new ArrayList<BasePager>();
    /**
     * Set on pause and cleared on resume, so only a resume that follows a pause reloads the pages.
     */
    boolean isOnResume = false;


    public static void start(Activity activity, Bundle bundle) {
        start(activity, bundle, false);
    }

    public static void start(Activity activity, Bundle bundle
            , boolean isClearTop) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(activity, RoomListActivityV3.class);
        activity.startActivity(intent);
    }

    private void parseBundle(Bundle extras) {
        courseType = extras.getString("code");
        planId = extras.getString("planId");
        stuCouId = extras.getString("stuCouId");
        // type defaults to "17" when absent. For example, type "3" with ALL opens the lecture tab;
        // with a single page, onTabSelect clamps index 1 down to 0.
        type = extras.getString("type","17");
        tabPosition = TextUtils.equals("3",type) ? 1 : 0;

        //解析跳转传递的json参数
        String thridparam = this.getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(thridparam)) {
            try{
                JSONObject objectJson = new JSONObject(thridparam);
                courseType =  objectJson.optString("code");
                planId = objectJson.optString("planId");
                stuCouId = objectJson.optString("stuCouId");
                // A non-empty JSON extra overrides every field, and missing keys become "" (type
                // becomes "17"). A parse failure is only logged, so the bundle values stay.
                type = objectJson.optString("type","17");
                tabPosition = TextUtils.equals("3",type) ? 1 : 0;
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this,true);
        setContentView(R.layout.activity_study_room_list_v3);
        // Order matters. initClicks assigns mViewPager and mPagerIndicator, which loadData uses;
        // initOthers sets planId and stuCouId, which the pages are built with.
        initClicks();
        initOthers();
        loadData();
    }

    private void initClicks() {

        mPagerIndicator = (PagerSlidingTabStrip) this.findViewById(R.id.study_room_page_indicator);
        mViewPager = (ViewPager) this.findViewById(R.id.vp_room_list);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        setupTitle();    //设置标题
        mPagerIndicator.setAllBold(true);
        // The divider and underline are set from the same color resource, and the underline height
        // is 0. This leaves the 20dp by 3dp indicator line to mark the selected tab.
        mPagerIndicator.setDividerColor(UIUtil.getColor(R.color.COLOR_00000000));
        mPagerIndicator.setUnderlineHeight(XesDensityUtils.dp2px(mContext, 0));
        mPagerIndicator.setUnderlineColor(UIUtil.getColor(R.color.COLOR_00000000));
        mPagerIndicator.setIndicatorMarginBottom(0);
        mPagerIndicator.setIndicatorLineColorResource(R.color.COLOR_F93834);
        mPagerIndicator.setIndicatorWidth(XesDensityUtils.dp2px(mContext, 20));
        mPagerIndicator.setIndicatorHeight(XesDensityUtils.dp2px(mContext, 3f));
        mPagerIndicator.setIndicatorTextSize(17);
        mPagerIndicator.setTextSize(17);
        mPagerIndicator.setTextColorResource(R.color.COLOR_999999);
        mPagerIndicator.setIndicatorColor(UIUtil.getColor(R.color.COLOR_333333));

        RxViewUtils.clicks(this.findViewById(R.id.rl_back), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });

        RxViewUtils.clicks(this.findViewById(R.id.tv_service_info), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Same dialog as the single-list screen. The top margin of the message is 24dp for
                // the values 3 or 1, and 12dp otherwise.
                VerifyImageAlertDialog dialog = new VerifyImageAlertDialog(mContext,((Activity) mContext).getApplication(),false,4) {
                    @Override
                    protected void setMarign(int imgWidth) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin24 = XesDensityUtils.dp2px(24);
                        if (imgWidth == 3 || imgWidth==1){
                            layoutParams.setMargins(margin24,margin24,margin24,0);
                        }else {
                            int margin12 = XesDensityUtils.dp2px(12);
                            layoutParams.setMargins(margin24,margin12,margin24,0);
                        }
                        tvMessage.setLayoutParams(layoutParams);
                    }
                };
                dialog.initInfo("服务说明","班主任直播由班主任提供，当前支持查看正在进行中或即将进行的直播哦")
                .setTitleTypeface(Typeface.DEFAULT_BOLD)
                .setContentTextColor(0xFF333333)
                .setVerifyShowText("我知道了")
                .setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancelDialog();
                    }
                });
                dialog.showDialog();
            }
        });
    }

    private void setupTitle(){
        // The title and the tab strip are shown in turn, never together: ALL shows only the strip,
        // and the other types show only the title.
        tvTitle.setVisibility((getRoomType() != StudyRoomType.ALL) ? View.VISIBLE : View.GONE);
        mPagerIndicator.setVisibility((getRoomType() != StudyRoomType.ALL) ? View.GONE : View.VISIBLE);

        if (getRoomType() == StudyRoomType.LECTURE){
            tvTitle.setText("讲座");
        }else if (getRoomType() == StudyRoomType.STUDY_ROOM){
            tvTitle.setText("自习室");
        }
    }

    private void initOthers() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        parseBundle(extras);
    }

    protected void loadData() {

        String studyRoomTabStuCouId = stuCouId;
        String lectureTabStuCouId = stuCouId;
        // In ALL mode the caller's stuCouId is replaced per tab, with "0" for study rooms and "-1"
        // for lectures.
        if (getRoomType() == StudyRoomType.ALL){
            studyRoomTabStuCouId = "0";
            lectureTabStuCouId = "-1";
        }

        List<String> tabStr = new ArrayList<>();

        // ALL passes both checks and builds two pages, while each single type builds one page.
        // tabStr and mListPager grow in step.
        if (getRoomType() != StudyRoomType.LECTURE){
            tabStr.add("自习室");
            StudyroomListPager newStudyRoomPager = new StudyroomListPager(this,planId,studyRoomTabStuCouId);
            mListPager.add(newStudyRoomPager);
        }

        if (getRoomType() != StudyRoomType.STUDY_ROOM){
            tabStr.add("讲座");
            LectureListPager lectureListPager = new LectureListPager(this,planId,lectureTabStuCouId);
            mListPager.add(lectureListPager);
        }

        // mListPager is never cleared here, so calling loadData again would append a second set of
        // pages.
        mPageAdapter = new StudyRoomListMainPagerAdapter(mListPager, tabStr);
        mViewPager.setAdapter(mPageAdapter);

        setPagerSlidingTabStrip();

    }

    private void setPagerSlidingTabStrip() {
        // The strip takes over the pager's page-change events and forwards them to the listener
        // below.
        mPagerIndicator.setViewPager(mViewPager);
        //监听
        mPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                onTabSelect(tabPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onTabSelect is also called directly because setCurrentItem with the page already shown,
        // for example 0, does not report a page change.
        mViewPager.setCurrentItem(tabPosition);
        onTabSelect(tabPosition);

    }

    private void onTabSelect(int position) {
        if (mListPager != null && !mListPager.isEmpty()) {
            // Clamps the index to the existing pages. For example, position 1 with one page
            // becomes 0.
            int tmpPosition = Math.max(0, Math.min(position, mListPager.size() - 1));
            // Only BaseRoomListPager pages receive the selection call; other pages are left alone.
            if (mListPager.get(tmpPosition) instanceof BaseRoomListPager) {
                ((BaseRoomListPager) mListPager.get(tmpPosition)).onTabSelect();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The first onResume after onCreate sees false, so the pages are not reloaded right after
        // they are created.
        isOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从后台返回时刷新所有页面
        if (mListPager != null && mListPager.size() > 0 && isOnResume){
            for (BasePager pager : mListPager){
                pager.initData();
            }
        }
        isOnResume = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks from the end, removing each page before destroying it. The list ends empty, and
        // each page's onDestroy runs once.
        for (int i = mListPager.size()-1; i >= 0; i--) {
            BasePager basePager = mListPager.remove(i);
            basePager.onDestroy();
        }

    }

    protected StudyRoomType getRoomType(){
        // Fixed to ALL here. It is protected, so a subclass can return another type; setupTitle
        // and loadData both branch on it.
        return StudyRoomType.ALL;
    }

    @Override
    protected PlanPresenter createPresenter() {
        // Returns no presenter, and nothing in this class calls one.
        return null;
    }
}
