/*
 * Shows a fixed list of courses, handed in by the caller, as a bottom-sheet dialog with no paging
 * or network loading. The list travels as a Serializable ArrayList under "list", is read in
 * onCreate and given to the adapter in onViewCreated after initView creates it. The title is
 * filled in whenever MallDescUtil returns its text. Row attachment logs each bound course, and
 * both item clicks and dismissal log the same click event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorCourseListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.util.MallDescUtil;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreatorCourseListWindow extends DialogFragment implements CreatorCourseListAdapter.OnItemClickListener {
    /**
     * RecyclerView
     */
    private RecyclerView                 rcyTeacherCourse;
    /**
     * The list is shown and the scroll view hidden right away, since the data is present from the
     * start and no loading or error view is used.
     */
    private NestedScrollView             nsv_course;
    private Logger                       logger = LoggerFactory.getLogger("CreatorCourseListNewFragment ");
    private CreatorCourseListAdapter     adapter;
    private View                         rootView;
    private Context                      mContext;
    private ImageView                    ivClose;
    /**
     * Null when the fragment has no arguments, and then it is passed to setNewData as is.
     */
    private List<CourseListItemEntity>   list;

    /**
     * The ArrayList is stored as a Serializable under "list", the key that onCreate reads back
     * with an unchecked cast.
     */
    public static CreatorCourseListWindow newInstance(ArrayList<CourseListItemEntity> courseInfoEntity) {

        Bundle args = new Bundle();
        args.putSerializable("list", courseInfoEntity);
        CreatorCourseListWindow fragment = new CreatorCourseListWindow();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            list = (List<CourseListItemEntity>) args.getSerializable("list");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // rootView is inflated once and reused if the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_creator_course_new, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setData uses the adapter that it creates.
        initView(rootView);
        setData(list);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, bottom gravity, dim 0.2 and 70% of the screen height, e.g. 1400 px on a 2000
        // px screen.
        params.height = (int) (XesScreenUtils.getScreenHeight() * 0.7);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    private void initView(View rootView) {
        rcyTeacherCourse = rootView.findViewById(R.id.rcy_teacher_course_list);
        ivClose = rootView.findViewById(R.id.iv_close);
        nsv_course = rootView.findViewById(R.id.nsv_course);
        rcyTeacherCourse.setVisibility(View.VISIBLE);
        nsv_course.setVisibility(View.GONE);
        //文案
        MallDescUtil.setDesc("teacher_common_all_course_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(desc);
            }
        });

        ivClose.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        // No load-more is set up here, because the whole list arrives at once. The subclass only
        // tracks bound items for exposure logging.
        adapter = new CreatorCourseListAdapter(null, this, getActivity()) {
            // Maps each holder to the item it last showed, so that attaching a row can log that
            // course. Entries are overwritten on rebind and never removed.
            HashMap<BaseViewHolder, CourseListItemEntity> map = new HashMap<>();

            @Override
            public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                CourseListItemEntity info = map.get(holder);
                if (info != null && getActivity() != null) {
                    CreatorLogViewModel.getInstance(getActivity()).show_04_09_003(info.getCourseId() + "");
                }
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CourseListItemEntity info;
                // With a header, position 0 is skipped and position p reads index p-1, e.g. 3
                // reads 2. Without one, positions at or past the data size are skipped.
                if (adapter.getHeaderLayoutCount() > 0) {
                    //判断居然是从0开始
                    if (position == 0) {
                        return;
                    }
                    int size = adapter.getData().size();
                    if (position > size) {
                        return;
                    }
                    int index = position - 1;
                    info = adapter.getData().get(index);
                } else {
                    int size = adapter.getData().size();
                    if (position >= size) {
                        return;
                    }
                    info = adapter.getData().get(position);
                }
                map.put(holder, info);
            }
        };
        rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyTeacherCourse.setAdapter(adapter);
    }


    /**
     * Replaces the whole adapter content. Because the adapter only exists after initView, callers
     * must wait until the view has been created.
     */
    public void setData(List<CourseListItemEntity> list) {
        adapter.setNewData(list);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Logs the same click event on every dismissal, whether it comes from the close button, an
        // outside touch or an item click.
        logger.d("onDismiss--getActivity()=" + getActivity());
        if (getActivity() != null) {
            CreatorLogViewModel.getInstance(getActivity()).click_04_09_012();
        }
        super.onDismiss(dialog);
    }

    /**
     * Logs the click and closes the dialog. dismissAllowingStateLoss does not throw if the state
     * has already been saved.
     */
    @Override
    public void onItemClick(BaseViewHolder holder, int position) {
        if (getActivity() != null) {
            CreatorLogViewModel.getInstance(getActivity()).click_04_09_012();
        }
        dismissAllowingStateLoss();
    }
}
