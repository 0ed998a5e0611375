/*
 * Request and response shapes for loading a pet's detail. The response carries the pet's stats, an
 * optional action, and instruction groups that hold egg choices or prompt lines with audio. It
 * also carries dress entries and prompts shared with the plan list. Its list fields start empty
 * instead of null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import java.util.ArrayList;
import java.util.List;

public class PetDetailBean {
    /**
     * All four values are sent as strings, the app version included.
     */
    public static class PetDetailReq {
        public String system;

        public String stuId;

        public String stuCouId;

        public String appVersionNumber;
    }


    public static class PetDetailResp {
        public int status;

        public int isSelected;

        public int resourceId;

        public int star;

        public int level;

        public int exp;

        public int stageLevel;

        public String resourceUrl;

        public int petId;

        /**
         * Navigation description with act, screen settings, url, target and web parameters; it has
         * no default, so it is null when absent.
         */
        public PetDetailAction action;

        /**
         * Flag sent alongside instructions; that list defaults to empty whether or not the flag is
         * set.
         */
        public boolean hasInstruction;

        public List<PetDetailInstructions> instructions = new ArrayList<>();

        public List<PetDetailEqInfo> eqInfo = new ArrayList<>();

        /**
         * Reuses PlanListBean.PetPromptBean, the same shape the plan list returns.
         */
        public List<PlanListBean.PetPromptBean> petPrompt = new ArrayList<>();

        public static class PetDetailAction {
            public int act;

            public int screenOrientation;

            public int screenType;

            public String toast;

            public String url;

            public String target;

            public String webParam;

            public int pattern;

            public int variety;
        }

        /**
         * Each group has a type and title with two lists, eggs and prompts, both starting empty.
         */
        public static class PetDetailInstructions {

            public int type;

            public String title;

            public List<PetDetailInstructionsEggBean> eggList = new ArrayList<>();

            public List<PetDetailInstructionsPrompt> promptList = new ArrayList<>();

        }

        public static class PetDetailInstructionsEggBean {

            public int resourceId;

            public String resourceUrl;

            public String name;

            public String audioUrl;

            public int petId;

            public String promptText;
        }

        public static class PetDetailInstructionsPrompt {

            public String text;

            public String audioUrl;
        }

        /**
         * Dress entry: image url, dressType, isShow as an int flag, and an animation url.
         */
        public static class PetDetailEqInfo {

            public String resourceUrl;

            public int dressType;

            public int isShow;

            public String resourcePagUrl;

        }
    }

}
