/*
 * Single-method callback interface, usable as a lambda, for data-change notifications.
 */
package org.brirodor.finesNotCommercial.data.database

fun interface DataObserver {
  fun dataChange()
}
