/*
 * Holds three named Koin qualifiers so that definitions of one type can be told apart when
 * injected.
 */
package org.brirodor.finesNotCommercial.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

object DispatcherQualifiers {
    val IO: Qualifier = named("IO")
    val MAIN: Qualifier = named("MAIN")
    val DEFAULT: Qualifier = named("DEFAULT")
}
