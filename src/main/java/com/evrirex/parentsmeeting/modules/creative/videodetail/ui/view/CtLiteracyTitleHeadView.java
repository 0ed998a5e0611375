/*
 * Inflates a title header and fills it from detail head data: fileData chooses the title text,
 * shows the expiry tips and, when topics exist, shows the first topic as a tappable row. Every
 * constructor chains to the four-argument one, which inflates the layout into this view and binds
 * the child views, so fileData can only be called after construction. Topic rows report a show
 * event when they are filled and a click event when they are tapped, through a log helper scoped
 * to the hosting FragmentActivity.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtDetailTopic;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import java.util.ArrayList;

public class CtLiteracyTitleHeadView extends RelativeLayout {

    public final static String TYPE_COMMENT = "2";//评论
    public final static String TYPE_SHARE = "4";//分享

    private TextView tvVideoPlayNum;
    private TextView titleTagTv;
    private RelativeLayout creative_rl_video_play_topic;
    private TextView creative_tv_video_play_topic;

    public CtLiteracyTitleHeadView(Context context, PlayerControlHelper playerHelper) {
        this(context, null, playerHelper);
    }

    public CtLiteracyTitleHeadView(Context context, AttributeSet attrs, PlayerControlHelper playerHelper) {
        this(context, attrs, 0, playerHelper);
    }

    public CtLiteracyTitleHeadView(Context context, AttributeSet attrs, int defStyleAttr, PlayerControlHelper playerHelper) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // so initView can find them on the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.ct_video_item_title_head, this);
        initView(view);
    }

    private void initView(View view) {
        titleTagTv = view.findViewById(R.id.title_tag_tv);
        tvVideoPlayNum = view.findViewById(R.id.creative_video_play_num);
        creative_rl_video_play_topic = view.findViewById(R.id.creative_rl_video_play_topic);
        creative_tv_video_play_topic = view.findViewById(R.id.creative_tv_video_play_topic);
    }

    /**
     * The title comes from the course name only when the entry is a course with a non-empty name;
     * otherwise the video name is used, falling back to the course name when there is no play
     * info. For example, if isCourse is false and playInfo is present, the video name is used even
     * when the course name is set.
     */
    public void fileData(CtLiteracyDetailHeadReturnData data, CtLiteracyJsonParam courseParam) {
        CtLiteracyCourseInfoEntity courseInfo = data.getCourseInfo();
        if (courseInfo != null) {
            if (courseInfo.isCourse() && !TextUtils.isEmpty(courseInfo.getName())) {
                titleTagTv.setText(courseInfo.getName());
            } else {
                CtLiteracyPlayInfoEntity playInfo = data.getPlayInfo();
                if (playInfo != null) {
                    titleTagTv.setText(playInfo.getVideo_name());
                } else {
                    // This branch can set an empty or null course name, because reaching here
                    // means the name check above failed or the entry is not a course.
                    titleTagTv.setText(courseInfo.getName());
                }
            }
            tvVideoPlayNum.setText(courseInfo.getExpireTips());
        } else {
            CtLiteracyPlayInfoEntity playInfo = data.getPlayInfo();
            if (playInfo != null) {
                titleTagTv.setText(playInfo.getVideo_name());
            }
        }
        ArrayList<CtDetailTopic> ctDetailTopics = data.getCtDetailTopics();
        // Only the first topic is shown; any further topics in the list are ignored.
        if (ctDetailTopics.size() > 0) {
            creative_rl_video_play_topic.setVisibility(View.VISIBLE);
            // The listener captures this topic, so a later fileData call must set a new listener
            // to change the jump target.
            CtDetailTopic topic = ctDetailTopics.get(0);
            creative_tv_video_play_topic.setText(topic.title);
            creative_rl_video_play_topic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String jumpUrl = topic.jumpUrl;
                    StartPath.start((Activity) v.getContext(), jumpUrl);
                    try {
                        // The FragmentActivity cast is inside the try, so a host of another type
                        // only prints a stack trace instead of crashing the click.
                        CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_033();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            try {
                // The show event is logged on every fileData call that has topics, so refilling
                // the view logs it again.
                CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_033();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            creative_rl_video_play_topic.setVisibility(View.GONE);
        }
    }
}
