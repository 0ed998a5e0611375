/*
 * Binds one string row and colors the first occurrence of the current keyword within it. The
 * keyword comes from the constructor and can be replaced with setKeyWord. initView stores the
 * row's text view in a field that convert then writes to, so initView has to run first for each
 * holder.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PrefixesWordItem implements RItemViewInterface<String> {


    TextView tvPrefixesWord;

    Context mContext;
    private String mKeyWord;

    public PrefixesWordItem(Context context, String keyWord) {
        mContext = context;
        mKeyWord = keyWord;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_search_prefixes_word;
    }

    @Override
    public boolean isShowView(String item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvPrefixesWord = (TextView) holder.getView(R.id.tv_item_course_search_prefixes_word_name);
    }

    @Override
    public void convert(ViewHolder holder, String courseList, int position) {
        setStr(mKeyWord, courseList, tvPrefixesWord);
    }

    /**
     * Only the first match is colored: for keyWord "ab" and name "cab abc", indexOf returns 1 and
     * the span covers characters 1 to 3, leaving the later "ab" plain. A null keyWord or name
     * throws NullPointerException.
     */
    private void setStr(String keyWord, String name, TextView textView) {
        if (name.contains(keyWord)) {
            int index = name.indexOf(keyWord);

            SpannableStringBuilder searchTeacher = new SpannableStringBuilder(name);
            searchTeacher.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF5E50)),
                    index, index + keyWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(searchTeacher);
        } else {
            textView.setText(name);
        }
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep the old highlight until
     * convert runs for them again.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
}
