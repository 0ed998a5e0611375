/*
 * Shows the signed-in account's avatar, name and grade above a list of student sub-users, with
 * buttons to edit the account and add a student. onCreate binds the views, registers with
 * EventBus, sends a page-view event, pads the layout under the status bar, loads data and attaches
 * the add-student listener. initData fetches account info through SubUserBll and fills the header
 * and list in the success callback. That callback also stores accountInfoEntity, which the
 * add-student click reads later. onRestart calls initData again, so returning from a screen opened
 * here shows fresh data.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.AccountUserListAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.AccountUserListItemListener;
import com.evrirex.parentsmeeting.modules.personals.business.SubUserBll;
import com.evrirex.parentsmeeting.modules.personals.entity.account.AccountInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.AnytimeAskUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号管理
 */
public class AccountManagementActivity extends XesBaseActivity {


    private RelativeLayout rlAccountManagementParent;
    private RelativeLayout rlMineInfoTitleMain;
    private Button btEditUserinfo;
    private ConstraintLayout clUserParent;
    private CircleImageView civHomeHeadImg;
    private TextView tvHomeHeadMantle;
    private TextView tvHomeUsername;
    private RecyclerView rvStudentList;
    private ConstraintLayout clStudentParent;
    private ImageView ivStudentAdd;
    private TextView tvStudentTitle;
    private SubUserBll mSubUserBll;
    private DataLoadEntity mDataLoadEntityMain;
    /**
     * Null until the first successful load; the add-student guard treats null as having no
     * students yet.
     */
    private AccountInfoEntity accountInfoEntity;
    private TextView tvHomeGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        ((RelativeLayout) findViewById(R.id.rl_app_title_main)).setBackgroundColor(getResources().getColor(R.color.white));
        // Paired with the unregister in onDestroy so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        // Page-view analytics event, sent once per creation and not again on restart.
        XrsBury.showBury4id("pv_Uo4C6WdA", "");
        // On devices where content is drawn under the status bar, top padding equal to its height
        // keeps the layout below it.
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setLightStatusBar(this, true);
            rlAccountManagementParent.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, 0);
        }
        initData();
        setListener();
    }

    private void setListener() {
        clStudentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce so a quick double tap does not open the create screen twice.
                if (AnytimeAskUtil.isFastClick()) {
                    return;
                }
                // Student cap: a list of 10 or more shows a toast and stops, so 10 entries block
                // and 9 allow. A null entity or null list, as before the first load or after a
                // failed one, falls through to the create screen.
                if (accountInfoEntity != null && accountInfoEntity.getSubList() != null && accountInfoEntity.getSubList().size() >= 10) {
                    XesToastUtils.showToast("最多支持添加10名学员");
                    return;
                } else {
                    // Nothing is returned from the create screen; the list refreshes through
                    // onRestart when the user comes back.
                    startActivity(new Intent(AccountManagementActivity.this, AccountStudentCreateActivity.class));
                }
            }
        });
    }

    /**
     * Runs on every create and restart, so each call builds a new SubUserBll, loader entity, edit
     * listener and list adapter instead of updating the old ones.
     */
    private void initData() {
        mSubUserBll = new SubUserBll(this);
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        mSubUserBll.getAccountInfo(mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Expects the callback to pass the AccountInfoEntity first, and getInfo must be
                // non-null for the lines below.
                accountInfoEntity = (AccountInfoEntity) objData[0];
                // The default head image serves both as placeholder and as the fallback when the
                // avatar fails to load.
                ImageLoader.with(mContext).load(accountInfoEntity.getInfo().getAvatar())
                        .placeHolder(R.drawable.personal_default_head_img).error(R.drawable.personal_default_head_img).into(civHomeHeadImg);
                // Real name wins over nickname. If both are empty the text view keeps what it
                // already shows, either the layout default or a value from an earlier load.
                if (!TextUtils.isEmpty(accountInfoEntity.getInfo().getRealname())) {
                    tvHomeUsername.setText(accountInfoEntity.getInfo().getRealname());
                } else if (!TextUtils.isEmpty(accountInfoEntity.getInfo().getNickname())) {
                    tvHomeUsername.setText(accountInfoEntity.getInfo().getNickname());
                }
                // Falls back to the grade cached by UserBll for the current user when the account
                // info has none. With neither, the previous text stays.
                if (!TextUtils.isEmpty(accountInfoEntity.getInfo().getGradeName())) {
                    tvHomeGrade.setText(accountInfoEntity.getInfo().getGradeName());
                } else if (!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getGradeName())) {
                    tvHomeGrade.setText(UserBll.getInstance().getMyUserInfoEntity().getGradeName());
                }
                // Attached only after a successful load, so before that this code gives the edit
                // button no action.
                btEditUserinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty jump URL makes the tap do nothing. The fast-click check runs
                        // only when there is a URL to open.
                        if (!TextUtils.isEmpty(accountInfoEntity.getUserInfoJumpUrl())) {
                            if (AnytimeAskUtil.isFastClick()) {
                                return;
                            }
                            StartPath.start(AccountManagementActivity.this, accountInfoEntity.getUserInfoJumpUrl());
                        }
                    }
                });
                AccountUserListAdapter mAdapter = new AccountUserListAdapter(mContext);
                mAdapter.setData(accountInfoEntity.getSubList(), new AccountUserListItemListener() {
                    @Override
                    public void onItemClick(AccountInfoEntity.SubList entity) {
                        if (AnytimeAskUtil.isFastClick()) {
                            return;
                        }
                        // The student info screen receives the chosen sub-user's id under the
                        // "subUserId" extra.
                        startActivity(new Intent(AccountManagementActivity.this, AccountStudentInfoActivity.class).putExtra("subUserId", entity.getInfo().getSubUserId()));
                    }
                });
                // Set again on every load together with the new adapter.
                rvStudentList.setLayoutManager(new LinearLayoutManager(mContext));
                rvStudentList.setAdapter(mAdapter);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failure handling is left to the base callback, and the screen keeps whatever it
                // showed before.
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    private void initView() {
        rlAccountManagementParent = findViewById(R.id.rl_account_management_parent);
        rlMineInfoTitleMain = findViewById(R.id.rl_mine_info_title_main);
        btEditUserinfo = findViewById(R.id.bt_edit_userinfo);
        clUserParent = findViewById(R.id.cl_user_parent);
        civHomeHeadImg = findViewById(R.id.civ_home_head_img);
        tvHomeHeadMantle = findViewById(R.id.tv_home_head_mantle);
        tvHomeUsername = findViewById(R.id.tv_home_username);
        rvStudentList = findViewById(R.id.rv_student_list);
        clStudentParent = findViewById(R.id.cl_student_parent);
        ivStudentAdd = findViewById(R.id.iv_student_add);
        tvStudentTitle = findViewById(R.id.tv_student_title);
        tvHomeGrade = findViewById(R.id.tv_home_grade);
        // mTitleBar is inherited from the base activity, and its back button simply finishes this
        // screen.
        mTitleBar = new AppTitleBar(this, "账号管理");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });
        mTitleBar.setHideBottomLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when returning from the stopped state, not on first launch, so this
        // reload picks up changes made in the screens this activity opened.
        initData();
    }
}
