/*
 * Shows a saved screenshot and sends it with ACTION_SEND. It can go straight to one of three
 * messenger apps by package name, to mail apps by MIME type, or to any app. Each tap first logs
 * the screen and the channel, then builds the intent. When the chosen app isn't installed, the
 * same intent goes through the system chooser instead.
 */
package org.brirodor.finesNotCommercial.ui.shareScreenshot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File
import org.brirodor.finesNotCommercial.databinding.FragmentShareScreenshotBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Offers to share a screenshot the user just took: the picture, and a button per messenger, mail
 * or any other app.
 */
class ShareScreenshotFragment : BaseFragment<FragmentShareScreenshotBinding>() {

    /**
     * Read from the arguments on each use; with no name, the analytics label starts with "null".
     */
    private val screen get() = requireArguments().getString(PARAM_SCREEN)
    /**
     * The !! makes a missing Uri fail at its first use, which is when initView sets the image.
     */
    private val uri get() = requireArguments().getParcelable<Uri>(PARAM_URI)!!

    override fun initView() {
        binding.ivScreenshot.setImageURI(uri)
        binding.btnTelegram.setOnClickListener { share("telegram", "org.telegram.messenger") }
        binding.btnViber.setOnClickListener { share("viber", "com.viber.voip") }
        binding.btnWhatsApp.setOnClickListener { share("whatsapp", "com.whatsapp") }
        // message/rfc822 limits the targets to apps that handle mail; the attachment is still the
        // screenshot.
        binding.btnEmail.setOnClickListener { share("email", null, "message/rfc822") }
        // With no package set, any app that accepts a PNG can receive it.
        binding.btnOther.setOnClickListener { share("other", null) }
    }

    private fun share(via: String, packageName: String?, type: String = "image/png") {
        // Joins screen and channel: a screen "fines" shared by email gives the label
        // "fines;email".
        BaseApplicationContext.app.analyticsService.send("screenshot", "share", "$screen;$via")
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri).setPackage(packageName)
        // Null means no installed app matches, for example when a messenger is missing; the
        // fallback clears the package so other apps are offered.
        if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
        else startActivity(Intent.createChooser(intent.setPackage(null), null))
    }

    companion object {
        private const val PARAM_SCREEN = "PARAM_SCREEN"
        private const val PARAM_URI = "PARAM_URI"

        /**
         * Turns a local path into a file Uri and hands it to the Uri form.
         */
        fun newInstance(screen: String, path: String) = newInstance(screen, Uri.fromFile(File(path)))

        fun newInstance(screen: String, uri: Uri) = ShareScreenshotFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_SCREEN, screen)
                putParcelable(PARAM_URI, uri)
            }
        }
    }
}
