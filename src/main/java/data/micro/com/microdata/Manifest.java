/*
 * Exposes one permission name as a compile-time string constant.
 */
package data.micro.com.microdata;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "data.micro.com.microdata.permission.JPUSH_MESSAGE";
    }
}
