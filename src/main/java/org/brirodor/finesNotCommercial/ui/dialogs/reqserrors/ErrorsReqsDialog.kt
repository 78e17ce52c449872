/*
 * Builds an alert from document ids kept in the arguments. Each id is shown by the document's
 * readable name, and "repeat" passes the same ids on for a new check.
 */
package org.brirodor.finesNotCommercial.ui.dialogs.reqserrors

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * Lists the documents whose last fines check failed; "repeat" hands their ids to the
 * [Listener] (the parent fragment, else the activity) to check them again.
 */
class ErrorsReqsDialog : DialogFragment() {

    interface Listener {
        fun onRefreshErrorReqs(reqses: List<String?>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing list gives an empty dialog whose "repeat" hands on an empty list.
        val ids = requireArguments().getStringArrayList(ARG_REQSES).orEmpty()
        // Uses the name, else the car number, else the licence. An id with no stored document is
        // shown as the id itself.
        val names = ids.map { id -> ReqsData.get(id)?.let { it.name ?: it.autoNumber ?: it.driverLicense } ?: id }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.fines_adapter_header_error)
            .setMessage(names.joinToString("\n"))
            .setPositiveButton(R.string.repeat) { _, _ ->
                ((parentFragment as? Listener) ?: (activity as? Listener))?.onRefreshErrorReqs(ids)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_REQSES = "ARG_REQSES"

        @JvmStatic
        fun show(reqsIds: List<String>, fragmentManager: FragmentManager) = ErrorsReqsDialog().apply {
            // putStringArrayList needs an ArrayList, so the list is copied into one.
            arguments = Bundle().apply { putStringArrayList(ARG_REQSES, ArrayList(reqsIds)) }
        }.show(fragmentManager, "errors_reqs")
    }
}
