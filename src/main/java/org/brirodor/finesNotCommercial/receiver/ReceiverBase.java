/*
 * Empty abstract type with no members, usable only through concrete subclasses.
 */
package org.brirodor.finesNotCommercial.receiver;

public abstract class ReceiverBase {
}
