/*
 * Configuration for one evaluation scene, with private fields exposed through plain getters and
 * setters. It holds star thresholds (StarBean), pause rules (BlockBean list) and per-word and
 * per-sentence score tiers (HitMinScoreListBean and SenHitMinScoreListBean lists). No method
 * derives one field from another: each getter returns what was stored, so unset int fields read 0,
 * from_local_config reads false, and objects and lists read null. The static TYPE_ constants and
 * HIT_TIMES_FROM_WEB_VIEW are class constants and are not part of any instance's state.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 测评场景配置
 */
public class CommonEvalSceneConfigBean implements Serializable {
    public static final int TYPE_SCORE    = 1;    //单词和句子得分

    public static final int TYPE_SCORE_NEW    = 1;    //分读本单句测评，以50为满分

    public static final int TYPE_PERCENTAGE     = 4;    //分书本单句测评，以100为满分

    public static final int TYPE_PERCENTAGE_NEW     = 2;    //分语音小册增量测评

    public static final int TYPE_HIT        = 2;    //单词得分

    public static final int TYPE_ALL_HIT    = 3;    //单词和句子得分 全部命中

    public static final int TYPE_HIT_HANDLE = 8;    //单词和句子得分 continuous hit

    public static final int TYPE_ONLINE_ASR = 7;    //在线语音

    public static final int TYPE_RED_GREEN  = 5;    // 红绿标测评



    /** 测评类型 1 或者 5*/
    private int eval_type;

    /**
     * Declared among the instance fields, but as a static final constant it belongs to the class
     * and is not serialized with an instance.
     */
    public static final int TYPE_ONLINE_EVAL  = 6;    //在线测评

    /** 评测场景ID */
    private String scenes_id;

    /** 评测场景名称 */
    private String scenes_name;

    /** 评测类型 */
    private int scenes_type;

    /** 星分段 */
    private StarBean star;

    /** 句子命中 */
    private int hit_min_score;

    /** 单句分档 */
    private List<SenHitMinScoreListBean> sen_hit_min_score_list;

    /**
     * No documented meaning; it is printed by toString together with block_hit_timeout and block.
     */
    private int block_hit_times;

    /**
     * This getter sits above the support_repeat field; Java resolves field names across the whole
     * class body, so declaration order does not matter.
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

    public void setSupport_repeat(int support_repeat) {
        this.support_repeat = support_repeat;
    }

    /** 卡顿句子重测机制 0为关闭 1为开启*/
    private int support_repeat;

    /** 是否支持自然拼读 0不支持 1支持 */
    private int support_phonics;

    /**
     * Has no unit noted, unlike use_long_time, which is documented in seconds.
     */
    private int    block_hit_timeout;

    /** 可卡顿次数 */
    private int    grade_tight;

    /** 可卡顿时长，单位秒 */
    private int    use_long_time;

    /** 卡顿结构 */
    private List<BlockBean> block;

    /** 不设限句子模式string/非空string: URL -- 不限制词数，读30秒止*/
    private String timeout;

    /** 自动收听份数 */
    private int    auto_base;

    /** 自动收听时句子命中比例 */
    private float auto_ratio;

    /** 单词分档 */
    private List<HitMinScoreListBean> hit_min_score_list;

    /**
     * Kept as a string, unlike the numeric auto_base and auto_ratio fields beside it.
     */
    private String auto_hit;

    /**
     * 是否来自本地配置
     * 注意：测评pdf中指出，如果后台无法正确返回数据，此时我们指定中断测评开始本地配置取的测评参数
     * 但是有两个参数是不能在这个地方设置的：1、DELIS_MD5；2、eval_timeout
     */
    private boolean from_local_config;

    /**
     * Returns the stored value as given; per its field note, the unit is seconds.
     */
    public int getUse_long_time() {
        return use_long_time;
    }

    public void setUse_long_time(int use_long_time) {
        this.use_long_time = use_long_time;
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

    /**
     * Undocumented int; it reads 0 until set.
     */
    private int max_time;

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

    /**
     * Kept as a string, separate from the star thresholds in StarBean.
     */
    private String star_type;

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
     * 作答中断结构 0.6等默认配置会没有，业务层有兜底
     */
    public static class BlockBean implements Serializable {
        /**
         * BlockBean, like every nested bean here, implements Serializable because the outer class
         * serializes its star and list fields; a non-serializable element would make Java
         * serialization fail with NotSerializableException.
         */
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
     * 命中百分比 支持0,项目中写 16字母 1，单词 2，句子 3,短文
     */
    public static class HitMinScoreListBean implements Serializable {
        /**
         * One tier entry pairs word_number with word_hit_score; the list field hit_min_score_list
         * holds one entry per tier.
         */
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
     * 单句分档
     */
    public static class SenHitMinScoreListBean implements Serializable {
        /**
         * Same shape as HitMinScoreListBean, with a sentence count and a score, used for the
         * sentence tier list.
         */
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
     * 星分段
     */
    public static class StarBean implements Serializable {
        /**
         * Stores three maximum scores for star levels 0 to 2; the class does not check that they
         * increase.
         */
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

    public String getAuto_hit() {
        return auto_hit;
    }

    public void setAuto_hit(String auto_hit) {
        this.auto_hit = auto_hit;
    }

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

    /**
     * 所有字段 -2 为 不设置 为 webView调用的时候
     */
    public static final int HIT_TIMES_FROM_WEB_VIEW = -2;


    /**
     * Prints six fields under the label EvalSceneConfigBean; star and the block entries print
     * through StarBean and BlockBean, which declare no toString, so they appear as class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "EvalSceneConfigBean{" +
                "scenes_type=" + scenes_type +
                ", star=" + star +
                ", hit_min_score=" + hit_min_score +
                ", block_hit_times=" + block_hit_times +
                ", block_hit_timeout=" + block_hit_timeout +
                ", block=" + block +
                '}';
    }
}
