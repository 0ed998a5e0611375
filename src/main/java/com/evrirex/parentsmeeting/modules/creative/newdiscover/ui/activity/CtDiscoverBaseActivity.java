/*
 * Wraps a subclass layout in a shared root that holds a title bar and a page-state layout.
 * createViewModel binds the title bar views, inflates getLayout() into the subclass binding, sets
 * it as the page-state layout's content, reads the title and recommendId, and only then returns
 * the subclass's view model. The title comes from the intent's JSON param, else getDefaultTitle,
 * else getDefaultTitleResId. Subclasses switch between loading, content, empty and error pages
 * through getPageStateView.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity;

import android.content.res.Resources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseMVVMActivity;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverLayoutRootBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverChildParams;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtDiscoverSharedStore;

/**
 * The parent class is typed with the root layout binding, which is read through mBinding, while
 * the subclass's own content binding is kept in binding.
 */
public abstract class CtDiscoverBaseActivity<V extends ViewDataBinding, VM extends CtBaseViewModel> extends CtBaseMVVMActivity<CtDiscoverLayoutRootBinding, VM> {
    V binding;

    CtPageStateLayout rootView;
    ImageButton leftIcon;
    ImageButton rightIcon;
    TextView titleView;

    /**
     * JSON form of the recommend id in the shared store; it stays null if reading or serializing
     * it throws.
     */
    protected String recommendId;

    protected abstract int getLayout();

    protected abstract VM getViewModel();


    @Override
    protected int onLayout() {
        return R.layout.ct_discover_layout_root;
    }

    @Override
    protected int getActivityLayoutId() {
        return onLayout();
    }

    @Override
    protected VM createViewModel() {
        // initRootView must run first, since rootView is used on the next lines and the title
        // views are needed by initTitle.
        initRootView();
        // Inflated with no parent and not attached, then placed as the content of the page-state
        // layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayout(), null, false);
        rootView.setContentView((ViewGroup) binding.getRoot());
        getParamsFromIntent();
        return getViewModel();

    }

    private void getParamsFromIntent() {
        // Any exception, such as a missing extra, unparsable JSON or a null result, is caught and
        // printed. The title then falls back to the default title.
        final String params = getIntent().getStringExtra("extrakey_jsonparam");
        String title = null;
        try {
            CtDiscoverChildParams discoverParams = CtGsonUtil.fromJson(CtDiscoverChildParams.class,params);
            title = discoverParams.getTitle();
        }catch (Exception e){
            e.printStackTrace();
        }
        initTitle(title);
        try {
            recommendId = CtGsonUtil.toJson(CtDiscoverSharedStore.getDiscoverShared().getRecommendId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initTitle(String pTitle) {
        // A non-empty title from the intent is used as it is and the defaults are not read.
        if(!TextUtils.isEmpty(pTitle)){
            setTitle(pTitle);
        }else{
            String title = pTitle;
            try {
                String defaultTitle = getDefaultTitle();
                // With the defaults here, getDefaultTitle is empty and resource id 0 is not found;
                // the exception is caught and finally still sets the original null or empty title.
                title = TextUtils.isEmpty(defaultTitle) ? getResources().getString(getDefaultTitleResId()) : defaultTitle;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } finally {
                setTitle(title);
            }
        }



    }

    protected CtPageStateLayout getPageStateView() {
        return rootView;
    }

    /**
     * 通用布局绑定
     */
    private void initRootView() {
        // mBinding is the root layout binding; the title bar views are looked up inside its title
        // include.
        rootView = mBinding.ctCtcommonPageStateLayout;
        View titleView = mBinding.ctCtcommonTitle;
        leftIcon = titleView.findViewById(R.id.ct_title_left_icon);
        rightIcon = titleView.findViewById(R.id.ct_title_right_icon);
        this.titleView = titleView.findViewById(R.id.ct_title_text);
        // The left icon closes the activity and reports the click to SensorsData.
        setLeftClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void setTitle(String pTitle){
        titleView.setText(pTitle);
    }

    /**
     * Writes the title to the custom title bar's text view, not to the window title.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Each icon setter also makes the icon visible.
     */
    protected void setLeftIcon(@DrawableRes int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }

    protected void setLeftIcon(Drawable dr) {
        leftIcon.setImageDrawable(dr);
        leftIcon.setVisibility(View.VISIBLE);
    }

    protected void setRightIcon(@DrawableRes int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    protected void setRightIcon(Drawable dr) {
        rightIcon.setImageDrawable(dr);
        rightIcon.setVisibility(View.VISIBLE);
    }

    protected void setLeftClickListner(View.OnClickListener l) {
        leftIcon.setOnClickListener(l);
    }

    protected void setRightClickListner(View.OnClickListener l) {
        rightIcon.setOnClickListener(l);
    }

    /**
     * Subclasses override this or getDefaultTitleResId to supply a title when the intent has none.
     */
    protected String getDefaultTitle() {
        return "";
    }

    protected int getDefaultTitleResId() {
        return 0;
    }

}
