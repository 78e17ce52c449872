/*
 * Shows a bottom sheet that offers to pin the large fines widget to the home screen and remembers
 * that the sheet was closed. On Android O and later, when the device manufacturer does not match
 * the excluded name, a settings button saves the closed flag, dismisses the sheet and asks
 * AppWidgetManager to pin FinesStateLargeWidget. Otherwise that button and its divider are hidden,
 * and the other button only saves the flag and dismisses.
 */
package org.brirodor.finesNotCommercial.widgets.ad

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.RequiresApi
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.extention.gone
import org.brirodor.finesNotCommercial.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.widgets.FinesStateLargeWidget

class WidgetPreviewFragment : BottomSheetDialogFragment(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, org.brirodor.finesNotCommercial.R.style.AppModalStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(org.brirodor.finesNotCommercial.R.layout.fragment_widget_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pin request API starts at API 26, so the button is shown only where addWidget can
        // run; the manufacturer comparison ignores case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !Build.MANUFACTURER.lowercase(Locale.ENGLISH).equals("xiaomi",true)){
            view?.findViewById<Button>(R.id.buttonSettings)?.visible()
            view?.findViewById<View>(R.id.delim)?.visible()
            // The flag is saved before the pin request, so the sheet counts as closed whatever the
            // user picks in the system pin dialog.
            view?.findViewById<Button>(R.id.buttonSettings)?.setOnClickListener {
                setCloseState()
                dismiss()
                addWidget()
            }
        }else{
            view?.findViewById<Button>(R.id.buttonSettings)?.gone()
            view?.findViewById<View>(R.id.delim)?.gone()
        }

        view?.findViewById<Button>(R.id.button)?.setOnClickListener {
            setCloseState()
            dismiss()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun addWidget() {
        val mAppWidgetManager = requireActivity().getSystemService(AppWidgetManager::class.java)!!
        val myProvider = ComponentName(requireContext(), FinesStateLargeWidget::class.java)

        // If the launcher cannot pin widgets, no callback is built and the request is skipped
        // without telling the user.
        val pinnedShortcutCallbackIntent: PendingIntent? = if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
            // The callback broadcasts an empty Intent with no action or target.
            PendingIntent.getBroadcast(context, 0, Intent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            null
        }

        pinnedShortcutCallbackIntent?.let {
            mAppWidgetManager.requestPinAppWidget(
                myProvider,
                null,
                it
            )
        }
    }

    private fun setCloseState() {
        // Only the two button handlers call this, so leaving the sheet any other way does not set
        // the flag.
        BaseApplicationContext.preferences.setSaveBooleanField("WIDGET_PREVIEW_SHOW",true)
    }

    companion object {
        fun newInstance(): BottomSheetDialogFragment {
            return WidgetPreviewFragment()
        }
    }
}
