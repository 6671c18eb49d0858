package com.quavotor.xylib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.FtFeature;
import android.view.WindowManager;

import com.huawei.android.util.HwNotchSizeUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * Plays the host app's part: a 1080x2340 phone whose maker, notch (px, 0 for none) and rotation
 * come from the system properties maker, notch and rotation; it calls the library as a game
 * engine would and prints each answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HostExample
{
    @Test
    public void run()
    {
        Activity activity = phone(System.getProperty("maker", "HUAWEI"),
                Integer.parseInt(System.getProperty("notch", "0")),
                Integer.parseInt(System.getProperty("rotation", "0")));

        AndroidCutoutRect.SetMainActivity(activity);
        System.out.println("GetRectArea: " + Arrays.toString(AndroidCutoutRect.GetRectArea(activity)));
        System.out.println("GetNotchHeight: " + AndroidCutoutRect.GetNotchHeight(activity));
        System.out.println("GetScreenWH: " + Arrays.toString(AndroidCutoutRect.GetScreenWH()));
        System.out.println("GetFullScreenRect: " + Arrays.toString(AndroidCutoutRect.GetFullScreenRect()));
        System.out.println("GetScreenRotation: " + AndroidCutoutRect.GetScreenRotation());
        System.out.println("GetTargetSdkVer: " + AndroidCutoutRect.GetTargetSdkVer());
    }

    /** Starts an Activity on a phone of this maker, notch (px, 0 for none) and rotation. */
    static Activity phone(String maker, int notch, int rotation)
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShadowBuild.setManufacturer(maker);
        HwNotchSizeUtil.notchHeight = notch;
        FtFeature.features = notch > 0 ? AndroidCutoutRect.NOTCH_IN_SCREEN_VOIO_MARK : 0;
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", notch > 0);
        WindowManager wm = activity.getSystemService(WindowManager.class);
        shadowOf(wm.getDefaultDisplay()).setRotation(rotation);
        return activity;
    }
}
