/*
 * Shows the personal center screen and delegates its behaviour to one of two cached AbsMine2Action
 * objects, a logged-in one or a tourist one, chosen by login state. onCreate runs initView,
 * initData and initEvent in that order. The shared Mine2ViewAction must therefore exist before
 * either action is built around it. A LoginActionEvent from EventBus swaps the active action and
 * re-runs reset then request. An UpdatePersonEvent forwards partial refreshes to whichever action
 * is active. Both cached actions are destroyed and the bus is unregistered in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2;

import android.os.Bundle;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MinAction;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action.AbsMine2Action;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action.LoginAction;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action.Mine2ViewAction;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action.TouristAction;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.parentsmeeting.share.business.personal.UpdatePersonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 个人中心
 */
public class Mine2Activity extends XesActivity implements MinAction {
    /**
     * A single view wrapper over the decor view, shared by both the tourist and the login actions.
     */
    private Mine2ViewAction mine2MiniAction;
    /**
     * The currently active action. It is set by initData during onCreate, before onResume
     * dereferences it.
     */
    private AbsMine2Action absMine2Action;

    private boolean haveLogin;

    /**
     * Built lazily and then reused, so switching login state back and forth never creates a second
     * instance of either action.
     */
    private AbsMine2Action touristMine2Action;
    private AbsMine2Action loginMine2Action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine2);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        if (mine2MiniAction == null) {
            mine2MiniAction = new Mine2ViewAction(getWindow().getDecorView());
        }
    }

    @Override
    public void initData() {
        // The initial choice comes from AppBll. Later changes arrive only through onLoginEvent.
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        if (haveLogin) {
            setLoginActionCreated();
        } else {
            setTouristActionCreated();
        }
        // reset runs before request every time an action is activated, including when the same
        // cached action is re-selected.
        absMine2Action.reset();
        absMine2Action.request();

    }

    private void setTouristActionCreated() {
        if (touristMine2Action == null) {
            touristMine2Action = new TouristAction(this, mine2MiniAction);
        }
        absMine2Action = touristMine2Action;
    }

    private void setLoginActionCreated() {
        if (loginMine2Action == null) {
            loginMine2Action = new LoginAction(this, mine2MiniAction);
        }
        absMine2Action = loginMine2Action;
    }

    @Override
    public void initEvent() {
        // Registration happens after initData, so both subscriber methods always find
        // absMine2Action already set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the express state is re-requested each time
        // the screen returns to the foreground.
        absMine2Action.requestExpressState();
        // Paired with pageEndBury in onPause, using the same string resource as the page key.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_053));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent actionEvent) {
        // The event's own login flag is used rather than re-reading AppBll.
        haveLogin = actionEvent.isAlreadyLogin();
        if (haveLogin) {
            setLoginActionCreated();
        } else {
            setTouristActionCreated();
        }
        absMine2Action.reset();
        absMine2Action.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePersonEvent event) {
        if (absMine2Action != null) {
            // Each flag is checked independently, so one event can trigger any combination of the
            // three refresh hooks.
            if (event.updateAccount) {
                absMine2Action.updateAccount();
            }
            if (event.updateGold) {
                absMine2Action.updateGold();
            }
            if (event.updateMsg) {
                absMine2Action.updateMsg();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_053));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Both cached actions are destroyed, whether or not each is the one currently active.
            if (touristMine2Action != null) {
                touristMine2Action.destroy();
            }
            if (loginMine2Action != null) {
                loginMine2Action.destroy();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // An exception from destroy or unregister is printed and not rethrown.
            e.printStackTrace();
        }
    }

}
