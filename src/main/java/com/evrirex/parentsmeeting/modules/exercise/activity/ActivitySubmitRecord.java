/*
 * Shows a student's submitted exercise images grouped by date, three images per row, and lets the
 * user select images and delete them. requestRecords fetches pages of up to 15 date records
 * through ExerciseRequest and appends them to saveList. convertShowList then splits each date's
 * images into rows in showList, which RecordAdapter displays. Scrolling near the end fetches the
 * next page until a short page sets isFinish. Rows reuse the RecordImage objects from saveList, so
 * a selection toggled in the list is seen by selectionJson, removeSelection and onClickImage. A
 * delete sends selectionJson to the server, then removeSelection and convertShowList rebuild the
 * rows.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ConfirmDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.LoadingDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.PunchRecord;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecordSimple;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.ViewFunction;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySubmitRecord extends XesActivity implements View.OnClickListener {

    /**
     * Set once a page returns fewer than 15 records; after that requestRecords does nothing, and
     * the empty-state image may be shown.
     */
    private boolean isFinish;
    /**
     * Blocks a second page request while one is in flight; it is cleared in the failure and
     * success callbacks of requestRecords.
     */
    private boolean isLoading;
    private LoadingDialog loadingDialog;
    /**
     * Starts null and is passed as-is on the first request; after each full page it holds the day
     * before the last record's date, in yyyy-MM-dd form.
     */
    private String mRequestDate;
    private StuCourseInfo mStuCourseInfo;
    private ConfirmDialog confirmDialog;
    private RecordAdapter recordAdapter;

    /**
     * Rows of at most three images, rebuilt from saveList by convertShowList; the adapter holds
     * this same list instance.
     */
    private List<PunchRecord> showList;
    /**
     * Date records as returned by the server, across all loaded pages; selection, deletion and the
     * gallery all read from here.
     */
    private List<PunchRecord> saveList;
    private ImageView ivRecordBar;
    private ImageView ivHomeImage;
    private ImageView ivActionBack;
    private ImageView smallDelete;
    private ImageView ivOptionAll;
    private ImageView largeDelete;
    private ImageView actionCancel;

    private ImageView ivDataEmpty;
    private RecyclerView recordList;

    /**
     * The extra key must match the one onCreate reads with getSerializable, so StuCourseInfo is
     * read back as a Serializable.
     */
    public static void openSubmitRecord(Context context, StuCourseInfo mStuCourseInfo) {
        Intent submitRecord = new Intent(context, ActivitySubmitRecord.class);
        submitRecord.putExtra("stuCourseInfo", mStuCourseInfo);
        context.startActivity(submitRecord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitrecord);

        // Without extras there is no StuCourseInfo, which every request needs, so the activity
        // closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        confirmDialog = new ConfirmDialog(this);
        loadingDialog = new LoadingDialog(this);

        mStuCourseInfo = (StuCourseInfo) bundle.getSerializable("stuCourseInfo");
        showList = new ArrayList<>();
        saveList = new ArrayList<>();

        ivRecordBar = (ImageView) findViewById(R.id.iv_record_bar);
        ivHomeImage = (ImageView) findViewById(R.id.iv_record_home_image);
        ivActionBack = (ImageView) findViewById(R.id.ic_exerise_action_back);
        smallDelete = (ImageView) findViewById(R.id.iv_smallDelete);
        ivOptionAll = (ImageView) findViewById(R.id.iv_option_all);
        actionCancel = (ImageView) findViewById(R.id.iv_actionCancel);
        largeDelete = (ImageView) findViewById(R.id.iv_largeDelete);
        ivDataEmpty = (ImageView) findViewById(R.id.iv_record_empty);
        recordList = (RecyclerView) findViewById(R.id.r_recordList);

        // 150dp is reserved for the toolbar and turned into pixels; the list may use only the
        // screen height that is left.
        int toolbarHeight = (int) (150 * getResources().getDisplayMetrics().density);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels - toolbarHeight;

        // Fit the list into the screen while keeping its width/height ratio
        FrameLayout.LayoutParams recordLayoutParams = (FrameLayout.LayoutParams) recordList.getLayoutParams();
        // Worked example: a 1080px-wide screen with 20px margins gives width 1040 and height
        // 1040/0.6692 ≈ 1554; if only 1500px are free, width becomes 1500*0.6692 ≈ 1003 and height
        // 1500.
        int preWidth = recordLayoutParams.width;
        recordLayoutParams.width = widthPixels - recordLayoutParams.leftMargin - recordLayoutParams.rightMargin;
        recordLayoutParams.height = (int) (recordLayoutParams.width / 0.6692F);
        if (recordLayoutParams.height > heightPixels) {
            recordLayoutParams.width = (int) (heightPixels * 0.6692F);
            recordLayoutParams.height = heightPixels;
        }

        recordList.setLayoutParams(recordLayoutParams);

        // Padding grows with the list: a width of 520 in the layout resized to 1040 gives scale 2,
        // so 10px of padding becomes 20px.
        float scale = recordLayoutParams.width / (float) preWidth;
        int padding_left = (int) (recordList.getPaddingLeft() * scale);
        int padding_top = (int) (recordList.getPaddingTop() * scale);
        int padding_right = (int) (recordList.getPaddingRight() * scale);
        int padding_bottom = (int) (recordList.getPaddingBottom() * scale);
        recordList.setPadding(padding_left, padding_top, padding_right, padding_bottom);

        recordList.setLayoutManager(new LinearLayoutManager(this));

        // Runs on every global layout pass and is never removed, so the home image is re-sized
        // each time the layout changes.
        ivHomeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewFunction.adjustDimenByDrawable(ivHomeImage);
            }
        });

        ivActionBack.setOnClickListener(this);
        smallDelete.setOnClickListener(this);
        actionCancel.setOnClickListener(this);
        ivOptionAll.setOnClickListener(this);
        largeDelete.setOnClickListener(this);

        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int childCount = rv.getChildCount();
                // Load the next page when close to the end of the list
                boolean isBottom = childCount <= 0 || rv.getChildAdapterPosition(rv.getChildAt(childCount - 1)) + 5 >= rv.getAdapter().getItemCount();
                // The check reads the adapter only when children exist, which happens only after
                // the first page has set one. With 20 rows and the last visible position at 15,
                // 15+5 >= 20 loads the next page. Extra scroll events while a request is running
                // are dropped by the isLoading guard.
                if (isBottom) {
                    requestRecords();
                }
            }
        });

        requestRecords();
    }

    /**
     * The adapter checks matter because setOptionMode and forceOptionAll use recordAdapter, which
     * is null until the first page arrives. largeDelete has no branch here; its listener is
     * replaced in setOptionMode and in onClickImage.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_exerise_action_back) {
            finish();
        } else if (id == R.id.iv_smallDelete) {
            if (recordAdapter != null)
                setOptionMode(true);
        } else if (id == R.id.iv_actionCancel) {
            setOptionMode(false);
        } else if (id == R.id.iv_option_all) {
            if (recordAdapter != null)
                forceOptionAll();
        } else if (id == R.id.iv_cancle_all) {
            if (recordAdapter != null)
                forceCancleAll();
        }

    }

    /**
     * Leaving option mode first clears every selection, so no hidden selection survives into a
     * later delete. The toolbar then swaps the back and small-delete buttons for select-all,
     * cancel and large-delete.
     */
    public void setOptionMode(boolean optionMode) {
        if (!optionMode) {
            forceCancleAll();
        }

        ivRecordBar.setImageResource(optionMode ? R.drawable.bg_record_options : R.drawable.bg_record_postbar);
        ivActionBack.setVisibility(optionMode ? View.GONE : View.VISIBLE);
        smallDelete.setVisibility(optionMode ? View.GONE : View.VISIBLE);
        ivOptionAll.setVisibility(optionMode ? View.VISIBLE : View.GONE);
        actionCancel.setVisibility(optionMode ? View.VISIBLE : View.GONE);
        largeDelete.setVisibility(optionMode ? View.VISIBLE : View.GONE);
        // Right after a mode switch, the delete button only warns that an image must be chosen;
        // onClickImage replaces this listener once a selection changes.
        largeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XESToastUtils.showToast(mContext, "必须先选择图片才能删除");
            }
        });

        recordAdapter.setOptionMode(optionMode);
        recordAdapter.notifyDataSetChanged();

    }


    /**
     * Flattens every image of every loaded date, in saveList order, into one list for the gallery.
     * Dates holding 4 and 2 images give indices 0–3 and 4–5, so tapping the second image of the
     * second date opens at position 5.
     */
    public void openGallery(PunchRecord.RecordImage recordImage) {
        List<RecordSimple> datalist = new ArrayList<>();

        int index = 0;
        int position = 0;
        for (PunchRecord record : saveList) {
            for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                datalist.add(new RecordSimple(record.date, record.stationId, recordSimple.imgUrl, recordSimple.rate,
                        recordSimple.answerTime, recordSimple.key, recordSimple.type, recordSimple.rightNum,
                        recordSimple.pos, recordSimple.videoInfos, recordSimple.errorPosition, recordSimple.markColor, recordSimple.needTransform));

                // Matched by reference, not by equality; if no image matches, the gallery opens at
                // position 0.
                if (recordSimple == recordImage) {
                    position = index;
                }
                index++;
            }
        }

        Intent intent = new Intent(ActivitySubmitRecord.this, ActivityRecordGallery.class);
        intent.putExtra("datalist", (ArrayList<RecordSimple>) datalist);
        intent.putExtra("position", position);
        intent.putExtra("stuCourseInfo", mStuCourseInfo);
        startActivity(intent);
    }


    /**
     * Parses a yyyy-MM-dd string, shifts it by dayNum days and formats it back in the same form.
     * It throws if the text cannot be parsed.
     */
    public String addSomeDay(String dateStr, int dayNum) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(dateStr);//转化时间为date型数据
        Calendar cal = Calendar.getInstance();//初始化Calendar
        cal.setTime(date);
        // Calendar carries over month and year limits, so going back one day from the first of a
        // month gives the last day of the month before.
        cal.add(Calendar.DATE, dayNum);//添加天数
        return sdf.format(cal.getTime());//转化时间格式并返回
    }


    /**
     * Builds a JSON object keyed by each record's date string, each value an array of the selected
     * image keys. Dates with nothing selected are left out. If building throws, the literal
     * "error" is returned instead.
     */
    public String selectionJson() {
        String result = "error";
        try {
            JSONObject jsonObject = new JSONObject();

            for (PunchRecord record : saveList) {
                JSONArray jsonArray = new JSONArray();
                for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                    if (recordSimple.selected)
                        jsonArray.put(recordSimple.key);
                }

                // JSONObject.put replaces any earlier value, so if two records shared a date, only
                // the later one's keys would be sent.
                if (jsonArray.length() > 0)
                    jsonObject.put(record.date, jsonArray);
            }
            result = jsonObject.toString();
        } catch (Exception e) {
        }

        return result;
    }


    public void showToast(final String message) {
        Toast tip = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        tip.setGravity(Gravity.CENTER, 0, 0);
        tip.show();
    }

    /**
     * Scans saveList and stops at the first selected image; with none selected it shows a toast
     * and no dialog.
     */
    public void deleteConfirm() {
        boolean selection = false;
        int datesize = saveList.size();
        for (int i = 0; !selection && i < datesize; i++) {
            PunchRecord record = saveList.get(i);
            for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                if (recordSimple.selected) {
                    selection = true;
                    break;
                }
            }
        }

        if (!selection) {
            showToast("请先选中要删除的记录");
            return;
        }

        confirmDialog.setMessage("确定删除这些图片吗？提交记录和金币将为您保留。");
        // The labels are crossed: the cancel button shows the confirm text, and the handler below
        // deletes only when BUTTON_CANCLE_ID is pressed. These two must change together.
        confirmDialog.setCancleLable("确定").setConfirmLable("取消");
        confirmDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == ConfirmDialog.BUTTON_CANCLE_ID) {
                    deleteRealy();
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * The loading dialog is dismissed on failure, on error and on success, so it never stays on
     * screen after a reply.
     */
    public void deleteRealy() {
        loadingDialog.show();
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                loadingDialog.dismiss();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                showToast("删除成功");
                loadingDialog.dismiss();

                // Selected images are removed locally only after the server confirms. Rows are
                // rebuilt and option mode is left, which also redraws the adapter.
                removeSelection();
                convertShowList();
                setOptionMode(false);
                // The empty state needs both conditions; while more pages may exist, an empty list
                // stays without the empty image.
                if (showList.size() == 0 && isFinish) {
                    ivDataEmpty.setVisibility(View.VISIBLE);
                    smallDelete.setEnabled(false);
                    setOptionMode(false);
                }
            }
        };

        String userID = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        ExerciseRequest request = new ExerciseRequest(ActivitySubmitRecord.this);
        request.deleteRecordList(userID, mStuCourseInfo.getStuCourseId(), selectionJson(), callBack);
    }

    /**
     * Sets select-all when every image is selected, and some when at least one is. With no images
     * at all, select-all stays true, so the button shows the cancel-all icon. Both listeners
     * capture these values, so this must run after every selection change.
     */
    public void onClickImage() {
        boolean optionAll = true;
        boolean optionSome = false;
        int datesize = saveList.size();
        for (int i = 0; i < datesize; i++) {
            PunchRecord record = saveList.get(i);
            for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                if (!recordSimple.selected)
                    optionAll = false;
                else
                    optionSome = true;
            }
        }

        // A tap on the select-all button cancels all when everything is already selected, and
        // selects all otherwise.
        final boolean selectAll = optionAll;
        ivOptionAll.setImageResource(optionAll ? R.drawable.c06_quxiaoquanxuan_xia_btn_normal : R.drawable.c06_xuanzequanxuan_xia_btn_normal);
        ivOptionAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAll)
                    forceCancleAll();
                else
                    forceOptionAll();
            }
        });

        // The delete button opens the confirm dialog only if some image was selected when this
        // ran.
        final boolean enable = optionSome;
        largeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable) {
                    deleteConfirm();
                } else {
                    XESToastUtils.showToast(mContext, "必须先选择图片才能删除");
                }
            }
        });
    }


    /**
     * Marks every loaded image selected, redraws the check icons, then refreshes the toolbar
     * buttons through onClickImage.
     */
    public void forceOptionAll() {
        int datesize = saveList.size();

        for (int i = 0; i < datesize; i++) {
            PunchRecord record = saveList.get(i);
            for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                recordSimple.selected = true;
            }
        }

        recordAdapter.notifyDataSetChanged();
        onClickImage();
    }


    /**
     * The reverse of forceOptionAll: every selected flag is cleared before the adapter redraws and
     * onClickImage runs.
     */
    public void forceCancleAll() {
        int datesize = saveList.size();

        for (int i = 0; i < datesize; i++) {
            PunchRecord record = saveList.get(i);
            for (PunchRecord.RecordImage recordSimple : record.itemlist) {
                recordSimple.selected = false;
            }
        }

        recordAdapter.notifyDataSetChanged();
        onClickImage();
    }

    /**
     * Returns early while a request is running or after the last page, so scroll events and the
     * first call cannot overlap.
     */
    public void requestRecords() {
        if (isLoading || isFinish) {
            return;
        }

        isLoading = true;

        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                isLoading = false;
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response payload is cast straight to JSONArray, so the server must return an
                // array for this call.
                JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();

                List<PunchRecord> records = PunchRecord.fromJSONArray(jsonArray);
                isLoading = false;

                saveList.addAll(records);
                convertShowList();

                // The adapter is created on the first successful page and keeps the showList
                // reference. Later pages only need a notify, because convertShowList refills the
                // same list.
                if (recordAdapter == null) {
                    recordAdapter = new RecordAdapter(showList);
                    recordList.setAdapter(recordAdapter);
                } else {
                    recordAdapter.notifyDataSetChanged();
                }

                // A full page means there may be more records before the last date
                int datesize = records.size();
                // A page that ends on the 10th of a month makes the next request start from the
                // 9th.
                if (datesize >= 15) {
                    mRequestDate = records.get(datesize - 1).date;
                    mRequestDate = addSomeDay(mRequestDate, -1);
                } else {
                    isFinish = true;
                }

                // Shown only when nothing was loaded and no more pages remain; the small-delete
                // button is disabled so option mode cannot start.
                if (showList.size() == 0 && isFinish) {
                    ivDataEmpty.setVisibility(View.VISIBLE);
                    smallDelete.setEnabled(false);
                    setOptionMode(false);
                }
            }
        };

        String userID = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        ExerciseRequest request = new ExerciseRequest(ActivitySubmitRecord.this);
        // The page size of 15 here must match the full-page test in onPmSuccess.
        request.requestRecordList(userID, mStuCourseInfo.getStuCourseId(), mRequestDate, 15, callBack);
    }


    /**
     * One row holds a date label and three image slots; a slot is hidden when its row has fewer
     * images.
     */
    class RecordHolder extends RecyclerView.ViewHolder {

        final LinearLayout lableView;
        final TextView r_recordDate;

        final FrameLayout fr_recordView1;
        final FrameLayout fr_recordView2;
        final FrameLayout fr_recordView3;

        public RecordHolder(View itemView) {
            super(itemView);

            lableView = (LinearLayout) itemView.findViewById(R.id.lableView);
            r_recordDate = (TextView) itemView.findViewById(R.id.r_recordDate);

            fr_recordView1 = (FrameLayout) itemView.findViewById(R.id.fr_recordView1);
            fr_recordView2 = (FrameLayout) itemView.findViewById(R.id.fr_recordView2);
            fr_recordView3 = (FrameLayout) itemView.findViewById(R.id.fr_recordView3);
        }

    }

    /**
     * Binds the rows of showList; optionMode decides whether slots show a score or a check mark
     * and what a tap does.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {

        private boolean optionMode;
        private List<PunchRecord> datalist;

        public RecordAdapter(List<PunchRecord> datalist) {
            this.datalist = datalist;
        }

        public void setOptionMode(boolean optionMode) {
            this.optionMode = optionMode;
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_punch_record, parent, false);
            return new RecordHolder(itemView);
        }

        public void bindRecordDate(FrameLayout layout, final PunchRecord.RecordImage data) {
            // Slots without an image are hidden and their listener is cleared, so a recycled view
            // keeps no tap from an earlier row.
            if (data == null) {
                layout.setVisibility(View.GONE);
                layout.setOnClickListener(null);
                return;
            }

            layout.setVisibility(View.VISIBLE);

            // These casts depend on the child order in item_punch_record: image, rate text, check
            // mark.
            final ImageView icon = (ImageView) layout.getChildAt(0);
            final TextView rate = (TextView) layout.getChildAt(1);
            final ImageView check = (ImageView) layout.getChildAt(2);

            // Thumbnails are loaded at 180x180 pixels, whatever the slot's size on screen.
            ImageLoader.with(ActivitySubmitRecord.this).load(data.imgUrl).override(180, 180).into(icon);

            rate.setVisibility(optionMode ? View.GONE : View.VISIBLE);
            check.setVisibility(optionMode ? View.VISIBLE : View.GONE);
            check.setImageResource(data.selected ? R.drawable.ic_record_check_selected : R.drawable.ic_record_check_default);

            // Type 1 shows a score followed by 分; every other type shows the count of right
            // answers followed by 题.
            if (data.type == 1) {
                rate.setText(data.rate + "分");
            } else {
                rate.setText(data.rightNum + "题");
            }

            // optionMode is read when the tap happens, not when binding, so a mode switch changes
            // tap behaviour even before a redraw. In option mode the tap flips the shared flag and
            // updates only this check icon before refreshing the toolbar.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionMode) {
                        data.selected = !data.selected;
                        check.setImageResource(data.selected ? R.drawable.ic_record_check_selected : R.drawable.ic_record_check_default);
                        onClickImage();
                    } else {
                        openGallery(data);
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(final RecordHolder holder, final int position) {
            int lableModel;

            PunchRecord record = datalist.get(position);
            // Rows of one date are consecutive in showList, so the label shows only on the first
            // row of each date.
            if (position > 0) {
                PunchRecord prevRecord = datalist.get(position - 1);
                lableModel = record.date.equals(prevRecord.date) ? View.GONE : View.VISIBLE;
            } else {
                lableModel = View.VISIBLE;
            }

            // Needs a yyyy-MM-dd date; parseInt drops leading zeros, so month 03 and day 05 become
            // 3月5日.
            String[] dateItems = record.date.split("-");
            String dateTitle = Integer.parseInt(dateItems[1]) + "月" + Integer.parseInt(dateItems[2]) + "日";
            holder.r_recordDate.setText(dateTitle);
            holder.r_recordDate.setVisibility(lableModel);

            List<PunchRecord.RecordImage> itemlist = record.itemlist;

            holder.lableView.setVisibility(lableModel);

            PunchRecord.RecordImage recordSimple1 = itemlist.size() > 0 ? itemlist.get(0) : null;
            PunchRecord.RecordImage recordSimple2 = itemlist.size() > 1 ? itemlist.get(1) : null;
            PunchRecord.RecordImage recordSimple3 = itemlist.size() > 2 ? itemlist.get(2) : null;

            bindRecordDate(holder.fr_recordView1, recordSimple1);
            bindRecordDate(holder.fr_recordView2, recordSimple2);
            bindRecordDate(holder.fr_recordView3, recordSimple3);
        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }
    }

    /**
     * Changes each record's itemlist in place and drops any date left with no images.
     */
    public void removeSelection() {
        int dateIndex = saveList.size() - 1;
        for (; dateIndex >= 0; dateIndex--) {
            PunchRecord execRecord = saveList.get(dateIndex);
            List<PunchRecord.RecordImage> items = execRecord.itemlist;
            int imageIndex = items.size() - 1;

            //从后往前删除，防止多数据过后的遗漏
            for (; imageIndex >= 0; imageIndex--) {
                PunchRecord.RecordImage recordSimple = items.get(imageIndex);
                if (recordSimple.selected) {
                    items.remove(imageIndex);
                }
            }
            // Removing by index is safe here, since the loop walks saveList from the end.
            if (items.isEmpty()) {
                saveList.remove(dateIndex);
            }
        }
    }

    /**
     * Images in rows are the same objects as in saveList, so selection state stays in one place;
     * each row is a new PunchRecord with the date and station of its source.
     */
    public void convertShowList() {
        showList.clear();

        for (PunchRecord record : saveList) {
            List<PunchRecord.RecordImage> items = record.itemlist;

            int imgsize = items.size();
            // Ceiling division: 7 images give 7/3 = 2 plus 1 for the remainder, so 3 rows of 3, 3
            // and 1; zero images give no rows.
            int rowLength = imgsize / 3 + (imgsize % 3 != 0 ? 1 : 0);
            for (int i = 0; i < rowLength; i++) {
                List<PunchRecord.RecordImage> datalist = new ArrayList<>();

                for (int j = 0; j < 3; j++) {
                    int dataindex = i * 3 + j;
                    if (dataindex < imgsize) {
                        datalist.add(items.get(dataindex));
                    }
                }

                if (datalist.size() > 0) {
                    PunchRecord recordList = new PunchRecord(record.date, record.stationId, datalist);
                    showList.add(recordList);
                }
            }
        }
    }

    /**
     * Sets fontScale to 1.0 on each call, so text size ignores the system font setting. Every
     * resource lookup in this activity passes through here, including the display metrics read in
     * onCreate.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(null, null);
        return resources;
    }
}
