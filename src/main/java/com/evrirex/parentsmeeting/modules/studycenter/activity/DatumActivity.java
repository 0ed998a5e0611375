/*
 * Browses a course's study material as a tree of directories and files, one level at a time.
 * curEntity is the directory on screen: it starts as a new root DatumEntity, moves to a child when
 * a directory row is tapped and back to its parent on back. Children arrive in pages from DatumBll
 * through mCallBack, which stores them in curEntity's child list, links each child to its parent,
 * and redraws via fillData. A directory with stored children is shown again without a request.
 * Type 3 entries open MaterialActivity instead. openDatumActivity supplies the extras that
 * getIntentInfo reads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.entity.DatumEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.DatumItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.DatumBll;
import com.evrirex.parentsmeeting.modules.studycenter.http.DatumHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;

/**
 * 学习资料
 */
public class DatumActivity extends XesBaseActivity {
    private PullToRefreshListView plvDatum;
    private RelativeLayout rlContent;
    private ImageView ivLoadError;
    private TextView tvContentNull;
    private DataLoadEntity mDataLoadEntityMain;
    public static int ARTS = 1;//文科
    public static int SCIENCE = 2;//理科
    private static final long UPDATE_TIME = 0;
    /**
     * Page size sent to the server; pull-up parses it as an int, and mCallBack compares each
     * page's size with the literal 30.
     */
    private static final String PER_PAGE = "30";
    private int curpage;
    private DatumEntity curEntity;//当前目录
    private String mCourseId;//课程id
    private String mStuCouId;//学生课程id
    private CommonAdapter mDatumAdapter;
    private int mCourseType;
    DatumBll mDatumBll;
    private DatumHttpManager mHttpManager;
    /**
     * objects[0] decides between replacing and appending the current directory's children;
     * objects[1] is the page of children. The parent link set on each child is what onBack walks
     * up.
     */
    private AbstractBusinessDataCallBack mCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            if ((boolean) objects[0]) {
                curEntity.getChilds().clear();
            }
            curEntity.getChilds().addAll((ArrayList<DatumEntity>) objects[1]);
            for (DatumEntity entity : (ArrayList<DatumEntity>) objects[1]) {
                entity.setParent(curEntity);
            }
            fillData();
            // Example: a page of 30 children enables PULL_FROM_END for the next page; a page of 12
            // gives DISABLED, which also turns off pull-down.
            if (((ArrayList<DatumEntity>) objects[1]).size() < 30) {
                plvDatum.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                plvDatum.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Status -1 empties the current directory before redrawing; any other failure redraws
            // the children already held.
            if (errStatus == -1) {
                curEntity.getChilds().clear();
                fillData();
            }
            fillData();
        }
    };

    /**
     * Wraps mCallBack for a directory request and drops the reply unless target is still the
     * directory on screen, compared by identity. A reply for a folder the user has since left
     * therefore never overwrites another folder's list.
     */
    private AbstractBusinessDataCallBack callBackFor(final DatumEntity target) {
        return new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                if (target == curEntity) {
                    mCallBack.onDataSucess(objects);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                if (target == curEntity) {
                    mCallBack.onDataFail(errStatus, failMsg);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_studycenter_datum);
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        getIntentInfo();
        setUpView();
        setListener();
        initData();
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("courseId");
        // With no "type" extra the course type is 1, the value of ARTS.
        mCourseType = intent.getIntExtra("type", 1);
        mStuCouId = intent.getStringExtra("stuCouId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fillData sets this title when the current directory has no title, as the root has; the
        // page start and end events fire only while the title bar shows it.
        if ("学习资料".equals(mTitleBar.getTvCenterTitle().getText().toString())) {
            XrsBury.pageStartBury(getString(R.string.study_pv_047), mCourseId, "", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("学习资料".equals(mTitleBar.getTvCenterTitle().getText().toString())) {
            XrsBury.pageEndBury(getString(R.string.study_pv_047), mCourseId, "", "");
        }
    }

    private void setUpView() {
        plvDatum = (PullToRefreshListView) findViewById(R.id.plv_chat_datum);
        rlContent = (RelativeLayout) findViewById(R.id.rl_chat_datum_data_tip);
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                DatumActivity.this.onBack();
            }
        });
    }

    private void setListener() {
        plvDatum.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                curpage = 1;
                // Pull-down reloads page 1 of the current directory with no load-tip entity and
                // with mCallBack directly, not callBackFor.
                mDatumBll.getDatumData(false, curpage, mCourseId,
                        curEntity.getDatumId(), mStuCouId, PER_PAGE, true, mCourseType, null, mCallBack);//从服务器下载最新资料列表
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                long datumTime = 0;
                if (curEntity.getChilds().size() > 0) {
                    datumTime = Long.parseLong(curEntity.getChilds().get
                            (curEntity.getChilds().size() - 1).getDatumTime());
                }
                // The next page follows the entries already loaded, so page 2 is the first page
                // that pull-up requests.
                curpage = curEntity.getChilds().size() / Integer.parseInt(PER_PAGE) + 1;
                // The page number follows from how many children are held, e.g. 60 children give
                // 60 / 30 + 1 = 3; a short last page such as 45 children gives 2 again, because
                // integer division drops the remainder.
                mDatumBll.getDatumData(false, curpage, mCourseId,
                        curEntity.getDatumId(), mStuCouId, PER_PAGE, false, mCourseType, null, mCallBack);//获取历史资料列表
            }
        });
        tvContentNull = (TextView) findViewById(R.id.tv_chat_group_announce_content_null);
        ivLoadError = (ImageView) findViewById(R.id.iv_chat_info_load_error);
    }

    private void initData() {
        // Created once and bound to the tip container rl_chat_datum_data_tip with a network-error
        // tip and an empty-data tip; the first load and the directory loads use it.
        if (mDataLoadEntityMain == null) {
            mDataLoadEntityMain = new DataLoadEntity(R.id.rl_chat_datum_data_tip, 1).
                    setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.sc_group_datum_no_data);
        }
        mDatumBll = new DatumBll(this.mContext);
        curpage = 1;
        // The root has no parent, so back on the root finishes the activity; its getDatumId is
        // what the first request sends.
        curEntity = new DatumEntity();
        mTitleBar.setTitle("学习资料");

        mHttpManager = new DatumHttpManager(mContext);
        // The first load goes straight to mCallBack, since no other directory can be current yet.
        mDatumBll.getDatumData(true, curpage, mCourseId,
                curEntity.getDatumId(), mStuCouId, PER_PAGE, true, mCourseType, mDataLoadEntityMain, mCallBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        if (position != -1) {
            if (curEntity.getChilds() == null) {
                return;
            }
            curEntity.getChilds().set(position, curEntity.getChilds().get(position));
            if (mDatumAdapter != null) {
                mDatumAdapter.notifyDataSetChanged();
            }
        }
    }

    private void fillData() {
        if (mDatumAdapter == null) {
            // The adapter is built once, around the root's child list; later fills pass the
            // current directory's list to updateData.
            mDatumAdapter = new CommonAdapter<DatumEntity>(curEntity.getChilds()) {
                @Override
                public AdapterItemInterface<DatumEntity> getItemView(Object type) {
                    return new DatumItem(mContext, mCourseId, new DatumItem.OnClickFileListener() {
                        @Override
                        public void onClickDir(DatumEntity entity) {
                            super.onClickDir(entity);
                            // Type 3 entries open MaterialActivity with their status and leave
                            // curEntity unchanged.
                            if (entity.getDatumType() == 3) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.studycenter_11049001), mCourseId);
                                MaterialActivity.open(mContext,
                                        mStuCouId,
                                        mCourseId,
                                        mCourseType,
                                        entity.getDatumStatus());
                            } else {
                                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_20_001), "", "", "", "", "", "", "");
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.studycenter_11049002));
                                // curEntity changes before the request is sent, so callBackFor
                                // captures the new directory.
                                curEntity = entity;
                                if (curEntity.getChilds().size() == 0) {//检查是否有缓存，没有则从服务器获取
                                    // The retry runnable reads curEntity when it runs, so a retry
                                    // loads page 1 of whichever directory is current at that time.
                                    mDataLoadEntityMain.setRunableRefresh(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDatumBll.getDatumData(false, 1, mCourseId,
                                                    curEntity.getDatumId(), mStuCouId, PER_PAGE, true, mCourseType, mDataLoadEntityMain, callBackFor(curEntity));
                                        }
                                    });
                                    mDatumBll.getDatumData(false, 1, mCourseId,
                                            curEntity.getDatumId(), mStuCouId, PER_PAGE, true, mCourseType, mDataLoadEntityMain, callBackFor(curEntity));

                                } else {
                                    // Children loaded before are shown without a request; only a
                                    // pull-down reloads them.
                                    fillData();//直接显示已缓存的目录
                                }
                            }
                        }

                        @Override
                        public void onClickFile(DatumEntity entity) {
                            super.onClickFile(entity);
                            mDatumBll.requestDatumClick(entity.getDatumId());
                        }
                    });
                }
            };
            plvDatum.setAdapter(mDatumAdapter);
        } else {
            mDatumAdapter.updateData(curEntity.getChilds());
        }
        // The root entity has an empty title, so it shows the default title.
        if (TextUtils.isEmpty(curEntity.getDatumTitle())) {
            mTitleBar.setTitle("学习资料");
        } else {
            mTitleBar.setTitle(curEntity.getDatumTitle());
        }
        // Ends any pull animation after every fill, whether it followed a success or a failure.
        plvDatum.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * The extra keys written here are the ones getIntentInfo reads.
     */
    public static void openDatumActivity(Activity context, String courseId, String stuCouId, int type) {
        Intent intent = new Intent(context, DatumActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", type);
        intent.putExtra("stuCouId", stuCouId);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports as handled and other keys get the default handling. Back acts only on
        // ACTION_DOWN, so one press moves up one level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*返回键处理*/
    private void onBack() {
        // At the root, back leaves the activity. Deeper down, any view after the first in
        // rlContent is removed, curEntity moves to the parent, and the parent's stored children
        // are redrawn without a request.
        if (curEntity.getParent() == null) {
            DatumActivity.this.finish();
        } else {
            if (rlContent.getChildCount() > 1) {
                rlContent.removeViewAt(1);
            }
            curEntity = curEntity.getParent();
            fillData();
        }
    }
}
