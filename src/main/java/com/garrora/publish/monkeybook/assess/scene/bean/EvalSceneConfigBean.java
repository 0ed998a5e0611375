/*
 * Carries the settings of one evaluation scene: its id, name and type, star limits, hit counts and
 * wait times, block stages, per-score hit tables, playback count, timeout text and auto-advance
 * rules. Each setting is a private field with a plain getter and setter and no checks, so whatever
 * a caller stores is read back unchanged. The int constants give scene type codes for a new and an
 * old model, and both models reuse 1 and 2. The nested beans hold the entries of the list settings
 * and the star limits.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;
import java.util.List;

public class EvalSceneConfigBean implements Serializable {


    private int eval_type;
    private int grade_tight;
    private boolean from_local_config;

    private String scenes_id;
    private String scenes_name;
    private int scenes_type;//场景类型 0 得分  2 命中  5 红绿 4百分比
    private StarBean star;
    private int hit_min_score;
    private int block_hit_times;//命中次数
    private int block_hit_timeout;//命中后等待时间
    private List<BlockBean> block;//阻断模式
    private List<HitMinScoreListBean> hit_min_score_list;//不同得分需要命中的次数
    private List<SenHitMinScoreListBean> sen_hit_min_score_list;//不同句子得分需要命中的次数
    private int max_time;//句子播放次数
    /**
     * Held as raw text; nothing in this class splits or checks it, so whoever reads getTimeout
     * must parse the parts itself.
     */
    private String timeout;//10,5
    private int auto_base; // 自动上麦判定依据 3:按命中率  2:按题目
    private float auto_ratio;//10进制
    private String star_type;
    private int support_phonics;//是否支持自然拼读

    /**
     * Reads support_repeat, which is declared lower down; Java lets a method use a field declared
     * later in the same class, so this is the same field setSupport_repeat writes.
     */
    public int getSupport_repeat() {
        return support_repeat;
    }

    public int getEval_type() {
        return eval_type;
    }

    public void setEval_type(int eval_type) {
        this.eval_type = eval_type;
    }

    public int getGrade_tight() {
        return grade_tight;
    }

    public void setGrade_tight(int grade_tight) {
        this.grade_tight = grade_tight;
    }

    private int support_repeat;
    private int use_long_time;//是否上传AMR
    private String auto_hit;//次数(周,年) 用于记录服务器下发的页面随机显示在第几个。

    public void setSupport_repeat(int support_repeat) {
        this.support_repeat = support_repeat;
    }

    public int getUse_long_time() {
        return use_long_time;
    }

    public void setUse_long_time(int use_long_time) {
        this.use_long_time = use_long_time;
    }

    //--------------------------------------------

    public static final int TYPE_ONLINE_EVAL = 6;
    //  ------- 新的模型 Start---------
    public static final int TYPE_ALL_HIT = 3;//需要点击继续。
    /**
     * Shares the value 1 with TYPE_SCORE, so a scene type of 1 matches both constants and only the
     * model in use tells them apart.
     */
    public static final int TYPE_SCORE_NEW = 1;
    /**
     * Shares the value 2 with TYPE_HIT, so the same test on 2 is true for both the new percentage
     * type and the old hit type.
     */
    public static final int TYPE_PERCENTAGE_NEW = 2;
    //  ------- 新的模型 End---------

    // --- 老的模型

    public static final int TYPE_HIT = 2;//自动命中
    public static final int TYPE_PERCENTAGE = 4;//命中率 自动上麦

    //--------------------------------------------
    //老数据模型
    public static final int TYPE_SCORE = 1;//得分自动播放
    public static final int TYPE_ONLINE_ASR = 7;//处理asr算法
    /**
     * Negative, so it cannot equal any hit count of zero or more and stays apart from real counts
     * when stored where a count is expected.
     */
    public static final int HIT_TIMES_FROM_WEB_VIEW = -2;//由h5配置的命中率
    public static final int TYPE_RED_GREEN = 5;//红绿
    public static final int TYPE_HIT_HANDLE = 8;//命中 听读


    public List<SenHitMinScoreListBean> getSen_hit_min_score_list() {
        return sen_hit_min_score_list;
    }

    public void setSen_hit_min_score_list(List<SenHitMinScoreListBean> sen_hit_min_score_list) {
        this.sen_hit_min_score_list = sen_hit_min_score_list;
    }

    public int getSupport_phonics() {
        return support_phonics;
    }

    public void setSupport_phonics(int support_phonics) {
        this.support_phonics = support_phonics;
    }

    public String getAuto_hit() {
        return auto_hit;
    }

    public void setAuto_hit(String auto_hit) {
        this.auto_hit = auto_hit;
    }

    /**
     * Leaves every field at its Java default: ints and the float at 0, the boolean false, and the
     * strings, star and all lists null, so getBlock and the other list getters return null until
     * their setters run.
     */
    public EvalSceneConfigBean() {

    }

    public String getScenes_id() {
        return scenes_id;
    }

    public void setScenes_id(String scenes_id) {
        this.scenes_id = scenes_id;
    }

    public String getScenes_name() {
        return scenes_name;
    }

    public void setScenes_name(String scenes_name) {
        this.scenes_name = scenes_name;
    }

    public int getScenes_type() {
        return scenes_type;
    }

    public void setScenes_type(int scenes_type) {
        this.scenes_type = scenes_type;
    }

    public StarBean getStar() {
        return star;
    }

    public void setStar(StarBean star) {
        this.star = star;
    }

    public int getHit_min_score() {
        return hit_min_score;
    }

    public void setHit_min_score(int hit_min_score) {
        this.hit_min_score = hit_min_score;
    }

    public int getBlock_hit_times() {
        return block_hit_times;
    }

    public void setBlock_hit_times(int block_hit_times) {
        this.block_hit_times = block_hit_times;
    }

    public int getBlock_hit_timeout() {
        return block_hit_timeout;
    }

    public void setBlock_hit_timeout(int block_hit_timeout) {
        this.block_hit_timeout = block_hit_timeout;
    }

    public List<BlockBean> getBlock() {
        return block;
    }

    public void setBlock(List<BlockBean> block) {
        this.block = block;
    }

    public List<HitMinScoreListBean> getHit_min_score_list() {
        return hit_min_score_list;
    }

    public void setHit_min_score_list(List<HitMinScoreListBean> hit_min_score_list) {
        this.hit_min_score_list = hit_min_score_list;
    }

    public int getMax_time() {
        return max_time;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public int getAuto_base() {
        return auto_base;
    }

    public void setAuto_base(int auto_base) {
        this.auto_base = auto_base;
    }

    public float getAuto_ratio() {
        return auto_ratio;
    }

    public void setAuto_ratio(float auto_ratio) {
        this.auto_ratio = auto_ratio;
    }

    public String getStar_type() {
        return star_type;
    }

    public void setStar_type(String star_type) {
        this.star_type = star_type;
    }

    public boolean isFrom_local_config() {
        return from_local_config;
    }

    public void setFrom_local_config(boolean from_local_config) {
        this.from_local_config = from_local_config;
    }

    /**
     * One entry of the block list, pairing a stage value with an observe time; both are plain ints
     * with no range checks.
     */
    public static class BlockBean implements Serializable {

        private int block_stage;
        private int block_observe_time;

        public int getBlock_stage() {
            return block_stage;
        }

        public void setBlock_stage(int block_stage) {
            this.block_stage = block_stage;
        }

        public int getBlock_observe_time() {
            return block_observe_time;
        }

        public void setBlock_observe_time(int block_observe_time) {
            this.block_observe_time = block_observe_time;
        }
    }

    /**
     * Three score limits, one for each star level from 0 to 2; nothing here checks that they rise
     * in order, so the caller decides how a score is matched against them.
     */
    public static class StarBean implements Serializable {

        private int star_0_max_score;
        private int star_1_max_score;
        private int star_2_max_score;

        public int getStar_0_max_score() {
            return star_0_max_score;
        }

        public void setStar_0_max_score(int star_0_max_score) {
            this.star_0_max_score = star_0_max_score;
        }

        public int getStar_1_max_score() {
            return star_1_max_score;
        }

        public void setStar_1_max_score(int star_1_max_score) {
            this.star_1_max_score = star_1_max_score;
        }

        public int getStar_2_max_score() {
            return star_2_max_score;
        }

        public void setStar_2_max_score(int star_2_max_score) {
            this.star_2_max_score = star_2_max_score;
        }
    }

    /**
     * One row of hit_min_score_list, pairing a word count with the hit score that goes with it;
     * rows keep whatever order the list was given in.
     */
    public static class HitMinScoreListBean implements Serializable {
        private int word_number;
        private int word_hit_score;

        public int getWord_number() {
            return word_number;
        }

        public void setWord_number(int word_number) {
            this.word_number = word_number;
        }

        public int getWord_hit_score() {
            return word_hit_score;
        }

        public void setWord_hit_score(int word_hit_score) {
            this.word_hit_score = word_hit_score;
        }


    }

    /**
     * Same shape as HitMinScoreListBean but keyed by sentence count, the element type of
     * sen_hit_min_score_list.
     */
    public static class SenHitMinScoreListBean implements Serializable {
        private int sen_number;
        private int sen_hit_score;

        public int getSen_number() {
            return sen_number;
        }

        public void setSen_number(int sen_number) {
            this.sen_number = sen_number;
        }

        public int getSen_hit_score() {
            return sen_hit_score;
        }

        public void setSen_hit_score(int sen_hit_score) {
            this.sen_hit_score = sen_hit_score;
        }
    }


    /**
     * Prints only scene type, star, hit minimum score, hit times, hit timeout and block. StarBean
     * and BlockBean do not override toString, so star and each block entry appear as class name
     * and hash code, and a null star or block list appears as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EvalSceneConfigBean{");
        sb.append("scenes_type=").append(scenes_type);
        sb.append(", star=").append(star);
        sb.append(", hit_min_score=").append(hit_min_score);
        sb.append(", block_hit_times=").append(block_hit_times);
        sb.append(", block_hit_timeout=").append(block_hit_timeout);
        sb.append(", block=").append(block);
        sb.append('}');
        return sb.toString();
    }
}
