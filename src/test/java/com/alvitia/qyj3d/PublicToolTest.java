/*
 * Checks that GetJsonValueLong reads the numeric string "42" as 42 and falls back to the given
 * default, 7, for a non-integral number such as 1.5.
 */
package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicToolTest {
    @Test
    public void jsonLongFallsBackToTheDefaultWhenNotAWholeNumber() throws Exception {
        JSONObject json = new JSONObject("{\"whole\":\"42\",\"decimal\":1.5}");
        assertEquals(42L, PublicTool.GetJsonValueLong(json, "whole", 7));
        assertEquals(7L, PublicTool.GetJsonValueLong(json, "decimal", 7));
    }
}
