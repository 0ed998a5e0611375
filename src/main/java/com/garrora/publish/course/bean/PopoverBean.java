package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Three independent popups: rank reward, level upgrade and VIP task. Each one is null when the
 * response leaves it out.
 */
public class PopoverBean implements Serializable {

    public static class RankReward implements Serializable {
        public String avatar;//用户头像
        public String nickname;//用户昵称
        public int type;//0:弹窗、气泡都不显示,
                                  //1:显示弹窗(无, 1组, 2组, 3组, 4组, 1次, 2次, 3次, 第一名, 第二名, 第三名),
                                  // 2:显示气泡(无, 1组, 2组, 3组, 4组, 1次, 2次)
        public int current_level;//当前用户等级
        public int ranking;//当前用户排名
        public int max_level;//最高等级
        public int gold_num;//金币数
        public String rank_name;//金币领取后气泡显示文案【未完成 偶】
        public int reward_num;//金币领取后气泡显示金币数
        public int sort;//1表示当前第第一名，2表示第二名，3表示第三名

        public int timeout;//金币过期时间
    }

    public LevelUpgrade level_upgrade;

    /**
     * score_bar, min_score and max_score are kept as sent. Absent ints read as 0, and an absent
     * score_bar is null.
     */
    public static class LevelUpgrade{
        public int type;
        public int start;
        public int end;
        public int current_score;
        public List<Integer> score_bar;
        public String upgrade_name;//升级后气泡上显示文案
        public int upgrade_exp;//金币数

        public int sort;//1表示开始第一次从无组达到有组并且是升组时，2表示组内升级，3表示组间升级

        public String current_level_id;//当前用户等级ID
        public String next_level_id;//下一等级ID
        public String current_level_name;//当前用户等级名称
        public String next_level_name;//下一等级名称
        public String pre_level_id;//上一等级ID
        public String pre_level_name;//上一等级名称
        public String pre_img;//上一等级头像
        public String pre_flag;//上一等级角标
        public int pre_score;//上一等级 经验值

        public String current_img;//当前用户等级头像
        public String curr_flag;//当前用户等级角标
        public int timeout;//过期时间



        public int curr_flag_num;
        public int pre_flag_num;
        public int min_score;
        public int max_score;
    }

    public VipTask vip_task;
    public static class VipTask{
        public String image; //图片地址
        public String jump_text;//跳转后的提示文字
        public String jump_url;//跳转链接
        public String button_text;//按钮文字
    }

    /**
     * Which popup shows depends on which of these two fields are present, as the rule below
     * states. Keep both when changing either one.
     */
    public List<RankReward> rank_reward_list ;
    public RankReward rank_reward;
    //1、当只返回了rank_reward_list：弹窗
    //2、当同时返回了rank_reward和rank_reward_list：气泡
}
