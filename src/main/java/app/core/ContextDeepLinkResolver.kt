/*
 * Decides whether any installed app can open a deep link by resolving an ACTION_VIEW intent, and
 * answers UNKNOWN when package visibility makes that lookup unreliable.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import app.deeplink.ResolveResult

internal class ContextDeepLinkResolver(private val context: Context) : DeepLinkResolver {

    override fun resolve(deepLink: String): ResolveResult {
        // From API 30 on, the lookup is only trusted when QUERY_ALL_PACKAGES is granted
        val allowResolve =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && runCatching {
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.QUERY_ALL_PACKAGES"
                ) == PackageManager.PERMISSION_GRANTED
            }.getOrDefault(false)

        return if (allowResolve) {
            // A null result from resolveActivity means no activity handles the link.
            val isResolved = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                .resolveActivity(context.packageManager) != null
            if (isResolved) ResolveResult.RESOLVED else ResolveResult.NOT_RESOLVED
        } else {
            ResolveResult.UNKNOWN
        }
    }

}
