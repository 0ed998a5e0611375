/*
 * Feeds correction entries into a BRVAH multi-item RecyclerView that has a single view type and a
 * single provider, HistoryImageItem. The provider is built from timeList plus the current
 * homeworkId and testId. The constructor registers it through finishInitialize while both ids are
 * still null. Each id setter runs finishInitialize again, so the provider is rebuilt with the new
 * value. Item ids equal positions.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.HistoryImageItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;

import java.util.List;

public class HomeWorkPaperTestHistoryImgAdapter extends MultipleItemRvAdapter<HomeWorkCorrectInfoEntity, BaseViewHolder> {
    Context mContext;
    List<String> timeList;
    String homeworkId;
    String testId;
    private boolean isFirst = false;

    public HomeWorkPaperTestHistoryImgAdapter(Context context, List<HomeWorkCorrectInfoEntity> correctInfoEntities, List<String> timeList) {
        super(correctInfoEntities);
        mContext = context;
        this.timeList = timeList;
        // finishInitialize calls registerItemProvider, so timeList must be set before it.
        // homeworkId and testId are passed as they are at that moment; the setters below rebuild
        // the provider so that it receives the new ids.
        finishInitialize();
    }

    @Override
    protected int getViewType(HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity) {
        // Every entity maps to type 0, the type of the one provider registered below.
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getData().size() - 1;
    }

    public void setIsFirst(boolean b) {
        isFirst = b;
    }

    @Override
    public void registerItemProvider() {
        // Reads the fields at call time, which is why the setters call finishInitialize again
        // after changing an id.
        mProviderDelegate.registerProvider(new HistoryImageItem(timeList,homeworkId,testId));
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
        // Setting both ids runs finishInitialize twice; only the last run sees both values.
        finishInitialize();
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
        finishInitialize();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they stay stable only while the list is not reordered or resized.
        return i;
    }
}
