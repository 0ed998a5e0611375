/*
 * Inflates a single "more" row for the merged search results and forwards taps on its text to a
 * presenter, along with the current type. The constructor registers the pager with the presenter
 * through setView. updateView stores the type that the click listener reads later, so a tap before
 * any updateView reports type 0. Type 2 labels the row for courses and lifts it by 4dp, type 1
 * labels it for teachers, and any other value leaves the text unchanged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;

public class ItemSearchResultMorePager implements SearchResultContract.ISearchResultMorePager {

    private View mView;
    TextView textView;
    String keyWord;
    int type;
    SearchResultContract.ISearchResultMorePresenter presenter;
    private Context mContext;


    public ItemSearchResultMorePager(Context context, String keyWord, SearchResultContract.ISearchResultMorePresenter iSearchResultMorePresenter, ViewGroup parent) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_search_result_merge_more_data, parent, false);
        textView = mView.findViewById(R.id.tv_search_result_more_data);
        mContext = context;
        this.presenter = iSearchResultMorePresenter;

        if (iSearchResultMorePresenter != null) {
            iSearchResultMorePresenter.setView(this);
        }

        // The listener reads presenter and type at tap time, so later setPresenter, updateView and
        // destory calls all affect what is sent. After destory, taps do nothing.
        textView.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.click(v, type);
            }
        });
    }


    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void updateView(int isTeacher, String keyword) {
        type = isTeacher;
        this.keyWord = keyword;
        if (type == 2) {
            textView.setText("更多课程");
            mView.setTranslationY(-XesDensityUtils.dp2px(4));
        } else if (type == 1) {
            textView.setText("更多老师");
        }
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destory() {
        this.presenter = null;
    }
}
