/*
 * Hosts two tabs in a TabHost: chat, which runs RoomActivity, and mine, which runs MineActivity.
 * Custom tab buttons switch the tab and recolor its text and icons. On creation it registers
 * itself with the application and publishes the tab host and the red-dot ImageViews through static
 * fields. It also sends the push id to the server under the signed-in user's name, either at once
 * or, if the push receiver has no id yet, from a bind callback. onDestroy undoes each static
 * registration only while it still points at this instance. The back key sends the user to the
 * home screen.
 */
package com.evrirex.parentsmeeting;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.push.MyPushMessageReceiver;

public class HomeActivity extends TabActivity implements View.OnClickListener {

    /**
     * Static and assigned in setupIntent, so other classes can switch tabs through it.
     */
    public static TabHost mTabHost;
    public static String TAB_TAG_CHAT = "chat";
    public static String TAB_TAG_MINE = "mine";

    private BaseApplication baseApplication;

    private Intent mChatItent;
    private Intent mMineIntent;

    private Animation left_in;
    private Animation left_out;
    private Animation right_in;
    private Animation right_out;

    private TextView chatTabText;
    private TextView mineTabText;
    private ImageView chatTabImg;
    private ImageView mineTabImg;
    private ImageView chatTabRedImg, mineTabRedImg;
    /**
     * The view id of the selected tab button, starting on chat. Both onResume and onClick read it
     * to decide which tab and style to apply.
     */
    private int mCurTabId = R.id.chat_tab;

    private View chatTab, mineTab;

    /**
     * Kept so onDestroy can tell whether the receiver's static callback is still this activity's.
     */
    private MyPushMessageReceiver.BindCallBack mBindCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        baseApplication = ShellApplication.get(this);
        baseApplication.setHomeActivity(this);
        baseApplication.addActivty(this);

        prepareAnim();
        prepareIntent();
        setupIntent();
        prepareView();

