// Stand-in for vivo's ROM class android.util.FtFeature, which exists only on vivo phones.
// Test class path only: the example and the tests set the phone's features below.
package android.util;

public class FtFeature
{
    /** Bit mask of the features that the phone has, such as 0x20 for a notch. */
    public static int features = 0;

    public static boolean isFeatureSupport(int mask)
    {
        return (features & mask) != 0;
    }
}
