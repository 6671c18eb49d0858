/*
 * Reports how much of the screen a display notch takes and what rectangle is left for content,
 * using probes chosen by the upper-cased Build.MANUFACTURER. Every method reads the Activity kept
 * in the static mMainActivity, so SetMainActivity, GetNotchHeight or GetRectArea must run before
 * the other getters, or they throw NullPointerException. GetNotchHeight and GetRectArea each pick
 * one helper group by maker name. Each group first checks whether a notch exists, through
 * reflection on a class loaded by name, a system feature flag or a framework dimen, and only then
 * measures it. GetRectArea combines that size with the default display's metrics and rotation to
 * trim the notch edge from the full-screen rect.
 */
package com.quavotor.xylib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class AndroidCutoutRect
{
    /**
     * Shared by all methods as the source of context and resources. GetNotchHeight and GetRectArea
     * overwrite it on each call, so the last Activity passed is the one used.
     */
    private static Activity mMainActivity = null;

    public static void SetMainActivity(Activity _mainActivity)
    {
        mMainActivity = _mainActivity;
    }

    /**
     * Returns the notch height for the current maker. The result is 0 when the maker matches none
     * of the four names, or when that maker's check finds no notch, because each helper starts
     * from 0.
     */
    public static int GetNotchHeight(Activity activity)
    {
        mMainActivity = activity;

        // The maker name is upper-cased so that case differences still match the ROM_ names
        // below. Any other maker keeps a notch height of 0.
        final String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);

        boolean isGoogle = false;
        int notchHeight = 0;

        if (isGoogle)
        {
            notchHeight = 0;
        }
        else if (manufacturer.equals(ROM_HUAWEI))
        {
            notchHeight = getHuaWeiNotchHeight();
        }
        else if (manufacturer.equals(ROM_VIVO))
        {
            notchHeight = getVIVONotchHeight();
        }
        else if (manufacturer.equals(ROM_MIUI))
        {
            notchHeight = getMIUINotchHeight();
        }
        else if (manufacturer.equals(ROM_OPPO))
        {
            notchHeight = getOPPONotchHeight();
        }

        return notchHeight;
    }


    //app target sdk verson
    public static int GetTargetSdkVer()
    {
        // Returns the app's own targetSdkVersion from its PackageInfo. If the lookup throws
        // NameNotFoundException, the stack trace is printed and 0 is returned.
        Context ctx = mMainActivity.getApplicationContext();

        PackageInfo packageInfo = null;
        int targetSdkVersion = 0;

        try
        {
            packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return targetSdkVersion;
    }

    //屏幕分辨率 不包括rotation 的偏移量
    public static int[] GetScreenWH()
    {
        // Returns {widthPixels, heightPixels} from the default display's metrics, which follow the
        // display's current orientation.
        Context ctx = mMainActivity.getApplicationContext();

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        int[] widthHeight = {dm.widthPixels, dm.heightPixels};
        return widthHeight;
    }

    //包含了rotation 裁剪掉的区域
    public static int[] GetFullScreenRect()
    {
        // Reads the same metrics as GetScreenWH, packed as left, top, right, bottom with the
        // origin at 0,0; GetRectArea indexes this as [2] for width and [3] for height.
        Context ctx = mMainActivity.getApplicationContext();

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        int[] rect = new int[]{0,0, dm.widthPixels, dm.heightPixels};
        return rect;
    }

    /// 获取可用的屏幕区域 left, top, right, bottom
    public static int[] GetRectArea(Activity activity)
    {
        // Stored first because every helper called below reads mMainActivity.
        mMainActivity = activity;

        GetTargetSdkVer();

        final String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);

        boolean isGoogle = false;
        // Starts as {0,0}, so an unmatched maker or an undetected notch trims nothing. Index 1 of
        // whatever the helper returns is taken as the notch depth.
        int[] szNoTouch = new int[2];

        if (isGoogle)
        {
            szNoTouch = new int[2];
        }
        else if (manufacturer.equals(ROM_HUAWEI))
        {
            // Here the notch check runs inside RectSize_HuaWei. Without a notch it returns the
            // four-entry full rect, whose index 1 is 0, so nothing is trimmed.
            szNoTouch = RectSize_HuaWei();
        }
        else if (manufacturer.equals(ROM_VIVO) && isCutout_VIVO())
        {
            szNoTouch = RectSize_VIVO(); //屏幕不能触摸的区域 : width, height
        }
        else if (manufacturer.equals(ROM_MIUI) && isCutout_MIUI())
        {
            szNoTouch = RectSize_MIUI();
        }
        else if (manufacturer.equals(ROM_OPPO) && isCutout_OPPO())
        {
            szNoTouch = RectSize_OPPO();
        }

        int[] rectFullScreen = GetFullScreenRect();
        int rotation = GetScreenRotation();

        // The notch depth is counted twice; a depth of 80 gives a bottomHeight of 160.
        int bottomHeight = szNoTouch[1] + szNoTouch[1];
        int[] availableRect;//有可用区域和窗口可用区域

        // The result is left, top, right, bottom, fullWidth, fullHeight. At ROTATION_0 with a
        // 1080x2340 screen and a bottomHeight of 160, it is {0, 0, 1080, 2180, 1080, 2340}.
        if(rotation == Surface.ROTATION_0)
        {
            availableRect = new int[]{0,0, rectFullScreen[2], rectFullScreen[3]-bottomHeight, 0, 0};
        }
        else if(rotation == Surface.ROTATION_90)
        {
            // At ROTATION_90 the amount moves the left edge in and also reduces the right edge.
            // With a 2340x1080 screen and 160 this gives {160, 0, 2180, 1080, 2340, 1080}.
            availableRect = new int[]{bottomHeight,0, rectFullScreen[2]-bottomHeight, rectFullScreen[3], 0, 0};
        }
        else if(rotation == Surface.ROTATION_180)
        {
            // At ROTATION_180 the top starts at bottomHeight and the bottom is also reduced by it.
            availableRect = new int[]{0,bottomHeight, rectFullScreen[2], rectFullScreen[3]-bottomHeight, 0, 0};
        }
        else
        {
            // Any other rotation, which covers ROTATION_270, cuts only the right edge.
            availableRect = new int[]{0,0, rectFullScreen[2]-bottomHeight, rectFullScreen[3], 0, 0};
        }

        // Entries 4 and 5 carry the untrimmed width and height, so callers get both the usable
        // rect and the full size.
        availableRect[4] = rectFullScreen[2];
        availableRect[5] = rectFullScreen[3];

        return availableRect;
    }

    //屏幕旋转 0,1,2,3 和 Suface.Rotation_90 对应
    //返回值 0, Suface.Rotation_0
    //返回值 1, Suface.Rotation_90
    //返回值 2, Suface.Rotation_180
    //返回值 3, Suface.Rotation_270
    public static int GetScreenRotation()
    {
        Context ctx = mMainActivity.getApplicationContext();

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        return display.getRotation();
    }

    /**
     * Feature flag passed to the isFeatureSupport call in isCutout_VIVO.
     */
    public final static int NOTCH_IN_SCREEN_VOIO_MARK = 0x00000020;
    public final static int ROUNDED_IN_SCREEN_VOIO_MARK = 0x00000008;

    /**
     * These are compared with the upper-cased Build.MANUFACTURER, so they must stay upper case to
     * match.
     */
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_HUAWEI = "HUAWEI";

    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_SMARTISAN = "SMARTISAN";

    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";

    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    private static final String TAG = "--------screenRectArea";

    public static final boolean[] NoTouchPos = new boolean[]{ true, false, false, false }; //0-top, 1-left, 2-right, 3-bottom

    //--------------------------------- for Huawei
    static boolean isCutout_HuaWei()
    {
        // Loads HwNotchSizeUtil by name through the app's class loader and invokes its static
        // hasNotchInScreen; a static invoke ignores the receiver argument. Any failure leaves
        // result false, including Errors, which fall into the empty Throwable block.
        Context ctx = mMainActivity.getApplicationContext();

        boolean result = false;

        try
        {
            ClassLoader cl = ctx.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            result = (boolean)get.invoke(hwNotchSizeUtil);
        }
        catch (ClassNotFoundException e)
        {
            Log.e(TAG, "hasNotchInScreen ClassNotFoundException");
        }
        catch (NoSuchMethodException e)
        {
            Log.e(TAG, "hasNotchInScreen NoSuchMethodException");
        }
        catch (Exception e)
        {
            Log.e(TAG, "hasNotchInScreen Exception");
        }
        catch (Throwable e)
        {
        }

        Log.e(TAG, "RectSize_HuaWei: boolean:" + result);

        return result;
    }

    /**
     * 获取刘海高度
     */
    static int getHuaWeiNotchHeight()
    {
        // Stays 0 unless the notch check passes and the reflective getNotchSize call succeeds;
        // entry 1 of the returned array is used as the height.
        int notchHeight = 0;

        boolean isHua = isCutout_HuaWei();
        if (isHua)
        {
            int notchSize[] = null;
            try
            {
                Context ctx = mMainActivity.getApplicationContext();
                ClassLoader cl = ctx.getClassLoader();
                Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = hwNotchSizeUtil.getMethod("getNotchSize");
                notchSize = (int[]) get.invoke(hwNotchSizeUtil);

                notchHeight = notchSize[1];
            }
            catch (ClassNotFoundException e)
            {
                Log.e(TAG, "getNotchSize ClassNotFoundException");
            }
            catch (NoSuchMethodException e)
            {
                Log.e(TAG, "getNotchSize NoSuchMethodException");
            }
            catch (Exception e)
            {
                Log.e(TAG, "getNotchSize Exception");
            }
            catch (Throwable e)
            {
            }
        }

        return notchHeight;
    }

    static int[] RectSize_HuaWei()
    {
        // Returns one of three shapes. No notch gives the four-entry full rect; a notch gives
        // {screen height, getNotchSize()[1]}; a reflective failure after the check leaves {0,0}.
        // Only Exception is caught, so Errors reach the caller.
        boolean isHua = isCutout_HuaWei();
        int[] szRect;

        if (!isHua)
        {
            szRect = GetFullScreenRect();
        }
        else
        {
            szRect = new int[2];

            try
            {
                Context ctx = mMainActivity.getApplicationContext();
                ClassLoader cl = ctx.getClassLoader();
                Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = hwNotchSizeUtil.getMethod("getNotchSize");
                int[] huaWeiRect = (int[]) get.invoke(hwNotchSizeUtil);

                szRect = new int[]{ GetScreenWH()[1], huaWeiRect[1] };
            }
            catch (ClassNotFoundException e)
            {
                Log.e(TAG, "getNotchSize ClassNotFoundException");
            }
            catch (NoSuchMethodException e)
            {
                Log.e(TAG, "getNotchSize NoSuchMethodException");
            }
            catch (Exception e)
            {
                Log.e(TAG, "getNotchSize Exception");
            }
        }

        return szRect;
    }

    // --------------------------------------- for vivo
    static boolean isCutout_VIVO()
    {
        // Asks android.util.FtFeature, loaded by name, whether NOTCH_IN_SCREEN_VOIO_MARK is
        // supported. A missing class or method, or any other throwable, yields false.
        Context ctx = mMainActivity.getApplicationContext();

        boolean result = false;

        try
        {
            ClassLoader cl = ctx.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            result = (boolean)get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO_MARK);
        }
        catch (ClassNotFoundException e)
        {
            Log.e(TAG, "hasNotchInScreen ClassNotFoundException");
        }
        catch (NoSuchMethodException e)
        {
            Log.e(TAG, "hasNotchInScreen NoSuchMethodException");
        }
        catch (Exception e)
        {
            Log.e(TAG, "hasNotchInScreen Exception");
        }
        catch (Throwable e)
        {
        }

        Log.e(TAG, "RectSize_VIVO: boolean:" + result);

        return result;
    }

    static int getVIVONotchHeight()
    {
        boolean isVIVO = isCutout_VIVO();
        int statusBarHeight = 0;

        if(isVIVO == true)
        {
            // The system status_bar_height dimen serves as the notch height. getIdentifier returns
            // 0 when the dimen is absent, and getDimensionPixelSize(0) then throws
            // Resources.NotFoundException, which is not caught here.
            Resources resources = mMainActivity.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    static int[] RectSize_VIVO()
    {
        boolean isVIVO = isCutout_VIVO();
        int[] szRect;

        if(isVIVO == false)
        {
            // Without a notch the plain {width, height} is returned. GetRectArea only calls this
            // after isCutout_VIVO returned true, so from there the else branch runs.
            szRect = GetScreenWH();
        }
        else
        {
            int statusBarHeight = 0;
            {
                Resources resources = mMainActivity.getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }

            int[] rect = GetFullScreenRect();
            int rotate = GetScreenRotation();

            // Every rotation branch builds the same pair, so the result is {current full width,
            // status bar height} whatever the rotation.
            if (rotate == Surface.ROTATION_0)
            {
                szRect = new int[]{rect[2], statusBarHeight};
            }
            else if (rotate == Surface.ROTATION_90)
            {
                szRect = new int[]{rect[2], statusBarHeight};
            }
            else if (rotate == Surface.ROTATION_270)
            {
                szRect = new int[]{rect[2], statusBarHeight};
            }
            else
            {
                szRect = new int[]{rect[2], statusBarHeight};
            }
        }

        return szRect;
    }

    // -------------------------------------- for OPPO
    // Indicate the display has a notch.
    static boolean isCutout_OPPO()
    {
        Context ctx = mMainActivity.getApplicationContext();

        // Returns true only when the package manager reports this named system feature; no
        // reflection or try block is involved.
        boolean isCutout = ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return isCutout;
    }

    static int getOPPONotchHeight()
    {
        boolean isOPPO = isCutout_OPPO();
        int statusBarHeight = 0;

        if(isOPPO == true)
        {
            // No measurement is made: a detected notch is reported as the constant 80.
            statusBarHeight = 80;
        }

        return statusBarHeight;
    }

    static int[] RectSize_OPPO()
    {
        boolean isOPPO = isCutout_OPPO();
        int[] szRect;

        if (!isOPPO)
        {
            szRect = GetScreenWH();
        }
        else
        {
            // Uses the same constant 80 as getOPPONotchHeight, paired with the current screen
            // height.
            szRect = new int[]{ GetScreenWH()[1], 80};
        }

        return szRect;
    }

    static boolean isCutout_MIUI()
    {
        Context ctx = mMainActivity.getApplicationContext();

        boolean ret = false;
        try
        {
            // A notch counts as present only when the framework defines a notch_height dimen (an
            // id above 0) with a positive pixel size. An exception is printed and gives false.
            int resourceId = ctx.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0)
            {
                ret = ctx.getResources().getDimensionPixelSize(resourceId) > 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
        }

        return ret;
    }

    static int getMIUINotchHeight()
    {
        boolean isMIUI = isCutout_MIUI();
        int statusBarHeight = 0;

        if (isMIUI == true)
        {
            Context ctx = mMainActivity.getApplicationContext();
            // The dimen is looked up again here; if its id is 0 the height stays 0.
            int resourceId = ctx.getResources().getIdentifier("notch_height", "dimen", "android");
            RectSize_MIUI();

            if (resourceId > 0)
            {
                try
                {
                    statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                }
            }
        }

        return statusBarHeight;
    }

    static int[] RectSize_MIUI()
    {
        Context ctx = mMainActivity.getApplicationContext();

        // If notch_height is not defined, the result stays {0,0}. Otherwise it is {current screen
        // height, notch pixel size}, for example {2340, 89}.
        int resourceId = ctx.getResources().getIdentifier("notch_height", "dimen", "android");
        int[] rectWH = GetScreenWH();
        int[] szRect = new int[2];

        if (resourceId > 0)
        {
            szRect = new int[]{ rectWH[1], ctx.getResources().getDimensionPixelSize(resourceId)};
        }

        return szRect;
    }
}
