/*
 * Shows a bottom sheet of provinces for the user to pick from, fetched through ProvinceBll, with a
 * letter index bar that jumps the list and follows its scroll. onCreate reads the doNotSave extra
 * first, because both the layout weights and the closing path depend on it; the province list then
 * arrives asynchronously, and only after that is the index bar built. Picking a row returns the
 * province to the caller as both a Serializable extra and a JSON string, and also stores it
 * through XesProvinceUtils unless doNotSave is set. Each close goes through backFinish and the
 * overridden finish, so every exit gets the same slide transition. On pads the activity also
 * adjusts its requested orientation.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.ProvinceAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.ProvinceBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AreaIndexBarView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ProvinceActivity extends XesBaseActivity implements OnItemClickListener<ProvinceEntity>, View.OnClickListener {
    /**
     * Result code sent when the user taps the area above the list, so the caller can tell it apart
     * from a pick (RESULT_OK) and from a close via the icon or back, which set no result and so
     * leave the Activity default RESULT_CANCELED.
     */
    public static final int CLOSE_TOP_AREA = 0x101;
    /**
     * Boolean intent extra. When true, the pick is only returned to the caller and not stored, the
     * top area is shrunk to weight 1, and the background fades out before finishing.
     */
    public static final String KEY_DO_NOt_SAVE = "doNotSave";
    public static final String KEY_SELECTED_PROVINCE = "selectedProvince";  //保存选定的省   bundle-extra的key
    public static final String KEY_SELECTED_PROVINCE_STRING = "selectedProvinceString"; //保存选定的省   intent-extra的key

    private DataLoadEntity dataLoadEntity;
    private ProvinceBll provinceBll;

    private View llProvinceParant;
    private CardView cvProvinceList;
    private TextView provinceSelectAreaName;
    private TextView tvLocationCityName, tvLocationAgain;
    private View tvLocationTips;
    private ImageView ivProvinceClose;
    private RecyclerView rvSelectCity;
    private RelativeLayout contentLayoutRoot, contentLayout;
    private AreaIndexBarView areaIndexBar;

    private View viewProvinceTopArea;
    private List<ProvinceEntity> provinceEntities;
    private ProvinceAdapter provinceAdapter;
    private LinearLayoutManager areaLinearLayoutManager;
    private boolean doNotSave = false;

    private Animation mAnimSlideInBottom;
    public Animation mAnimSlideOutBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        // Must run before updateLayoutView, which branches on doNotSave; initView must also run
        // before updateLayoutView, because updateLayoutView replaces the top area's layout params
        // that initView sets.
        updateDoNotSave();
        //适配异形屏幕
        XesBusinessUtils.setSteep(this, true);
        //透明状态栏
        initStatusBar();
        // Registered here and unregistered in onDestroy, so the subscription spans the activity's
        // lifetime.
        EventBus.getDefault().register(this);
        provinceBll = new ProvinceBll(this);
        initView();
        updateLayoutView();
        // Comes last so the adapter and index bar already exist when the async callback fills
        // them.
        getProvinceData();
    }

    private void initStatusBar() {
        XesBarUtils.setTransparent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this, true);
        }
    }

    private void initView() {
        mAnimSlideInBottom = AnimationUtils.loadAnimation(this, R.anim.anim_slide_from_bottom);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(this, R.anim.anim_slide_to_bottom);

        llProvinceParant = findViewById(R.id.ll_province_layout);
        //topview点击响应
        viewProvinceTopArea = findViewById(R.id.view_province_top_area);
        viewProvinceTopArea.setOnClickListener(this);

        tvLocationCityName = findViewById(R.id.tv_location_province_name);
        tvLocationAgain = findViewById(R.id.tv_location_again);
        tvLocationAgain.setOnClickListener(this);

        ivProvinceClose = findViewById(R.id.iv_province_close);
        ivProvinceClose.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivProvinceClose.getLayoutParams();
        // Pads get a 24dp right margin and a 15dp top margin; phones get 16dp for both.
        int marginRight = XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(16);
        int marginTop = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 15 : 16);
        layoutParams.setMargins(layoutParams.leftMargin, marginTop, marginRight, layoutParams.bottomMargin);
        tvLocationTips = findViewById(R.id.tv_location_tips);
        areaIndexBar = findViewById(R.id.aibv_area_index);
        rvSelectCity = findViewById(R.id.rv_select_city);
        areaLinearLayoutManager = new LinearLayoutManager(this);
        areaLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSelectCity.setLayoutManager(areaLinearLayoutManager);
        provinceAdapter = new ProvinceAdapter(this);
        rvSelectCity.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(this);
        cvProvinceList = findViewById(R.id.cv_province_list);
        contentLayoutRoot = findViewById(R.id.rl_province_list_root);
        contentLayout = findViewById(R.id.rl_province_list);
        provinceSelectAreaName = findViewById(R.id.tv_select_area_title);
        provinceSelectAreaName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf"));
        dataLoadEntity = new DataLoadEntity(R.id.rl_province_list, 1);
        dataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_xesmall_location_location_icon);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLocationCityName.setCompoundDrawables(drawable, null, null, null);
        // The padding value is in pixels, not dp, so the gap between icon and text varies with
        // screen density.
        tvLocationCityName.setCompoundDrawablePadding(6);
        contentLayoutRoot.setAnimation(mAnimSlideInBottom);
        LinearLayout.LayoutParams layoutParamsTop = (LinearLayout.LayoutParams) viewProvinceTopArea.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsWrap = (LinearLayout.LayoutParams) contentLayoutRoot.getLayoutParams();
        // The weights split the parent height. On a pad the top area gets 1/5 and the list 4/5; on
        // a phone they get 3/8 and 5/8. When doNotSave is set, updateLayoutView later gives the
        // top area weight 1, so on a phone the list then takes 5/6.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {//pad
            layoutParamsTop.weight = 1;
            layoutParamsWrap.weight = 4;
        } else {
            layoutParamsTop.weight = 3;
            layoutParamsWrap.weight = 5;
        }
        viewProvinceTopArea.setLayoutParams(layoutParamsTop);
        contentLayoutRoot.setLayoutParams(layoutParamsWrap);
    }

    private void getProvinceData() {
        provinceBll.getProvinceList(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback's first argument is cast unchecked to the province list. This is
                // the same list handed to the adapter, and onItemClick and the scroll listener
                // index into it, so positions line up with the rows shown.
                provinceEntities = (List<ProvinceEntity>) objData[0];
                provinceAdapter.setProvinceEntities(provinceEntities);
                // Runs after the adapter has the list, since it writes pronunciation initials and
                // bar slots onto the same entity objects.
                areaIndexData();
            }
        }, dataLoadEntity);
    }

    private void updateDoNotSave() {
        Intent intent = getIntent();
        // A missing extra yields false, so by default the pick is saved.
        doNotSave = intent.getBooleanExtra(KEY_DO_NOt_SAVE, false);
    }

    private void updateLayoutView() {
        // With doNotSave, the top area gets fresh params with height 0 and weight 1, dropping the
        // weights from initView. Otherwise the parent's background is removed, which is why
        // backFinish fades the background only in the doNotSave case.
        if (doNotSave) {
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1
            );
            viewProvinceTopArea.setLayoutParams(topParams);
        } else {
            llProvinceParant.setBackground(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void checkRequestPermissions() {
        // Shows the loading text first; the outcome then reaches locationFailed either directly or
        // through the permission callbacks.
        tvLocationCityName.setText(getString(R.string.string_dh_location_loading));
        if (XesPermission.checkPermission(mContext
                , new PermissionCallback() {
                    @Override
                    public void onFinish() {

                    }


                    @Override
                    public void onDeny(String permission, int position) {
                        locationFailed();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        initLocation();
                    }
                }
                , new int[]{204})) {
            initLocation();
        }
    }

    private void initLocation() {
        locationFailed();
    }

    private void locationFailed() {
        tvLocationCityName.setText(getString(R.string.string_dh_location_failed));
        // Hides the tip and shows the retry button, whose click calls checkRequestPermissions
        // again.
        tvLocationTips.setVisibility(View.GONE);
        tvLocationAgain.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onItemClick(View v, int position, ProvinceEntity data) {
        // The row is looked up by position in this activity's own list instead of using the data
        // argument, so a null list or an out-of-range position is ignored.
        if (provinceEntities == null || position < 0 || position >= provinceEntities.size()) {
            return;
        }
        ProvinceEntity provinceEntity = provinceEntities.get(position);
        if (null != provinceEntity) {
            // The JSON string is built once and used both for storage and for the result intent.
            String provinceStr = JsonUtil.toJson(provinceEntity);
            if (!doNotSave) {
                // Persisted only when the caller did not pass doNotSave; the result intent is
                // returned either way.
                XesProvinceUtils.saveXesSelectProvinceId(provinceEntity.getId());
                XesProvinceUtils.saveXesSelectProvinceEntity(provinceStr);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_SELECTED_PROVINCE, provinceEntity);
            intent.putExtras(bundle);
            intent.putExtra(KEY_SELECTED_PROVINCE_STRING, provinceStr);
            setResult(RESULT_OK, intent);
            backFinish();
        }
    }

    /**
     * 有动画的结束
     */
    private void backFinish() {
        // Fades the background alpha from 255 to 0 over 100 ms and finishes when the fade ends.
        // The listener is attached right after start, which still catches the end event because
        // that event fires later on the main thread.
        if (doNotSave) {
            //给个背景透明的过程
            ObjectAnimator animator = ObjectAnimator.ofInt(llProvinceParant.getBackground(), "alpha", 0xff, 0x00);
            animator.setDuration(100).start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            // Without doNotSave the background was cleared in updateLayoutView, so there is
            // nothing to fade and the activity closes at once.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        backFinish();

    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish call, including the one from the fade listener, so every exit
        // slides the sheet down.
        this.overridePendingTransition(R.anim.anim_slide_from_bottom, R.anim.anim_slide_to_bottom);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_location_again) {
            checkRequestPermissions();
        } else if (id == R.id.iv_province_close) {
            backFinish();
        } else if (id == R.id.view_province_top_area) {
            Intent intent = new Intent();
            // An empty intent carrying the custom code, so a tap on the top area both closes the
            // sheet and reports why.
            setResult(CLOSE_TOP_AREA, intent);
            backFinish();
        }
    }


    private void areaIndexData() {
        // Hidden first, so an empty list, or one without any usable initials, leaves no index bar.
        areaIndexBar.setVisibility(View.GONE);
        if (null == provinceEntities || provinceEntities.size() == 0) {
            return;
        }
        List<String> indexs = new ArrayList<>();
        for (int i = 0; i < provinceEntities.size(); i++) {
            ProvinceEntity provinceEntity = provinceEntities.get(i);
            if (null != provinceEntity) {
                String nation = provinceEntity.getPronunciation();
                if (!TextUtils.isEmpty(nation)) {
                    // Only the first character of the pronunciation is kept, upper-cased; for
                    // example, "beijing" becomes "B".
                    String firstStr = nation.substring(0,1);
                    provinceEntity.setPronunciationFirst(firstStr.toUpperCase());
                }
            }
        }

        // In this second pass, a letter joins the bar the first time it is met, recording its bar
        // slot and the list row it starts at; every entity then gets the slot of the latest letter
        // added so far. Example with pronunciations anhui, aomen, beijing: A is added at row 0
        // (slot 0), aomen gets slot 0, and B is added at row 2 (slot 1). An A appearing again
        // after B is not added, and its row gets slot 1. Rows before any letter get slot 0.
        List<AreaIndexBarView.IndexEntity> indexEntities = new ArrayList<>();
        for (int i = 0; i < provinceEntities.size(); i++) {
            ProvinceEntity provinceEntity = provinceEntities.get(i);
            if (null != provinceEntity) {
                String firstStr = provinceEntity.getPronunciationFirst();
                // The regex accepts exactly one ASCII letter, so a Chinese or digit initial never
                // adds a slot; such a row takes the slot of the letter before it.
                if (!TextUtils.isEmpty(firstStr) && !indexs.contains(firstStr) && Pattern.matches("^[a-zA-Z]", firstStr)) {
                    AreaIndexBarView.IndexEntity indexEntity = new AreaIndexBarView.IndexEntity();
                    indexEntity.setAreaBarIndex(indexs.size());
                    indexEntity.setAreaListIndex(i);
                    indexEntities.add(indexEntity);
                    indexs.add(firstStr);
                }

                int areaBarIndex = indexs.size() - 1;
                if (areaBarIndex < 0) {
                    areaBarIndex = 0;
                }
                provinceEntity.setAreaBarIndex(areaBarIndex);
            }
        }
        if (indexs.size() == 0) {
            return;
        }
        areaIndexBar.setVisibility(View.VISIBLE);
        areaIndexBar.setData(indexs);
        // Tapping slot n scrolls the row where that letter first appeared to the top of the list.
        areaIndexBar.setOnitemSelectListener(new AreaIndexBarView.OnitemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                if (indexEntities == null) {
                    return;
                }
                if (index >= 0 && index < indexEntities.size()) {
                    AreaIndexBarView.IndexEntity indexEntity = indexEntities.get(index);
                    int areaListIndex = indexEntity.getAreaListIndex();
                    areaLinearLayoutManager.scrollToPositionWithOffset(areaListIndex, 0);
                }
            }
        });
        // When scrolling changes state, the bar highlights the slot stored on the first visible
        // row. A position of -1, meaning no rows are laid out, is skipped.
        rvSelectCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int currentPostion = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (currentPostion < 0) {
                        return;
                    }
                    ProvinceEntity indexEntity = provinceEntities.get(currentPostion);
                    areaIndexBar.selectIndex(indexEntity.getAreaBarIndex());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    /**
     * PAD设备上固定屏幕方向
     */
    @Override
    public boolean isPadAlwaysFullScreen() {
        // Also decides which branch setPadOrientationIfNeed takes.
        return XesDeviceInfoUtils.isPad(this);
    }

    /**
     * 一般不用改动，这里修改会影响setRequestedOrientation
     */
    private boolean hasOrientationSet = false;

    @Override
    public void setPadOrientationIfNeed() {
        // On a pad, the first call requests landscape. If a later call finds landscape already
        // requested after that, it switches to portrait. In other cases a value other than
        // unspecified is logged before landscape is requested again.
        if (this.isPadAlwaysFullScreen()) {
            int requestedOrientation = this.getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSet) {
                //平板固定不转屏，适配方案存在问题，需要校正
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }

                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            hasOrientationSet = true;
        } else {
            // Off a pad, only BEHIND and NOSENSOR are corrected to portrait; any other requested
            // orientation is left as it is.
            int requestedOrientation = this.getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                //方向为BEHIND或NOSENSOR时矫正为竖屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }
}
