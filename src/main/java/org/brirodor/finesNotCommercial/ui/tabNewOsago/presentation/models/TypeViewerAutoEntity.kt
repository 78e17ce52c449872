/*
 * Enumerates three cases: no vehicle, one vehicle, or more.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models

enum class TypeViewerAutoEntity {
    NONE_AUTO,
    ONE_AUTO,
    MORE_AUTO
}
