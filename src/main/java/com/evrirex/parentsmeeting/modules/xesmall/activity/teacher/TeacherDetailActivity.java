/*
 * Shows one teacher's detail page. It reads the teacher key from the intent and fetches the detail
 * with TeacherDetailBll. A successful response fills the title bar, the header, the tab strip and
 * a ViewPager of per-tab fragments, while a failure shows a retryable error view. The tab strip
 * and the pager are kept in step through two listeners. The title bar's left button closes the
 * page and its right button opens the share sheet. Page-timing and click events are recorded with
 * the current tab type and the teacher id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTablayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTitleBar;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师详情
 */
public class TeacherDetailActivity extends XrsBaseFragmentActivity implements TeacherDetailTitleBar.TeacherDetailTitleClickListenre{

    /**
     * Teacher key sent with the detail request. It comes from the "teacherPinyin" extra, or from
     * the JSON extra when that extra is present.
     */
    private String mTeacherPinyin;
    private TeacherDetailTablayout mTabLayout;
    private ViewPager mViewPage;
    private TeacherDetailBll mTeacherDetailBll;
    /**
     * Last successful detail response. showShare reads its share info, so sharing does nothing
     * until a load has succeeded.
     */
    private TeacherDetailInfoEntity mTeacherDetailInfoEntity;
    private TeacherDetailHeaderLayout mHeaderLayout;
    private TeacherDetailTitleBar mTitleBar;
    private DataLoadView mLoadView;
    /**
     * Set in fillUi from base.id and attached to click events and the page-end event. It is null
     * until the detail has loaded.
     */
    private String mTeacherId;

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_teacher_detail);
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must be parsed before requestData runs, because the request sends
        // mTeacherPinyin.
        parseIntent();
        mTeacherDetailBll = new TeacherDetailBll(this);
        mTabLayout = (TeacherDetailTablayout) findViewById(R.id.mall_teacher_detail_tab_ly);
        mHeaderLayout = (TeacherDetailHeaderLayout) findViewById(R.id.mall_teacher_detail_header);
        mLoadView = (DataLoadView) findViewById(R.id.mall_teacher_detail_load_view);
        mViewPage = (ViewPager)findViewById(R.id.mall_teacher_detail_vp);
        mTitleBar = (TeacherDetailTitleBar) findViewById(R.id.mall_teacher_detail_titlebar);
        mTitleBar.setChildClickListener(this);
        // The loading state is shown before the first request. The load view's click listener
        // repeats the same request after an error.
        mLoadView.showLoadingView();
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        requestData();
        // Registered here and unregistered in onDestroy, so the pair spans the activity's life.
        EventBus.getDefault().register(this);
    }

    private void parseIntent(){
        Intent intent = getIntent();
        if (null != intent){
            mTeacherPinyin = intent.getStringExtra("teacherPinyin");
            String jsonParam = intent.getStringExtra("extrakey_jsonparam");
            // A non-empty JSON extra overrides the plain extra. optString gives an empty string
            // when "teacher_pinyin" is missing, and that empty value replaces the plain one.
            // Malformed JSON is only logged, which leaves the plain extra in place.
            if (!TextUtils.isEmpty(jsonParam)){
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    mTeacherPinyin = jsonObject.optString("teacher_pinyin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求接口
     */
    @Override
    public void requestData() {
        mTeacherDetailBll.getTeacherInfo(mTeacherPinyin, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Only the first element is read, cast to the detail entity. The loading view is
                // hidden and the title bar's error state is cleared even when objData is null.
                if (null != objData){
                    TeacherDetailInfoEntity teacherDetailInfoEntity = (TeacherDetailInfoEntity) objData[0];
                    mTeacherDetailInfoEntity = teacherDetailInfoEntity;
                    fillUi(teacherDetailInfoEntity);
                }
                mLoadView.hideLoadingView();
                mTitleBar.setNetError(false);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // The error view's click listener set in initData calls requestData again.
                mLoadView.showErrorView();
                mTitleBar.setNetError(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in fillUi, using the tab type that is current at pause
        // time.
        BuryUtil.pageEndBury(R.string.mall_pv_149,mTabLayout.getCurrentTabType(),mTeacherId);
    }

    private void fillUi(TeacherDetailInfoEntity teacherDetailInfoEntity){
        // Without tab data nothing is filled, so the header, tabs and pager stay empty even though
        // the caller has hidden the loading view.
        if (null == teacherDetailInfoEntity || null == teacherDetailInfoEntity.guide){
            return;
        }
        final List<TeacherDetailTabEntity> tabinfo = teacherDetailInfoEntity.guide;
        BuryUtil.pageStartBury(R.string.mall_pv_149,mTabLayout.getCurrentTabType(),teacherDetailInfoEntity.base.id);
        mTabLayout.setTypeInfos(tabinfo);
        // With a single tab, no tab is selected explicitly here.
        if (tabinfo.size() > 1){
            mTabLayout.setCurrentTab(tabinfo.get(0));
        }
        mTabLayout.setTabCallback(new TeacherDetailTablayout.TabLayoutCallback() {
            @Override
            public void onSelected(TeacherDetailTabEntity info) {
                // The pager moves only when the index differs. onPageSelected below moves the tab
                // back, and this check stops the two listeners from re-driving each other and
                // records the click once per real change.
                int pos = tabinfo.indexOf(info);
                if (pos != mViewPage.getCurrentItem()){
                    mViewPage.setCurrentItem(pos);
                    //点击老师详情顶部tab
                    BuryUtil.click(R.string.mall_click_02_38_001,mTabLayout.getCurrentTabType(),mTeacherId);
                }
            }
        });
        // Keeps up to four pages on each side of the current one alive, so swiping between tabs
        // does not rebuild their fragments.
        mViewPage.setOffscreenPageLimit(4);
        mTeacherId = teacherDetailInfoEntity.base.id;
        // Every tab fragment receives the full detail plus a TeacherInfoEntity built from base id
        // and type.
        mViewPage.setAdapter(new TeacherDetailFragmentAdapter(getSupportFragmentManager(),tabinfo
                ,teacherDetailInfoEntity,new TeacherInfoEntity(teacherDetailInfoEntity.base.id,teacherDetailInfoEntity.base.type)));
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions line up with tabinfo indexes because the adapter is built from
                // the same list.
                TeacherDetailTabEntity info = tabinfo.get(position);
                mTabLayout.setCurrentTab(info);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTitleBar.setTitleData(teacherDetailInfoEntity.base);
        mHeaderLayout.fillData(teacherDetailInfoEntity.base);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClickListener(View view) {
        this.finish();

    }

    @Override
    public void onRightClickListener(View view) {
        showShare();
    }

    private void showShare(){
        //点击老师详情页顶部“分享”icon
        BuryUtil.click(R.string.mall_click_02_38_004,mTabLayout.getCurrentTabType(),mTeacherId);
        // The click is recorded before this check, so it counts even when there is nothing to
        // share.
        if (mTeacherDetailInfoEntity == null
            || mTeacherDetailInfoEntity.base == null
            || mTeacherDetailInfoEntity.base.share == null){
            return;
        }
        TeacherDetailInfoEntity.ShareInfo share = mTeacherDetailInfoEntity.base.share;
        ShareEntity entity = new ShareEntity();
        entity.setTitle(share.title);
        entity.setUrl(share.url);
        entity.setShareScene(31);
        entity.setDescription(share.desc);
        entity.setTip("老师分享");
        entity.setShareType(1);
        entity.setAgentKey("TeacherDetailActivity");
        entity.setBusinessId(88);
        // All three share result callbacks are left empty, so the page does not react to the
        // outcome.
        XesShare.openXesShare(this, entity,
                AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
                    @Override
                    public void onSuccess(int type) {

                    }

                    @Override
                    public void onCancel(int type) {

                    }

                    @Override
                    public void onFailed(int shareType) {

                    }
        });
    }
}
