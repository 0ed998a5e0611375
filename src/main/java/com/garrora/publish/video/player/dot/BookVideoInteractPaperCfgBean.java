/*
 * Serializable holder for a paper interaction's source code, paper ID and paper details;
 * BookVideoPaperInfo, the type of the details, declares no fields.
 */
package com.garrora.publish.video.player.dot;

import java.io.Serializable;

public class BookVideoInteractPaperCfgBean implements Serializable {

    /**
     * Plain int with no range check; it is 0 when never set.
     */
    private int source;
    private String paper_id;
    private BookVideoPaperInfo paper_info;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public BookVideoPaperInfo getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(BookVideoPaperInfo paper_info) {
        this.paper_info = paper_info;
    }
}
