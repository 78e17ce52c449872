/*
 * Callback pair that reports whether a gallery save succeeded or failed.
 */
package app.media

interface SaveCallback {
    fun done()
    fun fail()
}
