/*
 * Runs the screen for starting, labelling and ending a performance test run, reading and writing
 * the static state in PerformanceTask and keeping only view references of its own. Start needs a
 * name and a scene, stores them and asks PerformanceTask to create the task; the label row appears
 * only after creation succeeds. Add stores a label only while a task id exists, and End stops the
 * run and closes the screen. Each time the view is built, the inputs and the Start button are
 * restored from PerformanceTask, so reopening the screen mid-run shows that run.
 */
package com.evrirex.common.performance;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.utils.TextUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.base.R;

public class PerformanceFragment extends Fragment {

    /**
     * View references looked up in initViews; they are null until onViewCreated has run.
     */
    EditText editCreator;
    EditText editScene;
    EditText editLabel;
    TextView tvTitleLabel;
    Button btnAdd;
    Button btnStart;
    Button btnEnd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_performance_test, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {
        editCreator = view.findViewById(R.id.edt_creator);
        editScene = view.findViewById(R.id.edt_scene);
        editLabel = view.findViewById(R.id.edt_label);
        tvTitleLabel = view.findViewById(R.id.tv_title_label);
        btnAdd = view.findViewById(R.id.btn_add);
        btnStart = view.findViewById(R.id.btn_start);
        btnEnd = view.findViewById(R.id.btn_end);

        // Label row visibility follows isTaskRunning, which turns true only after a task was
        // created and PerformanceService started.
        showLabel(PerformanceTask.isTaskRunning());

        btnStart.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                Editable creatorText = editCreator.getText();
                Editable sceneText = editScene.getText();
                // The name is checked first, so with both inputs empty only the name prompt is
                // shown and nothing is stored.
                if (TextUtils.isEmpty(creatorText)) {
                    XesToastUtils.showToast(getContext(), "请输入姓名");
                } else if (TextUtils.isEmpty(sceneText)) {
                    XesToastUtils.showToast(getContext(), "请输入场景");
                } else {
                    PerformanceTask.setCreatorName(creatorText.toString());
                    PerformanceTask.setScene(sceneText.toString());
                    // The callback is posted on the main thread after the server reply, so the
                    // label row appears only once a task id exists; a failed create enables Start
                    // again.
                    PerformanceTask.createUploadTask(created -> {
                        if (created) {
                            showLabel(true);
                        } else {
                            btnStart.setEnabled(true);
                        }
                    });
                    // Start stays disabled while the create request is pending, so another tap
                    // cannot open a second task.
                    btnStart.setEnabled(false);
                }
            }
        });

        btnEnd.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // endUpload returns at once when there is no task id, so End without a running
                // task only closes the screen.
                PerformanceTask.endUpload();
                close();
            }
        });

        btnAdd.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                Editable labelText = editLabel.getText();
                if (TextUtils.isEmpty(labelText)) {
                    XesToastUtils.showToast(getContext(), "请输入标签");
                } else {
                    // The task id is set only after the server confirms creation, so Add is
                    // refused until then, including while the create request is pending.
                    if (TextUtils.isEmpty(PerformanceTask.getTaskId())) {
                        XesToastUtils.showToast(getContext(), "请先开始任务~");
                    } else {
                        // Besides storing it, setLabelName passes the label on to
                        // PerformanceService.
                        PerformanceTask.setLabelName(labelText.toString());
                        XesToastUtils.showToast(getContext(), "添加成功~");
                    }
                }
            }
        });

        // A stored task id means a run is active, so Start stays disabled; saved name, scene and
        // label refill the inputs after the screen is recreated.
        if (!TextUtils.isEmpty(PerformanceTask.getTaskId())) {
            btnStart.setEnabled(false);
        }

        if (!TextUtils.isEmpty(PerformanceTask.getCreatorName())) {
            editCreator.setText(PerformanceTask.getCreatorName());
        }

        if (!TextUtils.isEmpty(PerformanceTask.getScene())) {
            editScene.setText(PerformanceTask.getScene());
        }

        if (!TextUtils.isEmpty(PerformanceTask.getLabelName())) {
            editLabel.setText(PerformanceTask.getLabelName());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when the row
     * appears.
     */
    private void showLabel(boolean show) {
        try {
            if (show) {
                tvTitleLabel.setVisibility(View.VISIBLE);
                editLabel.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                tvTitleLabel.setVisibility(View.INVISIBLE);
                editLabel.setVisibility(View.INVISIBLE);
                btnAdd.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException e) {
            e.toString();
        }
    }

    /**
     * Pops the back stack when it has entries, otherwise hands off to the activity's back
     * handling; once detached from an activity it does nothing.
     */
    private void close() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

}
