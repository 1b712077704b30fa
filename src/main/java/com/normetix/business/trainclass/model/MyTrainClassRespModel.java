/*
 * Response model for a training class the user belongs to, with public fields that are read and
 * written directly. Defaults are set only for the training type description, the section flag and
 * the evaluation prompt. Its one method turns educationType into a display label.
 */
package com.normetix.business.trainclass.model;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;

public class MyTrainClassRespModel {
    public int trainingUserCount;
    public String majorName;
    public String trainingType;
    public String trainingTypeEnName;
    public String trainingTypeDesc = "";
    public String classStatusDesc;
    public int trainingQuantity;
    public long trainingBeginTime;
    public long trainingEndTime;
    public int onlineFinishUserCount;
    public int classId;
    public int userClassStatus;
    public String className;
    public int yunClassId;
    public String organizationName;
    public int evaluateUserCount;
    public String province;
    public int isDeclare;
    public String trainingYear;
    public int educationType;
    public int evaluatePlanCount;
    public boolean hasEvaluate;
    public boolean section = false;
    public String classIntroduction;
    public String classStatus;
    public int approvedUserCount;
    public int classItemCount;
    public String classCover;
    public int totalPlanCount;
    public String majorTypeName;
    public boolean evaluateFinished;
    public String evaluatePromptMessage = "";
    public String userStatus;

    /**
     * Reads the label through the resources of NormetixApp.getCurrentActivity(), so that call must
     * return an activity. educationType 0, 1 and 2 pick the offline, online and O2O class string
     * resources, and any other value, such as 3, returns an empty string.
     */
    public String getClassroomModeInUI() {
        if (educationType == 0) {
            return NormetixApp.getCurrentActivity().getResources().getString(R.string.label_normal_offline_class);
        } else if (educationType == 1) {
            return NormetixApp.getCurrentActivity().getResources().getString(R.string.label_normal_online_class);
        } else if (educationType == 2) {
            return NormetixApp.getCurrentActivity().getResources().getString(R.string.label_normal_o2o_class);
        } else {
            return "";
        }
    }
}
