/*
 * Shows a teacher's detail page: it reads a teacher pinyin key from the launching intent, asks
 * TeacherDetailBll for that teacher's info, and on success fills the title bar, the header and a
 * tab layout kept in step with a ViewPager of per-tab fragments. A DataLoadView covers the page
 * while loading and becomes a retry target after a failure. The title bar's left button closes the
 * page, and its right button opens a share sheet built from the loaded info. BuryUtil records
 * start and end tracking events tagged with the current tab type and the teacher id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.TeacherDetailFragmentAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTablayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTitleBar;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 老师详情页
 */
@Route(path = "/mall/teacherdetail/xrsmodule")
public class TeacherDetailActivity extends XrsBaseFragmentActivity implements TeacherDetailTitleBar.TeacherDetailTitleClickListenre {
    private TeacherDetailTitleBar mTitleBar;
    private TeacherDetailHeaderLayout mHeaderLayout;
    private TeacherDetailTablayout mTabLayout;
    /**
     * Key sent to getTeacherInfo; parseIntent sets it before the first request.
     */
    private String mTeacherPinyin;
    private ViewPager mViewPage;
    private TeacherDetailBll mTeacherDetailBll;
    /**
     * Set from base.id in fillUi; until a load succeeds, tracking calls receive null here.
     */
    private String mTeacherId;
    private DataLoadView mLoadView;
    /**
     * Last successfully loaded info; showShare reads share data from it and does nothing while it
     * is null.
     */
    private TeacherDetailInfoEntity mTeacherDetailInfoEntity;

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_teacher_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before requestData below so the request carries the teacher key.
        parseIntent();
        mTeacherDetailBll = new TeacherDetailBll(this);
        mTabLayout = findViewById(R.id.mall_teacher_detail_tab_ly);
        mHeaderLayout = findViewById(R.id.mall_teacher_detail_header);
        mLoadView = findViewById(R.id.mall_teacher_detail_load_view);
        mViewPage = findViewById(R.id.mall_teacher_detail_vp);
        mTitleBar = findViewById(R.id.mall_teacher_detail_titlebar);
        // Routes the title bar's left and right button clicks to onLeftClickListener and
        // onRightClickListener.
        mTitleBar.setChildClickListener(this);
        // Shown before the first request and hidden only in onDataSucess, so a failed load leaves
        // the error view in its place.
        mLoadView.showLoadingView();

        // Tapping the load view, for example on its error view, sends the request again.
        mLoadView.setOnClickListener(v -> requestData());
        requestData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The plain "teacherPinyin" extra is read first; a non-empty "extrakey_jsonparam" JSON then
     * overrides it with its "teacher_pinyin" field, and optString gives an empty string when that
     * field is absent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTeacherPinyin = intent.getStringExtra("teacherPinyin");
            String json = intent.getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject;
                jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    mTeacherPinyin = jsonObject.optString("teacher_pinyin");
                }
            }
        }
    }

    @Override
    public void requestData() {
        // Success stores the entity, fills the UI, hides the load view and clears the title bar's
        // error state; failure shows the error view and sets that state.
        mTeacherDetailBll.getTeacherInfo(mTeacherPinyin, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Only the first element is used; with null data the UI is not refilled but the
                // load view is still hidden.
                if (objData != null) {
                    TeacherDetailInfoEntity teacherDetailInfo = (TeacherDetailInfoEntity) objData[0];
                    mTeacherDetailInfoEntity = teacherDetailInfo;
                    fillUi(teacherDetailInfo);
                }
                mLoadView.hideLoadingView();
                mTitleBar.setNetError(false);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mLoadView.showErrorView();
                mTitleBar.setNetError(true);
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Closes the tracking period opened in fillUi, using the tab shown at pause time.
        BuryUtil.pageEndBury(R.string.mall_pv_149, mTabLayout.getCurrentTabType(), mTeacherId);
    }


    /**
     * Returns early when the guide tab list is missing, leaving the views as they were.
     */
    private void fillUi(TeacherDetailInfoEntity teacherDetailInfoEntity) {
        if (teacherDetailInfoEntity == null || teacherDetailInfoEntity.guide == null) {
            return;
        }

        final List<TeacherDetailTabEntity> tabinfo = teacherDetailInfoEntity.guide;
        // Uses base.id directly because mTeacherId is only assigned further down.
        BuryUtil.pageStartBury(R.string.mall_pv_149, mTabLayout.getCurrentTabType(), teacherDetailInfoEntity.base.id);
        mTabLayout.setTypeInfos(tabinfo);
        // The first tab is marked current only when there are at least two tabs.
        if (tabinfo.size() > 1) {
            mTabLayout.setCurrentTab(tabinfo.get(0));
        }
        mTabLayout.setTabCallback(new TeacherDetailTablayout.TabLayoutCallback() {
            @Override
            public void onSelected(TeacherDetailTabEntity teacherDetailTabEntity) {
                // The index matches a pager position because the adapter is built from this same
                // list; when the pager already shows that page, nothing moves and no click is
                // logged.
                int index = tabinfo.indexOf(teacherDetailTabEntity);
                if (index != mViewPage.getCurrentItem()) {
                    mViewPage.setCurrentItem(index);
                    BuryUtil.click(R.string.mall_click_02_38_001, mTabLayout.getCurrentTabType(), mTeacherId);
                }
            }
        });
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        mViewPage.setOffscreenPageLimit(4);
        mTeacherId = teacherDetailInfoEntity.base.id;
        // Every page gets the tab list, the full info and a TeacherInfoEntity built from the base
        // id and type.
        mViewPage.setAdapter(new TeacherDetailFragmentAdapter(getSupportFragmentManager(), tabinfo, teacherDetailInfoEntity, new TeacherInfoEntity(teacherDetailInfoEntity.base.id, teacherDetailInfoEntity.base.type)));
        // Together with the tab callback, this keeps tabs and pages in sync in both directions:
        // swiping a page highlights its tab.
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TeacherDetailTabEntity teacherDetailTabEntity = tabinfo.get(position);
                mTabLayout.setCurrentTab(teacherDetailTabEntity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Title bar and header are both filled from the same base info.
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
        finish();
    }

    @Override
    public void onRightClickListener(View view) {
        showShare();
    }

    private void showShare() {
        // The click is logged even when no share data is loaded.
        BuryUtil.click(R.string.mall_click_02_38_004, mTabLayout.getCurrentTabType(), mTeacherId);
        // The sheet opens only when base and its share info are both present.
        if (mTeacherDetailInfoEntity != null && mTeacherDetailInfoEntity.base != null && mTeacherDetailInfoEntity.base.share != null) {
            TeacherDetailInfoEntity.ShareInfo shareInfo = mTeacherDetailInfoEntity.base.share;
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(shareInfo.title);
            shareEntity.setUrl(shareInfo.url);
            shareEntity.setShareScene(31);
            shareEntity.setDescription(shareInfo.desc);
            shareEntity.setTip("老师分享");
            shareEntity.setShareType(1);
            shareEntity.setAgentKey("TeacherDetailActivity");
            shareEntity.setBusinessId(88);
            XesShare.openXesShare(this, shareEntity, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID", new XesShareListener() {
                @Override
                public void onSuccess(int type) {

                }

                @Override
                public void onFailed(int type) {

                }

                @Override
                public void onCancel(int type) {

                }
            });
        }
    }
}
