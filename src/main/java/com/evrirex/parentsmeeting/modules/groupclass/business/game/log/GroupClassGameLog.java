package com.evrirex.parentsmeeting.modules.groupclass.business.game.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * Step log of one group-class game interaction. One object is made per interaction (game type,
 * test id, interaction id); each step sends its action name and step number (sno).
 */
public class GroupClassGameLog {
    private static String event_type = "groupclass_game";
    private final LiveAndBackDebug debug;
    private final int gameType;
    private final String testId;
    private final String interactionId;

    public GroupClassGameLog(LiveAndBackDebug debug, int gameType, String testId, String interactionId) {
        this.debug = debug;
        this.gameType = gameType;
        this.testId = testId;
        this.interactionId = interactionId;
    }

    private StableLogHashMap create(String action, String sno) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap(action);
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.put("gametype", String.valueOf(gameType));
        stableLogHashMap.put("testid", testId);
        stableLogHashMap.addSno(sno);
        return stableLogHashMap;
    }

    /** 收到互动 */
    public void sno2() {
        debug.umsAgentDebugInter(event_type, create("receive", "2").getData());
    }

    /** 游戏展示 */
    public void sno3() {
        debug.umsAgentDebugPv(event_type, create("show", "3").getData());
    }

    /** 一次语音作答：题目 id、文本、得分和音频地址 */
    public void sno4(String id, String text, String scores, String url) {
        StableLogHashMap stableLogHashMap = create("speech", "4");
        stableLogHashMap.put("id", id);
        stableLogHashMap.put("text", text);
        stableLogHashMap.put("scores", scores);
        stableLogHashMap.put("url", url);
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /** 提交 */
    public void sno6() {
        debug.umsAgentDebugInter(event_type, create("submit", "6").getData());
    }

    /** 提交成功 */
    public void sno7() {
        debug.umsAgentDebugInter(event_type, create("submit-success", "7").getData());
    }

    /** 作答结果：是否多人、题型、尝试次数、作答内容和金币 */
    public void sno8(String isGroup, String type, String tryTimes, String userAnswer, String gold) {
        StableLogHashMap stableLogHashMap = create("result", "8");
        stableLogHashMap.put("isgroup", isGroup);
        stableLogHashMap.put("type", type);
        stableLogHashMap.put("trytimes", tryTimes);
        stableLogHashMap.put("useranswer", userAnswer);
        stableLogHashMap.put("gold", gold);
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }
}