        // A null pushId means push binding has not reported yet. The callback uploads the id once
        // it does.
        if (MyPushMessageReceiver.pushId == null) {
            MyPushMessageReceiver.bindCallBack = mBindCallBack = new MyPushMessageReceiver.BindCallBack() {
                @Override
                public void onBind(String userId) {
                    savePushId(userId);
                }
            };
        } else {
            savePushId(MyPushMessageReceiver.pushId);
        }
    }

    /**
     * 上传pushId到服务器
     */
    private void savePushId(String pushId) {
        // The user name comes from the stored own user info. All three callbacks are empty, so the
        // upload result is ignored.
        ShareDataManager shareManger = baseApplication.getShareDataManager();
        String username = shareManger.getMyUserInfoEntity().getUserName();
        baseApplication.getHttpManager().pushToServiceId(username, pushId, new PmRequestCallBack() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(HttpException error, String msg) {
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }
        });
    }


    @Override
    protected void onResume() {
        // Reapplies tab selection and styling from mCurTabId on every resume.
        if (mCurTabId == R.id.chat_tab) {
            mTabHost.setCurrentTabByTag(TAB_TAG_CHAT);
            chatTabText.setTextColor(getResources().getColor(R.color.titleblue));
            mineTabText.setTextColor(getResources().getColor(R.color.grey));
            chatTabImg.setImageResource(R.drawable.tab_host_chat_selected);
            mineTabImg.setImageResource(R.drawable.tab_host_mine);
            // The selected button is made unclickable, so a tap on it never reaches onClick; the
            // other stays clickable.
            chatTab.setClickable(false);
            mineTab.setClickable(true);
        } else {
            mTabHost.setCurrentTabByTag(TAB_TAG_MINE);
            chatTabText.setTextColor(getResources().getColor(R.color.grey));
            mineTabText.setTextColor(getResources().getColor(R.color.titleblue));
            chatTabImg.setImageResource(R.drawable.tab_host_chat);
            mineTabImg.setImageResource(R.drawable.tab_host_mine_selected);
            mineTab.setClickable(false);
            chatTab.setClickable(true);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baseApplication.removeActivty(this);
        baseApplication.setHomeActivity(null);
        // Identity checks leave registrations made by a newer HomeActivity in place.
        if (mBindCallBack != null && MyPushMessageReceiver.bindCallBack == mBindCallBack) {
            MyPushMessageReceiver.bindCallBack = null;
        }
        if (ChatData.chatTabRedImg == chatTabRedImg) {
            ChatData.chatTabRedImg = null;
        }
        if (ChatData.mineTabRedImg == mineTabRedImg) {
            ChatData.mineTabRedImg = null;
        }
    }

    private void prepareAnim() {
        left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
        left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
        right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
        right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
    }

    private void prepareIntent() {
        mChatItent = new Intent(this, RoomActivity.class);
        mMineIntent = new Intent(this, MineActivity.class);
    }

    private void setupIntent() {
        // The tag strings "chat" and "mine" are what onResume and onClick select tabs by.
        mTabHost = this.getTabHost();
        mTabHost.addTab(buildTabSpec(TAB_TAG_CHAT, R.string.app_name, R.drawable.icon_launch, mChatItent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_MINE, R.string.mine, R.drawable.icon_launch, mMineIntent));
    }

    private TabHost.TabSpec buildTabSpec(String tage, int resLabel, int resIcon, final Intent content) {
        return mTabHost.newTabSpec(tage).setIndicator(getString(resLabel), getResources().getDrawable(resIcon)).setContent(content);
    }

    private void prepareView() {
        chatTabText = (TextView) findViewById(R.id.chat_tab_text);
        mineTabText = (TextView) findViewById(R.id.mine_tab_text);
        chatTabImg = (ImageView) findViewById(R.id.chat_tab_img);
        mineTabImg = (ImageView) findViewById(R.id.mine_tab_img);
        chatTabRedImg = (ImageView) findViewById(R.id.chat_tab_red_flag);
        mineTabRedImg = (ImageView) findViewById(R.id.mine_tab_red_flag);
        // Published statically so ChatData holders can show or hide the red dots. onDestroy clears
        // them only if they still hold these views.
        ChatData.chatTabRedImg = chatTabRedImg;
        ChatData.mineTabRedImg = mineTabRedImg;
        chatTab = findViewById(R.id.chat_tab);
        chatTab.setOnClickListener(this);
        mineTab = findViewById(R.id.mine_tab);
        mineTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the current tab does nothing.
        if (mCurTabId != v.getId()) {
            int checkedId = v.getId();
            if (mCurTabId < checkedId) {
            }
            switch (v.getId()) {
                case R.id.chat_tab:
                    mTabHost.setCurrentTabByTag(TAB_TAG_CHAT);
                    chatTabText.setTextColor(getResources().getColor(R.color.titleblue));
                    mineTabText.setTextColor(getResources().getColor(R.color.grey));
                    chatTabImg.setImageResource(R.drawable.tab_host_chat_selected);
                    mineTabImg.setImageResource(R.drawable.tab_host_mine);
                    chatTab.setClickable(false);
                    mineTab.setClickable(true);
                    break;
                case R.id.mine_tab:
                    mTabHost.setCurrentTabByTag(TAB_TAG_MINE);
                    chatTabText.setTextColor(getResources().getColor(R.color.grey));
                    mineTabText.setTextColor(getResources().getColor(R.color.titleblue));
                    chatTabImg.setImageResource(R.drawable.tab_host_chat);
                    mineTabImg.setImageResource(R.drawable.tab_host_mine_selected);
                    mineTab.setClickable(false);
                    chatTab.setClickable(true);
                    break;
                default:
                    break;
            }
            // Stored so the next onResume restores this tab.
            mCurTabId = checkedId;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 在程序内部按下back键，程序返回到系统内,不会被销毁  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ACTION_MAIN with CATEGORY_HOME starts the launcher and puts this task in the
            // background.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        // Returns false for every key, back included.
        return false;
    }

}
