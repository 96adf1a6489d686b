/*
 * Checks TextUtils in two ways. Encrypting with its key gives different text that decrypt turns
 * back into the input. convertListToSQLIn joins items with commas and gives an empty string for an
 * empty array.
 */
package com.brinotia.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilsTest {

    @Test
    public void encryptThenDecryptGivesTheInputBack() {
        // Mixes ASCII, Chinese characters and a symbol so multi-byte text must survive the round
        // trip.
        String plain = "primenglish 小学英语 #1";
        String secret = TextUtils.encrypt(TextUtils.key, plain);
        assertNotEquals(plain, secret);
        assertEquals(plain, TextUtils.decrypt(TextUtils.key, secret));
    }

    @Test
    public void anEmptyArrayGivesAnEmptyInList() {
        assertEquals("", TextUtils.convertListToSQLIn(new String[0]));
        assertEquals("1,2", TextUtils.convertListToSQLIn(new String[]{"1", "2"}));
    }
}
