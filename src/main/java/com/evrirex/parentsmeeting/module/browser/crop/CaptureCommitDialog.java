/*
 * Shows an inline panel that leads the user down a tree of AiWriteRequireEntity nodes one level at
 * a time, listing the current node's children as tags with the node's note as title. Tapping a tag
 * records its params; the next button, or at the top level the tap itself, descends into the
 * chosen child and pushes the parent onto entityStack, while the previous button pops back. At the
 * last level, submit merges every recorded params JSON string into one map for OnCommitListener.
 * The fields step, entity and both stacks move together and are cleared by dismiss.
 */
package com.evrirex.parentsmeeting.module.browser.crop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.entity.AiWriteRequireEntity;
import com.evrirex.parentsmeeting.module.browser.entity.AiWriteTagEntity;
import com.evrirex.parentsmeeting.module.browser.view.CaptureCommitTagList;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class CaptureCommitDialog extends FrameLayout {
    private View rootView;
    private TextView tvTitle;
    private CaptureCommitTagList tagList;
    private ImageView ivClose;
    private TextView tvCommit;
    private LinearLayout llOpt;
    private TextView tvPre;
    private AiWriteRequireEntity entity;
    /**
     * One params JSON string per chosen level, oldest at the bottom; they are merged in that order
     * on submit.
     */
    private Stack<String> commitParams = new Stack<>();
    /**
     * Parents of the current entity, so the previous button can climb back one level per press.
     */
    private Stack<AiWriteRequireEntity> entityStack = new Stack<>();
    /**
     * Depth below the top level; 0 means the root's children are shown.
     */
    private int step = 0;
    /**
     * True when the next press should submit instead of descending.
     */
    private boolean toCommit = false;
    private OnCommitListener onCommitListener;

    public CaptureCommitDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    private void onCreate(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_capture_commit_dialog, this, true);
        initView();
        initEvent();
    }

    /**
     * Builds one tag per child, using the child's index as the tag id so a selected position
     * indexes straight back into getChildren(); a null entity or null or empty children yields an
     * empty list.
     */
    private List<Tag> parseTagList(AiWriteRequireEntity entity) {
        List<Tag> list = new ArrayList<>();
        if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
            for (int i = 0; i < entity.getChildren().size(); i++) {
                AiWriteTagEntity tag = new AiWriteTagEntity();
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.bg_1a878e9a_20);
                tag.setTextColor(Color.parseColor("#000000"));
                tag.setTextSize(12);
                tag.setAiWriteRequireEntity(entity.getChildren().get(i));
                tag.setTitle(entity.getChildren().get(i).getTitle());
                tag.setLeftPadding(XesDensityUtils.dp2px(16));
                tag.setRightPadding(XesDensityUtils.dp2px(16));
                list.add(tag);
            }
        }

        return list;

    }

    private void initView() {
        tvTitle = rootView.findViewById(R.id.tv_title);
        tagList = rootView.findViewById(R.id.tag_list_view);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvCommit = rootView.findViewById(R.id.tv_next);
        tvPre = rootView.findViewById(R.id.tv_pre);
        llOpt = rootView.findViewById(R.id.ll_operate);
    }

    private void initEvent() {
        // 拦截点击，避免穿透到下层
        rootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

            }
        });

        tvPre.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Step drops first so the trim below keeps only params for levels above the new
                // depth, e.g. going from step 2 to 1 trims [A, B, C] down to [A].
                step--;
                if(step== 0){
                    llOpt.setVisibility(View.GONE);
                }
                // With an empty stack the current entity is kept, so the same level is redrawn.
                if(entityStack.size()>0){
                    entity = entityStack.pop();
                }
                while(commitParams.size() > step){
                    commitParams.pop();
                }
                // The selection is cleared, so the next press needs a fresh tap on this level.
                tagList.setSelectPosition(-1);
                tagList.setTags(parseTagList(entity));
                tvTitle.setText(entity.getNote());
                tvCommit.setText("下一步");

                toCommit = false;
            }
        });
        tvCommit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Submitting requires a selected tag; otherwise the current note is shown as a
                // prompt.
                if(toCommit){
                    if(tagList.getSelectPosition() == -1){
                        XesToastUtils.showToast(entity.getNote());
                        return;
                    }
                    HashMap<String, Object> out = new HashMap<>();
                    // Maps are merged bottom to top, so a key repeated at a deeper level overrides
                    // the shallower value.
                    for (String commit : commitParams){
                        out.putAll(JsonUtil.GsonToMaps(commit));
                    }
                    Log.e("capturetest", "prams is : "+out.toString());
                    if(onCommitListener != null){
                        onCommitListener.onCommit(out);
                    }
                }else{
                    if(tagList.getSelectPosition() == -1){
                        XesToastUtils.showToast(entity.getNote());
                        return;
                    }


                    // Descends: the parent is saved, the child at the selected index becomes
                    // current, and its params are pushed.
                    entityStack.add(entity);
                    entity = entity.getChildren().get(tagList.getSelectPosition());
                    tagList.setTags(parseTagList(entity));
                    tvTitle.setText(entity.getNote());

                    commitParams.add(entity.getParams());




                    // Only the first child is inspected: if it has its own children list another
                    // next step follows, otherwise the coming selection is final and the button
                    // switches to submit.
                    if(entity.getChildren() != null && entity.getChildren().size()>0 && entity.getChildren().get(0).getChildren() != null){
                        tvCommit.setText("下一步");
                        toCommit = false;
                    }else{
                        toCommit = true;
                        tvCommit.setText("提交");
                    }


                    // The new level's tags start unselected, and step counts this descent.
                    tagList.setSelectPosition(-1);
                    llOpt.setVisibility(View.VISIBLE);
                    step++;
                }
            }
        });
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                dismiss();
            }
        });
    }

    public void show(AiWriteRequireEntity entity) {
        // An entity kept from an earlier show is not replaced until dismiss clears it, so the tags
        // shown are those of the retained entity.
        if (this.entity == null) {
            this.entity = entity;
        }

        tagList.setTags(parseTagList(this.entity));
        tvTitle.setText(this.entity.getNote());

        // The listener is set again on each show.
        tagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {

                // Other highlights are cleared before this tag is marked, and its id, the child
                // index, becomes the selection.
                tagList.resetView();
                tagView.setBackgroundResource(R.drawable.bg_1af93834_20);
                tagView.setTextColor(Color.parseColor("#F93834"));
                tagList.setSelectPosition(tag.getId());


                // At the top level a tap acts at once: a child with null children becomes the only
                // commit param and enables submit without the previous button, while any other
                // child is entered directly.
                if(step == 0){
                    AiWriteTagEntity entity = (AiWriteTagEntity) tag;
                    if (entity.getAiWriteRequireEntity().getChildren() == null) {
                        AiWriteRequireEntity entityChild = entity.getAiWriteRequireEntity();
                        tvCommit.setText("提交");
                        tvCommit.setVisibility(VISIBLE);
                        tvPre.setVisibility(GONE);
                        llOpt.setVisibility(VISIBLE);
                        // Clearing first keeps a re-tapped top-level choice from stacking params.
                        commitParams.clear();
                        commitParams.add(entityChild.getParams());
                        toCommit = true;
                        return;
                    }

                    toCommit = false;
                    entityStack.add(CaptureCommitDialog.this.entity);
                    CaptureCommitDialog.this.entity = entity.getAiWriteRequireEntity();
                    tagList.setTags(parseTagList(entity.getAiWriteRequireEntity()));
                    tagList.setSelectPosition(-1);
                    tvTitle.setText(entity.getAiWriteRequireEntity().getNote());

                    // Same first-child test as the next button, choosing between another step and
                    // submit.
                    if (entity.getAiWriteRequireEntity().getChildren() != null && entity.getAiWriteRequireEntity().getChildren().size() > 0 && CaptureCommitDialog.this.entity.getChildren().get(0).getChildren() != null) {
                        tvCommit.setText("下一步");
                        toCommit = false;
                    } else {
                        tvCommit.setText("提交");
                        toCommit = true;
                    }

                    tvPre.setVisibility(VISIBLE);
                    llOpt.setVisibility(VISIBLE);
                    step++;

                    // Params restart from this top-level choice.
                    commitParams.clear();
                    commitParams.add(entity.getAiWriteRequireEntity().getParams());

                }else{
                    // 同一层重新选择时替换本层参数
                    if(commitParams.size() > step){
                        // E.g. at step 1 with [A, B] after choosing B, tapping C pops B and pushes
                        // C, giving [A, C].
                        commitParams.pop();
                    }

                    commitParams.add(((AiWriteTagEntity)tag).getAiWriteRequireEntity().getParams());
                }

            }
        });
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);

        resetStatus();
    }

    /**
     * Clears the walk state, so the next show adopts the entity passed to it and starts again at
     * step 0.
     */
    private void resetStatus(){
        llOpt.setVisibility(GONE);
        commitParams.clear();
        entityStack.clear();
        tagList.setSelectPosition(-1);
        entity = null;
        step = 0;
        toCommit = false;
    }

    public OnCommitListener getOnCommitListener() {
        return onCommitListener;
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    /**
     * onCommit receives the merged params map built by the submit press.
     */
    public interface OnCommitListener {
        void onCommit(HashMap<String, Object> params);

        void onItemSelect(int position);
    }
}
