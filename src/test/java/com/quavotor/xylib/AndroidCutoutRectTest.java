/*
 * Checks the cutout helper on a simulated 1080x2340 xxhdpi phone that HostExample.phone builds
 * from a maker, notch and rotation. Each area array holds left, top, right, bottom, then screen
 * width and height. The screen-wide calls read the Activity passed to SetMainActivity, so those
 * tests set it first.
 */
package com.quavotor.xylib;

import static com.quavotor.xylib.HostExample.phone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each test sets the phone it reads: the static Activity and the stand-ins' notch outlive a test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AndroidCutoutRectTest
{
    private static final int[] WHOLE_SCREEN = {0, 0, 1080, 2340, 1080, 2340};

    @Test
    public void getRectAreaMovesTheDoubledNotchWithEachRotation()
    {
        // The 90 px notch is doubled to 180. At rotation 0 the bottom drops to 2340-180=2160, at 1
        // the left moves to 180 and the right to 900, at 2 the top moves to 180, and at 3 the
        // right moves to 900.
        int[][] byRotation = {
                {0, 0, 1080, 2160, 1080, 2340},
                {180, 0, 900, 2340, 1080, 2340},
                {0, 180, 1080, 2160, 1080, 2340},
                {0, 0, 900, 2340, 1080, 2340}};
        for (int rotation = 0; rotation < 4; rotation++)
        {
            assertArrayEquals("rotation " + rotation, byRotation[rotation],
                    AndroidCutoutRect.GetRectArea(phone("HUAWEI", 90, rotation)));
        }
    }

    @Test
    public void eachMakersNotchGivesItsHeightAndInset()
    {
        Activity huawei = phone("HUAWEI", 90, 0);
        assertEquals(90, AndroidCutoutRect.GetNotchHeight(huawei));

        // vivo reports the framework's 24dp status bar, 72 px at xxhdpi.
        Activity vivo = phone("vivo", 1, 0);
        assertEquals(72, AndroidCutoutRect.GetNotchHeight(vivo));
        // The 72 px doubled is 144, so the bottom is 2340-144=2196.
        assertArrayEquals(new int[]{0, 0, 1080, 2196, 1080, 2340}, AndroidCutoutRect.GetRectArea(vivo));

        Activity oppo = phone("OPPO", 1, 0);
        // Here the notch argument only switches the feature on; the 80 px height does not come
        // from it.
        assertEquals(80, AndroidCutoutRect.GetNotchHeight(oppo));
        // 80 doubled is 160, so the bottom is 2340-160=2180.
        assertArrayEquals(new int[]{0, 0, 1080, 2180, 1080, 2340}, AndroidCutoutRect.GetRectArea(oppo));
    }

    @Test
    public void phoneWithoutNotchOrOfAnUnknownMakerGetsTheWholeScreen()
    {
        String[] makers = {"HUAWEI", "vivo", "OPPO", "Google"};
        // Google gets a 90 px notch yet must still get the whole screen and height 0, since its
        // maker is not one the helper checks.
        int[] notches = {0, 0, 0, 90};
        for (int i = 0; i < makers.length; i++)
        {
            Activity activity = phone(makers[i], notches[i], 0);
            assertArrayEquals(makers[i], WHOLE_SCREEN, AndroidCutoutRect.GetRectArea(activity));
            assertEquals(makers[i], 0, AndroidCutoutRect.GetNotchHeight(activity));
        }
    }

    @Test
    public void screenCallsReadTheDisplayAfterSetMainActivity()
    {
        AndroidCutoutRect.SetMainActivity(phone("HUAWEI", 0, 3));

        // At rotation 3 the width and height are still expected as 1080 and 2340.
        assertArrayEquals(new int[]{1080, 2340}, AndroidCutoutRect.GetScreenWH());
        assertArrayEquals(new int[]{0, 0, 1080, 2340}, AndroidCutoutRect.GetFullScreenRect());
        assertEquals(3, AndroidCutoutRect.GetScreenRotation());
    }

    @Test
    public void getTargetSdkVerAnswersTheAppsTarget()
    {
        Activity activity = phone("HUAWEI", 0, 0);
        // Sets the target SDK in Robolectric's package info before SetMainActivity, so the helper
        // reads 33 from the Activity's package.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.targetSdkVersion = 33;
        AndroidCutoutRect.SetMainActivity(activity);

        assertEquals(33, AndroidCutoutRect.GetTargetSdkVer());
    }
}
