package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.constant;

import com.evrirex.parentsmeeting.modules.livevideo.R;

/**
 * Sounds of the team PK pagers, by the index their play methods use.
 */
public class TeamPKConstants {
    public static final int[] SOUND_RES_ARRAY = {
            R.raw.war_bg,                   // 0 战斗背景
            R.raw.teampk_select_team,       // 1 选中战队
            R.raw.teampk_cheering,          // 2 欢呼
            R.raw.teampk_input_effect,      // 3 跑马灯滚动
            R.raw.teampk_welcome,           // 4 欢迎仪式
            R.raw.teampk_pk_adversary,      // 5 课中对手卡片
            R.raw.teampk_win,               // 6 胜利
            R.raw.teampk_lose,              // 7 失败
            R.raw.teampk_answer_bg,         // 8 答题贡献背景
            R.raw.teampk_open_box};         // 9 开宝箱
}
