/*
 * Named integer identifiers are grouped as static fields in the nested Codes class, one per error
 * name plus a version entry, and callers read them directly since no methods exist.
 */
package net.syladex.resource;

public final class ResourceIds {
    /**
     * Values climb by one in the text order of the names, for example error_0 is 2131558442,
     * error_01 is 2131558443 and error_1 is 2131558444; version at 2131558500 is outside that run.
     */
    public final static class Codes
    {
        public static final int error_0 = 2131558442;
        public static final int error_1 = 2131558444;
        public static final int error_14 = 2131558445;
        public static final int error_18 = 2131558446;
        public static final int error_19 = 2131558447;
        public static final int error_2 = 2131558448;
        public static final int error_20 = 2131558449;
        /**
         * Text order puts error_2000 between error_20 and error_21, so its value is 2131558450.
         */
        public static final int error_2000 = 2131558450;
        public static final int error_21 = 2131558451;
        public static final int error_22 = 2131558452;
        public static final int error_23 = 2131558453;
        public static final int error_24 = 2131558454;
        public static final int error_25 = 2131558455;
        public static final int error_27 = 2131558456;
        public static final int error_29 = 2131558457;
        public static final int error_3 = 2131558458;
        public static final int error_31 = 2131558459;
        public static final int error_32 = 2131558460;
        public static final int error_33 = 2131558461;
        public static final int error_34 = 2131558462;
        public static final int error_37 = 2131558463;
        public static final int error_38 = 2131558464;
        public static final int error_39 = 2131558465;
        public static final int error_4 = 2131558466;
        public static final int error_40 = 2131558467;
        public static final int error_41 = 2131558468;
        public static final int error_42 = 2131558469;
        public static final int error_43 = 2131558470;
        public static final int error_44 = 2131558471;
        public static final int error_45 = 2131558472;
        public static final int error_46 = 2131558473;
        public static final int error_5 = 2131558474;
        public static final int error_6 = 2131558475;
        public static final int error_7 = 2131558476;
        public static final int error_8 = 2131558477;
        public static final int error_9 = 2131558478;
        /**
         * This is a blank final, so the static block below must assign it exactly once or
         * compilation fails.
         */
        public static final int error_01;
        public static final int version;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // Since these values are not constants, callers cannot use them as switch case labels
            // and read them from Codes at run time instead of inlining them.
            error_01 = 2131558443;
            version = 2131558500;
        }
    }
}
