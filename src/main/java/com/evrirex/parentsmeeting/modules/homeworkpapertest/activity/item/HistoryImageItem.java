/*
 * Item provider that renders one correction-history entry as a nested three-column grid of its
 * images. convert splits the entry's comma-separated image URLs into a list and builds a fresh
 * PreviewImageAdapter for it. When an image is tapped, it opens HomeWorkPaperImageDetailActivity
 * with the entry, the tapped index, and the homework and test ids given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperImageDetailActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PreviewImageAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryImageItem extends BaseItemProvider<HomeWorkCorrectInfoEntity, BaseViewHolder> {

    List<String> timeList;
    String homeworkId;
    String testId;
    public HistoryImageItem(List<String> timeList, String homeworkId, String testId) {
        this.timeList = timeList;
        this.homeworkId = homeworkId;
        this.testId = testId;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_homework_papertest_revise_history;
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeWorkCorrectInfoEntity data, int position) {
        if (data == null) return;
        RecyclerView rv = helper.getView(R.id.rv_item_homework_papertest_revise_history);
        TextView tv = helper.getView(R.id.tv_item_homework_papertest_revise_history_time);

        String imgUrl = data.getImgUrl();
        // split drops trailing empty strings, so "a,b," gives two URLs; copying into an ArrayList
        // makes the list resizable, since Arrays.asList is fixed-size.
        List<String> list = new ArrayList<>(Arrays.asList(imgUrl.split(",")));
        boolean hasAudio = false;
        // The audio flag only records whether the entry has at least one voice URL.
        if (data.getMultipleVoiceUrl().size() > 0) {
            hasAudio = true;
        }
        final PreviewImageAdapter adapter = new PreviewImageAdapter(list, true, hasAudio);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Row views are recycled, so without this check every bind would add another decoration
        // and the spacing would grow.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpaceItemDecoration(12));
        }
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_homework_preview_image_sheet_iv) {
                    HomeWorkPaperImageDetailActivity.openHomeWorkPaperTestCorrectImageDetailActivity(mContext, data, position,
                            homeworkId, testId);
                }
            }
        });
    }
}
