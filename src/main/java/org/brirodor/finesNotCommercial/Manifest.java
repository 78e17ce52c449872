/*
 * Exposes one permission name constant, Manifest.permission.C2D_MESSAGE, for other code.
 */
package org.brirodor.finesNotCommercial;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "org.brirodor.gcm.permission.C2D_MESSAGE";
    }
}
