package com.renvivex.hiddenapi;

import static org.junit.Assert.assertEquals;

import android.os.UserHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void userHandle() {
        assertEquals(UserHandle.of(3), UserHandleInsider.newInstance(3));
    }
}
