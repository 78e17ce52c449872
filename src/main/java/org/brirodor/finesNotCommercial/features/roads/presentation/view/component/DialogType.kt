package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

/**
 * Kind of an [ErrorDialog]; it sets only the dialog's content description.
 */
enum class DialogType {
    ERROR,
    WARNING,
    INFO
}
