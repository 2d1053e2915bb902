/*
 * Exposes a single permission name, built on the app's package name, as a constant other code can
 * reference.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.permission.C2D_MESSAGE";
    }
}
