package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Inquiry (ask) survey of the app: the session, the survey with its questions, options, option
 * groups and show conditions, and the waiting page shown after the last answer.
 */
public class AppAskEntity {
    private String sessionId;
    private String abTestTag;
    private Survey survey;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAbTestTag() {
        return abTestTag;
    }

    public void setAbTestTag(String abTestTag) {
        this.abTestTag = abTestTag;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }


    /**
     * The survey: welcome page, questions and waiting page.
     */
    public static class Survey {
        private String id;
        private String version;
        private String title;
        private String welcome;
        private String desc;
        private String descImg;
        private String sourceId;
        private int minStep;
        private WaitingPage waitingPage = new WaitingPage();
        private ArrayList<Question> questions = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescImg() {
            return descImg;
        }

        public void setDescImg(String descImg) {
            this.descImg = descImg;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getMinStep() {
            return minStep;
        }

        public void setMinStep(int minStep) {
            this.minStep = minStep;
        }

        public WaitingPage getWaitingPage() {
            return waitingPage;
        }

        public void setWaitingPage(WaitingPage waitingPage) {
            this.waitingPage = waitingPage;
        }

        public ArrayList<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(ArrayList<Question> questions) {
            this.questions = questions;
        }


    }

    /**
     * Page shown while the answers are matched; the animation runs durationSecond seconds.
     */
    public static class WaitingPage {
        private String waitingTip;
        private String selectedTip;
        private long durationSecond = 2;

        public String getWaitingTip() {
            return waitingTip;
        }

        public void setWaitingTip(String waitingTip) {
            this.waitingTip = waitingTip;
        }

        public String getSelectedTip() {
            return selectedTip;
        }

        public void setSelectedTip(String selectedTip) {
            this.selectedTip = selectedTip;
        }

        public long getDurationSecond() {
            return durationSecond;
        }

        public void setDurationSecond(long durationSecond) {
            this.durationSecond = durationSecond;
        }


    }

    /**
     * One question ("single" or several choices). It is shown only when its conditions hold;
         * skip marks a question left out on the way.
     */
    public static class Question {
        private String id;
        private String text;
        private ArrayList<Text> texts = new ArrayList<>();
        private String type;
        private String required;
        private String selectedText;
        private int minChoices = 1;
        private int maxChoices = 1;
        private ArrayList<Option> options = new ArrayList<>();
        private ArrayList<OptionGroup> optionGroups = new ArrayList<>();
        private ArrayList<Condition> conditions = new ArrayList<>();
        private boolean skip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<Text> getTexts() {
            return texts;
        }

        public void setTexts(ArrayList<Text> texts) {
            this.texts = texts;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getSelectedText() {
            return selectedText;
        }

        public void setSelectedText(String selectedText) {
            this.selectedText = selectedText;
        }

        public int getMinChoices() {
            return minChoices;
        }

        public void setMinChoices(int minChoices) {
            this.minChoices = minChoices;
        }

        public int getMaxChoices() {
            return maxChoices;
        }

        public void setMaxChoices(int maxChoices) {
            this.maxChoices = maxChoices;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }

        public ArrayList<OptionGroup> getOptionGroups() {
            return optionGroups;
        }

        public void setOptionGroups(ArrayList<OptionGroup> optionGroups) {
            this.optionGroups = optionGroups;
        }

        public ArrayList<Condition> getConditions() {
            return conditions;
        }

        public void setConditions(ArrayList<Condition> conditions) {
            this.conditions = conditions;
        }

        public boolean isSkip() {
            return skip;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }


    }

    /**
     * One choice; entityType/entityId name what it stands for (e.g. grade). select is the user's choice.
     */
    public static class Option {
        private String id;
        private String text;
        private String entityId;
        private String entityType;
        private ArrayList<Condition> conditions = new ArrayList<>();
        private boolean select;
        /** Order in which the option was chosen. */
        private int selIndex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getEntityType() {
            return entityType;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        public ArrayList<Condition> getConditions() {
            return conditions;
        }

        public void setConditions(ArrayList<Condition> conditions) {
            this.conditions = conditions;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getSelIndex() {
            return selIndex;
        }

        public void setSelIndex(int selIndex) {
            this.selIndex = selIndex;
        }


    }

    /**
     * A titled group of choices.
     */
    public static class OptionGroup {
        private String id;
        private String title;
        private ArrayList<Option> options = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }


    }

    /**
     * Holds when the question questionId was answered with one of the option ids answerIdIn.
     */
    public static class Condition {
        private String questionId;
        private JSONArray answerIdIn;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public JSONArray getAnswerIdIn() {
            return answerIdIn;
        }

        public void setAnswerIdIn(JSONArray answerIdIn) {
            this.answerIdIn = answerIdIn;
        }


    }

    /**
     * Another text of a question, used when its conditions hold.
     */
    public static class Text {
        private String text;
        private ArrayList<Condition> conditions = new ArrayList<>();

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<Condition> getConditions() {
            return conditions;
        }

        public void setConditions(ArrayList<Condition> conditions) {
            this.conditions = conditions;
        }


    }
}
