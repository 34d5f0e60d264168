/*
 * Tests AndroidUtil and DateUtil on a Robolectric device: a value stored under a password reads
 * back only with that password, splitting keeps empty fields, and the time difference has the sign
 * of past or future.
 */
package com.seltano.mobileid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void encryptedValueOpensOnlyWithItsPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The key must not exist yet, so decrypting it first gives null.
        assertNull(AndroidUtil.getStringApiVauleDec(context, "record", "password"));
        AndroidUtil.saveStringApiVauleEnc(context, "record", "학부생/2020110001/이학생", "password");
        // Read without the password, the stored text must differ from the plain text.
        assertNotEquals("학부생/2020110001/이학생", AndroidUtil.getStringApiVaule(context, "record"));
        assertEquals("학부생/2020110001/이학생", AndroidUtil.getStringApiVauleDec(context, "record", "password"));
        assertNotEquals("학부생/2020110001/이학생", AndroidUtil.getStringApiVauleDec(context, "record", "another"));
    }

    @Test
    public void stringTokenKeepsEmptyFields() {
        // "a//c/" gives four fields, including the empty ones between and after the slashes.
        assertEquals(Arrays.asList("a", "", "c", ""), AndroidUtil.stringToken("a//c/", "/"));
    }

    @Test
    public void differenceIsNegativeForThePastAndPositiveForTheFuture() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        long now = System.currentTimeMillis();
        long past = DateUtil.getDifference(format.format(new Date(now - 30 * 60 * 1000)));
        // The format drops milliseconds, and the extra second keeps this time more than 30 minutes
        // ahead.
        long future = DateUtil.getDifference(format.format(new Date(now + 30 * 60 * 1000 + 1000)));
        // A one-minute margin either way allows for rounding and for time passing while the test
        // runs.
        assertTrue(past + " minutes", past <= -29 && past >= -31);
        assertTrue(future + " minutes", future >= 29 && future <= 31);
    }
}
