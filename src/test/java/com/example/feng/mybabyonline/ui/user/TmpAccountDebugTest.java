package com.example.feng.mybabyonline.ui.user;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TmpAccountDebugTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        BabyJobsTest t = new BabyJobsTest();
        t.setUp();
        try {
            t.addBaby();
        } finally {
            t.tearDown();
        }
    }
}
