/*
 * Shows a paged list of papers for one student and one paper type, and sends a tap on an item to
 * the matching answer or result screen. The paper types are listen-choose, listen-answer,
 * listen-write and read-along, as the title switch shows. initView reads the intent extras into
 * baseParams; initData then creates the view model and calls getData, which clears the shared item
 * list, requests page one and builds a new adapter over that same list. The view model's LiveData
 * observers feed results back: list pages are appended to listenChoosePageItemEntities, unlock
 * results patch the item at curPos, and answer-page results for types 2 and 3 pick the next
 * screen. The adapter click callbacks set curPos, paperIds, paperindex and paperNames, which later
 * asynchronous results read, and onStop resets paging so onRestart reloads from page one.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.LisReadChoListAdp;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadListPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CircleProgressBar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.ListenreadLoadingFooter;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadChListPageViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.helper.FlowScrollDispatcher;
import com.evrirex.ui.widget.helper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 听读云学院-听选界面-列表页
 */
public class LisReadChoListActivity extends LisReadBaseFragmentActivity implements OnLoadMoreListener{
    private CustomActionbar actionbar;
    private RecyclerView nestedRecyclerView;
    private EasyScrollLayout easyScrollLayout;
    private ListenreadLoadingFooter loadingFooter;
    private LisReadChoListAdp lisReadChoListAdp;
    /**
     * One-based page number copied into baseParams; onLoadMore increments it and onStop resets it
     * to 1.
     */
    private int page=1;
    private Paint dividerPaint;
    private LisReadChListPageViewModel listenReadChoosePageViewModel;
    /**
     * Backing list shared by reference with the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged updates the rows. getData clears it and each non-empty list
     * page is appended.
     */
    private List<LisReadItemPageEntity> listenChoosePageItemEntities=new ArrayList<LisReadItemPageEntity>();
    /**
     * paperIds, paperindex and paperNames hold the values from the last answer click. mStuId comes
     * from the intent or, when that extra is empty, from the logged-in user.
     */
    private String paperNames,paperIds,mStuId,paperindex;
    /**
     * Request parameters for the list; the same instance is reused for every page, with only its
     * page number changed.
     */
    private BaseParams baseParams;
    private TextView tv_text,totalList,tvGetMoreChance,tvCurChanceTime;
    private ImageView  progress_point,img,img_gotosign;
    private CircleProgressBar tv_progress;
    /**
     * Selects the mode: 1 listen-choose, 2 listen-answer, 3 listen-write, 4 read-along, going by
     * the titles set in initView. It defaults to 1 when the intent has no such extra.
     */
    private int paperType;
    private LisReadListPageEntity lisReadListPageEntity;
    /**
     * Adapter position of the last clicked item. Results that arrive later use it to index
     * listenChoosePageItemEntities, so it refers to the list as it was when the click happened.
     */
    private int curPos;
    private LinearLayout  buttomNomore;
    /**
     * Set to false once a page comes back empty; switchFooterStatus then keeps load-more on only
     * while the content can still scroll.
     */
    private boolean hasMoreData = true;
    /**
     * Stops load-more requests from overlapping: onLoadMore sets it when a page request starts,
     * and both the data observer and the error observer clear it.
     */
    private boolean loadMoring = false;

