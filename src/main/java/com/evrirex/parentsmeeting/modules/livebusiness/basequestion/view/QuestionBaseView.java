/*
 * Shared base for native question views. It holds the question data, the size settings, the
 * logger, and the inflated root and option list that subclasses fill in, plus an answer listener
 * that subclasses set.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerListener;

public class QuestionBaseView {
    protected QuestionInfo questionInfo;
    protected View view;
    protected Context mContext;
    protected RecyclerView rvQuestionOption;
    protected ViewSizeEntity viewSizeEntity;
    protected DLLoggerToDebug mLogtf;
    protected QuestionAnswerListener questionAnswerListener;

    public QuestionBaseView(Context mContext, QuestionInfo questionInfo, ViewSizeEntity viewSizeEntity, DLLoggerToDebug logtf) {
        this.mContext = mContext;
        this.questionInfo = questionInfo;
        this.viewSizeEntity = viewSizeEntity;
        this.mLogtf = logtf;

    }

    /**
     * The first item gets the content margin as its left inset and later items get the option
     * margin. For example, 16 dp and 8 dp give 16 dp before option A and 8 dp before each later
     * option. Call this once per list, because each call adds another decoration.
     */
    protected void setItemDecoration() {
        //设置recycleview 间距
        rvQuestionOption.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = XesDensityUtils.dp2px(viewSizeEntity.getContentMargin());
                } else if (position > 0) {
                    outRect.left = XesDensityUtils.dp2px(viewSizeEntity.getOptionMargin());
                } else {
                    // A view that is not bound to an adapter position reports -1 and gets no
                    // inset.
                    outRect.left = 0;
                }
            }
        });
    }
}
