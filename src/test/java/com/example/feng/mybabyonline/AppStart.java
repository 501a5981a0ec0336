/*
 * Robolectric test of the app's start-up path, with @Before and @After starting and stopping the
 * stub server around it. start records every activity in the order it resumes, runs
 * TestSupport.start, then prints the granted permissions and each recorded screen's texts. It
 * passes when the returned activity is a LoginActivity.
 */
package com.example.feng.mybabyonline;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.mybabyonline.ui.init.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The start command (README): `mvn -q test -Dtest=AppStart` starts the stub server, launches the
 * app from SplashActivity, grants the permissions it asks for, advances the clock and prints each
 * screen it reaches with its visible texts. A new install ends on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<>();
        // Only resumes are recorded, so an activity resumed twice appears twice, and a destroyed
        // one stays in the list.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                screens.add(activity);
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The callback is registered before this call so that the first screen is caught.
        Activity last = TestSupport.start();
        for (String permission : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            // Requested permissions that are not granted are skipped without output.
            if (app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                System.out.println("[app start] granted " + permission);
            }
        }
        for (Activity screen : screens) {
            List<String> texts = new ArrayList<>();
            // Texts are read after the whole run, so each line shows that activity's final state,
            // not its state when it resumed.
            texts(screen.getWindow().getDecorView(), texts);
            System.out.println("[app start] " + screen.getClass().getName() + " " + texts);
        }
        assertEquals(LoginActivity.class, last.getClass());
    }

    /** The texts of the shown TextViews (an empty field shows its hint in brackets). */
    private static void texts(View view, List<String> into) {
        // isShown is false when the view or any ancestor is not visible, which skips the whole
        // hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with no hint adds nothing.
            if (text.length() > 0) {
                into.add(text.getText().toString());
            } else if (text.getHint() != null) {
                into.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, which is the order the texts are
            // printed.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
