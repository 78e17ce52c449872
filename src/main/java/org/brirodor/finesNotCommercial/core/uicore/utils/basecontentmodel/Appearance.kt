/*
 * Lets a content model expose appearance settings, where null means none.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

interface Appearance {
    val appearanceState: AppearanceState?
}
