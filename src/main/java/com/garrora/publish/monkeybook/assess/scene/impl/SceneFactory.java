/*
 * Builds an EvalScene for a scene id. It prefers a configuration bean looked up by id from
 * AiEvalUtils.geSceneConfig() and falls back to hardcoded settings when that lookup yields no
 * scene. createScene is the only public entry: it calls getConfigScene, and on null it switches on
 * the id, fills an EvalSceneConfigBean through one of four private builders and passes it with the
 * NewEvalContext to the scene class that matches the numeric scene type. generateTimeout turns the
 * length of the input text into a timeout, used both for configured "auto" timeouts and for
 * several hardcoded ids. The class holds no state and every member is static.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.scene.AiEvalUtils;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneFactory {

    private static final String TAG = "评测相关_SceneFactory";

    /**
     * Returns null when the map is null or empty, when it has no entry for the id, when a required
     * part of the bean is missing, or when the scene type has no case. createScene treats any of
     * these nulls as a cue to use its hardcoded table.
     */
    private static EvalScene getConfigScene(String scenes_id, NewEvalContext evalContext, String inputOriginal) {
        HashMap<String, EvalSceneConfigBean> map = AiEvalUtils.geSceneConfig();
        if (map == null || map.size() == 0) {
            return null;
        }
        EvalSceneConfigBean evalSceneBlockConfigBean = map.get(scenes_id);
        if (evalSceneBlockConfigBean == null) {
            return null;
        }

        // The id is written onto the looked-up bean itself, so the scene built from it carries the
        // id it was requested under.
        evalSceneBlockConfigBean.setScenes_id(scenes_id);

        // TextUtils.equals is null-safe, so a bean with no timeout skips this step. Example: ratio
        // 0.75, base 5 and an input of eight characters after removing '|' give ceil(6 + 5) = 11.
        if (TextUtils.equals(evalSceneBlockConfigBean.getTimeout(), "auto")) {
            int timeout = generateTimeout(inputOriginal, evalSceneBlockConfigBean.getAuto_ratio(), evalSceneBlockConfigBean.getAuto_base());
            // The computed timeout becomes the first block's observe time. If the block list is
            // null or empty, the exception is printed and swallowed, so block_hit_timeout is still
            // set and the type checks below decide whether a scene is built.
            try {
                evalSceneBlockConfigBean.getBlock().get(0).setBlock_observe_time(timeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            evalSceneBlockConfigBean.setBlock_hit_timeout(timeout);
        }

        EvalScene evalScene = null;
        // Types 1, 4 and 5 need a non-empty block list and a star bean. Types 2, 3, 6, 7 and 8
        // need only the star bean.
        switch (evalSceneBlockConfigBean.getScenes_type()) {
            case 1:
                if (evalSceneBlockConfigBean.getBlock() == null
                        || evalSceneBlockConfigBean.getBlock().size() == 0|| evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new TotalScoreBaseScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 2:
                if (evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new MultiSelectScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 3:
                if (evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new AllHitScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 4:
                if (evalSceneBlockConfigBean.getBlock() == null || evalSceneBlockConfigBean.getBlock().size() == 0
                    || evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }

                evalScene = new PercentageScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 5:
                if (evalSceneBlockConfigBean.getBlock() == null || evalSceneBlockConfigBean.getBlock().size() == 0
                    || evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }

                evalScene = new RedGreenScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 6:
                if (evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new OnlineFreeExpressScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 7:
                if (evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new OnlineKeyWordRecognitionScene(evalSceneBlockConfigBean, evalContext);
                break;
            case 8:
                if (evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new MultiHandleSelectScene(evalSceneBlockConfigBean, evalContext);
                break;
            // An unknown type returns null here, which sends createScene to its hardcoded table
            // even though the id was found in the configuration.
            default:
                break;
        }
        return evalScene;
    }

    /**
     * Returns null for a null or empty id, and for ids missing from both the configuration and the
     * hardcoded table. inputOriginal is read only for an "auto" timeout or for ids 2011, 2021,
     * 2022, 2031, 2051 and 2053, which need a length-based timeout.
     */
    public static EvalScene createScene(String scenes_id, NewEvalContext evalContext, String inputOriginal) {
        if (TextUtils.isEmpty(scenes_id)) {
            return null;
        }

        EvalScene evalScene = getConfigScene(scenes_id, evalContext,inputOriginal);
        if (evalScene != null) {
            BookLogger.e(TAG, "获取场景取自云控或者本地json");
            return evalScene;
        }
        BookLogger.e(TAG, "获取场景取的本地代码");

        //云控或本地json中没有该场景时，用本地代码兜底创建
        switch (scenes_id) {
            // Ids 1101, 1104 and 1105 share one type-1 setup. Block i takes stage level_scores1[i]
            // and observe time level_times1[i]; the star limits are 10 and 50, and -1 is passed
            // for hit times, hit timeout and minimum hit score.
            case "1101":
            case "1104":
            case "1105":
                int[] level_scores1 = new int[4];
                level_scores1[0] = 10;
                level_scores1[1] = 50;
                level_scores1[2] = 80;
                level_scores1[3] = 101;

                int[] level_times1 = new int[4];
                level_times1[0] = 6;
                level_times1[1] = 5;
                level_times1[2] = 2;
                level_times1[3] = 0;

                // Both arrays have exactly four entries, which createEvalSceneConfigBean requires,
                // so the null check below does not reject this setup.
                EvalSceneConfigBean configBean1 = createEvalSceneConfigBean(scenes_id, 1, level_scores1, level_times1,
                        10, 50, -1, -1, -1);
                if (configBean1 != null) {
                    evalScene = new TotalScoreBaseScene(configBean1, evalContext);
                }
                break;

            // Same shape as 1101 but with stages 10, 60, 85, 101, a first observe time of 10 and
            // star limits 30 and 70.
            case "1102":
                int[] level_scores2 = new int[4];
                level_scores2[0] = 10;
                level_scores2[1] = 60;
                level_scores2[2] = 85;
                level_scores2[3] = 101;

                int[] level_times2 = new int[4];
                level_times2[0] = 10;
                level_times2[1] = 5;
                level_times2[2] = 2;
                level_times2[3] = 0;

                EvalSceneConfigBean configBean2 = createEvalSceneConfigBean(scenes_id, 1, level_scores2, level_times2,
                        30, 70, -1, -1, -1);
                if (configBean2 != null) {
                    evalScene = new TotalScoreBaseScene(configBean2, evalContext);
                }
                break;


            // Stages match 1102, but the first observe time is 6 and the star limits are 10 and
            // 70.
            case "1103":
                int[] level_scores3 = new int[4];
                level_scores3[0] = 10;
                level_scores3[1] = 60;
                level_scores3[2] = 85;
                level_scores3[3] = 101;

                int[] level_times3 = new int[4];
                level_times3[0] = 6;
                level_times3[1] = 5;
                level_times3[2] = 2;
                level_times3[3] = 0;

                EvalSceneConfigBean configBean3= createEvalSceneConfigBean(scenes_id, 1, level_scores3, level_times3,
                        10, 70, -1, -1, -1);
                if (configBean3 != null) {
                    evalScene = new TotalScoreBaseScene(configBean3, evalContext);
                }
                break;

            // Type 2 with zero-filled stage and time arrays, so all four blocks carry 0 for both.
            // Hit times 1, hit timeout 8 and minimum hit score 0 carry the settings instead.
            case "1107":
                EvalSceneConfigBean configBean4 = createEvalSceneConfigBean(scenes_id, 2, new int[4], new int[4],
                        1, 1, 1, 8, 0);
                if (configBean4 != null) {
                    evalScene = new MultiSelectScene(configBean4, evalContext);
                }
                break;
            // 1201 and 1202 pass -1 for hit times, a hit timeout of 15 and a minimum hit score of
            // 10, with both star limits at 1.
            case "1201":
            case "1202":
                EvalSceneConfigBean configBean5 = createEvalSceneConfigBean(scenes_id, 2, new int[4], new int[4],
                        1, 1, -1, 15, 10);
                if (configBean5 != null) {
                    evalScene = new MultiSelectScene(configBean5, evalContext);
                }
                break;
            // Like 1201, but -2 is passed for the second star limit and for the hit times.
            case "1203":
            case "1204":
                EvalSceneConfigBean configBean6 = createEvalSceneConfigBean(scenes_id, 2, new int[4], new int[4],
                        1, -2, -2, 15, 10);
                if (configBean6 != null) {
                    evalScene = new MultiSelectScene(configBean6, evalContext);
                }
                break;

            // Only the first observe time depends on the text: a twelve-character input gives
            // ceil(12 × 0.75 + 5) = 14, followed by fixed times 3, 1 and 0.
            case "2011":
                int[] evaluationScoresArr1 = new int[4];
                evaluationScoresArr1[0] = 35;
                evaluationScoresArr1[1] = 60;
                evaluationScoresArr1[2] = 85;
                evaluationScoresArr1[3] = 101;

                int[] AudioTimerArr1 = new int[4];
                AudioTimerArr1[0] = generateTimeout(inputOriginal, 0.75f, 5);
                AudioTimerArr1[1] = 3;
                AudioTimerArr1[2] = 1;
                AudioTimerArr1[3] = 0;

                EvalSceneConfigBean configBean7 = createEvalSceneConfigBean(scenes_id, 1, evaluationScoresArr1, AudioTimerArr1,
                        35, 75, -1, -1, -1);
                if (configBean7 != null) {
                    evalScene = new TotalScoreBaseScene(configBean7, evalContext);
                }
                break;

            // The text-based timeout goes into block_hit_timeout rather than into a block, since
            // the blocks here are zero-filled.
            case "2021":
                EvalSceneConfigBean configBean8 = createEvalSceneConfigBean(scenes_id, 2, new int[4], new int[4],
                        1, 1, 1, generateTimeout(inputOriginal, 0.75f, 5), 0);
                if (configBean8 != null) {
                    evalScene = new MultiSelectScene(configBean8, evalContext);
                }
                break;

            // A type-3 AllHitScene built through the four-block builder with zeroed blocks, star
            // limits 40 and 80, zero hit times and a text-based hit timeout.
            case "2022":
                EvalSceneConfigBean configBean9 = createEvalSceneConfigBean(scenes_id, 3, new int[4], new int[4],
                        40, 80, 0, generateTimeout(inputOriginal, 0.75f, 5), 0);
                if (configBean9 != null) {
                    evalScene = new AllHitScene(configBean9, evalContext);
                }
                break;

            // 2031 and 2053 use three stages, 80, 100 and 101. createPercentConfigBean reads
            // exactly three entries from each array, so neither array may be shorter.
            case "2031":
            case "2053":
                int[] level_scores13 = new int[3];
                level_scores13[0] = 80;
                level_scores13[1] = 100;
                level_scores13[2] = 101;

                int[] level_times13 = new int[3];
                level_times13[0] = generateTimeout(inputOriginal, 0.75f, 5);
                level_times13[1] = 1;
                level_times13[2] = 0;
                EvalSceneConfigBean configBean13 = createPercentConfigBean(scenes_id, 4, level_scores13, level_times13,
                        40, 80);
                if (configBean13 != null) {
                    evalScene = new PercentageScene(configBean13, evalContext);
                }
                break;

            // A type-5 red-green scene with three stages, 75, 100 and 101, observe times of
            // text-based, 5 and 0, and star limits 50 and 80.
            case "2051":
                int[] level_scores14 = new int[3];
                level_scores14[0] = 75;
                level_scores14[1] = 100;
                level_scores14[2] = 101;

                int[] level_times14 = new int[3];
                level_times14[0] = generateTimeout(inputOriginal, 0.75f, 5);
                level_times14[1] = 5;
                level_times14[2] = 0;
                EvalSceneConfigBean configBean14 = createRedGreenConfigBean(scenes_id, 5, level_scores14, level_times14,
                        50, 80);
                if (configBean14 != null) {
                    evalScene = new RedGreenScene(configBean14, evalContext);
                }
                break;

            // The online builder always returns a new bean, so these cases need no null check.
            // 2061 and 2062 differ only in star limits: 3 and 4 versus 2 and 6.
            case "2061":
                EvalSceneConfigBean configBean15 = createOnlineSceneConfigBean(scenes_id, 6, 3, 4, "",180);
                evalScene = new OnlineFreeExpressScene(configBean15, evalContext);
                break;

            case "2062":
                EvalSceneConfigBean configBean16 = createOnlineSceneConfigBean(scenes_id, 6, 2, 6, "",180);
                evalScene = new OnlineFreeExpressScene(configBean16, evalContext);
                break;
            // 2063 and 2064 build keyword-recognition scenes that also set a star type string,
            // "reduce" or "plus", next to the 180 maximum time.
            case "2063":
                EvalSceneConfigBean configBean17 = createOnlineSceneConfigBean(scenes_id, 7, 1, 0, "reduce",180);
                evalScene = new OnlineKeyWordRecognitionScene(configBean17, evalContext);
                break;

            case "2064":
                EvalSceneConfigBean configBean18 = createOnlineSceneConfigBean(scenes_id, 7, 1, 2, "plus",180);
                evalScene = new OnlineKeyWordRecognitionScene(configBean18, evalContext);
                break;


            default:
                evalScene = null;
                break;
        }
        return evalScene;
    }

    /**
     * Strips every '|' (escaped because replaceAll takes a regex) from the text, multiplies the
     * remaining length by the ratio, adds the base and rounds up. Example: "ab|cd" has length 4
     * after stripping; with 0.75 and 5 that gives 3 + 5 = 8.0, so 8, while five characters give
     * 8.75, rounded up to 9.
     */
    private static int generateTimeout(String inputOriginal, float generateTimeoutRule, float generateTimeoutBase) {
        //去除| 这个特殊字符
        String inputOriginalTmp = inputOriginal.replaceAll("\\|", "");
        return (int) Math.ceil((inputOriginalTmp.length() * generateTimeoutRule) + generateTimeoutBase);
    }

    /**
     * Builds a three-block bean with a star bean. It returns null only when an array is null; an
     * array shorter than three throws ArrayIndexOutOfBoundsException. Hit timeout, hit times and
     * minimum hit score are left unset.
     */
    private static EvalSceneConfigBean createRedGreenConfigBean(String scenes_id, int scenes_type, int[] level_scores,
                                                                int[] level_times, int star_1_max_score, int star_2_max_score) {
        if (level_scores == null) {
            return null;
        }

        if (level_times == null) {
            return null;
        }


        EvalSceneConfigBean evalSceneBlockConfigBean = new EvalSceneConfigBean();
        evalSceneBlockConfigBean.setScenes_id(scenes_id);
        List<EvalSceneConfigBean.BlockBean> list = new ArrayList<>();
        int size = 3;

        for (int i = 0; i < size; i++) {
            EvalSceneConfigBean.BlockBean blockBean = new EvalSceneConfigBean.BlockBean();
            blockBean.setBlock_stage(level_scores[i]);
            blockBean.setBlock_observe_time(level_times[i]);
            list.add(blockBean);
        }

        evalSceneBlockConfigBean.setBlock(list);
        evalSceneBlockConfigBean.setScenes_type(scenes_type);
        EvalSceneConfigBean.StarBean starBean = new EvalSceneConfigBean.StarBean();
        starBean.setStar_1_max_score(star_1_max_score);
        starBean.setStar_2_max_score(star_2_max_score);
        evalSceneBlockConfigBean.setStar(starBean);

        return evalSceneBlockConfigBean;
    }

    /**
     * Builds the same three blocks and star bean as createRedGreenConfigBean, plus a fixed list of
     * three word-number and minimum-score pairs.
     */
    private static EvalSceneConfigBean createPercentConfigBean(String scenes_id, int scenes_type, int[] level_scores,
                                                               int[] level_times, int star_1_max_score, int star_2_max_score) {
        if (level_scores == null) {
            return null;
        }

        if (level_times == null) {
            return null;
        }


        EvalSceneConfigBean evalSceneBlockConfigBean = new EvalSceneConfigBean();
        evalSceneBlockConfigBean.setScenes_id(scenes_id);
        List<EvalSceneConfigBean.BlockBean> list = new ArrayList<>();
        int size = 3;

        for (int i = 0; i < size; i++) {
            EvalSceneConfigBean.BlockBean blockBean = new EvalSceneConfigBean.BlockBean();
            blockBean.setBlock_stage(level_scores[i]);
            blockBean.setBlock_observe_time(level_times[i]);
            list.add(blockBean);
        }

        evalSceneBlockConfigBean.setBlock(list);
        evalSceneBlockConfigBean.setScenes_type(scenes_type);
        EvalSceneConfigBean.StarBean starBean = new EvalSceneConfigBean.StarBean();
        starBean.setStar_1_max_score(star_1_max_score);
        starBean.setStar_2_max_score(star_2_max_score);
        evalSceneBlockConfigBean.setStar(starBean);

        // The two arrays are paired by index, giving the pairs (5, 70), (9, 60) and (21, 50).
        int[] word_number = {5, 9, 21};
        int[] word_total_score = {70, 60, 50};
        List<EvalSceneConfigBean.HitMinScoreListBean> hit_min_score_list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            EvalSceneConfigBean.HitMinScoreListBean hitMinScoreListBean = new EvalSceneConfigBean.HitMinScoreListBean();
            hitMinScoreListBean.setWord_number(word_number[i]);
            hitMinScoreListBean.setWord_hit_score(word_total_score[i]);
            hit_min_score_list.add(hitMinScoreListBean);
        }

        evalSceneBlockConfigBean.setHit_min_score_list(hit_min_score_list);

        return evalSceneBlockConfigBean;
    }

    /**
     * Unlike the three-block builders, this checks lengths up front and returns null when either
     * array is null or has fewer than four entries. Longer arrays are accepted, but only their
     * first four entries become blocks.
     */
    private static EvalSceneConfigBean createEvalSceneConfigBean(String scenes_id, int scenes_type, int[] level_scores,
            int[] level_times, int star_1_max_score, int star_2_max_score, int block_hit_times, int block_hit_timeout,
            int hit_min_score) {
        EvalSceneConfigBean evalSceneBlockConfigBean = null;
        if (level_scores != null && level_scores.length >= 4 && level_times != null && level_times.length >= 4) {
            evalSceneBlockConfigBean = new EvalSceneConfigBean();
            evalSceneBlockConfigBean.setScenes_id(scenes_id);
            List<EvalSceneConfigBean.BlockBean> list = new ArrayList<>();
            int size = 4;

            for (int i = 0; i < size; i++) {
                EvalSceneConfigBean.BlockBean blockBean = new EvalSceneConfigBean.BlockBean();
                blockBean.setBlock_stage(level_scores[i]);
                blockBean.setBlock_observe_time(level_times[i]);
                list.add(blockBean);
            }

            evalSceneBlockConfigBean.setBlock(list);
            evalSceneBlockConfigBean.setScenes_type(scenes_type);
            EvalSceneConfigBean.StarBean starBean = new EvalSceneConfigBean.StarBean();
            starBean.setStar_1_max_score(star_1_max_score);
            starBean.setStar_2_max_score(star_2_max_score);
            evalSceneBlockConfigBean.setStar(starBean);

            // Among the builders, only this one sets these three values, and the -1 and -2 passed
            // by hardcoded ids are stored as given.
            evalSceneBlockConfigBean.setBlock_hit_timeout(block_hit_timeout);
            evalSceneBlockConfigBean.setBlock_hit_times(block_hit_times);

            evalSceneBlockConfigBean.setHit_min_score(hit_min_score);
        }

        return evalSceneBlockConfigBean;
    }

    /**
     * Builds a bean with no block list, so it fits only the types that need just a star bean. It
     * never returns null.
     */
    private static EvalSceneConfigBean createOnlineSceneConfigBean(String scenes_id, int scenes_type, int star_1_max_score, int star_2_max_score, String star_type,int max_time) {
        EvalSceneConfigBean evalSceneBlockConfigBean = new EvalSceneConfigBean();
        evalSceneBlockConfigBean.setScenes_id(scenes_id);
        evalSceneBlockConfigBean.setScenes_type(scenes_type);
        EvalSceneConfigBean.StarBean starBean = new EvalSceneConfigBean.StarBean();
        starBean.setStar_1_max_score(star_1_max_score);
        starBean.setStar_2_max_score(star_2_max_score);
        evalSceneBlockConfigBean.setStar(starBean);
        evalSceneBlockConfigBean.setMax_time(max_time);
        evalSceneBlockConfigBean.setStar_type(star_type);

        return evalSceneBlockConfigBean;
    }
}
