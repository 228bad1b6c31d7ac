/*
 * Launches MainActivity on the scanner tab and checks what the camera's frame leads to: a result
 * intent for a frame holding a code, nothing for an empty frame, and the permission screen plus a
 * camera request when the permission is missing. The recorded result intent is launched by hand to
 * reach history.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;
import scanner.ScannerFragment;

/**
 * The scanner tab: the camera's picture read, the permission asked.
 */
public class ScannerTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the main screen, which shows ScannerFragment in its container, and runs queued work.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aCodeInFrontOfTheCameraOpensItsResultAndLandsInHistoryOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pointCameraAt("wifi.png");
        MainActivity activity = launch();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerResultActivity.class.getName(), opened.getComponent().getClassName());
        GeneralModel model = (GeneralModel) opened.getSerializableExtra(app.getString(R.string.key_data));
        assertEquals("HomeNet", model.getSsId());
        assertEquals(EnumFragmentType.SCANNER, model.getFragmentType());
        // History is counted only after the result screen is opened from the recorded intent.
        Robolectric.buildActivity(ScannerResultActivity.class, opened).setup();
        settle();
        assertEquals(1, SQLiteHelper.INSTANCE.getHistoryList().size());
        // The camera hands a frame to the analyzer once per binding, so one code starts exactly
        // one result screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFrameWithoutACodeOpensNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pointCameraAt("blank.png");
        MainActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutThePermissionTheAskShowsAndIsMade() {
        // No camera permission is granted here, so the tab shows its permission layout, hides the
        // scanner layout and asks for CAMERA.
        MainActivity activity = launch();
        ScannerFragment fragment = (ScannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, fragment.binding.permissionLayout.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.scannerLayout.getVisibility());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
