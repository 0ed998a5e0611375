/*
 * Builds one study-task card with two sections: a row of overlapping standard task tiles and a
 * three-column grid of other tasks. setData fills both sections from task lists and a shared JSON
 * parameter string. Tapping a clickable tile or a grid cell merges that task's fields into the
 * parsed parameters, starts the task's module through MoudleActionMgr with the activity given to
 * setData, and records a click event tagged with the section's from-type. Separately, every finger
 * lift that reaches the card reports the card's own position to the OnTaskClickListener.
 * setTaskVisibility shows or hides each section, and the grid's top gap depends on the row's
 * visibility at that moment.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewStudyCenterTaskItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.TaskOtherAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务卡片
 */
public class StudyTaskItem extends LinearLayout {

    /**
     * Holds the inflated card layout; rlStandard hosts the standard tiles and rvOther hosts the
     * grid. Only the attribute constructors set it.
     */
    private ViewStudyCenterTaskItemBinding mBinding;

    private List<StudyTask> mData = new ArrayList<>();

    /**
     * Corner allowance in pixels. A tile that has a neighbour to its left is widened by twice this
     * value so it slides under that neighbour.
     */
    private int STANDARD_CARD_RADIUS = XesDensityUtils.dp2px(14);

    /**
     * Pixel size the task icon is scaled to before it becomes the left drawable of the tile's
     * label.
     */
    private int ICON_WIDTH = XesDensityUtils.dp2px(14);

    private TaskOtherAdapter mTaskOtherAdapter;

    private Activity mActivity;

    /**
     * Sent as the from-type argument of the click event for standard tiles, while othersFromType
     * is sent for grid cells; setFromType can replace both.
     */
    private String standardFromType = "1";

    private String othersFromType = "2";

    private OnTaskClickListener mOnTaskClickListener;

    /**
     * Card position given to setData, reported by onTaskClick on each finger lift.
     */
    private int mPosition;

    public void setOnTaskClickListener(OnTaskClickListener taskClickListener) {
        this.mOnTaskClickListener = taskClickListener;
    }

