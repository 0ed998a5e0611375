package com.evrirex.parentsmeeting.modules.contentcenter.template.core;

import android.graphics.Rect;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * Data of one template section. The template id (from the section's "templateId") is also the
 * adapter's view type and selects the controller that shows the section.
 */
public class TemplateEntity extends BuryParameterBean {
    private int templateId;
    /**
     * Set when the banner (102) is followed by the quick navigation (101): both move up.
     */
    private boolean needQkMoveUp;
    /**
     * Columns the section takes in the home grid; 0 means the whole row.
     */
    private int spanSize;
    /**
     * Client-side state of the section (layout and unlike state); made on first use.
     */
    private transient CustomBean customBean;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public boolean isNeedQkMoveUp() {
        return needQkMoveUp;
    }

    public void setNeedQkMoveUp(boolean needQkMoveUp) {
        this.needQkMoveUp = needQkMoveUp;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public CustomBean getCustomBean() {
        if (customBean == null) {
            customBean = new CustomBean();
        }
        return customBean;
    }

    /**
     * State the client keeps with a section while it is shown.
     */
    public static class CustomBean {
        /** The card stands in a group of parallel cards. */
        private boolean inGroup;
        /** Unlike layer state: 1 hidden; above 1 the layer is shown (3 while unliking). */
        private int unlikeStatus;
        /** Place of the card among the sections of its kind (1 first, 2 second). */
        private int location;
        /** End of the section's count-down, in ms; 0 or less when not yet computed. */
        private long endTime;
        /** Outer spacing of the card, set by the item decoration. */
        private Rect dividerRect;

        public boolean isInGroup() {
            return inGroup;
        }

        public int getUnlikeStatus() {
            return unlikeStatus;
        }

        public void setUnlikeStatus(int unlikeStatus) {
            this.unlikeStatus = unlikeStatus;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public Rect getDividerRect() {
            return dividerRect;
        }

        public void setDividerRect(Rect dividerRect) {
            this.dividerRect = dividerRect;
        }
    }
}
