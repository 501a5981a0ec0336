/*
 * Drives PermissionManager through four permissions on a bare Robolectric activity, answering each
 * system request dialog by hand and recording which callback fires for each permission. Requests
 * arrive one at a time as activities started for result, so the test answers them in order and
 * idles the looper in between. The recorded calls must follow the order in which the permissions
 * were requested.
 */
package com.example.feng.mybabyonline.support.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Permissions are asked one at a time; each gets allowed, refused or refused for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /**
     * Fails unless the pending request names exactly this one permission, then delivers the answer
     * as the system would, with names and results in the result intent, and idles so the manager
     * can post its next request or final callback.
     */
    private void answer(String permission, int result) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{permission},
                asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void eachPermissionGetsItsOwnOutcome() {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted up front, so no dialog is expected for it: the test answers only three
        // requests yet still expects an allow for CAMERA, last.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With a rationale shown, a denial of READ_EXTERNAL_STORAGE counts as an ordinary refusal;
        // RECORD_AUDIO, with no rationale set, lands in onRequestNoAsk instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionManager.instance().with(activity).request(new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                calls.add("allow " + permission);
            }

            @Override
            public void onRequestRefuse(String permission) {
                calls.add("refuse " + permission);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                calls.add("noAsk " + permission);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Idling lets the first request start before answer() looks for it.
        shadowOf(activity.getMainLooper()).idle();

        answer(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        answer(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        // Refused while the system no longer shows a rationale: "don't ask again" was ticked.
        answer(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);

        assertEquals(Arrays.asList(
                "allow " + Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "refuse " + Manifest.permission.READ_EXTERNAL_STORAGE,
                "noAsk " + Manifest.permission.RECORD_AUDIO,
                "allow " + Manifest.permission.CAMERA), calls);
    }
}
