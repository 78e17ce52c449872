/*
 * Empty abstract type with no members, usable only through concrete subclasses.
 */
package org.brirodor.finesNotCommercial.ui.other.swiperefresh;

public abstract class SwipeRefreshBase {
}
