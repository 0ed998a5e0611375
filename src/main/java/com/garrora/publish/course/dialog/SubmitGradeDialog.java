/*
 * Shows a full-screen dialog where the user builds a list of correction photos and picks one grade
 * from three grade lists, then sends the result over EventBus. The constructor prepares the
 * caller's Uri list by keeping a single null "add picture" placeholder at its end when it holds
 * fewer than four items. initDialog must run before anything is shown: it wires the picture
 * adapter and the three grade adapters, which share the fields gradeId, gradeText, typePosition
 * and hasSelectType. The submit button's alpha doubles as its enabled flag: 1 means ready, 0.5
 * means something is missing. Submitting posts a SubmitListBean, and every dismissal strips the
 * placeholders and posts a RefreshListBean.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.adapter.CameraTypeAdapter;
import com.garrora.publish.course.bean.GradeBean;
import com.garrora.publish.course.bean.RefreshListBean;
import com.garrora.publish.course.bean.SubmitListBean;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitGradeDialog {


    private final Context context;
    /**
     * The caller's list itself, not a copy; the constructor and later steps add and remove null
     * placeholders in it.
     */
    private final ArrayList<Uri> arrayList;

    private BaseDialog dialog;
    private CameraPicAdapter cameraPicAdapter;
    private boolean hasSelectType = false;
    /**
     * Index inside whichever grade list was tapped last; -1 until a grade is picked.
     */
    private int typePosition = -1;
    private String gradeId;
    private String gradeText;


    /**
     * Mutates the passed list in place, so the caller sees the placeholder too.
     */
    public SubmitGradeDialog(Context context, ArrayList<Uri> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // 未满4张时在末尾保留一个添加图片的占位项
        if (arrayList.size()<4){
            // Only the first null is removed before breaking, which keeps the loop index valid;
            // for example [a, null] becomes [a] and then [a, null], so the placeholder ends up
            // last.
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i)==null){
                    arrayList.remove(i);
                    break;
                }
            }
            arrayList.add(null);
        }
    }

    /**
     * position is used only on dismiss, as the fallback defaultPosition when no grade was tapped
     * during this session.
     */
    public void initDialog(int position) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        final View view = View.inflate(context, R.layout.camera_grade_dialog_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        dialog.show();

        ImageView countdownContinue = view.findViewById(R.id.dialog_close);
        countdownContinue.setOnClickListener(view1 -> dialog.dismiss());
        TextView pic_title = view.findViewById(R.id.pic_title);

        //初始化数据
        RecyclerView pic_rcy = view.findViewById(R.id.pic_rcy);
        RecyclerView type_rcy = view.findViewById(R.id.type_rcy);
        RecyclerView type_rcy2 = view.findViewById(R.id.type_rcy2);
        RecyclerView type_rcy3 = view.findViewById(R.id.type_rcy3);
        TextView submit = view.findViewById(R.id.submit);
        CameraTypeAdapter cameraTypeAdapter = new CameraTypeAdapter();
        CameraTypeAdapter cameraTypeAdapter2 = new CameraTypeAdapter();
        CameraTypeAdapter cameraTypeAdapter3 = new CameraTypeAdapter();
        initAdapter(type_rcy, type_rcy2, type_rcy3, cameraTypeAdapter, cameraTypeAdapter2,
                cameraTypeAdapter3);
        // The picture adapter runs this callback. With only one item left (the placeholder) submit
        // is dimmed, and it is brightened only if a grade is already chosen.
        cameraPicAdapter = new CameraPicAdapter(() -> {
            if (cameraPicAdapter.getList().size() <= 1) {
                submit.setAlpha(0.5f);
            } else {
                if (hasSelectType) {
                    submit.setAlpha(1f);
                }
            }
            // Every pass overwrites the title, so the last item decides the count. With the
            // placeholder last, [a, b, null] ends at "2/4". If no null is found, a placeholder is
            // appended afterwards.
            boolean hasadd = false;
            for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                if (cameraPicAdapter.getList().get(i) == null) {
                    pic_title.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size()-1));
                    hasadd = true;
                } else {
                    pic_title.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size()));
                }
            }
            if (!hasadd) {
                cameraPicAdapter.getList().add(null);
                cameraPicAdapter.notifyDataSetChanged();
            }


        });
        // Same title rule for the initial list; a constructor-padded [a, null] shows "1/4", while
        // four photos with no placeholder show "4/4".
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i)==null){
                pic_title.setText(String.format("批改图片(%d/4)", arrayList.size()-1));
            } else {
                pic_title.setText(String.format("批改图片(%d/4)", arrayList.size()));
            }
        }


        pic_rcy.setAdapter(cameraPicAdapter);
        cameraPicAdapter.setList(arrayList);
        // Tapping the null placeholder, or a position past the list, closes the dialog and so
        // fires the dismiss listener below. Tapping a photo does nothing here.
        cameraPicAdapter.setOnItemClickListener((view1, i) -> {
            if (i < cameraPicAdapter.getList().size()) {
                if (null == (Uri) cameraPicAdapter.getItem(i)) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }

        });

        dealItemClick(cameraTypeAdapter, cameraTypeAdapter2, cameraTypeAdapter3, submit);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha is exactly 1 only after both a photo and a grade have been set, through
                // the picture callback or a grade click.
                if (submit.getAlpha() == 1) {
                    ArrayList<Uri> newList = new ArrayList<>();
                    SubmitListBean submitListBean = new SubmitListBean();
                    // Drops nulls from the adapter list in place; i-- re-checks the index the next
                    // item shifted into. Photos are copied into newList in order.
                    for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                        if(cameraPicAdapter.getList().get(i)==null){
                            cameraPicAdapter.getList().remove(i);
                            i--;
                        }else{
                            newList.add(cameraPicAdapter.getList().get(i));
                        }
                    }
                    submitListBean.arrayList = newList;
                    submitListBean.gradeId = gradeId;
                    submitListBean.gradeString = gradeText;
                    // One-based index within the tapped list, as text; the third item of any of
                    // the three lists gives "3".
                    submitListBean.type = (typePosition+1)+"";
                    EventBus.getDefault().post(submitListBean);
                    // Dismissing also runs onDismiss, so a RefreshListBean is posted right after
                    // the SubmitListBean.
                    dismissDialog();
                } else {
                    //点击了灰色
                    ArrayList<Uri> upLoad = new ArrayList<>();
                    for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                        if (cameraPicAdapter.getList().get(i) != null) {
                            upLoad.add(cameraPicAdapter.getList().get(i));
                        }
                    }
                    if (upLoad.size() == 0) {
                        ToastUtils.show("请上传批改图片");
                        return;
                    }
                    if (TextUtils.isEmpty(gradeId)){
                        ToastUtils.show("请选择批改年级");
                        return;
                    }
                }

            }
        });

        // Runs on every dismissal (close icon, placeholder tap or submit), so listeners always get
        // the photo list without placeholders.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                List<Uri> list = cameraPicAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i)==null){
                        list.remove(i);
                        i--;
                    }
                }
                RefreshListBean refreshListBean = new RefreshListBean();
                // Prefers the grade tapped in this dialog. If there is none, the caller's position
                // is used; for example, no tap and position 2 gives 2.
                if (typePosition == -1 && position != -1){
                    refreshListBean.defaultPosition = position;
                }else{
                    refreshListBean.defaultPosition = typePosition;
                }
                // The cast requires getList to return an ArrayList; any other List type would
                // throw ClassCastException here.
                refreshListBean.arrayList = (ArrayList<Uri>) list;
                EventBus.getDefault().post(refreshListBean);
            }
        });

    }

    /**
     * Each adapter takes its list from a fresh GradeBean, one list per RecyclerView.
     */
    public void initAdapter(RecyclerView type_rcy, RecyclerView type_rcy2, RecyclerView type_rcy3, CameraTypeAdapter
            cameraTypeAdapter, CameraTypeAdapter cameraTypeAdapter2, CameraTypeAdapter cameraTypeAdapter3) {
        type_rcy.setAdapter(cameraTypeAdapter);
        cameraTypeAdapter.setList(new GradeBean().gradeList);
        type_rcy2.setAdapter(cameraTypeAdapter2);
        cameraTypeAdapter2.setList(new GradeBean().gradeListms);
        type_rcy3.setAdapter(cameraTypeAdapter3);
        cameraTypeAdapter3.setList(new GradeBean().gradeLisths);
    }

    /**
     * The three listeners differ only in which adapter keeps its marker. Each tap clears the other
     * two lists' selection, so only one grade stays highlighted across all three.
     */
    public void dealItemClick(CameraTypeAdapter cameraTypeAdapter, CameraTypeAdapter cameraTypeAdapter2, CameraTypeAdapter cameraTypeAdapter3, TextView submit) {
        cameraTypeAdapter.setOnItemClickListener((view, i) -> {
            // More than one item means at least one photo besides the placeholder, so the button
            // becomes ready.
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1f);
            }
            hasSelectType = true;
            typePosition = i;
            cameraTypeAdapter.setSelectPosition(i);
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter.getItem(i)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter.getItem(i)).name;
            cameraTypeAdapter.notifyDataSetChanged();
            cameraTypeAdapter2.setSelectPosition(-1);
            cameraTypeAdapter2.notifyDataSetChanged();
            cameraTypeAdapter3.setSelectPosition(-1);
            cameraTypeAdapter3.notifyDataSetChanged();
        });
        cameraTypeAdapter2.setOnItemClickListener((view, i) -> {
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1f);
            }
            hasSelectType = true;
            typePosition = i;
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter2.getItem(i)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter2.getItem(i)).name;
            cameraTypeAdapter.setSelectPosition(-1);
            cameraTypeAdapter.notifyDataSetChanged();
            cameraTypeAdapter2.setSelectPosition(i);
            cameraTypeAdapter2.notifyDataSetChanged();
            cameraTypeAdapter3.setSelectPosition(-1);
            cameraTypeAdapter3.notifyDataSetChanged();
        });

        cameraTypeAdapter3.setOnItemClickListener((view, i) -> {
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1f);
            }
            hasSelectType = true;
            typePosition = i;
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter3.getItem(i)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter3.getItem(i)).name;
            cameraTypeAdapter.setSelectPosition(-1);
            cameraTypeAdapter.notifyDataSetChanged();
            cameraTypeAdapter2.setSelectPosition(-1);
            cameraTypeAdapter2.notifyDataSetChanged();
            cameraTypeAdapter3.setSelectPosition(i);
            cameraTypeAdapter3.notifyDataSetChanged();
        });
    }

    /**
     * The null check covers calls made before initDialog has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
