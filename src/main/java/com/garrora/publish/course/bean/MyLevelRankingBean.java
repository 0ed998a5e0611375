package com.garrora.publish.course.bean;

public class MyLevelRankingBean {
    public int ranking;//排名
    public String my_label;//我的等级
    public String nickname;//昵称
    public String avatar;//头像
    public String level_icon;//等级标志

    public int gold_num;//金币数
    public String gold_label;//金币标签
    public String gold_icon;//获取金币的icon


    public String ranking_label;//排名标签
    public String level_lottie;//等级动画地址
    public String my_jump_url;//等级跳转链接
    public String gold_jump_url;//金币跳转链接
    public String ranking_jump_url;//排名跳转链接
    /**
     * An int, so it reads 0 when the response omits it.
     */
    public int show_entrance;
}
