/*
 * Shows a support card with a title, an optional notice and a fixed-height WebView whose HTML is
 * downloaded on an IO coroutine and rendered through WebViewStyleHelper for the current light or
 * dark theme. Three remembered states are shared across the code: the raw HTML, the WebView
 * reference set by the AndroidView factory, and a loading flag that drives a spinner overlay. The
 * factory creates and configures the WebView and starts the download. LaunchedEffect and the
 * update block re-apply the background and restyle the cached HTML when the theme changes. If the
 * download throws, a placeholder page is shown and the WebView is pointed at the page URL
 * directly.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.graphics.Color
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.RoadHelpWebViewClient
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.WebViewStyleHelper

/**
 * Renders inside MonkeyTheme with the notice left at its default, so the preview shows only the
 * title and the WebView area.
 */
@Preview
@Composable
fun RoadHelpContentPreview() {
    MonkeyTheme {
        RoadSupportContent("Техническая поддержка и заказ карт дорог")
    }
}

/**
 * A notice that is empty or whitespace-only is not rendered, so the empty-string default hides the
 * second Text.
 */
@Composable
fun RoadSupportContent(
    supportTitleInfo: String,
    notice: String = ""
) {
    // Set true only when a page starts loading while no downloaded HTML is cached, and cleared on
    // every page finish; while true, the spinner at the bottom covers the WebView.
    val isLoading = remember { mutableStateOf(false) }
    val isDarkTheme = isSystemInDarkTheme()
    // Null until the download succeeds; afterwards it holds the unstyled HTML, so a theme change
    // can restyle it without fetching the page again.
    val htmlContent = remember { mutableStateOf<String?>(null) }
    // Filled by the AndroidView factory so that this effect, the download coroutine and the update
    // block can reach the WebView; it stays null before the factory runs, and every ?.let that
    // reads it then does nothing.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Bound to this composition, so the download coroutine launched from the factory is cancelled
    // if the card leaves the screen.
    val scope = rememberCoroutineScope()

    // Re-apply background and styled content when the theme changes
    LaunchedEffect(isDarkTheme) {
        // If there is no WebView or no cached HTML yet, only what exists is updated; the initial
        // render is left to the factory and the download path.
        webView.value?.let { wv ->
            wv.setBackgroundColor(
                if (isDarkTheme) Color.parseColor("#2C2C2E")
                else Color.parseColor("#FFFFFF")
            )
            // The base URL lets relative links and resources in the HTML resolve against the
            // content host; the last argument leaves the history URL unset.
            htmlContent.value?.let { html ->
                wv.loadDataWithBaseURL(
                    "https://content.example",
                    WebViewStyleHelper.getStyledHtml(html, isDarkTheme),
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .background(MonkeyColors.cardDefaultSolid.themeColor())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = supportTitleInfo,
            color = MonkeyColors.titleText.themeColor(),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            lineHeight = 24.sp,
        )
        // isNotBlank also hides a notice made only of spaces.
        if (notice.isNotBlank()) {
            Text(
                text = notice,
                color = MonkeyColors.noticeText.themeColor(),
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.Default,
                lineHeight = 20.sp,
            )
        }
        // The height is fixed at 400dp. The spinner Box is declared after the AndroidView, so it
        // is drawn on top of the WebView.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .fillMaxWidth()
                .height(400.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // Stored before the download starts, because the success path reaches the
                        // WebView through webView.value rather than through this.
                        webView.value = this
                        // JavaScript and DOM storage let page scripts run. Wide viewport plus
                        // overview mode fits the page to the view width, and the three zoom
                        // settings turn pinch and button zoom off.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.builtInZoomControls = false
                        settings.displayZoomControls = false
                        settings.setSupportZoom(false)
                        settings.mixedContentMode =
                            android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW


                        // Uses the same two colors as LaunchedEffect and update, so the empty
                        // WebView already matches the theme before any HTML arrives.
                        setBackgroundColor(
                            if (isDarkTheme) Color.parseColor("#2C2C2E")
                            else Color.parseColor("#FFFFFF")
                        )

                        scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        // Starting a page shows the spinner only while htmlContent is null, so
                        // theme-driven reloads of cached HTML do not show it. Finishing a page
                        // always hides it.
                        webViewClient = RoadHelpWebViewClient(
                            context = context,
                            onPageStarted = {
                                if (htmlContent.value == null) {
                                    isLoading.value = true
                                }
                            },
                            onPageFinished = {
                                isLoading.value = false
                            }
                        )

                        // The blocking URL read runs on the IO dispatcher. Every WebView call and
                        // state write is switched back to Main.
                        scope.launch(Dispatchers.IO) {
                            try {
                                val htmlUrl =
                                    "https://content.example/amazon/dorogi/road_help_contact_data.html"
                                val url = URL(htmlUrl)
                                // Reads the whole response into one string as UTF-8. Any
                                // exception, such as a malformed URL or a network or read error,
                                // goes to the catch block.
                                val html = url.readText(charset = Charsets.UTF_8)
                                withContext(Dispatchers.Main) {
                                    // Caching the raw HTML before loading it lets the update block
                                    // and LaunchedEffect restyle it later.
                                    htmlContent.value = html
                                    val styledHtml =
                                        WebViewStyleHelper.getStyledHtml(html, isDarkTheme)
                                    webView.value?.loadDataWithBaseURL(
                                        "https://content.example",
                                        styledHtml,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                // Show a placeholder and let the WebView load the page itself
                                withContext(Dispatchers.Main) {
                                    // The dark placeholder sets its background and text colors
                                    // inline so it matches the WebView background. The light one
                                    // keeps the browser defaults.
                                    val fallbackHtml = if (isDarkTheme) {
                                        """<!DOCTYPE html>
                                        <html style="background-color: #2C2C2E;">
                                        <head>
                                            <meta charset="UTF-8">
                                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                            <style>
                                                body { background-color: #2C2C2E !important; color: #E5E5E7; }
                                            </style>
                                        </head>
                                        <body>
                                            <p style="color: #E5E5E7;">Загрузка...</p>
                                        </body>
                                        </html>"""
                                    } else {
                                        """<!DOCTYPE html>
                                        <html>
                                        <head>
                                            <meta charset="UTF-8">
                                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                        </head>
                                        <body>
                                            <p>Загрузка...</p>
                                        </body>
                                        </html>"""
                                    }
                                    // Here this is the WebView from apply. The placeholder is
                                    // loaded, and then loadUrl requests the same page directly.
                                    // Because htmlContent is still null, that navigation's start
                                    // shows the spinner until the page finishes.
                                    loadDataWithBaseURL(
                                        "https://content.example",
                                        fallbackHtml,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    )
                                    loadUrl("https://content.example/amazon/dorogi/road_help_contact_data.html")
                                }
                            }
                        }
                    }
                },
                update = { _ ->
                    webView.value?.let { wv ->
                        wv.setBackgroundColor(
                            if (isDarkTheme) Color.parseColor("#2C2C2E")
                            else Color.parseColor("#FFFFFF")
                        )
                        // Runs after the factory and again on recompositions. Whenever HTML is
                        // cached, it restyles the HTML for the current isDarkTheme and reloads it
                        // into the WebView.
                        htmlContent.value?.let { html ->
                            val styledHtml = WebViewStyleHelper.getStyledHtml(html, isDarkTheme)
                            wv.loadDataWithBaseURL(
                                "https://content.example",
                                styledHtml,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                    }
                }
            )
            // The overlay uses the card background color, so it hides the WebView completely while
            // the spinner is shown.
            if (isLoading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MonkeyColors.cardDefaultSolid.themeColor()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MonkeyColors.appealBlueButton.themeColor())
                }
            }
        }
    }
}
