package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseDetailGrouponJoinAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 课程详情-可直接参与的拼团：列出该课程正在进行的团（CourseDetailGrouponJoinAdapter），每秒把各团的剩余时间
 * （endTime，秒）减一并刷新；到期的团移出列表，全部到期时通知页面移除本视图。stopTimer 停止计时。
 */
public class CourseDetailGrouponJoinPager extends BasePager {

    private final List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfos;
    private final CourseDetailGrouponJoinAdapter grouponJoinAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerDownOverListener onTimerDownOverListener;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            Iterator<CourseGrouponInfoEntity.RelateGrouponInfo> iterator = relateGrouponInfos.iterator();
            while (iterator.hasNext()) {
                CourseGrouponInfoEntity.RelateGrouponInfo info = iterator.next();
                info.setEndTime(info.getEndTime() - 1);
                if (info.getEndTime() <= 0) {
                    iterator.remove();
                }
            }
            if (relateGrouponInfos.isEmpty()) {
                if (onTimerDownOverListener != null) {
                    onTimerDownOverListener.onRemoveView();
                }
                return;
            }
            grouponJoinAdapter.notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    public CourseDetailGrouponJoinPager(Context context, List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfos, String courseId,
                                        String classId, String grouponDeclare, String isLive, String courseType) {
        super(context);
        this.relateGrouponInfos = relateGrouponInfos;
        grouponJoinAdapter = new CourseDetailGrouponJoinAdapter(context, relateGrouponInfos, courseId, classId, grouponDeclare, isLive, courseType);
        ((ListView) mView).setAdapter(grouponJoinAdapter);
        initData();
    }

    @Override
    public View initView() {
        return new ListView(mContext);
    }

    @Override
    public void initData() {
        if (relateGrouponInfos != null && !relateGrouponInfos.isEmpty()) {
            handler.postDelayed(countDown, 1000);
        }
    }

    public void setOnTimerDownOverListener(OnTimerDownOverListener onTimerDownOverListener) {
        this.onTimerDownOverListener = onTimerDownOverListener;
    }

    /**
     * 停止倒计时，页面销毁或拼团信息变化时调用
     */
    public void stopTimer() {
        handler.removeCallbacks(countDown);
    }

    public interface OnTimerDownOverListener {
        /** 全部拼团到期，移除可参团视图 */
        void onRemoveView();
    }
}
