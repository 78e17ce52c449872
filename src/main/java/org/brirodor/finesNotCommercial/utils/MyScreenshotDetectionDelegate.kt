/*
 * Registers one media-store observer whose callbacks run on the main looper. Each change passes a
 * permission check, then a file-path lookup, then a case-insensitive name filter before it reaches
 * the listener. Start and stop must be called in pairs, since both use that single observer
 * instance.
 */
package org.brirodor.finesNotCommercial.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat

/**
 * Watches the media store while started and tells [listener] when a new image whose path names a
 * screenshot appears: with its path when the app may read the images, else with its uri.
 */
class MyScreenshotDetectionDelegate(
    private val activity: Activity,
    private val listener: ScreenshotDetectionListener,
) {

    interface ScreenshotDetectionListener {
        fun onScreenCaptured(path: String?)
        fun onScreenCapturedWithDeniedPermission(uri: Uri?)
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            uri ?: return
            // Without read access the path cannot be queried, so the raw uri is sent unfiltered,
            // and any new image reports, not only screenshots.
            if (!canReadImages()) {
                listener.onScreenCapturedWithDeniedPermission(uri)
                return
            }
            pathOf(uri)?.takeIf { it.contains("screenshot", ignoreCase = true) }?.let { listener.onScreenCaptured(it) }
        }
    }

    fun startScreenshotDetection() {
        // Passing true also delivers changes for descendant uris, so onChange receives each
        // image's own uri.
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopScreenshotDetection() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    private fun canReadImages(): Boolean {
        // API 33 and up checks the image-only permission; older releases check the storage one.
        val permission = if (android.os.Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    @Suppress("DEPRECATION")
    private fun pathOf(uri: Uri): String? = try {
        // Reads the file-path column of the first row; no row or a thrown query gives null, so
        // nothing is reported.
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
