/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package com.SollaRia.chanchangoshti;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.SollaRia.chanchangoshti.permission.C2D_MESSAGE";
    }
}
