/*
 * Shows a full-screen bottom panel for picking recording props, with two swipeable pages of
 * four-column grids: face props under the "道具" tab and theme backgrounds under the "背景" tab. The
 * panel does not fetch data itself. showDialog asks the LoadDataCallback to load while no props
 * are cached, and the caller must then report back through onLoadDataSuccess or onLoadDataFail,
 * which move the content area out of its loading state. Item taps go to the callbacks passed to
 * the two click setters. Those setters and the adapter getters only work after initDialogLayout
 * has built the grids.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.prop;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationProps;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnFacePropClickedCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnThemePropClickedCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.decoration.PasterDecoration;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemRecordFacePaster;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemRecordThemeProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.pagercomponent.OratorPasterAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.TabLayoutUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Prop view.
 */
public class PropView extends BaseAlertDialog {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RecyclerView rvFacePaster, rvThemePaster;
    private View viewBlank;
    private View viewContent;
    private OratorPasterAdapter pagerAdapter;

    private OrationRVAdapter<OrationFaceProp> facePasterAdapter;
    private OrationRVAdapter<OrationThemeProp> themePasterAdapter;

    private ItemRecordFacePaster itemRecordFacePaster;
    private ItemRecordThemeProp itemRecordThemePaster;
    private ImageView ivColse;
    private DataLoadEntity dataLoadEntity;
    /**
     * Stays null until onLoadDataSuccess runs, so showDialog starts a load on every show until one
     * load succeeds.
     */
    private OrationProps orationProps;
    private LoadDataCallback loadDataCallback;

    public PropView(OratorActivity activity) {
        super(activity,activity.getApplication(),false);
    }

    @Override
    protected View initDialogLayout(int layout) {
        View view = View.inflate(mContext, R.layout.orator_layout_record_paster, null);
        // bindView must run before initViewPager, which reads tabLayout. bindListener needs the
        // close and blank views that bindView looks up.
        bindView(view);
        initViewPager();
        bindListener();
        return view;
    }

    /**
     * Builds both pages in code. Each page gets a RecyclerView, an OrationRVAdapter and an item
     * delegate that holds its adapter. The click callbacks are later set on those delegates.
     */
    private void initViewPager() {
        rvFacePaster = new RecyclerView(mContext);
        rvThemePaster = new RecyclerView(mContext);
        // With no item animator, updateItem and dataSetChange redraw cells without the default
        // change animation.
        rvThemePaster.setItemAnimator(null);
        rvFacePaster.setItemAnimator(null);
        rvFacePaster.addItemDecoration(new PasterDecoration());
        rvThemePaster.addItemDecoration(new PasterDecoration());
        facePasterAdapter = new OrationRVAdapter<>(mContext);
        themePasterAdapter = new OrationRVAdapter<>(mContext);
        itemRecordThemePaster = new ItemRecordThemeProp(themePasterAdapter);
        itemRecordFacePaster = new ItemRecordFacePaster(facePasterAdapter);
        facePasterAdapter.addItemViewDelegate(itemRecordFacePaster);
        themePasterAdapter.addItemViewDelegate(itemRecordThemePaster);
        rvFacePaster.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvThemePaster.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvFacePaster.setAdapter(facePasterAdapter);
        rvThemePaster.setAdapter(themePasterAdapter);
        // Splitting is off, so a touch goes to one grid cell only and two props cannot be pressed
        // at the same time.
        rvFacePaster.setMotionEventSplittingEnabled(false);
        rvThemePaster.setMotionEventSplittingEnabled(false);
        // 拿到tabLayout的mTabStrip属性
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTabStrip.setDividerPadding(XesDensityUtils.dp2px(5));
        mTabStrip.setDividerDrawable(
                mContext.getResources().getDrawable(R.drawable.orator_shape_tip_v_divider));
        // Pages and titles are paired by index: rvFacePaster goes with "道具" and rvThemePaster with
        // "背景". Both lists must stay in the same order.
        List<View> list = new ArrayList<>();
        List<String> splits = new ArrayList<>();
        list.add(rvFacePaster);
        list.add(rvThemePaster);
        splits.add("道具");
        splits.add("背景");
        pagerAdapter = new OratorPasterAdapter(list, splits);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.setUpIndicatorWidth(tabLayout, 46, 46);
    }

