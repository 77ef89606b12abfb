package d.z;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Each method passes its arguments unchanged to the matching function of kotlin.ranges (RangesKt), so results and
 * exceptions all come from there.
 */
public final class e_2 {
    public static int a( int first, int second ) {
        return RangesKt.coerceAtLeast(first, second);
    }

    public static int a( int first, int second, int third ) {
        return RangesKt.coerceIn(first, second, third);
    }

    public static long a( long first, long second ) {
        return RangesKt.coerceAtLeast(first, second);
    }

    public static int b( int first, int second ) {
        return RangesKt.coerceAtMost(first, second);
    }

    public static long b( long first, long second ) {
        return RangesKt.coerceAtMost(first, second);
    }

    public static IntProgression c( int first, int second ) {
        return RangesKt.downTo(first, second);
    }

    public static IntRange d( int first, int second ) {
        return RangesKt.until(first, second);
    }
}
