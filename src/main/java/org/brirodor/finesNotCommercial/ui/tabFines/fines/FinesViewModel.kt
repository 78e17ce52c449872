/*
 * Declares a view model with no state or behaviour of its own.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import androidx.lifecycle.ViewModel

class FinesViewModel : ViewModel()
