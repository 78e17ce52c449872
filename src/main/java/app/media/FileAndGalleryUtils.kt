/*
 * Reads a text asset into one string and saves a bitmap to the device image gallery, reporting the
 * save result through SaveCallback; read errors are logged and give null.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import io.jaldafen.android.lib.utils.loging.cqa
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

private fun inputStreamToString(inputStream: InputStream): String {
    val builder = StringBuilder()
    val reader = InputStreamReader(inputStream, "UTF-8")
    // readLines drops line breaks and nothing is put back between lines, so they are concatenated:
    // lines "a" and "b" become "ab".
    for (line in reader.readLines()) {
        builder.append(line)
    }
    return builder.toString()
}

fun readFile(fileName: String, context: Context): String? {
    return try {
        val inputStream: InputStream = context.assets.open(fileName)
        inputStreamToString(inputStream)
    } catch (e: IOException) {
        cqa.e("readFile", e.toString())
        null
    }
}

fun saveBitmapImageToGallery(
    bitmap: Bitmap,
    contentResolver: ContentResolver,
    callback: SaveCallback,
) {
    try {
        val url = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", "")
        // A null URL means the insert failed, so it is sent into the catch block.
        if (url == null) {
            throw Exception()
        }
        callback.done()
    } catch (e: Exception) {
        callback.fail()
    }
}
