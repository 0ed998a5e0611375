/*
 * Runs the listen-and-read main page: four tiles show completion progress for four paper types,
 * and a grade picker in the action bar chooses which grade's data is loaded. Data arrives through
 * MainPageViewModel LiveData; onDataBack copies the task list into mainPageEntities, fills the
 * tiles by index 0 to 3 and rebuilds the grade popup. Tile clicks read mainPageEntities and open
 * ListenerAndSpeakingCommonListActivity with paperType 1 to 4. Choosing a grade changes
 * tempNewGradeId and lastScreenIndex, and the end of the hide animation requests data for it.
 * onResume also requests data, so the list is refreshed each time the page comes back.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.listenread.adapter.CtWenLiKePopupMenuAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeGradeInfo;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntityNew;
import com.evrirex.parentsmeeting.modules.listenread.entity.NetErrorEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomListenReadMainPageItem;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.MainPageViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LisReadMainActivity extends LisReadBaseFragmentActivity {

    /**
     * Tiles map to task list positions: choose uses index 0, answer index 1, record1 index 2 and
     * praRec index 3, both for progress text and for the paperType sent on click.
     */
    private CustomListenReadMainPageItem choose;
    private CustomListenReadMainPageItem praRec;
    private CustomListenReadMainPageItem record1;
    private CustomListenReadMainPageItem answer;

    /**
     * Held per instance. initData sets it on each start.
     */
    private String mStuId;

    /**
     * Read from the intent in initData and sent as refer_page in the page-view parameters; it may
     * be null when the extra is absent.
     */
    private String referPage;

    /**
     * The container holds the mask and the grade grid; its visibility is what showOrHidePopupView
     * checks to pick show or hide.
     */
    private View popupContainer;
    private RecyclerView popupRecyclerView;
    private View popupMaskView;

    /**
     * Built lazily on first show or hide and then reused, so the slide distance is the grid height
     * measured when each set was first built.
     */
    private AnimatorSet popupExpandAnimator;
    private AnimatorSet popupShrinkAnimator;

    private CustomActionbar actionbar;

    private MainPageViewModel mainPageViewModel;

    /**
     * Each flag is true while its animation runs; showPopupView and hidePopupView return at once
     * while either is set, so taps during an animation are ignored.
     */
    private boolean isAnimatorShowing = false;
    private boolean isAnimatorHiding = false;

    /**
     * Position in the grade list of the selected grade; stays -1 until onDataBack matches
     * tempNewGradeId or falls back to position 0.
     */
    protected int lastScreenIndex = -1;
    /**
     * Grade id sent with every request, click event and tile intent; seeded from the user's grade
     * code in initView, and left at -1 when the user has no grade name.
     */
    private int tempNewGradeId = -1;


    /**
     * Created once by initPopupView; later responses only replace its data.
     */
    private CtWenLiKePopupMenuAdapter popupMenuAdapter;
    /**
     * Grade list from the latest response; the hide animation reads it at lastScreenIndex to set
     * the action bar text.
     */
    List<CtWenLiKeGradeInfo> ctWenLiKeGradeInfoList;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_lisread_main);

        popupContainer = findViewById(R.id.ct_newdiscover_wenlike_popup_container);
        popupMaskView = findViewById(R.id.ct_newdiscover_wenlike_popup_maskView);

        popupRecyclerView = (RecyclerView) findViewById(R.id.ct_newdiscover_wenlike_popup_recyclerView);

        // Returning true consumes each touch that reaches the container, so views behind the open
        // popup get none, and any such touch starts the hide animation.
        popupContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePopupView();
                return true;
            }
        });

        actionbar = (CustomActionbar) findViewById(R.id.action_bar_listen_read_main_page);

        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                quit();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        actionbar.setOnClickRight(new CustomActionbar.OnClickActionbarBackListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                showOrHidePopupView(); // 显示隐藏年级选择popupMenu
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        actionbar.setTitle(getString(R.string.title_main_page_listenread));

        // With a grade name present, the name and a down arrow are shown and the grade code is
        // parsed into tempNewGradeId; otherwise the text is blank and the id stays -1 until the
        // response supplies a grade.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (myUserInfoEntity != null && !TextUtils.isEmpty(myUserInfoEntity.getGradeName())) {
            actionbar.setRightText(myUserInfoEntity.getGradeName());
            actionbar.setRightBarIcon(R.drawable.listenread_screening_arrow_down);
            tempNewGradeId = Integer.parseInt(myUserInfoEntity.getGradeCode());
        } else {
            actionbar.setRightText("");
        }
        choose = (CustomListenReadMainPageItem) findViewById(R.id.listen_choose);
        praRec = (CustomListenReadMainPageItem) findViewById(R.id.pra_rec);
        record1 = (CustomListenReadMainPageItem) findViewById(R.id.listen_record);
        answer = (CustomListenReadMainPageItem) findViewById(R.id.listen_answer);
        // Opens the first paper type. The guard shows a toast instead when no data has arrived yet
        // or index 0 has no papers, and still reports the click to the tracking helper before
        // returning.
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ListUtil.isEmpty(mainPageEntities) || mainPageEntities.get(0).totalCount == 0) {
                    XESToastUtils.showToast(mContext, "当前训练试卷为空，请选择其他训练哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_001));
                // The event carries the tile's completed count, the user's own grade code and the
                // grade currently chosen in the picker, which can differ.
                XrsBury.clickBury(getString(R.string.click_08_23_002), mainPageEntities.get(0).completeCount,
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), tempNewGradeId);

                // The target list activity receives the student id, the chosen grade and paperType
                // 1, matching index 0 of the task list.
                Intent intent = new Intent();
                intent.putExtra("stuId", mStuId);
                intent.putExtra("graId", tempNewGradeId);
                intent.putExtra("paperType", 1);
                intent.setClass(getApplicationContext(), ListenerAndSpeakingCommonListActivity.class);
                startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same flow as choose but for index 1 and paperType 2; the size check keeps get(1) in
        // range when the list has a single entry.
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ListUtil.isEmpty(mainPageEntities) || mainPageEntities.size() <= 1 || mainPageEntities.get(1).totalCount == 0) {
                    XESToastUtils.showToast(mContext, "当前训练试卷为空，请选择其他训练哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_040));
                XrsBury.clickBury(getString(R.string.click_08_23_003), mainPageEntities.get(1).completeCount,
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), tempNewGradeId);
                Intent intent = new Intent();
                intent.putExtra("stuId", mStuId);
                intent.putExtra("graId", tempNewGradeId);
                intent.putExtra("paperType", 2);
                intent.setClass(getApplicationContext(), ListenerAndSpeakingCommonListActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Index 2 and paperType 3; the guard needs at least three entries.
        record1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ListUtil.isEmpty(mainPageEntities) || mainPageEntities.size() <= 2 || mainPageEntities.get(2).totalCount == 0) {
                    XESToastUtils.showToast(mContext, "当前训练试卷为空，请选择其他训练哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_018));
                XrsBury.clickBury(getString(R.string.click_08_23_004), mainPageEntities.get(2).completeCount,
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), tempNewGradeId);
                Intent intent = new Intent();
                intent.putExtra("stuId", mStuId);
                intent.putExtra("graId", tempNewGradeId);
                intent.putExtra("paperType", 3);
                intent.setClass(getApplicationContext(), ListenerAndSpeakingCommonListActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Index 3 and paperType 4; unlike the other tiles it also passes the completed and total
        // counts, under the keys completeCount and totalcount.
        praRec.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ListUtil.isEmpty(mainPageEntities) || mainPageEntities.size() <= 3 || mainPageEntities.get(3).totalCount == 0) {
                    XESToastUtils.showToast(mContext, "当前训练试卷为空，请选择其他训练哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_002));

                XrsBury.clickBury(getString(R.string.click_08_23_005), mainPageEntities.get(3).completeCount,
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), tempNewGradeId);
                Intent intent = new Intent();
                intent.putExtra("stuId", mStuId);
                intent.putExtra("graId", tempNewGradeId);
                intent.putExtra("completeCount", mainPageEntities.get(3).completeCount);
                intent.putExtra("totalcount", mainPageEntities.get(3).totalCount);
                intent.putExtra("paperType", 4);
                intent.setClass(getApplicationContext(), ListenerAndSpeakingCommonListActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The intent extra supplies the id. If the extra is missing, the logged-in student's id is
        // used.
        mStuId = getIntent().getStringExtra("stuId");
        referPage = getIntent().getStringExtra("referPage");
        if (mStuId == null) {
            mStuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        }
        // The ViewModel and its observers are set up after mStuId and referPage are read.
        createVm();
    }

    private void createVm() {
        // The ViewModel is scoped to this activity, and each observe(this) call ties its observer
        // to the activity lifecycle.
        mainPageViewModel = ViewModelProviders.of(this).get(MainPageViewModel.class);
        mainPageViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ListenReadConfig.logger.i("onMainPageData:" + aBoolean);
                // A true value shows the loading state and false shows success; both are skipped
                // while no load entity has been created.
                if (dataLoadEntityMain != null) {
                    if (aBoolean) {
                        postDataLoadEvent(dataLoadEntityMain.beginLoading());
                    } else {
                        postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                    }
                }

            }
        });
        mainPageViewModel.netErrorLiveData.observe(this, new Observer<NetErrorEntity>() {
            @Override
            public void onChanged(@Nullable NetErrorEntity netErrorEntity) {
                // Any network error replaces the page content with the on_pm_error tip.
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });
        mainPageViewModel.mainPageEntityMutableLiveData.observe(this, new Observer<MainPageEntityNew>() {
            @Override
            public void onChanged(@Nullable MainPageEntityNew mainPageEntity) {
                onDataBack(mainPageEntity);
            }
        });
    }

    /**
     * Latest task list from the ViewModel, read by position by the tile click handlers; null
     * before the first response.
     */
    List<MainPageEntity> mainPageEntities;

    /**
     * Handles each main page response: an empty task list shows the empty state and leaves the
     * tiles and grade popup unchanged; otherwise tiles and grade list are updated.
     */
    private void onDataBack(@Nullable MainPageEntityNew mainPageEntity) {
        mainPageEntities = mainPageEntity.taskList;
        if (mainPageEntities == null || mainPageEntities.size() == 0) {
            if (dataLoadEntityMain != null) {
                postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
            }

        } else {
            ListenReadConfig.logger.i("onMainPageData:" + mainPageEntities.size());
            ListenReadConfig.logger.i("onMainPageData:" + mainPageEntities.toString());
            // Each tile is updated only when its index exists; for example, with two entries
            // choose and answer get new text while record1 and praRec keep whatever they showed
            // before.
            if (mainPageEntities.size() > 0) {
                choose.setProgress(getString(R.string.text_com_pro, mainPageEntities.get(0).completeCount,
                        mainPageEntities.get(0).totalCount));
                if (mainPageEntities.size() > 3) {
                    praRec.setProgress(getString(R.string.text_com_pro, mainPageEntities.get(3).completeCount,
                            mainPageEntities.get(3).totalCount));
                }
                if (mainPageEntities.size() > 2) {
                    record1.setProgress(getString(R.string.text_com_pro, mainPageEntities.get(2).completeCount,
                            mainPageEntities.get(2).totalCount));
                }
                if (mainPageEntities.size() > 1) {
                    answer.setProgress(getString(R.string.text_com_pro, mainPageEntities.get(1).completeCount,
                            mainPageEntities.get(1).totalCount));
                }
            }

            ctWenLiKeGradeInfoList = mainPageEntity.graInfo;
            boolean isHaveCurrentTempGradeId = false;
            if (!ListUtil.isEmpty(ctWenLiKeGradeInfoList)) {

                // Looks for the selected grade in the returned list; the first match sets
                // lastScreenIndex so the popup marks that grade.
                for (int i = 0; i < ctWenLiKeGradeInfoList.size(); i++) {
                    if (ctWenLiKeGradeInfoList.get(i).getGradeId() == tempNewGradeId) {
                        isHaveCurrentTempGradeId = true;
                        lastScreenIndex = i;
                        break;
                    }
                }
                // When the selected grade is not in the list, for example tempNewGradeId is -1
                // because the user had no grade name, the first grade is chosen, shown in the
                // action bar and a refresh is requested for it.
                if (!isHaveCurrentTempGradeId) { // 没有找到当前选中的年级
                    lastScreenIndex = 0;
                    tempNewGradeId = ctWenLiKeGradeInfoList.get(0).getGradeId();
                    actionbar.setRightText(ctWenLiKeGradeInfoList.get(0).getGradeName()); // 显示第一个年级
                    getData(true); // 切换年级了

                }
            }
            // Without any grades the right button is hidden, so the popup cannot be opened.
            if (!ListUtil.isEmpty(ctWenLiKeGradeInfoList)) {
                initPopupView(ctWenLiKeGradeInfoList);
            } else {
                actionbar.setRightShow(false);
            }


        }
    }

    private void getData(boolean isRefresh) {
        // The load entity is handed to the ViewModel along with the refresh flag and the selected
        // grade.
        mainPageViewModel.startRequestMainPage(isRefresh, tempNewGradeId, dataLoadEntityMain);
    }


    /**
     * Sends the id as the stuId extra, which initData reads.
     */
    public static void openListenReadMainActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("stuId", id);
        intent.setClass(context, LisReadMainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh data on every resume, so progress updated in the list activity is shown
        // when the user returns.
        getData(true);
    }

    @Override
    void createLoadEntity() {
        // The load entity is created only once and shared by the observers and getData.
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_view_main_page, 1)
                    .setWebErrorTip(R.string.web_error_tip_homework)
                    .setOverrideBackgroundColor();

        }
    }

    /**
     * Fills the grade grid from a response. A 3-column grid and the adapter are created on the
     * first call; later calls swap the data, replace the click listener and re-mark the current
     * selection.
     */
    public void initPopupView(List<CtWenLiKeGradeInfo> ctWenLiKeGradeInfoList) {

        if (ctWenLiKeGradeInfoList == null || ctWenLiKeGradeInfoList.isEmpty()) {
            return;
        }

        if (popupMenuAdapter == null) {
            popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            popupMenuAdapter = new CtWenLiKePopupMenuAdapter(this);
            popupRecyclerView.setAdapter(popupMenuAdapter);
        }

        popupMenuAdapter.setData(ctWenLiKeGradeInfoList);

        popupMenuAdapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder holder, int position) {

                // Tapping the already chosen grade only closes the popup; the hide animation still
                // requests data for the same grade.
                if (position == lastScreenIndex) { // 没有改变筛选项，或者选中重复的那个条件，直接隐藏menu
                    hidePopupView();
                    return;
                }
                CtWenLiKeGradeInfo oldItem = popupMenuAdapter.getItemAt(lastScreenIndex);
                final CtWenLiKeGradeInfo newItem = popupMenuAdapter.getItemAt(position);

                // If either position has no item the tap is dropped and the popup stays open.
                if (oldItem == null || newItem == null) {
                    return;
                }


                oldItem.getGradeId();
                final int newGradeId = newItem.getGradeId();
                // Selection marks are moved before lastScreenIndex changes, because the old index
                // is needed to clear the previous mark.
                handPopupMenuItemUIChange(position, lastScreenIndex);
                lastScreenIndex = position;
                tempNewGradeId = newGradeId;
                // Data for the new grade is not requested here; the shrink animation's end handler
                // calls getData(false) once the popup is gone.
                hidePopupView();

                XrsBury.clickBury(getString(R.string.find_click_04_01_014), newGradeId);
                XrsBury.clickBury(getString(R.string.click_08_23_001), newGradeId, UserBll.getInstance().getMyUserInfoEntity().getGradeCode());

            }
        });
        // Passing the same index twice clears and then sets the mark on one item, so the current
        // grade ends up marked.
        handPopupMenuItemUIChange(lastScreenIndex, lastScreenIndex);
    }

    /**
     * 展示Popup
     */
    private void showPopupView() {
        // Ignored while either animation runs.
        if (isAnimatorShowing || isAnimatorHiding) {
            return;
        }
        // The container is made visible first so the grid gets laid out and its height can be read
        // in the layout callback.
        popupContainer.setVisibility(View.VISIBLE);
        // The expand animation waits for a global layout so that getHeight returns the real grid
        // height instead of zero.
        popupRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The grid slides down from one full height above its place to 0 while the mask
                // fades in, both over 300 ms.
                if (popupExpandAnimator == null) {
                    // menu animator
                    ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(popupRecyclerView, "translationY", -popupRecyclerView.getHeight(), 0).setDuration(300);
                    translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // maskView animator
                    ObjectAnimator maskViewAlphaAnimator = ObjectAnimator.ofFloat(popupMaskView, "alpha", 0f, 1.0f).setDuration(300);
                    maskViewAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                    // animator set: popupExpandAnimator
                    popupExpandAnimator = new AnimatorSet();
                    popupExpandAnimator.play(translationYAnimator).with(maskViewAlphaAnimator);
                    popupExpandAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            actionbar.setRightBarIcon(R.drawable.listenread_screening_arrow_up);
                            isAnimatorShowing = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isAnimatorShowing = false;
                        }
                    });
                }
                popupExpandAnimator.start();
                // The listener removes itself so the animation starts once per show and not on
                // every later layout pass.
                popupRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 隐藏popupView
     */
    private void hidePopupView() {
        // Ignored while either animation runs, which also makes touches on the container during
        // the expand animation do nothing.
        if (isAnimatorShowing || isAnimatorHiding) {
            return;
        }

        // Reverse of the expand set: the grid slides up by its height and the mask fades out over
        // 300 ms.
        if (popupShrinkAnimator == null) {
            // menu animator
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(popupRecyclerView, "translationY", 0, -popupRecyclerView.getHeight()).setDuration(300);
            translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // maskView animator
            ObjectAnimator maskViewAlphaAnimator = ObjectAnimator.ofFloat(popupMaskView, "alpha", 1.0f, 0.0f).setDuration(300);
            maskViewAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // animator set：popupShrinkAnimator
            popupShrinkAnimator = new AnimatorSet();
            popupShrinkAnimator.play(translationYAnimator).with(maskViewAlphaAnimator);
            popupShrinkAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only when the slide-out finishes does the popup become GONE, the action bar
                    // show the chosen grade name and data be requested for it without refresh.
                    popupContainer.setVisibility(View.GONE);
                    isAnimatorHiding = false;
                    actionbar.setRightBarIcon(R.drawable.listenread_screening_arrow_down);
                    if (ctWenLiKeGradeInfoList != null) {
                        actionbar.setRightText(ctWenLiKeGradeInfoList.get(lastScreenIndex).getGradeName());
                    }
                    getData(false);


                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorHiding = true;
                }
            });
        }
        popupShrinkAnimator.start();
        // The arrow is reset at once, and again when the animation ends.
        actionbar.setRightBarIcon(R.drawable.listenread_screening_arrow_down);
    }

    /**
     * 切换Popup
     */
    private void showOrHidePopupView() {
        // During the shrink animation the container is still VISIBLE, so a toggle calls
        // hidePopupView, which returns early.
        if (popupContainer.getVisibility() != View.VISIBLE) {
            showPopupView();
        } else {
            hidePopupView();
        }
    }


    /**
     * 处理当前的Select Item 更新；把之前已经点击的item去除选中状态
     */
    private void handPopupMenuItemUIChange(int newIndex, int oldIndex) {
        // Clears the old item's mark before setting the new one, so when both indexes are equal
        // the item stays marked; a null item at either index is simply skipped.
        CtWenLiKeGradeInfo newItem = popupMenuAdapter.getItemAt(newIndex);
        CtWenLiKeGradeInfo oldItem = popupMenuAdapter.getItemAt(oldIndex);
        if (oldItem == null) {
        } else {
            oldItem.setHasSelect(false);
            popupMenuAdapter.notifyMyItemChanged(oldIndex);
        }
        if (newItem == null) {
        } else {
            newItem.setHasSelect(true);
            popupMenuAdapter.notifyMyItemChanged(newIndex);
        }
    }


    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters: grade_id is the user's own grade code and grade_type is the grade
        // chosen in the picker, sent as text.
        Map<String, String> params = new HashMap<>();
        params.put("refer_page", referPage);
        params.put("grade_id", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        params.put("grade_type", "" + tempNewGradeId);
        return params;
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through quit, so it sends the same exit event as the action bar
        // back button.
        quit();
    }

    private void quit() {
        // The exit event records the user's grade code and the chosen grade before the activity
        // finishes.
        XrsBury.clickBury(getString(R.string.click_08_23_006), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), tempNewGradeId);
        finish();
    }
}