    /**
     * Inflates the layout and wires the views, then reads the intent before the switch so
     * paperType is known when the title and image height are chosen.
     */
    @Override
    protected void initView() {
        super.initView();
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.RED);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(R.layout.activity_lisch_list);
        actionbar = findViewById(R.id.action_bar_lr_choose_list_page);


        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View view) {
                LisReadChoListActivity.this.finish();
            }
        });
        nestedRecyclerView = findViewById(R.id.nrcy_list);
        initRcyView();
        easyScrollLayout = (EasyScrollLayout) findViewById(R.id.easy_scroll_acty_lisch_list);
        // 标记页面滚动给了里面的recyclerview
        easyScrollLayout.setScrollDispatcher(new FlowScrollDispatcher(nestedRecyclerView));
        loadingFooter = findViewById(R.id.loadingFooter);
        // The footer calls onLoadMore on this activity when the user reaches the bottom.
        loadingFooter.setOnLoadMoreListener(this);

        tv_text=findViewById(R.id.tv_text);
        totalList=findViewById(R.id.tv_cur_chance_total_list_page);
        tv_progress=findViewById(R.id.tv_cur_chance_pro_list_page);
        tvGetMoreChance=findViewById(R.id.tv_get_more_chance);
        tvCurChanceTime=findViewById(R.id.tv_cur_chance_time_list_page);
        progress_point=findViewById(R.id.progress_point);
        img=findViewById(R.id.img);
        img_gotosign=findViewById(R.id.img2);
        // 进度条颜色
        tv_progress.setProgressColor(getResources().getColor(R.color.cho_details_num_red));
        tv_progress.setBgColor(getResources().getColor(R.color.progress_background));
        buttomNomore = findViewById(R.id.buttom_nomore);

        nestedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Must run before the switch, because it fills paperType and baseParams, which getData
        // relies on later.
        getIntentDataFromLastPage();
        // Converts 100 dp to pixels for the image height; for example, density 3.0 gives 300 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();

        // Types 2 and 3 also stretch the image to full width, while types 1 and 4 keep the
        // layout's width. Any other value leaves the title and image size unchanged.
        switch (paperType) {
            case 1: {
                //听选
                actionbar.setTitle(getString(R.string.listen_choose));
                layoutParams.height = ((int) (100 * density));
            }
            break;
            case 2: {
                //听答
                actionbar.setTitle(getString(R.string.listen_answer));
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ((int) (100 * density));
            }
            break;
            case 3: {
                //听写
                actionbar.setTitle(getString(R.string.listen_write));
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ((int) (100 * density));
            }
            break;
            case 4: {
                //跟读
                actionbar.setTitle(getString(R.string.pra_record));
                layoutParams.height = ((int) (100 * density));
            }
            break;
        }


    }

    /**
     * Falls back to the logged-in user's id when no stuId extra was passed or it is empty. It then
     * seeds baseParams with the current page, which is 1 at this point.
     */
    private void getIntentDataFromLastPage() {
        mStuId =getIntent().getStringExtra("stuId");
        if(TextUtils.isEmpty(mStuId)){
            mStuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        }
        baseParams= new BaseParams();
        paperType=getIntent().getIntExtra("paperType",1);
        baseParams.setStuId(mStuId);
        baseParams.setPaperType(paperType);
        baseParams.setPage(page);
    }

    /**
     * The view model and its observers are set up before the first request so that they are
     * registered when results come back.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        createVm();
        getData();
    }


    @Override
    protected void onStop() {
        // Resetting to page 1 pairs with onRestart: coming back to the screen reloads the list
        // from the first page instead of continuing where load-more stopped.
        super.onStop();
        page = 1;
        baseParams.setPage(page);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // getData clears the list and builds a new adapter, so the rows shown before the stop are
        // replaced by a fresh first page.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nestedRecyclerView.setLayoutManager(layoutManager);
    }

    private void createVm() {
        // Scoped to this activity, so the same view model and its LiveData are returned while the
        // activity lives, including across configuration changes.
        listenReadChoosePageViewModel = ViewModelProviders.of(this).get(LisReadChListPageViewModel.class);
        listenReadChoosePageViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
            }
        });

        // On failure the load-more guard is lifted so another page can be requested. The error tip
        // is posted only when the page-level load entity exists; onLoadMore nulls it, so failures
        // on later pages are only logged.
        listenReadChoosePageViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                loadMoring = false;
                ListenReadConfig.logger.i("onListenChoosePageData:" + (throwable != null ? throwable.getMessage() : null));
                if (throwable != null) {
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                    }
                }
            }
        });

        // Each list page, or null, arrives here; clearing the guard first lets the footer ask for
        // the next page after this one is handled.
        listenReadChoosePageViewModel.listenChoosePageEntityMutableLiveData.observe(this, new Observer<LisReadListPageEntity>() {
            @Override
            public void onChanged(@Nullable LisReadListPageEntity lisReadListPageEntity) {
                loadMoring = false;
                onTestListDataBack(lisReadListPageEntity);
            }
        });



        // Unlock replies from the view model are applied to the row at curPos.
        listenReadChoosePageViewModel.listenChooseItemLockMutableLiveData.observe(this, new Observer<LisReadItemPageEntity>() {
            @Override
            public void onChanged(@Nullable LisReadItemPageEntity entity) {
                onUnlockDataBack(entity);
            }
        });
        // Reply to the request that goToAnsPage makes for types 2 and 3. isRetry 0 opens the
        // answer page for the item at curPos. isRetry 1 opens the result page with CLEAR_TOP and
        // SINGLE_TOP, so an existing result screen in the task is brought forward instead of
        // stacked. Any other value asks the user whether to answer again.
        listenReadChoosePageViewModel.lisChoResPageAnswerAgainEntityMutableLiveData.observe(this, new Observer<LisAnswerPageEntity>() {
            @Override
            public void onChanged(@Nullable LisAnswerPageEntity lisAnswerPageEntity) {
                if (paperType==2){
                    if (lisAnswerPageEntity.getIsRetry()==0){
                        Intent intent = new Intent();
                        intent.putExtra("paperId",listenChoosePageItemEntities.get(curPos).paperId);
                        intent.putExtra("stuId", mStuId);
                        intent.putExtra("paperType", paperType);
                        intent.putExtra("paperIdx", paperindex);
                        intent.putExtra("paperName", paperNames);
                        intent.setClass(LisReadChoListActivity.this, LisAnswerPageActivity.class);
                        startActivity(intent);
                    }else if (lisAnswerPageEntity.getIsRetry()==1){
                        Intent intent = new Intent();
                        intent.putExtra("stuId", mStuId);
                        intent.putExtra("paperType", paperType);
                        intent.putExtra("paperId", paperIds);
                        intent.putExtra("paperIdx", paperindex);
                        intent.putExtra("paperName", paperNames);
                        intent.putExtra("fromType", 1);
                        intent.setClass(getApplicationContext(), LisAnswerResPageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }else {
                        final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                        dialog.setTitle("是否重新作答？");
                        dialog.setMessage("处理中，请稍后，您也可重新作答");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                            @Override
                            public void onCancel(CustomDialog dialog) {
                            }
                        });
                        dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                            @Override
                            public void onConfirm(CustomDialog dialog) {
                                Intent intent = new Intent();
                                intent.putExtra("paperId",listenChoosePageItemEntities.get(curPos).paperId);
                                intent.putExtra("stuId", mStuId);
                                intent.putExtra("paperType", paperType);
                                intent.putExtra("paperIdx", paperindex);
                                intent.putExtra("paperName", paperNames);
                                intent.setClass(LisReadChoListActivity.this, LisAnswerPageActivity.class);
                                startActivity(intent);
                            }
                        });

                        dialog.show();
                    }

                }else if (paperType==3){
                    if (lisAnswerPageEntity.getIsRetry()==0){
                        Intent intent = new Intent();
                        intent.putExtra("paperId",listenChoosePageItemEntities.get(curPos).paperId);
                        intent.putExtra("stuId", mStuId);
                        intent.putExtra("paperType", paperType);
                        intent.putExtra("paperIdx", paperindex);
                        intent.putExtra("paperName", paperNames);
                        intent.setClass(LisReadChoListActivity.this, LisWriRepPageActivity.class);
                        startActivity(intent);
                    }else if (lisAnswerPageEntity.getIsRetry()==1){
                        Intent intent = new Intent();
                        intent.putExtra("stuId", mStuId);
                        intent.putExtra("paperType", paperType);
                        intent.putExtra("paperId", paperIds);
                        intent.putExtra("paperIdx", paperindex);
                        intent.putExtra("paperName", paperNames);
                        intent.putExtra("fromType", 1);
                        intent.setClass(getApplicationContext(), LisWriRepResPageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                        dialog.setTitle("是否重新作答？");
                        dialog.setMessage("处理中，请稍后，您也可重新作答");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                            @Override
                            public void onCancel(CustomDialog dialog) {
                            }
                        });
                        dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                            @Override
                            public void onConfirm(CustomDialog dialog) {
                                Intent intent = new Intent();
                                intent.putExtra("paperId",listenChoosePageItemEntities.get(curPos).paperId);
                                intent.putExtra("stuId", mStuId);
                                intent.putExtra("paperType", paperType);
                                intent.putExtra("paperIdx", paperindex);
                                intent.putExtra("paperName", paperNames);
                                intent.setClass(LisReadChoListActivity.this, LisWriRepPageActivity.class);
                                startActivity(intent);
                            }
                        });

                        dialog.show();
                    }



            }
     }
        });
     }

    /**
     * Copies the use, unlock-time, over-time and expired fields from the reply into the item at
     * curPos and redraws all rows. A null entity, a hasUnlock other than 1, or a curPos past the
     * end of the list (for example after a reload shrank it) shows the failure toast instead.
     */
    private void onUnlockDataBack(@Nullable LisReadItemPageEntity entity) {
        ListenReadConfig.logger.i("lock:" + entity);
        if(entity != null
                && entity.hasUnlock == 1
                && curPos < listenChoosePageItemEntities.size()) {
            listenChoosePageItemEntities.get(curPos).use = entity.use;
            listenChoosePageItemEntities.get(curPos).unlockTime = entity.unlockTime;
            listenChoosePageItemEntities.get(curPos).overTime = entity.overTime;
            listenChoosePageItemEntities.get(curPos).expired = entity.expired;
            if(lisReadChoListAdp != null) {
                lisReadChoListAdp.notifyDataSetChanged();
            }
            // The remaining unlock count from this reply is passed on for display formatting.
            setCurUnlockChance(entity.unlockChances);
        } else {
            XESToastUtils.showToast(mContext, "解锁失败");
        }
    }

    /**
     * Handles one page of list data. Every page refreshes the header: completed count, progress
     * ring, total, and the long-term-class banner. An empty page then marks the list as finished;
     * otherwise its papers are appended.
     */
    private void onTestListDataBack(@Nullable LisReadListPageEntity lisReadListPageEntity) {



            // A null page is posted as the empty state, but only while the page-level load entity
            // exists.
            if(lisReadListPageEntity == null) {
                ListenReadConfig.logger.i("onListenChoosePageData:dataIsEmpty");
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
                }
                return;
            }
            // The latest page is kept in the field because setCurUnlockChance reads its
            // unlockChances later.
            this.lisReadListPageEntity = lisReadListPageEntity;
            ListenReadConfig.logger.i("onListenChoosePageData:" + lisReadListPageEntity.toString());

            final List<LisReadItemPageEntity> paperList = this.lisReadListPageEntity.paperList;
            int item = lisReadListPageEntity.paperList.size();
            int total=lisReadListPageEntity.totalCount;
            int pt=lisReadListPageEntity.completedNum;

            // Zero-pads single digits: 7 shows as "07", and 12 stays "12".
            tvCurChanceTime.setText((pt < 10 ? "0" : "") + pt);
                int isAvailLive = lisReadListPageEntity.isAvailLive;

            // isAvailLive 1 shows the sign-up image, and 0 shows the locked image whose click
            // offers the mall. Any other value leaves the visibility as it was.
            if (isAvailLive == 1){
                tv_text.setVisibility(View.GONE);
                img_gotosign.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);

                }else if (isAvailLive == 0){
                    tv_text.setVisibility(View.VISIBLE);
                    img_gotosign.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);

                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                            dialog.setTitle("报名长期班解锁试题");
                            dialog.setMessage("购买长期班课程，即可解锁专享试题");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                                @Override
                                public void onCancel(CustomDialog dialog) {

                                }
                            });
                            dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirm(CustomDialog dialog) {
                                    // Gets the mall intent by reflection through ReflexCenter,
                                    // naming the mall class and method as strings, so this module
                                    // has no compile-time reference to the mall module.
                                    Intent intent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter", "getMallHomeActivityForIntent",
                                            new Class[]{Context.class}, new Object[]{LisReadChoListActivity.this}, Intent.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    });


                }

            // With nothing completed, the start marker is shown and the ring is left alone.
            // Otherwise the ring gets an integer percentage. Multiplying before dividing keeps
            // precision: 3 of 12 gives 100*3/12 = 25, and 2 of 3 gives 66, whereas 2/3*100 would
            // give 0.
            if (pt==0){
                progress_point.setVisibility(View.VISIBLE);


            }else {
                progress_point.setVisibility(View.GONE);
                int percent = 100 * pt / total;
                tv_progress.setProgress(percent);
            }
            totalList.setText(""+total);

        // An empty page is treated as the end of the data: the footer is told the request ended
        // with nothing more, hasMoreData becomes false and the no-more bar appears.
        if (paperList.size() == 0) {
            loadingFooter.onRequestComplete(false);
            hasMoreData = false; //所有数据加载完毕，loadingFooter不会进入OnLoadMore状态
            buttomNomore.setVisibility(View.VISIBLE);

            paperList.add(new LisReadItemPageEntity());
        }else {
            // Appends rather than replaces, so load-more pages extend the list that getData
            // cleared.
            listenChoosePageItemEntities.addAll(paperList);
            if(lisReadChoListAdp != null) {
                lisReadChoListAdp.notifyDataSetChanged();
            }
            // The footer state is decided after 300 ms so the RecyclerView can lay out the new
            // rows before canScrollVertically is checked.
            nestedRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchFooterStatus();
                }
            }, 300);

        }

    }

    /**
     * While more pages may exist, load-more stays on. Once they are used up, it stays on only if
     * the outer scroll layout can still scroll down (1) or up (-1). Content that fits on one
     * screen turns it off, so the footer does not trigger again.
     */
    private void switchFooterStatus() {
        if(hasMoreData) {
            loadingFooter.setEnableLoadMore(true);
        } else {
            // 没有更多数据时，仅在内容可滚动的情况下开启加载更多状态
            if(easyScrollLayout.canScrollVertically(1)) {
                loadingFooter.setEnableLoadMore(true);
            } else if(easyScrollLayout.canScrollVertically(-1)) {
                loadingFooter.setEnableLoadMore(true);
            } else {
                loadingFooter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 设置当前解锁次数
     * */
    private void setCurUnlockChance(String unlockChances) {
        // Formats the unlock-count text and colours its trailing part dark grey. The length of the
        // coloured range comes from the list entity's unlockChances, not from the parameter: a
        // two-character count colours the last two characters of the formatted string.
        String unlockChance = getString(R.string.text_unlock_chance, unlockChances);
        SpannableString spannableString = new SpannableString(unlockChance);
        ForegroundColorSpan foregroundColorSpan
                = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(foregroundColorSpan,
                unlockChance.length() - lisReadListPageEntity.unlockChances.length(),
                unlockChance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Clears the shared list first so that new page-one results replace the old rows instead of
     * extending them. It then requests the page and builds a new adapter bound to that list, the
     * view model and the student id. The adapter is set on the RecyclerView only after all three
     * click callbacks are attached.
     */
    private void getData() {
        listenChoosePageItemEntities.clear();
        listenReadChoosePageViewModel.startRequestChooseListPage(baseParams, dataLoadEntityMain);
        lisReadChoListAdp = new LisReadChoListAdp
                ( LisReadChoListActivity.this, listenChoosePageItemEntities, listenReadChoosePageViewModel,mStuId);
        lisReadChoListAdp.setOnClickGoToAnsPageItem(new LisReadChoListAdp.OnClickGoToAnsPageItem() {
            @Override
            public void onClickGoToAnsPage(int type, int position, String item4,String item,String paperName,String item6) {
                // These fields are stored first because goToAnsPage reads them, and so does the
                // answer-page observer, which runs only after the network reply.
                curPos = position;
                paperIds = item4;
                paperindex =item;
                paperNames=paperName;
                // An item whose use is 0 gets the long-term-class purchase dialog instead of the
                // answer flow.
                if(listenChoosePageItemEntities.get(curPos).use == 0){
                    final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                    dialog.setTitle("报名长期班解锁试题");
                    dialog.setMessage("购买长期班课程，即可解锁专享试题");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                        @Override
                        public void onCancel(CustomDialog dialog) {

                        }
                    });
                    dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                        @Override
                        public void onConfirm(CustomDialog dialog) {

                            Intent intent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter", "getMallHomeActivityForIntent",
                                    new Class[]{Context.class}, new Object[]{LisReadChoListActivity.this}, Intent.class);
                            startActivity(intent);
                        }
                    });

                    dialog.show();
                }else {

                        goToAnsPage(position,item,paperName);

                }



            }

        });

        lisReadChoListAdp.setOnClickGoToBuyPageItem(new LisReadChoListAdp.OnClickGoToBuyPageItem() {
            @Override
            public void onClickGoToBuyPage(int type, int position, String paperId, String paperIdx,String paperName,String item6,int item4) {
                final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                dialog.setTitle("报名长期班解锁试题");
                dialog.setMessage("购买长期班课程，即可解锁专享试题");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {

                    }
                });
                dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        Toast.makeText(mBaseApplication, "此处做去购买操作", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });
        lisReadChoListAdp.setOnLockItemClick(new LisReadChoListAdp.OnClickLockItem() {
            @Override
            public void onClickLock(int type, int position, String item4,String item,String paperName) {
                // curPos is recorded so that a later unlock reply lands on this row.
                curPos = position;
                onClickLockBt(item4,item,paperName);
                final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
                dialog.setTitle("报名长期班解锁试题");
                dialog.setMessage("购买长期班课程，即可解锁专享试题");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {

                    }
                });
                dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        Toast.makeText(mBaseApplication, "去购买", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });

        nestedRecyclerView.setAdapter(lisReadChoListAdp);
    }

    /**
     * Chooses the next screen by paperType. Types 2 and 3 ask the server first, and the
     * answer-page observer makes the decision. Types 1 and 4 decide locally from a per-student,
     * per-paper, per-type flag in ShareDataManager that defaults to true: true opens the answer
     * screen, false opens the result screen.
     */
    private void goToAnsPage(int position, String paperIdx,String paperName) {
        String Ids=listenChoosePageItemEntities.get(curPos).paperId;


        if(paperType==2||paperType==3){

            // A local BaseParams is built so that the shared list parameters and their page number
            // stay unchanged.
            BaseParams baseParams=new BaseParams();
            baseParams.setStuId(mStuId);
            baseParams.setPaperId(paperIds);
            baseParams.setPaperType(paperType);
            baseParams.setPaperIdx(paperindex);
            listenReadChoosePageViewModel.startReqLisChooAnsPages(baseParams, dataLoadEntityMain);
        }else if(paperType==4){
            // The key joins the flag name, student id, item paperId and type, so that each paper
            // of each student keeps its own flag; a paper never recorded reads as true.
            boolean is_enter_pra_rec_ans_page=ShareDataManager.getInstance().getBoolean("is_enter_pra_rec_ans_page"+mStuId+Ids+paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
            if (is_enter_pra_rec_ans_page){

                Intent intent = new Intent();
                intent.putExtra("paperId",paperIds);
                intent.putExtra("stuId",mStuId);
                intent.putExtra("paperType", paperType);
                intent.putExtra("paperIdx", paperindex);
                intent.putExtra("paperName",paperNames);
                intent.setClass(this,PraRecPagerActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.putExtra("stuId",mStuId);
                intent.putExtra("paperType", paperType);
                intent.putExtra("paperId", paperIds);
                intent.putExtra("paperIdx", paperindex);
                intent.putExtra("paperName",paperNames);
                intent.setClass(getApplicationContext(), PraRecPagerResActivity.class);
                startActivity(intent);
            }
        }else if(paperType==1){
            boolean is_enter_lis_cho_ans_page=ShareDataManager.getInstance().getBoolean("is_enter_lis_cho_ans_page"+mStuId+Ids+paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
            if (is_enter_lis_cho_ans_page){


                Intent intent = new Intent();
                intent.putExtra("paperId",listenChoosePageItemEntities.get(curPos).paperId);
                intent.putExtra("stuId",mStuId);
                intent.putExtra("paperType", paperType);
                intent.putExtra("paperIdx", paperindex);
                intent.putExtra("paperName",paperNames);
                intent.setClass(this,LisChoAnsPageActivity.class);
                startActivity(intent);
            }else{

                Intent intent = new Intent();
                intent.putExtra("stuId",mStuId);
                intent.putExtra("paperType", paperType);
                intent.putExtra("paperId", paperIds);
                intent.putExtra("paperIdx", paperindex);
                intent.putExtra("paperName",paperNames);
                intent.setClass(getApplicationContext(), LisChoAnsResPageActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing result screen forward and delivers
                // this intent to it, instead of starting a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }

    }

    /**
     * Shows an order dialog whose two buttons each toast their own label.
     */
    private void onClickLockBt(String paperId, String paperIdx, String paperName) {
        final CustomDialog dialog = new CustomDialog(LisReadChoListActivity.this);
        dialog.setTitle("订购长期班");
        dialog.setMessage("订购就有优惠,才能解锁课程");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                Toast.makeText(mBaseApplication, "取消", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                Toast.makeText(mBaseApplication, "确定", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Builds unlock parameters for one paper from the current type and student; the reply reaches
     * onUnlockDataBack through the lock LiveData observer.
     */
    private void goToUnlockTest(String paperId, String paperIdx) {
        BaseParams params = new BaseParams();
        params.setPaperId(paperId);
        params.setPaperIdx(paperIdx);
        params.setPaperType(paperType);
        params.setStuId(mStuId);
        listenReadChoosePageViewModel.startRequestLockInfo(params);
    }


    /**
     * Builds the page-level loading and error entity only when none exists, bound to the list's
     * root view and using the homework web-error tip.
     */
    @Override
    void createLoadEntity() {
        if(dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_view_lis_chos_test_list_page,
                    1)
                    .setWebErrorTip(R.string.web_error_tip_homework)
                    .setOverrideBackgroundColor();
        }
    }

    /**
     * Requests the next page only when no request is in flight and the last row is visible; for
     * example, with 20 rows loaded, position 19 must be on screen. The load entity is nulled
     * before the call, so pages after the first are fetched without the full-page loading and
     * error states.
     */
    @Override
    public void onLoadMore() {
        if(loadMoring) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) nestedRecyclerView.getLayoutManager();
        // With an empty list both sides are -1, because findLastVisibleItemPosition returns
        // NO_POSITION, so a request is still made.
        if (layoutManager.findLastVisibleItemPosition() == listenChoosePageItemEntities.size() - 1){
            page++;
            baseParams.setPage(page);
            dataLoadEntityMain=null;
            listenReadChoosePageViewModel.startRequestChooseListPage(baseParams, dataLoadEntityMain);
            // Set after the request starts; the data or error observer clears it again.
            loadMoring = true;
        }
    }
}
