/*
 * Mirrors a nested configuration object. card_des contains a paper_card with two description
 * strings, and try_see contains an image and the URL it points to. Each level is a static nested
 * class bound to its JSON key by @SerializedName. Any level missing from the data stays null, so
 * callers must null-check getCardDes() before calling getPaperCard(), and likewise for
 * getTrySee().
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

public class BookMyCardServiceStatusConfigBean {

    @SerializedName("card_des")
    private CardDesDTO cardDes;
    @SerializedName("try_see")
    private TrySeeDTO trySee;

    public TrySeeDTO getTrySee() {
        return trySee;
    }

    public void setTrySee(TrySeeDTO trySee) {
        this.trySee = trySee;
    }

    public CardDesDTO getCardDes() {
        return cardDes;
    }

    public void setCardDes(CardDesDTO cardDes) {
        this.cardDes = cardDes;
    }

    /**
     * Only paper_card is mapped, so any other keys under card_des are skipped during parsing.
     */
    public static class CardDesDTO {
        @SerializedName("paper_card")
        private PaperCardDTO paperCard;

        public PaperCardDTO getPaperCard() {
            return paperCard;
        }

        public void setPaperCard(PaperCardDTO paperCard) {
            this.paperCard = paperCard;
        }

        /**
         * Both descriptions are kept as plain text, and either one is null when its key is
         * missing.
         */
        public static class PaperCardDTO {
            @SerializedName("nopermission_des")
            private String noPermissionDes;
            @SerializedName("expire_des")
            private String expireDes;

            public String getNoPermissionDes() {
                return noPermissionDes;
            }

            public void setNoPermissionDes(String noPermissionDes) {
                this.noPermissionDes = noPermissionDes;
            }

            public String getExpireDes() {
                return expireDes;
            }

            public void setExpireDes(String expireDes) {
                this.expireDes = expireDes;
            }
        }
    }

    /**
     * Both strings are passed through unchanged; no URL parsing or checking happens here.
     */
    public static class TrySeeDTO {
        @SerializedName("show_img")
        private String showImg;
        @SerializedName("img_jump_url")
        private String imgJumpUrl;

        public String getShowImg() {
            return showImg;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public String getImgJumpUrl() {
            return imgJumpUrl;
        }

        public void setImgJumpUrl(String imgJumpUrl) {
            this.imgJumpUrl = imgJumpUrl;
        }
    }
}
