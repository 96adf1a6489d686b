/*
 * Checks that an empty string set saved through SharedPreferenceUtil reads back as empty rather
 * than as the fallback. The test covers both the default preferences and a named file.
 */
package com.brinotia.base.db;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void anEmptySetIsStoredInBothFiles() {
        Context context = RuntimeEnvironment.getApplication();
        // The fallback holds one element, so an empty result can only come from the stored value;
        // its class, HashSet, is passed as the type to read.
        Set<String> fallback = new HashSet<>(Collections.singleton("x"));
        SharedPreferenceUtil.saveValue(context, "tags", new HashSet<String>());
        assertTrue(SharedPreferenceUtil.getValue(context, "tags", fallback.getClass(), fallback).isEmpty());
        SharedPreferenceUtil.saveValueByFile(context, "tags", new HashSet<String>(), "tags_file");
        assertTrue(SharedPreferenceUtil.getValueByFile(context, "tags", fallback.getClass(), fallback, "tags_file").isEmpty());
    }
}
