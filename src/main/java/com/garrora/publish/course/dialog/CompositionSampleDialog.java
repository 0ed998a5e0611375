/*
 * Walks the user through a full-screen, four-step sample of taking and submitting a composition
 * photo. initDialog shows step1; the capture button moves to step2, and the done button moves to
 * step3 when type is 1 or to step4 otherwise. Only the chosen branch gets its picture list and its
 * close button, and step4 also gets three grade lists. Every submit and close button logs an event
 * through PaiPiTrackUtil before calling dismissDialog.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.adapter.CameraTypeAdapter;
import com.garrora.publish.course.bean.GradeBean;
import com.garrora.publish.course.track.PaiPiTrackUtil;

import java.util.ArrayList;

public class CompositionSampleDialog {

    private Context context;
    private BaseDialog dialog;
    /**
     * A fixed two-entry list whose second entry is null; the same list is shown by whichever
     * picture adapter initDialog builds.
     */
    private ArrayList<Uri> arrayList;
    private CameraPicAdapter cameraPicAdapter;

    public CompositionSampleDialog(Context context) {
        this.context = context;
        arrayList = new ArrayList<>();
        arrayList.add(Uri.parse(""));
        arrayList.add(null);

    }

    /**
     * A type of 1 selects the step3 path, and any other value selects the step4 path; the done
     * handler and the branch further down both test this same value.
     */
    public void initDialog(int type) {

        dialog = new BaseDialog(context, R.style.DialogTheme);
        View mView = View.inflate(context, R.layout.camera_sample_dialog_layout, null);
        dialog.setContentView(mView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        // All four panels are inside one inflated view and are switched only by visibility, so
        // moving between steps keeps each panel's state.
        View step1 = mView.findViewById(R.id.step1);
        View step2 = mView.findViewById(R.id.step2);
        View step3 = mView.findViewById(R.id.step3);
        View step4 = mView.findViewById(R.id.step4);

        step1.setVisibility(View.VISIBLE);

        ImageButton take = step1.findViewById(R.id.camera_capture_iv);
        take.setOnClickListener(v -> {
            step1.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
        });

        // The panel that appears depends on type, e.g. type 1 leads to step3 and type 2 leads to
        // step4.
        ImageView done = step2.findViewById(R.id.sub_icon);
        done.setOnClickListener(v -> {
            step2.setVisibility(View.GONE);
            if (type != 1) {
                step4.setVisibility(View.VISIBLE);
            } else {
                step3.setVisibility(View.VISIBLE);
            }
        });

        // Both submit buttons are looked up whatever the type, and each one is wired only when its
        // lookup finds a view.
        TextView cSubmit2 = step4.findViewById(R.id.submit_grade);
        TextView cSubmit = step3.findViewById(R.id.submit);
        if (cSubmit != null) {
            cSubmit.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleFinish();

                dismissDialog();
            });
        }

        if (cSubmit2 != null) {
            cSubmit2.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleFinish();

                dismissDialog();
            });
        }

        // Closing from any step counts as a close event, not a finish event.
        ImageView close_dialog = mView.findViewById(R.id.closeIcon);
        close_dialog.setOnClickListener(v -> {
            PaiPiTrackUtil.compositionSampleClose();
            dismissDialog();
        });

        if (type == 1) {

            RecyclerView rcy = step3.findViewById(R.id.pic_rcy);
            // The change callback is empty, so changes to the list do not update anything else in
            // this dialog.
            cameraPicAdapter = new CameraPicAdapter(() -> {

            });
            // Deletion is turned off because the pictures here only show an example.
            cameraPicAdapter.setCouldDelete(false);
            rcy.setAdapter(cameraPicAdapter);
            cameraPicAdapter.setList(arrayList);

            ImageView close_dialog2 = mView.findViewById(R.id.dialog_close);
            close_dialog2.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleClose();
                dismissDialog();
            });
        } else {
            // On the step4 path, only dialog_close_grade is wired; dialog_close is left alone.
            ImageView close_dialog3 = mView.findViewById(R.id.dialog_close_grade);
            close_dialog3.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleClose();
                dismissDialog();
            });


            RecyclerView rcy = step4.findViewById(R.id.pic_rcy_grade);
            cameraPicAdapter = new CameraPicAdapter(() -> {

            });
            cameraPicAdapter.setCouldDelete(false);
            rcy.setAdapter(cameraPicAdapter);
            cameraPicAdapter.setList(arrayList);


            // Each grade list has its own adapter and RecyclerView, and each list comes from a
            // fresh GradeBean.
            CameraTypeAdapter typeAdapter = new CameraTypeAdapter();
            CameraTypeAdapter typeAdapter2 = new CameraTypeAdapter();
            CameraTypeAdapter typeAdapter3 = new CameraTypeAdapter();

            RecyclerView typeRcy = step4.findViewById(R.id.type_rcy);
            RecyclerView typeRcy2 = step4.findViewById(R.id.type_rcy2);
            RecyclerView typeRcy3 = step4.findViewById(R.id.type_rcy3);
            typeRcy.setAdapter(typeAdapter);
            typeAdapter.setList(new GradeBean().gradeList);

            typeRcy2.setAdapter(typeAdapter2);
            typeAdapter2.setList(new GradeBean().gradeListms);

            typeRcy3.setAdapter(typeAdapter3);
            typeAdapter3.setList(new GradeBean().gradeLisths);

        }
    }

    /**
     * Does nothing before initDialog has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
