/*
 * Builds the no-result search page as a two-column grid fed by a flat list of typed
 * NoResultWrapperBean rows; type 1 rows take one column and every other type spans both. addData
 * rebuilds that list on each call. A normal result gets an empty-result header (3) and an optional
 * word cloud (7), while a blacklisted one gets one row per channel template (6) and optional hot
 * words (5). Both then end with a recommendation header (2) and course cards (1) when the section
 * has items. Tag taps are passed to the presenter's clickNoResultTag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete.ConcreteCardGridDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.adapter.NoResultAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.bean.NoResultWrapperBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack.SearchBlackTagsAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandEntity;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class NoResultPager extends BasePager implements SearchResultContract.ISearchResultRecmdView<SearchResultMergeEntity> {

    private ArrayList<NoResultWrapperBean> mList = new ArrayList<>();
    private NoResultAdapter adapter;
    private SearchResultContract.ISearchResultRecmdPresenter  presenter;
    private DataLoadView dataLoadView;
    private RecyclerView recyclerView;

    public NoResultPager(Context mContext, SearchResultContract.ISearchResultRecmdPresenter presenter) {
        super(mContext);
        this.presenter = presenter;
        if (presenter != null) {
            this.presenter.setView(this);
        }
        initData();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.content_page_search_no_result, null);
        recyclerView = mView.findViewById(R.id.rcy_course_search_no_result_recommend_courses);
        dataLoadView = (DataLoadView) mView.findViewById(R.id.dlv_search_result_merge);
        dataLoadView.setShowLoadingBackground(false);

        // Two spans per row, so a one-span card fills half the width.
        GridLayoutManager manager =  new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // adapter is assigned further down in initView; this lookup only runs during
                // layout, by which time it exists.
                if(adapter.getItemViewType(position) == 1){
                    return 1;
                }
                return 2;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ConcreteCardGridDecoration(0, DensityUtil.dip2px(8),2) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The base decoration's offsets are computed first. Full-width rows then have
                // their side insets zeroed, so only type 1 cards keep horizontal spacing.
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewAdapterPosition();
                if(adapter.getItemViewType(position) != 1){
                    outRect.left = 0;
                    outRect.right = 0;
                }

            }
        });
        // The context is cast to Activity, so the pager must be created with an Activity.
        adapter = new NoResultAdapter((Activity) mContext, new SearchBlackTagsAdapter.OnNoResultTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // There is no null check here, so tag taps rely on a presenter still being
                // attached, as addData does.
                presenter.clickNoResultTag(tag);
            }
        });
        recyclerView.setAdapter(adapter);

        return mView;
    }

    @Override
    public void initData() {

    }

    /**
     * The keyword is ignored; this view takes everything it shows from addData.
     */
    @Override
    public void setKeyWord(String keyWord) {
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultRecmdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destory() {
        this.presenter = null;
        this.mContext = null;
    }

    @Override
    public void addData(SearchResultMergeEntity entity) {
        hideLoading();
        presenter.setEntity(entity);

        // Only an isBlack value of exactly 1 selects the blacklisted layout; any other value is
        // treated as a normal result.
        boolean isBlack = entity.getIsBlack() == 1;

        //黑名单只显示pm频道
        mList.clear();
        if(!isBlack){
            //搜索结果为空
            NoResultWrapperBean noResultBean = new NoResultWrapperBean();
            // The empty-result header is the first row of every non-blacklisted layout.
            noResultBean.type = 3;
            mList.add(noResultBean);

            //搜索词云
            if(entity.getSearchRec() != null
                    && entity.getSearchRec().getWords() != null
                    && entity.getSearchRec().getWords().getList().size() > 0){

                NoResultWrapperBean item = new NoResultWrapperBean();
                item.tags = entity.getSearchRec().getWords().getList();
                item.type = 7;
                mList.add(item);

            }
        }else{

            //pm频道
            SearchResultChannelEntity channelEntity = entity.getSearchResultChannelEntity();
            // Channel rows need a channel with at least one template; otherwise none are added.
            if(channelEntity != null && channelEntity.templateEntities != null && channelEntity.templateEntities.size() > 0) {

                for (int i = 0; i < channelEntity.templateEntities.size(); i++) {
                    NoResultWrapperBean noresultBean = new NoResultWrapperBean();
                    noresultBean.channel = channelEntity;
                    noresultBean.type = 6;
                    // Every channel template is cast to SearchBrandEntity, so the channel must
                    // hold only that type. Each row also keeps a reference to the whole channel.
                    noresultBean.brandEntity = (SearchBrandEntity) channelEntity.templateEntities.get(i);
                    mList.add(noresultBean);

                }
            }

            //热词
            if(entity.getNoResultRec() != null && entity.getNoResultRec().size() > 0){
                NoResultWrapperBean hotWordBean = new NoResultWrapperBean();
                hotWordBean.tags = entity.getNoResultRec();
                hotWordBean.type = 5;
                mList.add(hotWordBean);

            }
        }

        //坑位
        FocusCourseSectionEntity sectionEntity = entity.getSectionList();
        // The recommendation block is added only when the section has items, in either branch.
        if(sectionEntity != null && sectionEntity.getItemList() != null && sectionEntity.getItemList().size() > 0){

            NoResultWrapperBean tuijian = new NoResultWrapperBean();
            tuijian.type = 2;
            mList.add(tuijian);

            // Computed once, after the header is added, so every card gets the same value. Header,
            // word cloud and recommendation header give size 3 and value 1; without the word
            // cloud, size is 2 and value 0.
            int type = mList.size() % 2;
            for (BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> courseEntity : sectionEntity.getItemList()) {
                NoResultWrapperBean noResultCourseBean = new NoResultWrapperBean();
                noResultCourseBean.type = 1;
                noResultCourseBean.itemListBean =  courseEntity;
                noResultCourseBean.courseLeftType = type;
                mList.add(noResultCourseBean);
            }

        }

        adapter.setData(mList);
        // The whole grid is redrawn because the list was rebuilt rather than edited in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
            dataLoadView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadDataFailure(String msg) {
        // hideLoading resets the loader first; the error view is then shown while the grid stays
        // hidden.
        hideLoading();
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
            dataLoadView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