    /**
     * Receives the card position whenever a touch gesture on the card ends, whichever tile or cell
     * was under the finger.
     */
    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }

    /**
     * Does not inflate the layout, so mBinding stays null for instances made this way; setData and
     * setTaskVisibility rely on one of the other constructors.
     */
    public StudyTaskItem(Context context) {
        super(context);
    }

    public StudyTaskItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view puts the layout's children directly under this LinearLayout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_study_center_task_item,
                StudyTaskItem.this, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only logs the action code and leaves handling to LinearLayout.
        Loger.e("任务列表点击点击测试","=="+event.getAction());

        return super.onTouchEvent(event);
    }

    public void setFromType(String standardFromType, String othersFromType) {
        this.standardFromType = standardFromType;
        this.othersFromType = othersFromType;
    }

    /**
     * 先走这里
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            // This runs before the event reaches any child and on every up event, including one
            // that ends a drag or a tap on a tile. onTaskClick can therefore fire alongside a
            // tile's own click handler.
            case MotionEvent.ACTION_UP:
                if (null != mOnTaskClickListener){
                    mOnTaskClickListener.onTaskClick(mPosition);
                }
                //触发点击事件
                break;

            default:
                break;
        }

        // The event is still dispatched normally afterwards, so children and onTouchEvent see it
        // after the listener.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获得标准任务的卡片宽度
     */
    private int getStandardCardWidth(int width, int size) {
        Loger.e("任务卡片ww", XesDensityUtils.px2dp(width)+"");
        // Integer division drops the remainder: 1000 px over 3 tasks gives 333 px per card with 1
        // px unused. The caller has already rejected an empty list, so size is never zero.
        int cc = width / size;
        Loger.e("任务卡片cc",XesDensityUtils.px2dp(cc) + "");
        return cc;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setData(String jsonParams, Activity activity
            , List<StudyTask> standardData, List<StudyTask> otherData, int width, int position) {
        // Position and activity are stored before the UI is built because the click handlers
        // created below read them when tapped.
        mPosition = position;
        mActivity = activity;
        // Builds the standard row, then the grid. Each section keeps its previous content when its
        // list is null or empty.
        standardTaskUI(jsonParams, standardData, width);
        otherTaskUI(jsonParams, otherData);
    }

    /**
     * 标准模块ui
     */
    private void standardTaskUI(final String jsonParams, final List<StudyTask> data, int width) {
        // Returning here leaves tiles from an earlier call in place and keeps the card-width
        // divisor non-zero.
        if (null == data || data.isEmpty()) {
            return;
        }
        mData = data;
        int cardWidth = getStandardCardWidth(width, data.size());
        int size = data.size();

        int btnResId;

        // Clears the old tiles so repeated setData calls rebuild the row instead of stacking new
        // tiles on top.
        mBinding.rlStandard.removeAllViews();
        //逆序
        for (int i = size - 1; i >= 0; i--) {
            // Tiles are added from last to first, so index 0 is added last and drawn on top. Each
            // tile covers the left strip, twice the radius wide, of the tile to its right.
            RelativeLayout rlStandard = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_study_center_standard_task_item, null);
            // The 160 dp starting width is always replaced below. The 28 dp height stays unless a
            // status branch changes it.
            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(XesDensityUtils.dp2px(20 * 8), XesDensityUtils.dp2px(14 * 2));

            tvParams.width = cardWidth;

            final TextView tvSon = rlStandard.findViewById(R.id.tv_son);
            tvSon.setText(data.get(i).getName());

            tvParams.addRule(RelativeLayout.CENTER_VERTICAL);


            // Example with width 900 px, 3 tasks and a 40 px radius: cardWidth is 300. Tile 2 is
            // 380 wide at the right edge (520–900), tile 1 is 380 wide (220–600) and tile 0 is 300
            // wide at the left (0–300). Each overlap is 80 px, and the row spans the full width.
            // With a single task this branch wins, so the lone tile is widened and right-aligned.
            if (i == size - 1) {
                //最后一个需要加圆角
                tvParams.width = cardWidth + STANDARD_CARD_RADIUS * 2;

                // Shifts the label right by the hidden overlap so the text starts in the visible
                // part of the tile.
                RelativeLayout.LayoutParams sonParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                sonParams.setMargins(STANDARD_CARD_RADIUS * 2, 0, 0, 0);
                tvSon.setLayoutParams(sonParams);

                tvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (i == 0) {
                // The first tile is pinned left and not widened, since nothing lies to its left
                // for it to slide under.
                tvParams.width = cardWidth;
                tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                tvParams.width = cardWidth + STANDARD_CARD_RADIUS * 2;


                RelativeLayout.LayoutParams sonParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                sonParams.setMargins(STANDARD_CARD_RADIUS * 2, 0, 0, 0);
                tvSon.setLayoutParams(sonParams);

                tvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


                // Moves the tile left by one card width for each tile to its right. For i = 1 of 3
                // with cardWidth 300, the right margin is 300 px.
                tvParams.setMargins(0, 0, cardWidth * (size - 1 - i), 0);
            }

            // Loads the icon asynchronously; the callback sets or clears the left drawable on this
            // tile's own label, captured as tvSon.
            ImageLoader.with(ContextUtil.getContext())
                    .load(data.get(i).getAppIcon())
                    .override(ICON_WIDTH, ICON_WIDTH)
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            tvSon.setCompoundDrawablesWithIntrinsicBounds(drawable,
                                    null, null, null);
                        }

                        @Override
                        public void onFail() {
                            tvSon.setCompoundDrawablesWithIntrinsicBounds(null,
                                    null, null, null);
                        }
                    });

            // A null or empty status skips all styling, leaving the tile with no background and no
            // click handler. Unknown values map to btnResId -1 and get the same result.
            if (!TextUtils.isEmpty(data.get(i).getStatus())) {
                switch (data.get(i).getStatus()) {
                    case "1":
                        btnResId = 0;
                        break;
                    case "2":
                        btnResId = 1;
                        break;
                    case "3":
                        btnResId = 2;
                        break;
                    default:
                        btnResId = -1;
                        break;
                }

                // Copy of the loop index for the click handlers, which need the tile's index into
                // data.
                final int position = i;
                switch (btnResId) {
                    // Status "1" is not wired to startModule and shows dadde3 text. Inner tiles
                    // are 30 dp high; the rightmost tile keeps 28 dp and the plain background.
                    case 0:
                        rlStandard.setOnClickListener(null);

                        tvParams.height = XesDensityUtils.dp2px(15 * 2);
                        tvSon.setTextColor(getContext().getResources().getColor(R.color.studycenter_color_dadde3));
                        if (i != size - 1) {
                            tvParams.height = XesDensityUtils.dp2px(15 * 2);
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_f9f9fc_stroke_ffffff));

                        } else {
                            tvParams.height = XesDensityUtils.dp2px(14 * 2);
                            tvSon.setTextColor(getContext().getResources().getColor(R.color.studycenter_color_dadde3));
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_f9f9fc));
                        }

                        break;
                    // Status "3" opens the task on tap and uses bold 858c96 text. The colour is
                    // set after the branch, so it applies to every tile.
                    case 2:
                        RxViewUtils.clicks(rlStandard, new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                startModule(jsonParams, data, position);
                            }
                        });

                        // Inner tiles get the white-stroked 30 dp background and the rightmost
                        // tile the plain 28 dp one, the same split the other statuses use.
                        if (i != size - 1) {
                            tvParams.height = XesDensityUtils.dp2px(15 * 2);
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_f9f9fc_stroke_ffffff));

                        } else {
                            tvParams.height = XesDensityUtils.dp2px(14 * 2);
                            tvSon.setTextColor(getContext().getResources().getColor(R.color.studycenter_color_858c96));
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_f9f9fc));
                        }

                        tvSon.setTextColor(getContext().getResources().getColor(R.color.studycenter_color_858c96));
                        tvSon.getPaint().setFakeBoldText(true);
                        break;
                    // Status "2" opens the task on tap, with the ffeeed backgrounds and bold
                    // ff5e50 text.
                    case 1:
                        RxViewUtils.clicks(rlStandard, new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                startModule(jsonParams, data, position);
                            }
                        });

                        if (i != size - 1) {
                            tvParams.height = XesDensityUtils.dp2px(15 * 2);
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_ffeeed_stroke_ffffff));
                        } else {
                            tvParams.height = XesDensityUtils.dp2px(14 * 2);
                            rlStandard.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_solid_ffeeed));
                        }

                        tvSon.setTextColor(getContext().getResources().getColor(R.color.studycenter_color_ff5e50));
                        tvSon.getPaint().setFakeBoldText(true);
                        break;
                    default:
                        break;
                }
            }

            // The layout params are applied only after styling because the status branches may
            // still change the height.
            rlStandard.setLayoutParams(tvParams);

            mBinding.rlStandard.addView(rlStandard);
        }
    }

    /**
     *
     * 其他模块
     */
    private void otherTaskUI(final String jsonParams, final List<StudyTask> data) {
        // As with the standard row, an empty list leaves the previous grid contents unchanged.
        if (null == data || data.isEmpty()) {
            return;
        }

        // The adapter, layout manager and decoration are created only once; later calls just swap
        // the data, so the decoration is never added twice.
        if (null != mTaskOtherAdapter) {
            mTaskOtherAdapter.setData(data);
        } else {
            mTaskOtherAdapter = new TaskOtherAdapter(data, null);
            GridLayoutManager layoutManager =
                    new GridLayoutManager(ContextUtil.getContext(), 3);

            mBinding.rvOther.setLayoutManager(layoutManager);
            mBinding.rvOther.setAdapter(mTaskOtherAdapter);
            mBinding.rvOther.setNestedScrollingEnabled(false);


            mBinding.rvOther.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // The column is itemPosition % 3, and itemPosition < 3 marks the first row.
                    // Position 4, for example, is column 1 of the second row, so it gets 4 dp on
                    // each side and 16 dp on top.
                    int itemPosition = parent.getChildLayoutPosition(view);

                    // Column 0 gets 4 dp on the right, column 2 gets 4 dp on the left and column 1
                    // gets 4 dp on each side. Every row after the first also gets 16 dp above it.
                    if (itemPosition < 3) {
                        if (itemPosition == 0 || itemPosition % 3 == 0) {
                            //设置右边的间距
                            outRect.set(0, 0, XesDensityUtils.dp2px((float) 4), 0);
                        } else if (itemPosition % 3 - 2 == 0) {
                            //设置左边的间距
                            outRect.set(XesDensityUtils.dp2px((float) 4), 0, 0, 0);
                        } else {
                            //设置左右的间距
                            outRect.set(XesDensityUtils.dp2px((float) 4),
                                    0,
                                    XesDensityUtils.dp2px((float) 4), 0);
                        }
                    } else {
                        if (itemPosition == 0 || itemPosition % 3 == 0) {
                            //设置右边的间距
                            outRect.set(0, XesDensityUtils.dp2px((float) 16), XesDensityUtils.dp2px((float) 4), 0);
                        } else if (itemPosition % 3 - 2 == 0) {
                            //设置左边的间距
                            outRect.set(XesDensityUtils.dp2px((float) 4), XesDensityUtils.dp2px((float) 16), 0, 0);
                        } else {
                            //设置左右的间距
                            outRect.set(XesDensityUtils.dp2px((float) 4),
                                    XesDensityUtils.dp2px((float) 16),
                                    XesDensityUtils.dp2px((float) 4), 0);
                        }
                    }
                }
            });
        }

        // The listener is set again on every call so taps use the latest jsonParams and data
        // rather than those captured when the adapter was created.
        mTaskOtherAdapter.setOnItemClickListener(new TaskOtherAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                startModuleOthers(jsonParams, data, position);
            }
        });
    }

    /**
     * Type 1 targets the standard row; any other value targets the grid.
     */
    public void setTaskVisibility(int type, int visibility) {
        if (1 == type) {
            //标准模块
            mBinding.rlStandard.setVisibility(visibility);

        } else {
            //不规则模块
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mBinding.rvOther.getLayoutParams();
            // Reads the row's current visibility, so when changing both sections, call this for
            // type 1 first. The 16 dp gap above the grid appears only while the row is visible.
            if (mBinding.rlStandard.getVisibility() == View.VISIBLE) {
                params.setMargins(0, XesDensityUtils.dp2px(16), 0, 0);
            } else {
                params.setMargins(0,0,0,0);
            }

            mBinding.rvOther.setVisibility(visibility);
        }
    }

    /**
     * Works like the int overload, but false maps to GONE, which also frees the space the section
     * took.
     */
    public void setTaskVisibility(int type, boolean visibility) {
        if (1 == type) {
            //标准模块
            mBinding.rlStandard.setVisibility(visibility ? View.VISIBLE : View.GONE);

        } else {
            //不规则模块
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mBinding.rvOther.getLayoutParams();
            if (mBinding.rlStandard.getVisibility() == View.VISIBLE) {
                params.setMargins(0, XesDensityUtils.dp2px(16), 0, 0);
            } else {
                params.setMargins(0,0,0,0);
            }

            mBinding.rvOther.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 进入模块
     *
     * @param jsonParams
     * @param data
     */
    private void startModule(String jsonParams, List<StudyTask> data, int position) {
        JsonParamAction params;
        // Parses a fresh object on every tap so fields set for one task do not carry over to the
        // next. jsonParams must hold a JSON object, because Gson returns null for null or empty
        // input and the setters below would then throw.
        params = GsonUtil.getGson().fromJson(jsonParams, JsonParamAction.class);
        // The tapped task's status, rstatus, dataInfo, mid and code overwrite whatever the shared
        // JSON held.
        params.setStatus(data.get(position).getStatus()); //任务状态
        params.setRstatus(data.get(position).getRstatus());
        params.setDataInfo(data.get(position).getDataInfo());
        params.setMid(data.get(position).getMid());
        params.setCode(data.get(position).getCode());

        // The task's action selects the module, and the merged parameters travel as JSON.
        // mActivity is always set, because handlers exist only after setData. The click event then
        // reports the ids from the parameters, the tile index, the code, standardFromType, the
        // task name and the status.
        MoudleActionMgr.start(data.get(position).getAction(), mActivity, GsonUtil.getGson().toJson(params)); //跳转模块
        //埋点
        BuryUtil.click(R.string.study_click_03_29_001, params.getGradeId(), params.getSubjectId(),
                params.getCourseId(), params.getClassId(), params.getPlanId(), "", position, params.getCode(), standardFromType, data.get(position).getName(), params.getStatus(), "");
    }

    /**
     * Same as startModule but for grid cells; the click event carries othersFromType and the grid
     * position instead.
     */
    private void startModuleOthers(String jsonParams, List<StudyTask> data, int position) {
        JsonParamAction params;
        params = GsonUtil.getGson().fromJson(jsonParams, JsonParamAction.class);
        params.setStatus(data.get(position).getStatus()); //任务状态
        params.setRstatus(data.get(position).getRstatus());
        params.setDataInfo(data.get(position).getDataInfo());
        params.setMid(data.get(position).getMid());
        params.setCode(data.get(position).getCode());

        MoudleActionMgr.start(data.get(position).getAction(), mActivity, GsonUtil.getGson().toJson(params)); //跳转模块
        //埋点
        BuryUtil.click(R.string.study_click_03_29_001, params.getGradeId(), params.getSubjectId(),
                params.getCourseId(), params.getClassId(), params.getPlanId(), "", position, params.getCode(), othersFromType, data.get(position).getName(), params.getStatus(), "");
    }
}
