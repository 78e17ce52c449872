/*
 * Trigger record extending Data, with an id and an integer kind read from JSON through Expose and
 * SerializedName, plus a comparison and a url. All four are private and reached only through the
 * getters and setters.
 */
package io.jaldafen.android.lib.network.responses.triggers

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.network.responses.base.Data

@Keep
class Trigger : Data()
{
    @Expose
    @SerializedName(value = "id")
    private var id: String? = null

    @Expose
    @SerializedName(value = "kind")
    private var kind: Int? = null

    /**
     * Has no Expose, unlike id and kind; a Gson set to exclude fields without Expose skips it,
     * leaving setComparison to fill it.
     */
    private var comparison: String? = null

    private var url: String? = null

    fun getId(): String?
    {
        return this.id
    }

    /**
     * Setters take non-null values, while getters return null until a value is set or parsed.
     */
    fun setId(id: String)
    {
        this.id = id
    }

    fun getKind(): Int?
    {
        return this.kind
    }

    fun setKind(kind: Int)
    {
        this.kind = kind
    }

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
