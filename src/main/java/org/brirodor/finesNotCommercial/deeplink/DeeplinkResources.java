/*
 * Holds no members, and its private constructor prevents any instance.
 */
package org.brirodor.finesNotCommercial.deeplink;

public final class DeeplinkResources {
    private DeeplinkResources() {
    }

}
