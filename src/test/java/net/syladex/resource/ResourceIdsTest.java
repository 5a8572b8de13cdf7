/*
 * Checks that each constant in ResourceIds.Codes equals the id of the string resource that has the
 * same name.
 */
package net.syladex.resource;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import net.syladex.ting.R;

public class ResourceIdsTest {

    @Test
    public void eachCodeIsTheStringsResourceId() throws Exception {
        for (Field code : ResourceIds.Codes.class.getFields()) {
            // getInt(null) reads static fields. A code with no string of the same name makes
            // getField throw, which fails the test, and the field name is the message on a
            // mismatch.
            assertEquals(code.getName(), R.string.class.getField(code.getName()).getInt(null), code.getInt(null));
        }
    }
}
