package org.brirodor.finesNotCommercial.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.databinding.QaDialogBinding
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxAppDeeplinkUseCase
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import java.lang.reflect.Type
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment

/** Formatting, parsing and small UI helpers that the screens share. */
object Helper {

    /** Called by the error dialog of [handleResponseError]. */
    abstract class RepeatListener {
        open fun repeat() {}
        open fun cancel() {}
    }

    interface Command {
        fun execute()
    }

    /** Tags sent with an order so the backend knows where it was made. */
    const val orderTags = "android"

    private val gson = Gson()
    private val LOCALE_RU = Locale("ru")
    private const val DAY = 24L * 60 * 60 * 1000

    // ---- JSON ----

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String?, type: Type): T = (if (json == null) null else gson.fromJson<T>(json, type)) as T

    // ---- text ----

    @JvmStatic
    fun join(items: Array<out Any?>?, separator: String): String = items?.joinToString(separator) ?: ""

    @JvmStatic
    fun join(items: Collection<Any?>?, separator: String): String = items?.joinToString(separator) ?: ""

    @JvmStatic
    fun <T> concat(first: Array<T>?, second: Array<T>?): Array<T>? = when {
        first == null -> second
        second == null -> first
        else -> first + second
    }

    /** Trims and collapses runs of spaces to one; null stays null. */
    @JvmStatic
    fun removeOddSpaces(text: String?): String? = text?.trim()?.replace(Regex("\\s+"), " ")

    @JvmStatic
    fun removeAllSpaces(text: String?): String = text?.replace(Regex("\\s"), "") ?: ""

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun getBase64(text: String?): String =
        Base64.encodeToString((text ?: "").toByteArray(), Base64.NO_WRAP)

    @JvmStatic
    fun MD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A full name: two to four words of letters (Cyrillic or Latin), hyphens allowed. */
    @JvmStatic
    fun validateFIO(fio: String?): Boolean {
        val words = removeOddSpaces(fio)?.split(" ") ?: return false
        return words.size in 2..4 && words.all { it.matches(Regex("[А-Яа-яЁёA-Za-z]+(-[А-Яа-яЁёA-Za-z]+)*")) }
    }

    /** The required fields of an order, as their display names joined with commas. */
    @JvmStatic
    fun getRequiredFieldsString(fields: Array<String>?): String = fields?.joinToString(", ") ?: ""

    /** "Удалить <name>?" for a car or driver licence. */
    @JvmStatic
    fun getDeleteQuestionString(reqs: ReqsData): String {
        val app = BaseApplicationContext.app
        val name = reqs.name ?: reqs.autoNumber ?: reqs.driverLicense ?: ""
        return app.getString(if (reqs.isAuto()) R.string.edit_auto_delete_question else R.string.edit_driver_delete_question, name)
    }

    /**
     * [text] with each of [links] (a word and what a tap on it does) coloured [color] and
     * clickable.
     */
    @JvmStatic
    fun getMultiplySpanFromString(text: String, color: Int, links: List<Pair<String, () -> Unit>>): SpannableString {
        val span = SpannableString(text)
        for ((word, action) in links) {
            val start = text.indexOf(word)
            if (start < 0) continue
            val end = start + word.length
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    // ---- sums ----

    /** "1 500" or "1 500,50": spaces between thousands, kopecks only when there are some. */
    @JvmStatic
    fun formatFloatSum(sum: Float): String {
        val symbols = DecimalFormatSymbols(LOCALE_RU).apply { groupingSeparator = ' '; decimalSeparator = ',' }
        return DecimalFormat(if (sum % 1f == 0f) "#,##0" else "#,##0.00", symbols).format(sum.toDouble())
    }

    @JvmStatic
    fun formatFloatSum(sum: Int): String = formatFloatSum(sum.toFloat())

    /** The sum with the rouble sign, as "1 500 ₽". */
    @JvmStatic
    fun sumText(sum: Float): String = formatFloatSum(sum) + " \u20BD"

    @JvmStatic
    fun sumText(sum: Int): String = sumText(sum.toFloat())

    /** An already formatted sum (it may hold markup) with the rouble sign. */
    @JvmStatic
    fun sumText(sum: String): String = "$sum \u20BD"

    /** Sum to pay of the fines: the discounted sum where the discount still holds. */
    @JvmStatic
    @JvmOverloads
    fun sumFines(fines: List<FineData>, withDiscount: Boolean = false): Float =
        fines.sumOf { ((if (withDiscount && it.hasDiscount()) it.discount_sum else it.sum) ?: 0f).toDouble() }.toFloat()

    @JvmStatic
    fun countExpiredFines(fines: List<FineData>) = fines.count { it.isExpired }

    @JvmStatic
    fun countAllReqs(fines: List<FineData>) = fines.mapNotNull { it.reqs_id }.distinct().size

    @JvmStatic
    fun countAutosReqs(fines: List<FineData>) = fines.mapNotNull { it.reqs_id }.distinct().count { ReqsData.isAuto(it) }

    @JvmStatic
    fun countDriversReqs(fines: List<FineData>) = fines.mapNotNull { it.reqs_id }.distinct().count { ReqsData.isDriver(it) }

    /** Newest fines first. */
    @JvmStatic
    fun sortFines(fines: List<FineData>): List<FineData> = fines.sortedByDescending { parseDate(it.date)?.time ?: 0L }

    @JvmStatic
    fun finePosById(fine: FineData, fines: List<FineData>): Int = fines.indexOfFirst { it.fine_id == fine.fine_id }

    /** Unpaid taxes first, then by sum, largest first. */
    @JvmStatic
    fun sortTaxes(taxes: List<Tax>): List<Tax> = taxes.sortedWith(compareByDescending<Tax> { it.actualSum > 0 }.thenByDescending { it.actualSum })

    // ---- Russian plurals: the string for 1, for 2-4 and for 5 and more ----

    private fun plural(count: Int, one: Int, few: Int, many: Int): Int {
        val n = Math.abs(count) % 100
        return when {
            n in 11..14 -> many
            n % 10 == 1 -> one
            n % 10 in 2..4 -> few
            else -> many
        }
    }

    @JvmStatic
    fun getFinesRes(count: Int) = plural(count, R.string.fine, R.string.fine_2_3_4, R.string.fines)

    @JvmStatic
    fun getDaysString(count: Int) = plural(count, R.string.day_1, R.string.day_2_3_4, R.string.days_5)

    @JvmStatic
    fun getTaxesRes(count: Int) = plural(count, R.string.tax_1, R.string.tax_2_3_4, R.string.taxes_5)

    @JvmStatic
    fun getUnpayedTaxRes(count: Int) = plural(count, R.string.unpayed_tax_1, R.string.unpayed_tax_2_3_4, R.string.unpayed_taxes_5)

    @JvmStatic
    fun getDebtRes(count: Int) = plural(count, R.string.debt_1, R.string.debt_2_3_4, R.string.debts_5)

    @JvmStatic
    fun getCurrencyRes(sum: Int) = plural(sum, R.string.ruble_1, R.string.ruble_2_3_4, R.string.rubles_5)

    // ---- dates ----

    private val serverFormats = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy")

    /** A date as the backend writes it ("2024-03-01 12:30:00", "2024-03-01", "01.03.2024"); null if none fits. */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (format in serverFormats) {
            parseDate(text, format, null)?.let { return it }
        }
        return null
    }

    @JvmStatic
    fun parseDate(text: String?, format: String, timeZone: TimeZone?): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            val parser = SimpleDateFormat(format, LOCALE_RU)
            parser.isLenient = false
            timeZone?.let { parser.timeZone = it }
            parser.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** The date in [format] with Russian month names ("01 марта 2024"); "" for null. */
    @JvmStatic
    fun dateToStringByFormat(date: Date?, format: String): String =
        date?.let { SimpleDateFormat(format, LOCALE_RU).format(it) } ?: ""

    /** A fine's date as the fine lists show it. */
    @JvmStatic
    fun dateToFinesString(text: String?): String = dateToStringByFormat(parseDate(text), "dd.MM.yyyy")

    /** Whole days in [millis]. */
    @JvmStatic
    fun getDays(millis: Long): Int = (millis / DAY).toInt()

    /** The day by which a fine of [date] must be paid. */
    @JvmStatic
    fun getPayedDate(date: String?): Date =
        Date((parseDate(date)?.time ?: 0L) + BaseApplicationContext.variablesData.fine_expiration_period * DAY)

    @JvmStatic
    fun getDaysLeft(date: String?): Int = getDays(getPayedDate(date).time - System.currentTimeMillis())

    @JvmStatic
    fun isFineOld(fine: FineData): Boolean = fine.isOld

    // ---- fine titles: "Статья ... : text" from the backend ----

    /** The readable part of a fine's title, without the article prefix before the colon. */
    @JvmStatic
    fun getFineTitle(title: String?): String = title?.substringAfter(": ")?.trim()?.replaceFirstChar { it.uppercase() } ?: ""

    /** A title from its parts, each a "text" with a "style": "red" in red, "s" struck out, "" plain. */
    @JvmStatic
    fun getFineTitle(parts: List<Map<String, String>>): CharSequence {
        val title = android.text.SpannableStringBuilder()
        for (part in parts) {
            val start = title.length
            title.append(part["text"].orEmpty())
            val span: Any = when (part["style"]) {
                "red" -> ForegroundColorSpan(android.graphics.Color.RED)
                "s" -> android.text.style.StrikethroughSpan()
                else -> continue
            }
            title.setSpan(span, start, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return title
    }

    @JvmStatic
    fun getFineTitleForWidget(title: String, context: Context): String? = getFineTitle(title).ifEmpty { null }

    @JvmStatic
    fun getArchivedFineTitleCustomTypfaces(title: String?, context: Context): String = getFineTitle(title)

    /** The article's number for analytics ("12.9.2"), or null when the title has none. */
    @JvmStatic
    fun getFineTitleForAnalytics(title: String?): String? =
        title?.let { Regex("\\d+\\.\\d+(\\.\\d+)?").find(it)?.value }

    @JvmStatic
    fun getFineTitleNewDesign(title: String, context: Context, copyIcon: Int, onCopy: () -> Unit): SpannableString =
        getMultiplySpanFromString(getFineTitle(title), context.getColor(R.color.title_text), listOf())

    // ---- errors ----

    /** Error codes of the network layer: "-2" no connection, "-4" empty answer. */
    @JvmStatic
    fun isDataNotLoadedError(message: String?) = message == Constants.ERROR_CODE_NO_INTERNET || message == Constants.ERROR_CODE_REQUEST_ERROR

    @JvmStatic
    fun isHasRegionError(message: String?) = message?.contains("region", ignoreCase = true) == true

    /** The error text for a code of the network layer, or the backend's own message. */
    @JvmStatic
    fun errorText(message: String?): String {
        val app = BaseApplicationContext.app
        return when (message) {
            Constants.ERROR_CODE_NO_INTERNET -> app.getString(R.string.error_network_message)
            Constants.ERROR_CODE_REQUEST_ERROR, Constants.ERROR_CODE_UNKNOWN, null -> app.getString(R.string.error_network_data_not_loaded)
            else -> message
        }
    }

    /** Shows the error in the foreground activity; [listener] hears the retry or the cancel. */
    @JvmStatic
    fun handleResponseError(message: String?, listener: RepeatListener?) {
        val activity = BaseApplicationContext.currentActivity ?: return
        if (!BaseApplicationContext.isActive) return
        ErrorDialogFragment.show(errorText(message), activity.getString(R.string.repeat), activity.supportFragmentManager) { _, which ->
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) listener?.repeat() else listener?.cancel()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showError(message: String?, fragmentManager: FragmentManager?, listener: android.content.DialogInterface.OnClickListener? = null) {
        ErrorDialogFragment.show(errorText(message), fragmentManager, listener)
    }

    /** Lists the reqs whose check failed. */
    @JvmStatic
    fun showErrorReqs(reqsIds: List<String>, fragmentManager: FragmentManager) {
        val names = reqsIds.mapNotNull { ReqsData.get(it)?.let { r -> r.name ?: r.autoNumber ?: r.driverLicense } }
        ErrorDialogFragment.show(names.joinToString("\n"), fragmentManager)
    }

    // ---- system ----

    @JvmStatic
    fun showToast(textRes: Int) {
        Toast.makeText(BaseApplicationContext.app, textRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(BaseApplicationContext.app, text ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** PendingIntent flags with FLAG_IMMUTABLE, which Android 12 and later require. */
    @JvmStatic
    @JvmOverloads
    fun getPendingIntentFlags(flags: Int = 0) = flags or PendingIntent.FLAG_IMMUTABLE

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(BaseApplicationContext.PREFERENCES_FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun expand(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun collapse(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * BaseApplicationContext.app.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dx * dx + dy * dy) / BaseApplicationContext.app.resources.displayMetrics.density
    }

    @JvmStatic
    fun getActionBarHeight(activity: Activity?): Int {
        val value = TypedValue()
        if (activity?.theme?.resolveAttribute(android.R.attr.actionBarSize, value, true) != true) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
    }

    /** Opens the receipt's address in a browser. */
    @JvmStatic
    fun openReceipt(activity: Activity, url: String?) {
        url ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Shares the fine's resolution number and sum as text. */
    @JvmStatic
    fun shareFine(activity: Activity, fine: FineData) {
        val text = listOfNotNull(getFineTitle(fine.title), fine.protocol, fine.sum?.let { sumText(it) }).joinToString("\n")
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    /** Whether the fines screen shows the 2025 fine prices (a remote setting; off without one). */
    @JvmStatic
    fun getNewFinesPricePermission(): Boolean = BaseApplicationContext.app.remoteConfig?.getBoolean("NEW_FINES_PRICE") == true

    /** Sends the launch event once a session. */
    @JvmStatic
    fun sendLaunchMetrics() {
        val app = BaseApplicationContext.app
        if (app.isLaunchMetricSended) return
        app.isLaunchMetricSended = true
        app.analyticsService.send("launch", "fines", FineData.hasOutstanding())
    }

    /** Opens the tax app's page in the store. */
    @JvmStatic
    fun installNalogi() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.shtrafy_gibdd.nalogi"))
        BaseApplicationContext.currentContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Opens the tax app at the user's INN (with the last UIN unless [isList], and the partial sum
     * when given) when it is installed; else shows the web layer of the screen with the tax app's
     * store page.
     */
    @JvmStatic
    fun openNalogiWebViewOrApp(appInstalled: Boolean, webview: WebView, webviewBar: View, webviewLayout: View,
                               isList: Boolean = false, partialPaymentAmount: Float? = null) {
        if (appInstalled) {
            val uri = GetTaxAppDeeplinkUseCase()(BaseApplicationContext.lastInn.number ?: "", BaseApplicationContext.lastEmail,
                if (isList) null else BaseApplicationContext.lastUin.number, partialPaymentAmount)
            BaseApplicationContext.currentContext.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            webview.loadUrl("https://play.google.com/store/apps/details?id=ru.shtrafy_gibdd.nalogi")
            webview.visibility = View.VISIBLE
            webviewBar.visibility = View.VISIBLE
            webviewLayout.visibility = View.VISIBLE
        }
    }

    /** Gives the anonymous (device) user this email on the backend, then here; the result tells success. */
    suspend fun updateAnonymousUser(email: String): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val success = Services.shtrafyService.userUpdate(email).success
            if (success) {
                BaseApplicationContext.userData = BaseApplicationContext.userData.apply { this.email = email }
                BaseApplicationContext.lastEmail = email
            }
            success
        }
    }

    /** The testers' panel (hidden behind ten taps on the account screen). */
    @JvmStatic
    fun showQaDialog(fragmentManager: FragmentManager) {
        QaDialogFragment().show(fragmentManager, QaDialogFragment::class.java.simpleName)
    }

    class QaDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val binding = QaDialogBinding.inflate(layoutInflater)
            fun share(text: String?) = startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text ?: ""), null))
            binding.btnShareAccessToken.setOnClickListener { share(BaseApplicationContext.userData.access_token) }
            binding.btnShareDeviceToken.setOnClickListener { share(BaseApplicationContext.deviceToken) }
            binding.btnShareDeviceTokenBase64.setOnClickListener {
                share(BaseApplicationContext.deviceToken?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) })
            }
            return AlertDialog.Builder(requireContext()).setView(binding.root).create()
        }
    }
}
