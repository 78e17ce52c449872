/*
 * Comparison and page value for a trigger, read by Gson from the comparison and sdk_page keys
 * through the field annotations.
 */
package io.jaldafen.android.lib.network.responses.triggers

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class TriggerValue : Any()
{
    @Expose
    @SerializedName(value = "comparison")
    private var comparison: String? = null

    /**
     * Held as url although the JSON key is sdk_page; getUrl and setUrl read and write this field.
     */
    @Expose
    @SerializedName(value = "sdk_page")
    private var url: String? = null

    fun getComparison(): String?
    {
        return this.comparison
    }

    fun setComparison(comparison: String)
    {
        this.comparison = comparison
    }

    fun getUrl(): String?
    {
        return this.url
    }

    fun setUrl(url: String)
    {
        this.url = url
    }
}
