package d.z;

/**
 * Each method passes its arguments unchanged to the same-named overload in h_2, so results and
 * exceptions all come from there.
 */
public final class e_2 extends h_2 {
    public static int a( int first, int second ) {
        return h_2.a(first, second);
    }

    public static int a( int first, int second, int third ) {
        return h_2.a(first, second, third);
    }

    public static long a( long first, long second ) {
        return h_2.a(first, second);
    }

    public static int b( int first, int second ) {
        return h_2.b(first, second);
    }

    public static long b( long first, long second ) {
        return h_2.b(first, second);
    }

    public static b_2 c( int first, int second ) {
        return h_2.c(first, second);
    }

    public static d_2 d( int first, int second ) {
        return h_2.d(first, second);
    }
}
