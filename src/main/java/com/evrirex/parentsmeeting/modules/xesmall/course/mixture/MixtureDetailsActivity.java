/*
 * Hosts the mixture course detail page. initData reads agg_id and xeswx_sourceid from a JSON
 * intent extra and asks the view model for details. Each emission of petDetailLiveData fills the
 * toolbar and either adds the mall fragment or, once it exists, refreshes it. The fragment reports
 * scroll offsets and the template it has reached through OnMixtureDetailsScrollListener; offsets
 * go to the toolbar helper, and a new template type updates mCurrentTitleType and the toolbar
 * tabs. The subject id in MallDescUtil is saved and cleared on pause and restored on resume, and
 * the activity stays on the default EventBus until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.base.MixtureDetailsToolbarHelper;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnMixtureDetailsScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.viewmodel.MixtureDetailsViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityMixtureDetailsLayoutBinding;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description : 混合课详情页面
 */

public class MixtureDetailsActivity extends BaseActivity<MixtureDetailsViewModel, ActivityMixtureDetailsLayoutBinding> implements OnMixtureDetailsScrollListener {
    /**
     * Selected title tab. It starts at 1, which matches none of the tab types 3, 4 and 5, so the
     * first report of any of those updates the toolbar.
     */
    private int mCurrentTitleType = 1;
    private MixtureDetailsToolbarHelper toolbarHelper;
    private MixtureDetailsMallFragment mMixtureDetailsMallFragment;
    /**
     * Null before the first pause, so the first onResume restores nothing.
     */
    private String subject_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixture_details_layout);
    }

    @Override
    protected void initView() {
        registerEventBus();
        toolbarHelper = new MixtureDetailsToolbarHelper(this);
    }

    @Override
    protected void initData() {
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");

        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject paramsObject = new JSONObject(jsonParam);
                // optString returns an empty string for a missing key instead of throwing, so only
                // malformed JSON reaches the catch.
                viewModel.aggId = paramsObject.optString("agg_id");
                viewModel.sourceId = paramsObject.optString("xeswx_sourceid");
            } catch (Exception e) {
                XesToastUtils.showToast(mContext, "课程类型错误");
                finish();
            }
        }
        // Runs even when the extra is absent, using whatever aggId the view model already holds.
        viewModel.getMixtureDetails(viewModel.aggId);
        viewModel.petDetailLiveData.observe(this, mallEntity -> {
            toolbarHelper.setData(mallEntity);
            toolbarHelper.setActivityHeader();
            addMallFragmentToActivity();
        });
    }

    @Override
    protected void initListener() {
        bindingView.titleBackImageButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        bindingView.llTitleCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Each tab ignores taps on the tab that is already selected.
                if (mCurrentTitleType != 3) {
                    clickTitle(3);
                }
            }
        });
        bindingView.llTitleOutline.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mCurrentTitleType != 4) {
                    clickTitle(4);
                }
            }
        });
        bindingView.tvTitleSummary.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mCurrentTitleType != 5) {
                    clickTitle(5);
                }
            }
        });

    }

    private void clickTitle(int titleType) {
        // Only asks the fragment to scroll; the selected type changes later through
        // onScrollToTemplate, and before the fragment is added the tap does nothing.
        if (mCurrentTitleType != titleType) {
            if (mMixtureDetailsMallFragment != null) {
                mMixtureDetailsMallFragment.scrollToView(titleType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // registerEventBus checks isRegistered, so calling it from both initView and onResume
        // never registers twice.
        registerEventBus();
        if (!TextUtils.isEmpty(subject_id)) {
            MallDescUtil.setSubject(subject_id, mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current subject is stored before it is cleared so that onResume can restore it.
        subject_id = MallDescUtil.mSubjectId.get();
        MallDescUtil.setSubject("", mContext);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public int getCurrentTitleType() {
        return mCurrentTitleType;
    }

    public void initTitleType(int titleType) {
        mCurrentTitleType = titleType;
        toolbarHelper.initTitleType(titleType);
        // Type 5 is the only type that makes the fragment show its feedback and setup views.
        if (mMixtureDetailsMallFragment != null) {
            mMixtureDetailsMallFragment.setFeedbackAndSetupVisibility(mCurrentTitleType == 5);
        }
    }

    /**
     * 添加子页到Activity中
     */
    private void addMallFragmentToActivity() {
        if (mMixtureDetailsMallFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mMixtureDetailsMallFragment = new MixtureDetailsMallFragment();
            mMixtureDetailsMallFragment.setOnMixtureDetailsScrollListener(this);
            // The fragment gets this activity as its scroll listener before it is added under the
            // tag "mall" and committed.
            transaction.add(R.id.flDetailMallContent, mMixtureDetailsMallFragment, "mall");
            transaction.commit();
        } else {
            mMixtureDetailsMallFragment.initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrolled(int y) {
        // Scroll offsets go straight to the toolbar helper.
        toolbarHelper.onScroll(y);
    }

    @Override
    public void onScrollToTemplate(int type) {
        if (getCurrentTitleType() != type) {
            initTitleType(type);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // A fresh map is built on each call, so it carries the source id as last set in initData.
        Map<String, Object> buryPublicParams = new HashMap<>();
        buryPublicParams.put("xeswx_sourceid", viewModel.sourceId);
        return GSONUtil.GsonString(buryPublicParams);
    }
}
