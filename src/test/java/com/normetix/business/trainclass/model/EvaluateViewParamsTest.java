/*
 * Checks the EvaluateViewParams.Maker builder. A class id is required, and make() fills every
 * field left unset with a default: zero, false, an empty list, an empty prompt and a fixed
 * confirmation text for the dialog.
 */
package com.normetix.business.trainclass.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EvaluateViewParamsTest {

    @Test
    public void makerGivesTheDefaults() {
        EvaluateViewParams params = new EvaluateViewParams.Maker().setClassId(12).make();
        assertEquals(12, params.getClassId());
        assertEquals("班级评价一旦提交后将不能进行修改，是否确认", params.getDialogContent());
        assertEquals(0, params.getDeviceCommitCounter());
        assertFalse(params.getShouldGetVerifyCode());
        assertFalse(params.getHadEvaluated());
        assertFalse(params.getSection());
        assertTrue(params.getEvaluateItems().isEmpty());
        assertEquals("", params.getPromptMessage());
    }

    @Test
    public void makerRequiresAClassIdAndNullsComeBackEmpty() {
        // Without setClassId, make() throws IllegalStateException with exactly this message.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> new EvaluateViewParams.Maker().make());
        assertEquals("classId required.", error.getMessage());

        // Passing explicit nulls for the items and the prompt gives the same empty values as
        // leaving them unset.
        EvaluateViewParams params = new EvaluateViewParams.Maker().setClassId(3).setEvaluateItems(null).setPromptMessage(null).make();
        assertTrue(params.getEvaluateItems().isEmpty());
        assertEquals("", params.getPromptMessage());
    }
}