    /**
     * The close icon and the blank area outside the content both dismiss the panel. The icon uses
     * a listener that filters out double clicks.
     */
    private void bindListener() {
        ivColse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
            }
        });
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
    }

    private void bindView(View view) {
        viewBlank = view.findViewById(R.id.orator_layout_dialog_blank);
        viewPager = view.findViewById(R.id.orator_layout_record_paster_pager);
        tabLayout = view.findViewById(R.id.orator_layout_record_paster_tab);
        viewContent = view.findViewById(R.id.orator_layout_record_prop_content);
        ivColse = view.findViewById(R.id.orator_layout_record_paster_close);
        // The retry runnable only acts when a LoadDataCallback is set. It asks the caller to load
        // again and switches the content area back to its loading state.
        dataLoadEntity = new DataLoadEntity(R.id.orator_layout_record_prop_content, 2)
                .setShowLoadingBackground(false)
                .setOverrideBackgroundColor(R.color.transparent)
                .setRunableRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if(loadDataCallback!= null){
                            loadDataCallback.load();
                            DataLoadManager.newInstance().loadDataStyle(mContext,viewContent,dataLoadEntity.beginLoading());
                        }
                    }
                });
    }

    @Override
    protected void createDialog(View view, boolean fillHeight) {
        // The fillHeight argument is ignored. The panel is always forced to full width and full
        // height.
        mDialogWidth = 1.0f;
        mIsFillHeight = true;
        BaseDialog dialog = new BaseDialog(mContext,
                R.style.Orator_Translucent_NoTitle);
        // An earlier dialog that is still showing is dismissed before the field is replaced, so it
        // does not stay on screen without a reference.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        mAlertDialog = dialog;
        Window dialogWindow = mAlertDialog.getWindow();
        getAlertDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);
        // The content is laid out at the full screen width. The window attributes below stretch
        // the window itself to match the parent in both directions.
        mAlertDialog.setContentView(view,
                new ViewGroup.LayoutParams(XesScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.alpha = 1.0f;
        // A dim amount of zero leaves whatever is behind the panel undarkened. The blank area is
        // what the user sees there.
        lp.dimAmount = 0.0f; // 黑暗度
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.OratorBottomPopupStyle);
    }

    /**
     * 获取
     *
     * @return facePasterAdapter
     */
    public OrationRVAdapter<OrationFaceProp> getFacePasterAdapter() {
        return facePasterAdapter;
    }

    /**
     * 获取
     *
     * @return themePasterAdapter
     */
    public OrationRVAdapter<OrationThemeProp> getThemePasterAdapter() {
        return themePasterAdapter;
    }

    /**
     * @return void
     * @dec 设置数据
     * @Parms [faceTypeList]
     */
    private void setFacePasterData(List<OrationFaceProp> faceTypeList) {
        facePasterAdapter.updateData(faceTypeList);
    }

    /**
     * 设置数据
     *
     * @param themeTypeList the theme type list
     */
    private void setThemePasterData(List<OrationThemeProp> themeTypeList) {
        themePasterAdapter.updateData(themeTypeList);
    }

    /**
     * @return void
     * @dec 加载数据成功
     * @Parms [props]
     */
    public void onLoadDataSuccess(OrationProps props) {
        this.orationProps = props;
        setFacePasterData(props.getPropList());
        setThemePasterData(props.getBgList());
        DataLoadManager.newInstance().loadDataStyle(mContext, viewContent, dataLoadEntity.webDataSuccess());
    }

    /**
     * @return void
     * @dec 数据加载失败
     * @Parms [msg]
     */
    public void onLoadDataFail(String msg) {
        DataLoadManager.newInstance().loadDataStyle(mContext, viewContent, dataLoadEntity.webDataError(msg));
    }

    /**
     * 设置
     */
    public void setFacePasterClickedCallback(OnFacePropClickedCallback callback) {
        itemRecordFacePaster.setClickedCallback(callback);
    }

    /**
     * 设置
     *
     * @param callback the callback
     */
    public void setThemePasterClickedCallback(OnThemePropClickedCallback callback) {
        itemRecordThemePaster.setClickedCallback(callback);
    }

    /**
     * When no props are cached and a callback is set, the loading state is shown before load is
     * requested. A load that answers at once therefore still ends in the success or error state.
     * With no callback set, the panel opens without loading anything.
     */
    @Override
    public void showDialog() {
        if (orationProps == null) {
            if(loadDataCallback!= null){
                DataLoadManager.newInstance().loadDataStyle(mContext,viewContent,dataLoadEntity.beginLoading());
                loadDataCallback.load();
            }
        }
        super.showDialog(true, false);
    }

    public void setLoadDataCallback(LoadDataCallback loadDataCallback) {
        this.loadDataCallback = loadDataCallback;
    }

    /**
     * Set by the owner through setLoadDataCallback. The owner must answer each load call with
     * onLoadDataSuccess or onLoadDataFail.
     */
    public interface LoadDataCallback{
        public void load();
    }

    /**
     * Redraws both grids completely, for changes made to item objects the adapters already hold.
     */
    public void dataSetChange(){
        facePasterAdapter.notifyDataSetChanged();
        themePasterAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes one face prop through the adapter. How the adapter finds that item is not shown
     * here.
     */
    public void updateFacePropItem(OrationFaceProp prop){
        facePasterAdapter.updateItem(prop);
    }

    public void updateThemePropItem(OrationThemeProp prop){
        themePasterAdapter.updateItem(prop);
    }
}
