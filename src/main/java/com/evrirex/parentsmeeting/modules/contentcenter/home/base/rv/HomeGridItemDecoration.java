/*
 * Sets the margins around each home list entry and paints a white-to-grey gradient band behind the
 * top of the list. Margins are worked out once per data change: an adapter observer calls
 * initOffsets, which stores a Rect on each entity's custom bean, and getItemOffsets later copies
 * that Rect by adapter position. A scroll listener keeps a running vertical offset that onDraw
 * uses to slide the gradient up as the list scrolls. Until the first data change, no Rects exist
 * and entries get no offsets.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.QuickNavigationEntity;

import java.util.List;

public class HomeGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Largest scroll offset reached since the last data change; it never goes down while
     * scrolling.
     */
    public int totalScollY = 0;
    /**
     * Current summed vertical scroll in pixels, which moves the gradient in onDraw.
     */
    private int scollY = 0;
    private LinearGradient linearGradient = null;
    public final int bannerBottom;

    public int getTotalScollY() {
        return totalScollY;
    }

    public void setTotalScollY(int totalScollY) {
        this.totalScollY = totalScollY;
    }

    public final int sectionEmptyBottom;
    public final int cardBottom;
    public final int cardHorHalfWidth;

    private Paint mPaint = new Paint();
    final int bgHeightPx;
    public static final int marginHorPx;
    public static final int sectionBottom;

    static {
        // Both values are read once, when the class loads, so a later change to needPadAdapter has
        // no effect. Tablet mode doubles each: 24 instead of 12 for the side margin, 16 instead of
        // 8 for the bottom gap.
        marginHorPx = HomeFragment.needPadAdapter ? (int) ContextManager.getContext().getResources().getDimension(R.dimen.xes_dp_value_24)
                : (int) ContextManager.getContext().getResources().getDimension(R.dimen.xes_dp_value_12);
        sectionBottom = HomeFragment.needPadAdapter ? (int) ContextManager.getContext().getResources().getDimension(R.dimen.xes_dp_value_16)
                : (int) ContextManager.getContext().getResources().getDimension(R.dimen.xes_dp_value_8);
    }

    private HomeGridSpanSizeLookup mLookup;
    private RecyclerView mRv;
    private List<TemplateEntity> mDataList;
    private int mColumnCount;

    public HomeGridItemDecoration(Context context, RecyclerView rv, HomeGridSpanSizeLookup lookup, HomeListAdapter adapter, int totalColumnCount) {
        mLookup = lookup;

        mRv = rv;


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums each scroll delta, so scollY tracks distance from the top since the last
                // reset.
                scollY = scollY + dy;
                if (totalScollY < scollY) {
                    totalScollY = scollY;
                }
            }
        });

        // The same list object the adapter holds, so positions used here match adapter positions.
        mDataList = adapter.getTemplateEntities();
        mColumnCount = totalColumnCount;
        bannerBottom = (int) context.getResources().getDimension(R.dimen.xes_dp_value_12);
        sectionEmptyBottom = (int) context.getResources().getDimension(R.dimen.xes_dp_value_8);
        cardBottom = (int) context.getResources().getDimension(R.dimen.xes_dp_value_8);
        // Each of two side-by-side cards gets this on its inner side, so the gap between them is
        // twice this value, the xes_dp_value_7 dimension less any truncation.
        cardHorHalfWidth = (int) (context.getResources().getDimension(R.dimen.xes_dp_value_7) / 2f);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Margins are rebuilt and the scroll state zeroed only on a full change; the finer
                // insert, remove and move callbacks are not overridden, so they leave old Rects in
                // place.
                initOffsets();
                scollY = 0;
                totalScollY = 0;
            }
        });
        bgHeightPx = (int) context.getResources().getDimension(R.dimen.home_content_gradient_height);
        mPaint = new Paint();
        mStartColor = Color.WHITE;
        mEndColor = 0xFFF9F9FA;
    }

    private int mStartColor;
    private int mEndColor;

    /**
     * Walks every entity in order and stores its margin Rect; the first matching type branch wins,
     * and the top margin is always 0.
     */
    private void initOffsets() {

        int index = -1;
        for (TemplateEntity data : mDataList) {
            index++;
            // Quick navigation gets no new Rect, so it keeps any earlier one, or none, and then no
            // offset.
            if (data instanceof QuickNavigationEntity) {
                continue;
            } else if (data instanceof TeacherAndCourseSectionEntity) {
                int currentSpan = data.getSpanSize();
                // Column the entry starts in, from the span sizes of the entries before it.
                int currentPosition = mLookup.getSpanIndex(index, mColumnCount);
                // Only an exact span of 1 counts as a half-width card; 0 and full spans take the
                // else branch with equal margins on both sides.
                if (currentSpan == 1) {
                    // The card in column 0 gets the outer margin on its left and the half gap on
                    // its right; any other column gets the mirror, e.g. left cardHorHalfWidth and
                    // right marginHorPx.
                    if (currentPosition == 0) {
                        data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, cardHorHalfWidth, sectionBottom));
                    } else {
                        data.getCustomBean().setDividerRect(new Rect(cardHorHalfWidth, 0, marginHorPx, sectionBottom));
                    }
                } else {
                    data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, sectionBottom));
                }

            } else if (data instanceof BannerV2Entity) {
                // Banners use their own bottom gap instead of the shared section gap.
                data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, bannerBottom));
            } else if (data instanceof BaseItemListTemplateEntity) {
                data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, sectionBottom));
            } else if (data instanceof ColumnNormalEntity) {
                data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, sectionBottom));
            } else if (data instanceof ContentCardEntity) {
                //做模块内间距
                int currentSpan = data.getSpanSize();
                int currentPosition = mLookup.getSpanIndex(index, mColumnCount);
                if (currentSpan == 1) {
                    if (currentPosition == 0) {
                        data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, cardHorHalfWidth, cardBottom));
                    } else {
                        data.getCustomBean().setDividerRect(new Rect(cardHorHalfWidth, 0, marginHorPx, cardBottom));
                    }
                } else {
                    // Full-width content cards with template id 40004 get the smaller
                    // sectionEmptyBottom gap; other full-width cards get sectionBottom.
                    if (data.getTemplateId() == 40004) {
                        data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, sectionEmptyBottom));
                    } else {
                        data.getCustomBean().setDividerRect(new Rect(marginHorPx, 0, marginHorPx, sectionBottom));
                    }
                }
            } else {
                // Any other type keeps its previous Rect and is only logged.
                Loger.i("Unsupport Type for Indicator." + data.getClass().getName());
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for a view that is being removed, and it must not be used to
        // index the list.
        int index = parent.getChildAdapterPosition(view);
        if (XesEmptyUtils.isEmpty(mDataList) || index == RecyclerView.NO_POSITION) {
            return;
        }
        TemplateEntity templateEntity = mDataList.get(index);
        Rect rect = templateEntity.getCustomBean().getDividerRect();
        // A null Rect, from a type initOffsets never set, leaves outRect as RecyclerView passed
        // it.
        if (rect != null) {
            outRect.set(rect.left, rect.top, rect.right, rect.bottom);
        }

    }

    //对整个 RecyclerView 进行绘制
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //添加线性渐变颜色
        if (bgHeightPx > scollY) {
            // A new shader is built on every draw because its start and end move with the scroll
            // offset.
            linearGradient = new LinearGradient(0, -scollY, 0, Math.max(0, bgHeightPx - scollY), mStartColor, mEndColor, Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            //绘制画布
            c.drawRect(0, -scollY, parent.getMeasuredWidth(), Math.max(0, bgHeightPx - scollY), mPaint);
        }
    }
}
