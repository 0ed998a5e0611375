/*
 * Shows a bottom dialog where the user reviews up to four picked photos, chooses a composition
 * title and submits them. A null entry in the picture list is the add slot: tapping it closes the
 * dialog, and the adapter callback adds a null back whenever none is left. The submit button's
 * alpha is its enabled flag, set to 1 only when there is more than one entry and a title is chosen
 * or no titles exist. Submitting posts a SubmitListBean on EventBus, and every dismiss posts a
 * RefreshListBean with the nulls stripped out.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.bean.CameraTitleList;
import com.garrora.publish.course.bean.RefreshListBean;
import com.garrora.publish.course.bean.SubmitListBean;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitDialog {
    private BaseDialog dialog;
    private final Context context;
    private final ArrayList<Uri> arrayList;
    private final CameraTitleList cameraTitleList;
    private CameraPicAdapter cameraPicAdapter;
    /**
     * Becomes true after a title is picked, or at once when the title list exists but is empty;
     * together with the list size, it decides the submit alpha.
     */
    private boolean hasSelectType = false;
    /**
     * Read for the posted type and the refresh position; it starts at -1.
     */
    private int typePosition = -1;
    private int selectPosition = -1;
    private String titleId;
    private String titleText;

    public SubmitDialog(Context context, ArrayList<Uri> arrayList, CameraTitleList cameraTitleList) {
        this.context = context;
        this.arrayList = arrayList;
        this.cameraTitleList = cameraTitleList;


        // Changes the caller's list in place: the first null is moved to the end as the add slot,
        // e.g. [a, null, b] becomes [a, b, null]. A list of four or more entries is left
        // unchanged.
        if (arrayList.size() < 4) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i) == null) {
                    arrayList.remove(i);
                    break;
                }
            }
            arrayList.add(null);
        }
    }

    /**
     * oldPosition is used as the refresh position when typePosition is still -1.
     */
    public void initDialog(int oldPosition) {

        dialog = new BaseDialog(context, R.style.DialogTheme);
        View mView = View.inflate(context, R.layout.camera_dialog_layout, null);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        Window window = dialog.getWindow();
        // Docked at the bottom at full width, with the shared dialog animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(com.garrora.publish.common.R.style.dialog_animStyle);
        dialog.show();

        View chooseCl = mView.findViewById(R.id.chooseCl);

        ImageView close_dialog = mView.findViewById(R.id.dialog_close);
        // A plain dismiss, which still runs the dismiss listener and posts a refresh.
        close_dialog.setOnClickListener(v -> dialog.dismiss());


        TextView picTitle = mView.findViewById(R.id.pic_title);

        RecyclerView rcy = mView.findViewById(R.id.pic_rcy);
        TextView cSubmit = mView.findViewById(R.id.submit);

        TextView selectTextView = mView.findViewById(R.id.selectTextView);
        selectTextView.setOnClickListener(v -> {
            if (cameraTitleList != null) {
                // The current selectPosition is passed in so the chooser can show the previous
                // pick. The callback stores the new pick and turns submit on when the list has
                // more than one entry.
                new ThemeChooseDialog(cameraTitleList.item, context, selectPosition, (item, selectPosition1) -> {

                    selectTextView.setText(item.title);
                    hasSelectType = true;
                    selectPosition = selectPosition1;
                    titleId = item.id;
                    titleText = item.title;
                    if (cameraPicAdapter.getList().size() > 1) {
                        cSubmit.setAlpha(1f);
                    }

                }).init();
            }
        });


        // Runs when the adapter's list changes. Submit is dimmed to 0.5 when one entry or fewer is
        // left, and is turned on with more only if a title was chosen.
        cameraPicAdapter = new CameraPicAdapter(() -> {
            boolean hasNull = false;
            if (cameraPicAdapter.getList().size() <= 1) {
                cSubmit.setAlpha(0.5f);
            } else {
                if (hasSelectType) {
                    cSubmit.setAlpha(1f);
                }
            }
            // The last pass of the loop sets the final title text; it shows size minus one when
            // that entry is null, e.g. [a, b, null] shows 2 of 4.
            for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {

                if (cameraPicAdapter.getList().get(i) == null) {
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size() - 1));
                    hasNull = true;
                } else {
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size()));
                }

            }
            // When no null is left, a new add slot is appended so the user can still pick another
            // photo.
            if (!hasNull) {
                cameraPicAdapter.getList().add(null);
                cameraPicAdapter.notifyDataSetChanged();
            }

        });

        // Sets the first title text the same way the callback does, so the count is right before
        // the list changes.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) == null) {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size() - 1));
            } else {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size()));
            }


        }

        rcy.setAdapter(cameraPicAdapter);
        cameraPicAdapter.setList(arrayList);

        // Tapping the add slot or a position past the list closes the dialog; tapping a photo does
        // nothing here.
        cameraPicAdapter.setOnItemClickListener((v, position) -> {
            if (position < cameraPicAdapter.getList().size()) {
                Uri uri = (Uri) cameraPicAdapter.getItem(position);
                if (uri == null) {
                    dialog.dismiss();
                }

            } else {
                dialog.dismiss();
            }
        });


        // An empty title list hides the chooser and counts as chosen. A null cameraTitleList keeps
        // the chooser visible, and submit stays off until a title is picked.
        if (cameraTitleList != null && ObjectUtils.isEmpty(cameraTitleList.item)) {
            chooseCl.setVisibility(View.GONE);
            hasSelectType = true;
            if (cameraPicAdapter.getList().size() > 1) {
                cSubmit.setAlpha(1f);
            }
        }


        cSubmit.setOnClickListener(v -> {

            // Alpha is the only enabled flag here; any value other than 1 goes to the hint branch.
            if (cSubmit.getAlpha() == 1f) {

                SubmitListBean listBean = new SubmitListBean();
                ArrayList<Uri> arrayList1 = new ArrayList<>();

                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                    if (cameraPicAdapter.getList().get(i) == null) {
                        // Removes the null slot from the adapter's own list, and i-- checks again
                        // the entry that moved into index i.
                        cameraPicAdapter.getList().remove(i);
                        i--;
                    } else {
                        arrayList1.add(cameraPicAdapter.getList().get(i));
                    }
                }

                listBean.arrayList = arrayList1;
                // The type is typePosition + 1, e.g. -1 is posted as "0".
                listBean.type = String.valueOf(typePosition + 1);
                listBean.titleId = titleId;
                listBean.titleString = titleText;
                EventBus.getDefault().post(listBean);

                // The dismiss listener also fires, so a RefreshListBean is posted after the
                // SubmitListBean.
                dismissDialog();
            } else {

                ArrayList<Uri> arrayList1 = new ArrayList<>();

                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {

                    if (cameraPicAdapter.getList().get(i) != null) {
                        arrayList1.add(cameraPicAdapter.getList().get(i));
                    }

                }
                // Only the first problem found is shown: missing pictures come before a missing
                // title.
                if (arrayList1.size() == 0) {
                    ToastUtils.show("请上传批改图片");
                } else if (TextUtils.isEmpty(titleId)) {
                    ToastUtils.show("请选择作文");
                }

            }


        });

        dialog.setOnDismissListener(dialog -> {
            List<Uri> list = cameraPicAdapter.getList();

            // Strips every null from the adapter's list in place, using the same step back as in
            // submit.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    list.remove(i);
                    i--;
                }
            }

            RefreshListBean refreshListBean = new RefreshListBean();

            // For example, typePosition -1 with oldPosition 2 posts 2; if both are -1, it posts
            // -1.
            if (typePosition == -1 && oldPosition != -1) {
                refreshListBean.defaultPosition = oldPosition;
            } else {
                refreshListBean.defaultPosition = typePosition;
            }

            // The adapter's list must be an ArrayList at run time for this cast to succeed.
            refreshListBean.arrayList = (ArrayList<Uri>) list;
            EventBus.getDefault().post(refreshListBean);
        });

    }

    private void initSelectDialog(TextView selectTextView) {


    }

    /**
     * Does nothing before initDialog has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }



    public interface OnChooseItemListener {
        void onChooseItem(CameraTitleList.Item item, int position);
    }

}
