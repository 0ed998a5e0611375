/*
 * Serializable data for one chapter entry, with equality decided by a subset of its fields and
 * hashing by unionid alone.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean;

import androidx.annotation.Nullable;

import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RazChapterBean implements Serializable {

    public int total_star_num;
    public String unionid;
    public String raz_cover_img;
    public String column_title;
    public String view_status;
    public String difficult;
    public int star_num;
    public int column_type;
    public String highlight;
    public String difficult_text;
    public int column_no;
    public String raz_testing_url;
    public List<String> labels;
    public MkDetailUnitBean.ChapterInfo chapter_info;
    public boolean eva_opened = false;
    public int learn_mode = 1;

    /**
     * Two beans are equal only when star_num, unionid, view_status, highlight, eva_opened and
     * learn_mode all match. Title, cover, labels and chapter_info are ignored, so two beans that
     * differ only in title count as equal.
     */
    @Override
    public boolean equals(@Nullable  Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }
        RazChapterBean razChapterBean = (RazChapterBean)obj;
        return star_num == razChapterBean.star_num &&
                Objects.equals(unionid, razChapterBean.unionid) &&
                Objects.equals(view_status, razChapterBean.view_status) &&
                Objects.equals(highlight, razChapterBean.highlight) &&
                Objects.equals(eva_opened, razChapterBean.eva_opened) &&
                Objects.equals(learn_mode, razChapterBean.learn_mode);
    }

    /**
     * Hashing unionid alone keeps the equals contract, because equal beans always share unionid.
     * Beans with the same unionid but a different star_num get the same hash yet stay unequal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(unionid);
    }
}
