/*
 * Lists small-class entries on the discover page, each row showing the first teacher and a subject
 * tag before the class name. The adapter registers itself as its own item click listener, so a tap
 * opens the entry's jump target and then sends a click report picked by the shared page type. Show
 * reports follow a similar page-type switch with their own keys. The shared context is set from
 * outside and only gates reporting, never binding or jumping.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverSmallClassChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtNewDiscoverTeacherItem;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtWeiKeItemViewHolder;

import java.util.List;

public class CtSmallClassChildAdapter
        extends CtHFRecyclerViewAdapter<CtDiscoverGeneral<CtDiscoverSmallClassChild>, CtWeiKeItemViewHolder>
        implements CtBaseRecyclerViewAdapter.OnItemClickListener {

    public CtSmallClassChildAdapter(Context context) {
        super(context);
        // Registering in the constructor means no caller has to wire up taps for this adapter.
        setOnItemClickListener(this);
    }

    /**
     * Null until setDiscoverShared is called. While it is null, taps still jump but no reports are
     * sent.
     */
    private CtDiscoverShared discoverShared;

    public void setDiscoverShared(CtDiscoverShared discoverShared) {
        this.discoverShared = discoverShared;
    }

    public CtDiscoverShared getDiscoverShared() {
        return discoverShared;
    }

    @Override
    public CtWeiKeItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_newdiscover_item_general_detail, parent, false);
        return new CtWeiKeItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(CtWeiKeItemViewHolder holder, int position) {
        CtDiscoverGeneral<CtDiscoverSmallClassChild> item = getItemAt(position);
        if (item == null) {
            return;
        }
        Object itemMsgObject = item.getItemMsg();
        if (!(itemMsgObject instanceof CtDiscoverSmallClassChild)) {
            return;
        }
        CtDiscoverSmallClassChild smallClassChild = (CtDiscoverSmallClassChild) itemMsgObject;

        List<CtNewDiscoverTeacherItem> teacher = smallClassChild.getTeacherItemList();
        // Without teachers, the block is hidden with INVISIBLE rather than GONE, so the row keeps
        // the block's layout space.
        if (teacher == null || teacher.isEmpty()) {
            holder.teacherRelativeLayout.setVisibility(View.INVISIBLE);
        } else {
            // Only the first teacher is shown, even when the list holds several.
            CtNewDiscoverTeacherItem ctNewDiscoverTeacherItem = teacher.get(0);
            holder.teacherRelativeLayout.setVisibility(View.VISIBLE);
            holder.teacherNameTextView.setText(ctNewDiscoverTeacherItem.getTeacherName());
            holder.teacherStatusTextView.setText(ctNewDiscoverTeacherItem.getTeacherStatus());
            String teacherImg = ctNewDiscoverTeacherItem.getTeacherImg();
            ImageLoader.with(holder.itemView.getContext())
                    .load(teacherImg)
                    .placeHolder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image)
                    .into(holder.teacherFaceImageView);
        }


        String subjectName = smallClassChild.getSubjectName();
        String name = smallClassChild.getName();
        // The subject name becomes the tag and the class name its content, both in the one title
        // view.
        holder.titleTagTextView.setSingleTagAndContent(subjectName, name);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        CtDiscoverGeneral<CtDiscoverSmallClassChild> item = getItemAt(position);
        if (item == null) {
            return;
        }

        // The jump happens before any reporting and does not depend on the shared context.
        // mContext must be an Activity for the cast to succeed.
        CtJumpMessage itemJumpMsg = item.getItemJumpMsg();
        ItemJumpMgr.startActivity((Activity) mContext, viewHolder.itemView, itemJumpMsg);


        CtDiscoverShared discoverShared = getDiscoverShared();
        if (discoverShared == null) {
            return;
        }
        String id = item.getItemMsg().getId();
        int pageType = discoverShared.getPageType();
        String gradeId = discoverShared.getGradeId();
        int subjectId = discoverShared.getSubjectId();
        // Page types 2 and 3 send grade id and class id under different keys, and page type 4 also
        // adds the subject id. Any other type sends nothing.
        switch (pageType) {
            case 2:
                CtBuryUtil.clickBury(mContext.getString(R.string.find_click_04_008_002), gradeId, id);
                break;
            case 3:
                CtBuryUtil.clickBury(mContext.getString(R.string.find_click_04_05_004), gradeId, id);
                break;
            case 4:
                CtBuryUtil.clickBury(mContext.getString(R.string.find_click_04_006_002), gradeId, subjectId, id);
                break;
            default:
                break;
        }
    }


    /**
     * Every data row reports the same view type, 1, so all rows use one holder layout.
     */
    @Override
    public int getDataItemType(int position) {
        return 1;
    }


    /**
     * A show report needs the entry, the shared context and a small-class payload. Page type 4
     * sends grade, subject and class id, and page type 3 sends grade and class id. Other types
     * send nothing here, so page type 2 reports clicks but not shows.
     */
    @Override
    public void itemBuryShow(int position) {
        CtDiscoverGeneral<CtDiscoverSmallClassChild> ctDiscoverGeneral = getItemAt(position);
        if (ctDiscoverGeneral == null) {
            return;
        }
        CtDiscoverShared ctDiscoverShared = getDiscoverShared();
        if (ctDiscoverShared == null) {
            return;
        }

        String gradeId = ctDiscoverShared.getGradeId();
        int subjectId = ctDiscoverShared.getSubjectId();
        Object itemMsgObject = ctDiscoverGeneral.getItemMsg();
        if (!(itemMsgObject instanceof CtDiscoverSmallClassChild)) {
            return;
        }
        String id = ((CtDiscoverSmallClassChild) itemMsgObject).getId();

        if (ctDiscoverShared.getPageType() == 4) {
            CtBuryUtil.showBury(mContext.getResources().getString(R.string.find_show_04_04_002), gradeId, subjectId, id);
        } else if (ctDiscoverShared.getPageType() == 3) {
            CtBuryUtil.showBury(mContext.getResources().getString(R.string.find_show_04_03_003), gradeId, id);
        }
    }
}
