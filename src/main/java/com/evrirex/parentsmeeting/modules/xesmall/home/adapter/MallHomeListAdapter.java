/*
 * Builds the mall home feed list from up to three kinds of row. An optional advert banner fills
 * position 0. Each operation matrix entry gets one row, and its template number picks the view
 * holder. A "no more data" footer follows once the caller reports that no further page exists.
 * Pages are appended with addOperationMatrixEntity, which renumbers payload indexes across the
 * whole list, and getNextTokens joins the entries' tokens for the next request. At bind time every
 * holder receives the shared grade, province and guide context. getPosition turns an adapter
 * position into a list index by skipping the banner row and clamping.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.item.MallAdvertView;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.AdvertViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.ClassicalCourseViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.CoursePkgViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.CourseTypeToolViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.HomeBaseViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.LiteracyViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.MainLiteracyViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.NoMoreDataViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.OperatingToolsViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.SpecialCourseViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.SyncCourseListViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder.TitleViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MallHomeListAdapter extends XesBuryRecyclerViewAdapter<HomeBaseViewHolder> {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private final Context context;
    private List<OperationMatrixEntity> mOperationMatrixEntity;
    private AdvertEntity advertEntity;
    /**
     * Decides whether position 0 is the banner row; setAdvertEntity and clearAdvert keep it in
     * step with advertEntity.
     */
    private boolean hasAdvert = false;
    /**
     * Starts true, so no footer row appears until the caller reports that the last page has been
     * loaded.
     */
    private boolean hasNextData = true;
    private boolean isVisiable = true;
    private GradeEntity gradeEntity;
    private ProvinceEntity provinceEntity;
    private GuideEntity guideEntity;
    private List<GuideEntity> guideEntities;
    /**
     * The banner view most recently created in onCreateViewHolder, kept so that handler, analytics
     * flag and visibility calls can reach it.
     */
    private MallAdvertView mallAdvertView;

    public MallHomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * These context setters do not notify; the new values reach holders on their next bind.
     */
    public void setGradeEntity(GradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
    }

    public void setProvinceEntity(ProvinceEntity provinceEntity) {
        this.provinceEntity = provinceEntity;
    }

    public void setGuideEntity(GuideEntity guideEntity) {
        this.guideEntity = guideEntity;
    }

    public void setGuideEntities(List<GuideEntity> guideEntities) {
        this.guideEntities = guideEntities;
    }

    /**
     * Appends rather than replaces, so a refresh must call clearMatrixEntity first. Payload
     * indexes are recomputed over the whole list after each append, and a null input only triggers
     * a redraw.
     */
    public void addOperationMatrixEntity(List<OperationMatrixEntity> dataList) {
        if (mOperationMatrixEntity == null) {
            mOperationMatrixEntity = new ArrayList<>();
        }
        if (dataList != null) {
            mOperationMatrixEntity.addAll(dataList);
            setPayloadIndex();
        }
        notifyDataSetChanged();
    }

    /**
     * Creates the list if absent, so getOperationMatrixEntity returns an empty list rather than
     * null after a clear.
     */
    public void clearMatrixEntity() {
        if (mOperationMatrixEntity == null) {
            mOperationMatrixEntity = new ArrayList<>();
        }
        mOperationMatrixEntity.clear();
        notifyDataSetChanged();
    }

    public void clearAdvert() {
        // Must run before hasAdvert is reset, since removeAdvertView only stops the banner's
        // handler while hasAdvert is still true.
        removeAdvertView();
        hasAdvert = false;
        advertEntity = null;
        notifyDataSetChanged();
    }

    public void setAdvertEntity(AdvertEntity advertEntity) {
        // For a null entity, or one with an empty detail list, only the flag is cleared: the
        // previous advertEntity field stays and no notify is issued.
        if (advertEntity == null) {
            hasAdvert = false;
            return;
        }
        List<AdvertDetailEntity> detailList = advertEntity.getDetailList();
        if (detailList != null && detailList.size() > 0) {
            hasAdvert = true;
            this.advertEntity = advertEntity;
            notifyDataSetChanged();
        } else {
            hasAdvert = false;
        }
    }

    public boolean hasAdvert() {
        return hasAdvert;
    }

    /**
     * Passing false adds a footer row, but only while the list is non-empty, as getItemCount
     * shows.
     */
    public void hasNextData(boolean hasNextData) {
        this.hasNextData = hasNextData;
        notifyDataSetChanged();
    }

    /**
     * Forwarded only to the current banner view; before any banner exists this does nothing.
     */
    public void setUmsFlag(boolean isUmsFlag) {
        if (mallAdvertView != null) {
            mallAdvertView.setUmsFlag(isUmsFlag);
        }
    }

    /**
     * Joins the non-empty tokens with commas and skips null entries, e.g. tokens "a", "" and "b"
     * give "a,b" with no stray commas.
     */
    public String getNextTokens() {
        String result = "";
        if (mOperationMatrixEntity != null && mOperationMatrixEntity.size() > 0) {
            for (int i = 0; i < mOperationMatrixEntity.size(); i++) {
                OperationMatrixEntity entity = mOperationMatrixEntity.get(i);
                if (entity != null) {
                    String nextToken = entity.getNextToken();
                    if (!TextUtils.isEmpty(nextToken)) {
                        if (!TextUtils.isEmpty(result)) {
                            result += ",";
                        }
                        result += nextToken;
                    }
                }
            }
        }
        return result;
    }

    public void removeAdvertView() {
        if (hasAdvert && mallAdvertView != null) {
            mallAdvertView.removeHandler();
        }
    }

    public List<OperationMatrixEntity> getOperationMatrixEntity() {
        return mOperationMatrixEntity;
    }

    /**
     * 为课程设置全局位置索引
     */
    private void setPayloadIndex() {
        // A single counter runs across all entries: payload sizes 2, a title entry, then 3 number
        // the items 0,1 and then 2,3,4. Null payload items get no index and do not advance the
        // counter.
        if (mOperationMatrixEntity == null || mOperationMatrixEntity.size() == 0) {
            return;
        }
        int payloadIndex = 0;
        for (int i = 0; i < mOperationMatrixEntity.size(); i++) {
            OperationMatrixEntity entity = mOperationMatrixEntity.get(i);
            if (entity != null) {
                if (entity.getTemplate() == 11) {   // 标题模版不计入索引
                    continue;
                }
                List<OperationPayloadEntity> payload = entity.getPayload();
                if (payload != null && payload.size() > 0) {
                    for (int j = 0; j < payload.size(); j++) {
                        OperationPayloadEntity operationPayloadEntity = payload.get(j);
                        if (operationPayloadEntity != null) {
                            operationPayloadEntity.setPayloadIndex(payloadIndex);
                            payloadIndex++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public HomeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeBaseViewHolder homeBaseViewHolder = null;
        // The view type is the entry's template number, with 0 reserved for the banner and 12 for
        // the footer by getItemViewType.
        switch (viewType) {
            case 0:
                // Only one banner reference is kept, so the old banner's handler is stopped before
                // it is replaced.
                if (mallAdvertView != null) {
                    mallAdvertView.removeHandler();
                }
                mallAdvertView = new MallAdvertView(context);
                homeBaseViewHolder = new AdvertViewHolder(mallAdvertView, context);
                break;
            case 1:
                homeBaseViewHolder = new ClassicalCourseViewHolder(getLayoutView(R.layout.item_mall_classical_course_view, parent), context);
                break;
            case 2:
                homeBaseViewHolder = new CoursePkgViewHolder(getLayoutView(R.layout.item_mall_course_pkg, parent), context);
                break;
            case 3:
                homeBaseViewHolder = new CourseTypeToolViewHolder(getLayoutView(R.layout.item_mall_recycler_view, parent), context);
                break;
            case 4:
                homeBaseViewHolder = new SyncCourseListViewHolder(getLayoutView(R.layout.item_mall_sync_course_list, parent), context);
                break;
            case 5:
            // Templates 5 and 7 share the same holder and layout.
            case 7:
                homeBaseViewHolder = new SpecialCourseViewHolder(getLayoutView(R.layout.item_mall_course_list_2_view, parent), context);
                break;
            case 6:
                homeBaseViewHolder = new LiteracyViewHolder(getLayoutView(R.layout.item_mall_literacy_view, parent), context);
                break;
            case 8:
            // Templates 8 and 9 share the same holder and layout.
            case 9:
                homeBaseViewHolder = new OperatingToolsViewHolder(getLayoutView(R.layout.item_mall_operating_tools, parent), context);
                break;
            case 10:
                homeBaseViewHolder = new MainLiteracyViewHolder(getLayoutView(R.layout.item_mall_main_literacy_view, parent), context);
                break;
            case 11:
                homeBaseViewHolder = new TitleViewHolder(getLayoutView(R.layout.item_mall_title_view, parent), context);
                break;
            case 12:
                homeBaseViewHolder = new NoMoreDataViewHolder(getLayoutView(R.layout.item_mall_no_more_data_view, parent), context);
                break;
            default:
                // Unknown templates and null entities get an empty, collapsed row.
                homeBaseViewHolder = new NoMoreDataViewHolder(getLayoutView(R.layout.item_mall_no_more_data_view, parent), context);
                // Setting height 0 together with GONE collapses the row so it takes no space in
                // the list.
                ViewGroup.LayoutParams layoutParams = homeBaseViewHolder.itemView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = 0;
                }
                homeBaseViewHolder.itemView.setVisibility(View.GONE);
                break;
        }

        return homeBaseViewHolder;
    }

    protected View getLayoutView(int layoutResId, ViewGroup parent) {
        // Inflating against the parent without attaching lets layout params be generated from the
        // RecyclerView, which attaches the view itself later.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(HomeBaseViewHolder holder, int position) {
        // Any exception while binding is reported to the analytics exception log instead of
        // crashing, and the row keeps whatever it last showed.
        try {
            if (holder instanceof AdvertViewHolder) {
                // The banner holder gets grade, province and guide, but not the guide list.
                holder.setGradeEntity(gradeEntity);
                holder.setProvinceEntity(provinceEntity);
                holder.setGuideEntity(guideEntity);
                ((AdvertViewHolder) holder).onBindData(position, advertEntity);
            } else if (holder instanceof NoMoreDataViewHolder) {
                // 已到底部, 无需绑定数据
            } else {
                holder.setGradeEntity(gradeEntity);
                holder.setProvinceEntity(provinceEntity);
                holder.setGuideEntity(guideEntity);
                holder.setGuideEntities(guideEntities);
                // getPosition subtracts the banner row and clamps, so the index stays inside the
                // list even if positions and data briefly disagree.
                holder.onBindData(position, mOperationMatrixEntity.get(getPosition(position)));
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(context, "MallHomeActivity", e);
        }
    }

    @Override
    public int getItemCount() {
        // Example: a banner, 5 entries and no next page give 1 + 5 + 1 = 7 rows. With no entries
        // the count is just the banner row or 0, and no footer is shown.
        int itemCount = hasAdvert ? 1 : 0;
        if (mOperationMatrixEntity != null && mOperationMatrixEntity.size() > 0) {
            itemCount += mOperationMatrixEntity.size();
            if (!hasNextData) {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    /**
     * Example: with a banner, position 3 maps to index 2. Position 0 clamps to 0, and a position
     * past the end clamps to the last index.
     */
    private int getPosition(int itemPosition) {
        if (hasAdvert) {
            itemPosition -= 1;
        }
        // 防止出现负数
        itemPosition = itemPosition < 0 ? 0 : itemPosition;
        // 防止错误数据导致角标越界
        itemPosition = mOperationMatrixEntity != null && itemPosition >= mOperationMatrixEntity.size() ?
                mOperationMatrixEntity.size() - 1 : itemPosition;
        return itemPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner check comes before the footer check; every other row takes its type from its
        // entry's template.
        if (hasAdvert && position == 0) {
            return 0;
        } else if (!hasNextData && position == getItemCount() - 1) {
            return 12;
        }
        OperationMatrixEntity entity = mOperationMatrixEntity.get(getPosition(position));
        if (entity != null) {
            return entity.getTemplate();
        }
        // A null entity falls back to a type with no template, shown as an empty row.
        return -1;
    }

    @Override
    public void itemBuryShow(int position) {
        // The banner and footer rows are skipped; other rows log their exposure with the list
        // index, not the adapter position.
        if (hasAdvert && position == 0) {
            return;
        } else if (!hasNextData && position == getItemCount() - 1) {
            return;
        }
        logger.d("itemBuryShow = " + position
                + ", data size = " + (mOperationMatrixEntity == null ?
                0 : mOperationMatrixEntity.size())
                + ", guideEntity = " + (guideEntity == null ? "-2" :
                guideEntity.getId()));
        HomeUmsDataUtils.homeShowLog(context, guideEntity,
                GradeEntity.toXesGradeEntity(gradeEntity), provinceEntity, guideEntities,
                mOperationMatrixEntity, getPosition(position));
    }

    /**
     * Forwarded only to the current banner view, and ignored before one is created.
     */
    public void setVisiable(boolean isVisiable) {
        if (mallAdvertView != null) {
            mallAdvertView.setVisiable(isVisiable);
        }
    }
}
