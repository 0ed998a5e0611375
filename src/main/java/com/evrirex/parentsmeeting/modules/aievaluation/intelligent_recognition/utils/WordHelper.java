/*
 * Picks the word a learner should be corrected on from speech evaluation results. getFilterWord
 * sorts the scored words in place by ascending score and takes the lowest-scoring one whose
 * lowercased word is not in the filter list. If there is none, it falls back in turn to the first
 * sorted entry, to the single supplied score, or to words split from the answer text held in the
 * activity's view model. Each fallback that yields an entry is written to the file log, and a
 * non-null PhoneScore is always returned.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.config.EvaluationHttpConfig;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.helper.FileWriteHelper;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WordHelper {
    /**
     * Words skipped as correction targets; each candidate is lowercased before the lookup, so only
     * lowercase entries here can match.
     */
    List<String> filterWordList = EvaluationHttpConfig.FILTER_WORD;
    private Context context;
    private IntelligentRecognitionViewModel mViewModel;

    protected FileWriteHelper fileWriteHelper;
    private Logger logger = LoggerFactory.getLogger("WordHelper");


    public WordHelper(FragmentActivity fragmentActivity) {
        context = fragmentActivity;
        fileWriteHelper = FileWriteHelper.getInstance(fragmentActivity);
        // Scoped to the activity, so it holds the same evaluation result as other users of that
        // activity's view model; getRecognitionWords reads its answer text.
        mViewModel = ViewModelProviders.of(fragmentActivity).get(IntelligentRecognitionViewModel.class);
    }

    /**
     * 取分数最低且不在过滤列表中的单词；
     * 找不到时依次取列表第一个、phoneScore、测评文本中的单词
     */
    public PhoneScore getFilterWord(List<PhoneScore> phoneScores, PhoneScore phoneScore) {
        PhoneScore filterPhone = null;
        if (phoneScores != null) {
            // Sorting reorders the caller's list in place, so findLowestWord's first unfiltered
            // match is the lowest-scoring unfiltered word.
            sortResult(phoneScores);
            filterPhone = findLowestWord(phoneScores);
        }
        if (filterPhone != null) {
            logger.i("getFilterWord:score" + filterPhone.getScore() + " getFilterWord:word " + filterPhone.getWord()
            );
            fileWriteHelper.write("得到需要纠音的单词:" + filterPhone.getWord() + " 分数" + filterPhone.getScore() + " getFilterWord:score:" + filterPhone.getScore() + " getFilterWord:word " + filterPhone.getWord());
        } else {
            // Reached when the list is empty or every word is filtered; a non-empty list then
            // yields its lowest-scoring entry even though that word is filtered.
            if (phoneScores != null && phoneScores.size() != 0) {
                filterPhone = phoneScores.get(0);
                if (filterPhone != null) {
                    fileWriteHelper.write("得到需要纠音的单词为null，因为只有单音节单词 word:" + filterPhone.getWord() + " score:" + filterPhone.getScore());
                }

            } else if (null != phoneScore) {
                // Used only when the list is null or empty: keeps the single result's word but
                // resets its score to "0".
                filterPhone = new PhoneScore(phoneScore.getWord(), "0");
            } else {
                // Last resort before the empty default; this returns null when the view model
                // holds no result.
                filterPhone = getFilterWordFromRecognitionWords();
                if (filterPhone != null) {
                    fileWriteHelper.write("得到需要纠音的单词为null，因为测评得到的列表为null word:" + filterPhone.getWord() + " score:" + filterPhone.getScore());
                }
            }
        }
        // Guarantees a non-null return: callers get an empty PhoneScore, and the missing word is
        // reported through LogUtils.
        if (filterPhone == null) {
            filterPhone = new PhoneScore();
            LogUtils.logEvaluationNull(context, "WordHelper.getFilterWord() repeatWord is null");
        }
        return filterPhone;
    }


    private void sortResult(List<PhoneScore> phoneScores) {
        if (phoneScores == null) {
            return;
        }
        // Orders by ascending score, and equal scores compare as 0; Collections.sort is stable, so
        // ties keep their input order. Example: scores 80, 45, 60 become 45, 60, 80.
        Collections.sort(phoneScores, new Comparator<PhoneScore>() {
            @Override
            public int compare(PhoneScore o1, PhoneScore o2) {
                if (o1.getScore() < o2.getScore()) {
                    return -1;
                }
                return o1.getScore() > o2.getScore() ? 1 : 0;
            }
        });
        for (PhoneScore phoneScore : phoneScores) {
            logger.i("sortResult:word:" + phoneScore.getWord() + " score:" + phoneScore.getScore());
        }
    }

    /**
     * 找到最应该纠正的那个音
     */
    private PhoneScore getFilterWordFromRecognitionWords() {
        PhoneScore phoneScore = null;
        List<PhoneScore> phoneScores = getRecognitionWords();
        if (phoneScores == null || phoneScores.size() == 0) {

        } else {
            // Entries built from the text all carry score "0" in text order, so this returns the
            // first unfiltered word in the sentence; if every word is filtered, the first word is
            // used.
            phoneScore = findLowestWord(phoneScores);
            if (phoneScore == null) {
                phoneScore = phoneScores.get(0);

            }

        }
        return phoneScore;
    }


    /**
     * Returns the first entry whose lowercased word is not filtered, or null for a null, empty or
     * fully filtered list; that entry is the lowest-scoring one only if the list is already sorted
     * ascending.
     */
    private PhoneScore findLowestWord(List<PhoneScore> phoneScores) {
        if (phoneScores != null && phoneScores.size() != 0) {
            for (PhoneScore phoneScore : phoneScores) {
                String word = WordUtils.getWordLower(phoneScore);
                if (!filterWordList.contains(word)) {
                    return phoneScore;
                }
            }
        }
        return null;
    }


    private List<PhoneScore> getRecognitionWords() {
        if (mViewModel.getIeResultData().getValue() == null) {
            logger.e("WordHelper.getRecognitionWords() is null");
            LogUtils.logEvaluationNull(context, "WordHelper getRecognitionWord() is null");
            return null;
        }
        String answer = mViewModel.getIeResultData().getValue().getAnswer();
        StringBuilder temp = new StringBuilder();
        List<PhoneScore> phoneScores = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            char charStr = answer.charAt(i);
            if (WordUtils.isChar(charStr)) {
                temp.append(charStr);
            } else if (temp.length() > 0) {
                phoneScores.add(new PhoneScore(temp.toString().toLowerCase(), "0"));
                temp = new StringBuilder();
            }
        }
        // 文本以字母结尾时，补上最后一个单词
        if (answer.length() > 0 && WordUtils.isChar(answer.charAt(answer.length() - 1))) {
            // The loop adds a word only when a non-letter follows it, so without this step the
            // text "ok" would produce no entries.
            if (!TextUtils.isEmpty(temp)) {
                phoneScores.add(new PhoneScore(temp.toString().toLowerCase(), "0"));
            }
        }
        logger.i("测评得到的单词列表为null，从测评文本里面获取PhoneScore");
        for (int i = 0; i < phoneScores.size(); i++) {
            logger.i("测评文本里面的单词word:" + phoneScores.get(i).getWord() + " 测评文本里面的分数:" + phoneScores.get(i).getScore());
        }

        return phoneScores;
    }


}
