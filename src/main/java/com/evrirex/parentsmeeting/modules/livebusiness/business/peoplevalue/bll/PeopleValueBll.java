/*
 * Tracks the live room's online-viewer count and shows it in a PeopleValueView added at the
 * message layer. Two sources feed one shared AtomicInteger. The first is IRC membership events (a
 * user-list snapshot, joins and quits), which skip nicks starting with "t_" or the
 * counting-teacher prefix. The second is notices of type 501, whose onlineNum field overwrites the
 * count outright. Every change ends in setTotalPeople, which pushes the current count to the view
 * once initView has created it. The remaining connection and message callbacks do nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.peoplevalue.bll;

import android.app.Activity;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.business.peoplevalue.view.PeopleValueView;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.config.LiveMessageConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PeopleValueBll extends LiveBaseBll implements MessageAction, NoticeAction {

    private PeopleValueView peopleValueView;
    /**
     * Nicks already counted, checked by onJoin and onQuit so the same nick is not added or removed
     * twice.
     */
    private ArrayList<String> userList = new ArrayList<>();
    /**
     * Displayed total, kept apart from userList.size() because notices and the grow-only snapshot
     * rule set it independently of the list.
     */
    private AtomicInteger userListTotalNum = new AtomicInteger(0);

    public PeopleValueBll(Activity context, LiveBll2 mLiveBll) {
        super(context, mLiveBll);
    }

    @Override
    public void initView() {
        super.initView();
        peopleValueView = new PeopleValueView(mContext);
        // The view spans the full width and wraps its height on the message level; it exists only
        // after this call, so earlier count changes reach the counter but not the screen.
        getLiveViewAction().addView(LiveVideoLevel.LEVEL_MES,peopleValueView.getRootView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LiveViewAction getLiveViewAction() {
        return super.getLiveViewAction();
    }

    @Override
    public void onConnect(IRCConnection connection) {

    }

    @Override
    public void onDisconnect(IRCConnection connection, boolean reConnect) {

    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onUserList(String target, User[] users) {
        // A snapshot replaces the list entirely; only non-null nicks with a teacher prefix are
        // skipped, so a null nick is still added.
        userList.clear();
        for (User user : users) {
            String nick = user.getNick();
            if(nick != null){
                if (nick.startsWith("t_") || nick.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
                    continue;
                }
            }
            userList.add(user.getNick());
        }
        // A snapshot can only raise the total. With a total of 120 set by a notice, a snapshot of
        // 80 viewers leaves 120, while one of 150 sets 150 and refreshes the view.
        if(userListTotalNum.get() < userList.size()){
            userListTotalNum.set(userList.size());
            setTotalPeople();
        }
    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {
        if (sender != null){
            // A join counts only for a nick not yet listed and without a teacher prefix; anything
            // else leaves the total and the view unchanged.
            if (!userList.contains(sender)){
                if (!sender.startsWith("t_") && !sender.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
                    userList.add(sender);
                    userListTotalNum.getAndIncrement();
                    setTotalPeople();
                }
            }
        }
        logger.d("在线人数值为 PeopleValueBll：onQuit=sender:"+sender+", userListTotalNum="+userListTotalNum.get());
    }

    @Override
    public void onMessage(String channel, String sender, String login, String hostname, String message) {

    }

    @Override
    public void onPrivateMessage(boolean sentByMe, String sender, String login, String hostname, String target,
                                 String message) {

    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
        if (sourceNick != null){
            // Only listed nicks decrement, so a quit from a nick never seen by onUserList or
            // onJoin leaves the total unchanged.
            if (userList.contains(sourceNick)){
                if (!sourceNick.startsWith("t_") && !sourceNick.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
                    userList.remove(sourceNick);
                    userListTotalNum.getAndDecrement();
                    setTotalPeople();
                }
            }
        }
        logger.d("在线人数值为 PeopleValueBll：onQuit=sourceNick:"+sourceNick+", userListTotalNum="+userListTotalNum.get());
    }

    @Override
    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {

    }

    @Override
    public void onUnknown(String line) {

    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {

    }

    private void setTotalPeople() {
        logger.d("在线人数值为 PeopleValueBll：onNotice noticeNum userListTotalNum="+userListTotalNum.get()+", peopleValueView="+peopleValueView);
        // Before initView the view is null, so the value stays in the counter until the next
        // change calls this again.
        if(peopleValueView != null){
            peopleValueView.setPeopleTotalTV(userListTotalNum.get());
        }
    }

    @Override
    public void onNotice(String sourceNick, String sourceLogin, JSONObject data, int id) {
        logger.d("在线人数值为 PeopleValueBll：onNotice"+data.toString()+", type="+id);
        // A type-501 notice is authoritative: onlineNum replaces the total even when lower than
        // the list size, and a missing field yields 0 through optInt.
        if(id == 501){
            int noticeNum = data.optInt("onlineNum");
            logger.d("在线人数值为 PeopleValueBll：onNotice noticeNum"+noticeNum+", userListTotalNum="+userListTotalNum.get());
            userListTotalNum.set(noticeNum);
            logger.d("在线人数值为 PeopleValueBll：onNotice noticeNum userListTotalNum="+userListTotalNum.get());
            setTotalPeople();
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Restricts the notices delivered to onNotice to type 501, the only id it handles.
        return new int[]{501};
    }
}
