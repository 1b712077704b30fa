/*
 * Carries the settings of a class evaluation view: confirmation dialog text, a submit counter, a
 * verify-code flag, an evaluated flag, the class id, a section flag, the evaluation items and a
 * prompt. The nested Maker supplies defaults and refuses to build without a class id. The getters
 * return the stored values, except that a null or empty item list and a null prompt come back as
 * an empty list and an empty string.
 */
package com.normetix.business.trainclass.model;

import com.normetix.business.trainclass.model.viewmodel.MultiEvaluateItemViewModel;
import com.normetix.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class EvaluateViewParams {
    private String dialogContent;
    private int deviceCommitCounter;
    private Boolean shouldGetVerifyCode;
    private Boolean hadEvaluated;
    private int classId;
    private Boolean section;
    /**
     * The constructor always overwrites this initializer. A null list passed through Maker is
     * therefore stored as null, and getEvaluateItems covers that case.
     */
    private List<MultiEvaluateItemViewModel> evaluateItems = new ArrayList<>();
    private String promptMessage = "";

    public EvaluateViewParams(String dialogContent, int deviceCommitCounter,
                              Boolean shouldGetVerifyCode, Boolean hadEvaluated, int classId,
                              Boolean section, List<MultiEvaluateItemViewModel> evaluateItems,
                              String promptMessage) {
        this.dialogContent = dialogContent;
        this.deviceCommitCounter = deviceCommitCounter;
        this.shouldGetVerifyCode = shouldGetVerifyCode;
        this.hadEvaluated = hadEvaluated;
        this.classId = classId;
        this.section = section;
        this.evaluateItems = evaluateItems;
        this.promptMessage = promptMessage;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public int getDeviceCommitCounter() {
        return deviceCommitCounter;
    }

    public Boolean getShouldGetVerifyCode() {
        return shouldGetVerifyCode;
    }

    public Boolean getHadEvaluated() {
        return hadEvaluated;
    }

    public int getClassId() {
        return classId;
    }

    public Boolean getSection() {
        return section;
    }

    public List<MultiEvaluateItemViewModel> getEvaluateItems() {
        // A null or empty stored list yields a new ArrayList on each call, so items added to it
        // are not kept. A non-empty list is returned as the same instance the Maker held.
        if(!Utility.listHasElement(evaluateItems))
            return new ArrayList<>();
        return evaluateItems;
    }

    public String getPromptMessage() {
        return promptMessage == null ? "" : promptMessage;
    }

    /**
     * Each field starts at the value used when its setter is not called: zero submits, no verify
     * code, not evaluated, no section, an empty item list and an empty prompt.
     */
    public static class Maker {
        /**
         * Default confirmation text used when setDialogContent is not called.
         */
        private String dialogContent = "班级评价一旦提交后将不能进行修改，是否确认";
        private int deviceCommitCounter = 0;
        private Boolean shouldGetVerifyCode = false;
        private Boolean hadEvaluated = false;
        private Boolean section = false;
        /**
         * classId has no default other than 0, which make() rejects, so setClassId must be called
         * before make().
         */
        private int classId;
        private List<MultiEvaluateItemViewModel> evaluateItems = new ArrayList<>();
        private String promptMessage = "";

        /**
         * Every setter returns this so calls can chain. Boolean arguments may be null and are
         * stored as given, with no replacement by the defaults.
         */
        public Maker setHadEvaluated(Boolean hadEvaluated) {
            this.hadEvaluated = hadEvaluated;
            return this;
        }

        public Maker setClassId(int classId) {
            this.classId = classId;
            return this;
        }

        public Maker setDialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        public Maker setDeviceCommitCounter(int deviceCommitCounter) {
            this.deviceCommitCounter = deviceCommitCounter;
            return this;
        }

        public Maker setShouldGetVerifyCode(Boolean shouldGetVerifyCode) {
            this.shouldGetVerifyCode = shouldGetVerifyCode;
            return this;
        }

        public Maker setSection(Boolean section) {
            this.section = section;
            return this;
        }

        public Maker setEvaluateItems(List<MultiEvaluateItemViewModel> evaluateItems) {
            this.evaluateItems = evaluateItems;
            return this;
        }

        public Maker setPromptMessage(String promptMessage) {
            this.promptMessage = promptMessage;
            return this;
        }

        public EvaluateViewParams make() {
            // Only classId is validated. Zero throws IllegalStateException, while negative ids and
            // null values for the other fields pass through unchanged.
            if(classId == 0)
                throw new IllegalStateException("classId required.");

            return new EvaluateViewParams(dialogContent, deviceCommitCounter, shouldGetVerifyCode, hadEvaluated, classId, section, evaluateItems, promptMessage);
        }
    }
}
