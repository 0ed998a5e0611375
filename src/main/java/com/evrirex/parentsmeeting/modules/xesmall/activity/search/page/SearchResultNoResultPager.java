package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * 搜索无结果页：没有课程也没有推荐时显示；请求失败时显示失败信息。
 */
public class SearchResultNoResultPager extends BasePager {

    private TextView tvNoResultMessage;
    private CharSequence defaultMessage;

    public SearchResultNoResultPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_course_search_no_result, null);
        tvNoResultMessage = view.findViewById(R.id.tv_course_search_no_result_message);
        defaultMessage = tvNoResultMessage.getText();
        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * 显示失败信息；没有信息时显示默认的无结果提示
     */
    public void setErrorMessage(String msg) {
        tvNoResultMessage.setText(TextUtils.isEmpty(msg) ? defaultMessage : msg);
    }
}
