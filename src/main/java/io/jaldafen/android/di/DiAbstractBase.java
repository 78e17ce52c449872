/*
 * Declares an empty abstract type with no fields or methods; it cannot be instantiated and has no
 * behavior of its own.
 */
package io.jaldafen.android.di;

public abstract class DiAbstractBase {
}
