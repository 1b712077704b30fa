/*
 * Checks how getClassroomModeInUI maps educationType to a display label. The app is launched first
 * so that a screen is in front for the lookup.
 */
package com.normetix.business.trainclass.model;

import static org.junit.Assert.assertEquals;

import com.ralnora.jingchucourse.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTrainClassRespModelTest {

    @Test
    public void classroomModeIsReadThroughTheActivityInFront() {
        AppLauncher.launch();
        MyTrainClassRespModel model = new MyTrainClassRespModel();
        // A label's index equals the educationType it belongs to; type 3 is past the known modes
        // and gives an empty string.
        List<String> labels = List.of("线下班", "线上班", "线上线下混合班", "");
        for (int type = 0; type < labels.size(); type++) {
            model.educationType = type;
            assertEquals(labels.get(type), model.getClassroomModeInUI());
        }
    }
}
