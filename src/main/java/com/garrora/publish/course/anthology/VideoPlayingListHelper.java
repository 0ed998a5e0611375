/*
 * Drives a sliding playlist panel. show binds the view and data, flattens the playlist tree into
 * rows, and measures the panel width so later show and hide calls can slide it. Rows carry a
 * level: 1 for each top-level child, 2 for each nested child, and 3 for a row holding a
 * source_list, placed right after the row it belongs to. Tapping a level 1 row folds its deeper
 * rows into removeDataMap or puts them back. While building, it flattens every source_list to find
 * the entry containing unionId, reports it through currentVideo, and records the video count and
 * whether the next entry is locked.
 */
package com.garrora.publish.course.anthology;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.VideoPlayListAdapter;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.track.VideoTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayingListHelper {
    private final String TAG = "VideoPlayingListHelper";
    private Activity activity;
    private PlayingListInterface playingListInterface;
    private View float_playinglist;
    private VideoPlayListBean videoPlayListBean;
    private VideoPlayListAdapter videoPlayListAdapter;
    private ArrayList<StudyContentItemBean> fullList;
    /**
     * Rows folded under a level 1 row, keyed by that row's book_lecture_unionid, and reinserted
     * when it is tapped again.
     */
    private final HashMap<String, ArrayList<StudyContentItemBean>> removeDataMap = new HashMap<>();

    public VideoPlayingListHelper() {
    }

    /**
     * Must run before setShowPlayView does anything, since it sets the panel view. Rows are built
     * at once, but width measurement finishes on a later layout pass.
     */
    public void show(View view, Activity activity, VideoPlayListBean videoPlayListBean, String unionId, PlayingListInterface playingListInterface) {
        this.float_playinglist = view;
        this.activity = activity;
        this.videoPlayListBean = videoPlayListBean;
        this.unionId = unionId;
        this.playingListInterface = playingListInterface;
        setData();
        initAnimation();
    }

    private String unionId;
    private TextView title_key;
    private View title;
    private ImageView close_icon;
    private RecyclerView recyclerView;
    private void setData() {
        videoPlayListAdapter = new VideoPlayListAdapter(activity, unionId, playingListInterface);
        float_playinglist.setOnClickListener(v -> {
            if (playingListInterface != null) {
                playingListInterface.close();
                setShowPlayView(false);
            }
        });
        title = float_playinglist.findViewById(R.id.title);
        title_key = title.findViewById(R.id.title_key);
        title_key.setText(videoPlayListBean.title);
        close_icon = title.findViewById(R.id.close_icon);
        close_icon.setOnClickListener(v -> {
            if (playingListInterface != null && float_playinglist != null) {
                playingListInterface.close();
                setShowPlayView(false);
            }
        });

        recyclerView = float_playinglist.findViewById(R.id.playing_list_rcy);
        recyclerView.setAdapter(videoPlayListAdapter);
        // makeData runs makeCurrentData, so currentVideo can reach the listener before the adapter
        // holds any rows.
        fullList = makeData(videoPlayListBean);
        videoPlayListAdapter.setList(fullList);
        videoPlayListAdapter.notifyDataSetChanged();
        videoPlayListAdapter.setOnItemClickListener((view, position) -> {
            StudyContentItemBean bean = (StudyContentItemBean) videoPlayListAdapter.getItem(position);
            // Only level 1 rows fold. Level 2 taps just send a tracking event, and level 3 taps do
            // nothing here.
            if (bean.level == 1) {
                int modifyPosition = position;
                if (bean.isSelected) {
                    List<StudyContentItemBean> list = videoPlayListAdapter.getList();
                    ArrayList<StudyContentItemBean> removeItemList = new ArrayList<>();
                    bean.isSelected = false;
                    // Removes the following rows until one at level 1 or lower. i-- keeps the
                    // index on the row that shifted into the freed slot. Example: rows [a(1),
                    // s(3), b(2), s(3), c(1)] with a tapped at 0 move indices 1 to 3 into
                    // removeItemList and stop at c.
                    for (int i = modifyPosition + 1; i < list.size(); i++) {
                        if (list.get(i).level <= bean.level) {
                            break;
                        }
                        removeItemList.add(list.get(i));
                        list.remove(list.get(i));
                        i--;
                    }
                    removeDataMap.put(bean.book_lecture_unionid, removeItemList);
                    videoPlayListAdapter.notifyDataSetChanged();
                } else {
                    bean.isSelected = true;
                    // Rows start expanded because makeData sets isSelected true, so a level 1 row
                    // is folded, and its stash stored, before it is reopened.
                    videoPlayListAdapter.addListAndRefresh(modifyPosition + 1, removeDataMap.get(bean.book_lecture_unionid));
                }
                VideoTrackUtil.hmkClickVideoListSection();
            } else if (bean.level == 2) {
                VideoTrackUtil.hmkClickVideoListMinutia();
            }
        });
        // Records visibility at setup; setShowPlayView does not update this field.
        isVisible = float_playinglist.getVisibility() == View.VISIBLE;
    }

    private AnimatorListenerAdapter animatorListenerAdapter;
    /**
     * Measured panel width in pixels. -1 means not yet measured, and then setShowPlayView only
     * toggles visibility.
     */
    private float animationWidth = -1f;

    public boolean isVisible = false;

    public void setShowPlayView(boolean isShow) {
        if (float_playinglist == null) {
            return;
        }
        if (animationWidth != -1f) {
            if (float_playinglist != null) {
                if (null == animatorListenerAdapter) {
                    initAnimationListener();
                }
                // Showing makes the view visible first so the slide is drawn. Hiding keeps it
                // visible until the listener sets INVISIBLE when the animation ends.
                if (isShow) {
                    float_playinglist.setVisibility(View.VISIBLE);
                    AnimationUtil.trainsAnimation(float_playinglist, animationWidth, -animationWidth, 250);
                    VideoTrackUtil.hmkClickVideoList();
                } else {
                    AnimationUtil.trainsAnimation(float_playinglist, 0, animationWidth, 250, animatorListenerAdapter);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the panel laid out, so a later layout pass can
            // still measure its width.
            float_playinglist.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private ConfigDataBean configDataBean = null;

    public void setConfigDataBean(ConfigDataBean configDataBean) {
        this.configDataBean = configDataBean;
    }

    /**
     * Waits for layout to learn the width, then parks the panel off to the side by translating it
     * its full width.
     */
    private void initAnimation() {
        ViewTreeObserver viewTreeObserver = float_playinglist.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (float_playinglist != null) {
                        animationWidth = float_playinglist.getWidth();
                        // A zero width keeps the listener attached so the next layout tries again.
                        // It is removed only after a positive width is stored.
                        if (animationWidth > 0) {
                            float_playinglist.setTranslationX(animationWidth);
                        } else {
                            return;
                        }
                        ViewTreeObserver viewTreeObserver = float_playinglist.getViewTreeObserver();
                        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }

    }

    private void initAnimationListener() {
        animatorListenerAdapter = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (float_playinglist != null) {
                    float_playinglist.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * A non-empty root source_list yields a single level 3 row and the children are skipped.
     * Otherwise each top-level child becomes an expanded level 1 row, followed by a level 3 row if
     * it has sources, then its nested children as level 2 rows, each followed by its own level 3
     * row when it has sources. Example: one child with sources and two nested children without
     * sources gives levels 1, 3, 2, 2.
     */
    private ArrayList<StudyContentItemBean> makeData(VideoPlayListBean videoPlayListBean) {
        ArrayList<StudyContentItemBean> list = new ArrayList<>();
        if (ObjectUtils.isEmpty(videoPlayListBean.source_list)) {
            if (!ObjectUtils.isEmpty(videoPlayListBean.child)) {
                for (int i = 0; i < videoPlayListBean.child.size(); i++) {
                    StudyContentItemBean bean = new StudyContentItemBean();
                    bean.title = videoPlayListBean.child.get(i).title;
                    bean.book_lecture_unionid = videoPlayListBean.child.get(i).union_id;
                    bean.level = 1;
                    bean.isSelected = true;
                    list.add(bean);
                    if (!ObjectUtils.isEmpty(videoPlayListBean.child.get(i).source_list)) {
                        StudyContentItemBean bean2 = new StudyContentItemBean();
                        bean2.source_list = videoPlayListBean.child.get(i).source_list;
                        bean2.level = 3;
                        list.add(bean2);
                    }
                    for (int j = 0; j < videoPlayListBean.child.get(i).child.size(); j++) {
                        StudyContentItemBean bean3 = new StudyContentItemBean();
                        bean3.title = videoPlayListBean.child.get(i).child.get(j).title;
                        bean3.book_lecture_unionid = videoPlayListBean.child.get(i).child.get(j).union_id;
                        bean3.level = 2;
                        list.add(bean3);
                        if (!ObjectUtils.isEmpty(videoPlayListBean.child.get(i).child.get(j).source_list)) {
                            StudyContentItemBean bean2 = new StudyContentItemBean();
                            bean2.source_list = videoPlayListBean.child.get(i).child.get(j).source_list;
                            bean2.level = 3;
                            list.add(bean2);
                        }
                    }
                }
            }
        } else {
            StudyContentItemBean bean = new StudyContentItemBean();
            bean.level = 3;
            bean.source_list = videoPlayListBean.source_list;
            list.add(bean);
        }

        makeCurrentData(list);
        return list;
    }

    /**
     * Sum of every level 3 source_list size. makeCurrentData adds to it on each run rather than
     * resetting it.
     */
    private int videolistNum;
    private ArrayList<StudyContentResourceListBean.SourceListX> filteredList;
    /**
     * True when the entry after the current one has a first resource whose is_lock equals "2".
     * False when the current entry is last or the next entry has no resources.
     */
    private boolean nextItemIsLock;
    /**
     * 解析 数据
     * 数据结构为  多集合的 list
     * 查询出完整的 list
     * 根据 union_id 来查找当前播放的  集合
     */
    private void makeCurrentData(ArrayList<StudyContentItemBean> list) {
        if (list.isEmpty()) {
            return;
        }
        try {
            // 取出 完整的集合  并取出 当前播放视频
            filteredList = new ArrayList<>();
            // Concatenates the source lists in row order, so filteredList follows playlist order.
            for (StudyContentItemBean x : list) {
                if (x.level == 3) {
                    videolistNum += x.source_list.size();
                    filteredList.addAll(x.source_list);
                }
            }
            if (ObjectUtils.isNotEmpty(filteredList)) {
                out:
                for (int i = 0; i < filteredList.size(); i++) {
                    StudyContentResourceListBean.SourceListX x = filteredList.get(i);
                    for (StudyContentJumpBean bb : x.resource_list) {
                        // equals is called on unionId, so a null unionId throws here. The catch
                        // then logs it with currentVideo uncalled and nextItemIsLock unchanged.
                        if (unionId.equals(bb.getUnionId())) {
                            // ++i steps to the next entry, and the labeled break right after ends
                            // the loop. Example: a match in entry 2 of 5 reads entry 3's first
                            // resource.
                            if (filteredList.size() > ++i && ObjectUtils.isNotEmpty(filteredList.get(i).resource_list)) {
                                nextItemIsLock = "2".equals(filteredList.get(i).resource_list.get(0).is_lock);
                            } else {
                                nextItemIsLock = false;
                            }
                            if (playingListInterface != null) {
                                // Reports the whole entry that contains the matching resource.
                                // With no match the listener is not called.
                                playingListInterface.currentVideo(x);
                            }
                            break out;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions from malformed data are logged, and the fields keep whatever was set
            // before the failure.
            BookLogger.e(TAG, "makeCurrentData Error: " + e.toString());
        }


    }

    public int getVideolistNum() {
        return videolistNum;
    }

    public boolean getNextVideoIsLock() {
        return nextItemIsLock;
    }

}
