/*
 * Builds the literacy sync course template view: a main title, a subtitle, a horizontal selector
 * row, a pager of course cards and a view-all label. onCreateView inflates the layout, finds these
 * views and gives the selector and the pager their own adapters. A tap in the selector turns the
 * pager to the same index, so both adapters must be fed the same list in the same order.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class LiteracySyncCourseController extends TemplateController<LiteracySyncCourseEntity> {
    private TextView tvMainTitle;
    private TextView tvSubtitle;
    private RecyclerView rvContentSelector;
    private ViewPager vpContent;
    private TextView tvViewAll;
    private LiteracySyncCourseSelectorAdapter selectorAdapter;
    private LiteracySyncCourseViewPagerAdapter viewPagerAdapter;

    public LiteracySyncCourseController(Context mContext) {
        super(mContext);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_literacy_sync_course_controller, parent);
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        rvContentSelector = view.findViewById(R.id.rv_content_selector);
        vpContent = view.findViewById(R.id.vp_content);
        tvViewAll = view.findViewById(R.id.tv_view_all);
        // A horizontal layout puts the selector entries in one scrollable row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContentSelector.setLayoutManager(manager);
        selectorAdapter = new LiteracySyncCourseSelectorAdapter(mContext);
        rvContentSelector.setAdapter(selectorAdapter);
        // The selector knows nothing about the pager; this callback is the only link between them.
        selectorAdapter.setClickCallback(new LiteracySyncCourseSelectorAdapter.ClickCallback() {
            @Override
            public void click(int position) {
                // The selector's adapter position is used directly as the page index. ViewPager
                // clamps an index past its last page to the last page, and ignores the call while
                // it has no pages.
                vpContent.setCurrentItem(position);
            }
        });
        viewPagerAdapter = new LiteracySyncCourseViewPagerAdapter(mContext);
        vpContent.setAdapter(viewPagerAdapter);
        return view;
    }

    @Override
    public void onBindData(View view, LiteracySyncCourseEntity data, int position) {

    }
}
