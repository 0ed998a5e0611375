/*
 * Runs the last step of account deletion: it loads the possible reasons into a RecyclerView and
 * enables the confirm button only when the adapter reports a usable choice. Confirming opens a
 * dialog. The dialog's delete action sends the checked reason id and any free text to PersonalBll.
 * On success it sets result 1 and logs out, which clears web cookies and red-point counts, ends
 * the session and finishes the page. It also listens for the soft keyboard and adjusts the list
 * margins and the button's visibility so the checked row stays in view while typing.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.os.keyboard.SoftKeyBoardStateHelper;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.DeleteAccountReasonAdapter;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

/**
 * 注销账号原因页
 */
public class DeleteAccountReasonActivity extends BaseDeleteAccountActivity implements SoftKeyBoardStateHelper.OnSoftKeyBoardStateListener {

    private RecyclerView rvReason;
    private TextView tvMakeSure;

    /**
     * Stays null until the reasons load succeeds; it is built inside that callback together with
     * the click callback that drives the confirm button.
     */
    private DeleteAccountReasonAdapter adapter;
    private ConfirmAlertDialog alertDialog;
    private PersonalBll personalBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_reason);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "注销账号");
        mTitleBar.setTitleBackGround(Color.parseColor("#FFFFFF"));
        rvReason = findViewById(R.id.rv_reason);
        tvMakeSure = findViewById(R.id.tv_make_sure);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        // The button labels are set crosswise: the cancel button reads as the confirm-deletion
        // action and carries the delete request, while the verify button only closes the dialog.
        alertDialog = new ConfirmAlertDialog(this, null, false, 6);
        alertDialog.initInfo(null, "你确定已认真阅读注销条例，依旧继续注销该账号吗？");
        alertDialog.setContentTextColor(Color.parseColor("#333333"));
        alertDialog.setCancelShowText("确定注销");
        alertDialog.setVerifyShowText("我再想想");
        // Registers this activity on the content root so the helper calls keyBoardShow and
        // keyBoardHide.
        SoftKeyBoardStateHelper.setListener(findViewById(android.R.id.content), this);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initEvent() {
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.showDialog();
            }
        });

        // Disabled after the listener is attached, because setOnClickListener makes the view
        // clickable again; the adapter callback turns it back on.
        tvMakeSure.setClickable(false);

        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startLoading();
                // The adapter owns which row is checked; its entity gives the reason id, and the
                // holder also supplies the typed other reason text.
                DeleteAccountReasonAdapter.MyViewHolder viewHolder = adapter.getCheckedHolder();
                if (viewHolder.getEntity() != null) {
                    personalBll.deleteAccount(viewHolder.getEntity().getId(), viewHolder.getOtherReason(), new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            stopLoading();
                            // Result 1 makes the entry page pass 1 upward and close, so the whole
                            // deletion flow unwinds once logout finishes this page.
                            setResult(1);
                            logout();  //退出登录
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            super.onDataFail(errStatus, failMsg);
                            stopLoading();
                        }
                    });
                }
            }
        });

        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
    }

    private void initData() {
        startLoading();
        personalBll = new PersonalBll(this);
        personalBll.getDeleteAccountReason(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                List list = (List) objData[0];
                adapter = new DeleteAccountReasonAdapter(DeleteAccountReasonActivity.this);
                adapter.setData(list);
                // The adapter reports whether the current selection may be submitted, and the
                // button's colour, background and clickability follow that flag.
                adapter.setClickCallback(new DeleteAccountReasonAdapter.ClickCallBack() {
                    @Override
                    public void onItemClick(boolean buttonClickable) {
                        if (buttonClickable) {
                            tvMakeSure.setTextColor(Color.parseColor("#FFFFFF"));
                            tvMakeSure.setBackgroundResource(R.drawable.bg_corners_20_e02727);
                            tvMakeSure.setClickable(true);
                        } else {
                            tvMakeSure.setTextColor(Color.parseColor("#66999999"));
                            tvMakeSure.setBackgroundResource(R.drawable.bg_corners_20_1a999999);
                            tvMakeSure.setClickable(false);
                        }
                    }
                });
                rvReason.setAdapter(adapter);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                stopLoading();
            }
        });
    }

    private void logout() {
        // The old CookieSyncManager is set up first so that sync below can push the cookie changes
        // out.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Drops session cookies, then writes an empty cookie for the app's touch host so no login
        // cookie stays for it.
        cookieManager.removeSessionCookie();
        String url = AppConfig.HTTP_TOUCH_HOST;
        cookieManager.setCookie(url, "");
        CookieSyncManager.getInstance().sync();
        XesMobAgent.chatServiceStatistical(2);
        //退出时清空小红点
        DigitRedPointMsgManager.getInstance().clear();
        // Ends the app session and then closes this page; the entry page receives the result
        // already set.
        AppBll.getInstance().loginOut(0);
        finish();
    }

    @Override
    public void keyBoardShow(int height) {
        // While the keyboard is up, the button is hidden and the bottom margin drops from 100 dp
        // to 14 dp, so the list takes the freed space. The list also scrolls to the checked row.
        tvMakeSure.setVisibility(View.GONE);
        rvReason.scrollToPosition(adapter.getCheckedHolder().getAdapterPosition());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvReason.getLayoutParams();
        layoutParams.setMargins(dp2px(16), dp2px(18), dp2px(16), dp2px(14));
        rvReason.setLayoutParams(layoutParams);
    }

    @Override
    public void keyBoardHide(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvReason.getLayoutParams();
        layoutParams.setMargins(dp2px(16), dp2px(18), dp2px(16), dp2px(100));
        rvReason.setLayoutParams(layoutParams);
        // The button reappears 300 ms after the margin is restored, letting the layout settle
        // first.
        tvMakeSure.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvMakeSure.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Uses the system display density and rounds half up. For example, at density 2.75, 16 dp
     * gives 44 + 0.5 = 44.5, which truncates to 44 px, and 100 dp gives 275.5, which truncates to
     * 275 px.
     */
    private int dp2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
