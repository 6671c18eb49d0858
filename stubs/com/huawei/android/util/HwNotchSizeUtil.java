// Stand-in for Huawei's ROM class HwNotchSizeUtil, which exists only on Huawei phones.
// Test class path only: the example and the tests set the phone's notch below.
package com.huawei.android.util;

public class HwNotchSizeUtil
{
    /** The phone's notch in px; a height of 0 means the phone has none. */
    public static int notchWidth = 0;
    public static int notchHeight = 0;

    public static boolean hasNotchInScreen()
    {
        return notchHeight > 0;
    }

    /** {notch width, notch height} */
    public static int[] getNotchSize()
    {
        return new int[]{ notchWidth, notchHeight };
    }
}
