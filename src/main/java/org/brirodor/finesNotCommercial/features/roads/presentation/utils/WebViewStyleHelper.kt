/*
 * Wraps an HTML fragment in a full document with inline CSS for a light or dark palette.
 * getStyledHtml calls getCssStyles with the theme flag, which picks each color as a hex string and
 * interpolates it into one CSS template, so both themes share every layout rule and differ only in
 * colors. Nothing is cached; each call rebuilds both strings.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.utils

/**
 * Помощник для стилизации HTML контента в WebView
 */
object WebViewStyleHelper {

    /**
     * Text color is forced with !important on every element and pseudo-element through the
     * universal selector; rules with higher specificity win over it, such as links (#2685B1), img
     * + span captions, .notice and ordered-list numbers. For example, dark theme gives #FFFFFF
     * text on #2C2C2E, light gives #000000 on #FFFFFF.
     */
    private fun getCssStyles(isDarkTheme: Boolean): String {
        // Цвета для текста
        val textColor = if (isDarkTheme) "#FFFFFF" else "#000000"

        // Цвета для фонов
        val backgroundColor = if (isDarkTheme) "#2C2C2E" else "#FFFFFF"

        // Цвета для границ и разделителей
        val dividerColor = if (isDarkTheme) "#48484A" else "#E1E1E1"
        // Has the same values as dividerColor in both themes, but it feeds only the image border,
        // while dividerColor feeds blockquote and hr lines, so they can be changed separately.
        val borderColor = if (isDarkTheme) "#48484A" else "#E1E1E1"
        // Colors the custom list markers: the 6px bullet dot drawn by ul li:before and the counter
        // number of ol li:before.
        val lightTextColor = if (isDarkTheme) "#9A9A9E" else "#6D6D6D"
        // Used for captions in a span directly after an img and for .notice text.
        val figcaptionColor = if (isDarkTheme) "#AEAEB2" else "#6D6D6D"

        // Native list markers are turned off, and each li gets 22px left padding with an
        // absolutely positioned :before marker; ol resets a counter named li, and each item
        // increments it and prints it with a dot, so the third item shows 3. The media query
        // applies at widths up to 768px, shrinking body padding from 16px to 12px and headings,
        // e.g. h1 from 34px to 28px. trimIndent removes the template's common indentation and its
        // first and last blank lines.
        return """
            * {
                margin: 0;
                padding: 0;
                box-sizing: border-box;
            }
            
            /* Принуждение цветов для всех элементов */
            *, *::before, *::after {
                color: $textColor !important;
            }
            
            /* Исключения для ссылок */
            a, a * {
                color: #2685B1 !important;
            }
            
            html {
                background-color: $backgroundColor !important;
            }
            
            body {
                font-family: -apple-system, BlinkMacSystemFont, "Helvetica Neue", Helvetica, Arial, sans-serif;
                font-size: 16px;
                line-height: 1.4;
                color: $textColor !important;
                background-color: $backgroundColor !important;
                padding: 16px;
                word-wrap: break-word;
                overflow-wrap: break-word;
            }
            
            /* Заголовки */
            h1 { 
                font-size: 34px; 
                line-height: 42px;
                font-weight: bold;
                margin-bottom: 20px;
                color: $textColor !important;
            }
            
            h2 { 
                font-size: 30px; 
                line-height: 37px;
                font-weight: bold;
                margin-bottom: 20px;
                color: $textColor !important;
            }
            
            h3 { 
                font-size: 24px; 
                line-height: 29px; 
                padding-top: 20px;
                font-weight: bold;
                margin-bottom: 20px;
                color: $textColor !important;
            }
            
            h4 { 
                font-size: 18px; 
                line-height: 22px;
                font-weight: bold;
                margin-bottom: 20px;
                color: $textColor !important;
            }
            
            /* Параграфы и текст */
            p {
                font-size: 16px;
                line-height: 140%;
                margin-bottom: 20px;
                color: $textColor !important;
            }
            
            p:last-child { 
                margin-bottom: 0; 
            }
            
            /* Ссылки */
            a {
                color: #2685B1 !important;
                text-decoration: none;
            }
            
            a:hover {
                text-decoration: underline;
            }
            
            /* Списки */
            ul, ol {
                padding: 0;
                margin-bottom: 20px;
                list-style: none;
            }
            
            li {
                font-size: 16px;
                line-height: 140%;
                margin-bottom: 10px;
                position: relative;
                color: $textColor !important;
            }
            
            /* Маркированные списки */
            ul li {
                padding-left: 22px;
            }
            
            ul li:before {
                content: '';
                width: 6px;
                height: 6px;
                border-radius: 100%;
                position: absolute;
                left: 0;
                top: 8px;
                background-color: $lightTextColor;
            }
            
            /* Нумерованные списки */
            ol {
                counter-reset: li;
            }
            
            ol li {
                padding-left: 22px;
            }
            
            ol li:before {
                position: absolute;
                left: 0;
                top: 0;
                counter-increment: li;
                content: counter(li)'.';
                color: $lightTextColor !important;
            }
            
            /* Цитаты */
            blockquote {
                margin: 30px 25px;
                padding: 25px 0;
                border-top: 1px solid $dividerColor;
                border-bottom: 1px solid $dividerColor;
            }
            
            blockquote p {
                font-size: 24px;
                line-height: 32px;
            }
            
            /* Изображения */
            img {
                border: 1px solid $borderColor;
                width: 100%;
                height: auto;
                display: block;
                margin-bottom: 10px;
            }
            
            img.withoutBorder {
                border: none;
            }
            
            img + span {
                font-size: 14px;
                line-height: 18px;
                display: inline-block;
                margin-top: 0;
                color: $figcaptionColor !important;
            }
            
            /* Таблицы */
            table {
                width: 100%;
                margin-bottom: 20px;
                border-collapse: collapse;
            }
            
            thead {
                font-weight: bold;
            }
            
            td, th {
                padding-right: 20px;
                padding-bottom: 15px;
                vertical-align: baseline;
                text-align: left;
            }
            
            .lastColumnRightAligned td:last-child {
                text-align: right;
            }
            
            .overflowAuto {
                overflow: auto;
            }
            
            /* Горизонтальные линии */
            hr {
                border: none;
                border-top: 1px solid $dividerColor;
                margin: 20px 0;
            }
            
            /* Утилиты для выделения текста */
            .notice {
                color: $figcaptionColor !important;
                font-size: 14px;
                line-height: 20px;
            }
            
            .highlight {
                background-color: ${if (isDarkTheme) "rgba(255, 255, 255, 0.1)" else "rgba(0, 0, 0, 0.05)"};
                padding: 2px 4px;
                border-radius: 3px;
            }
            
            /* Адаптивность */
            @media (max-width: 768px) {
                body {
                    padding: 12px;
                }
                
                h1 { font-size: 28px; line-height: 36px; }
                h2 { font-size: 24px; line-height: 32px; }
                h3 { font-size: 20px; line-height: 26px; }
                h4 { font-size: 16px; line-height: 20px; }
            }
        """.trimIndent()
    }

    /**
     * htmlContent is inserted verbatim into the body, so its tags render as markup and class names
     * used in the CSS, such as withoutBorder, lastColumnRightAligned, overflowAuto or highlight,
     * pick up the matching rules. isDarkTheme is passed straight through, so the palette follows
     * the flag at call time.
     */
    fun getStyledHtml(htmlContent: String, isDarkTheme: Boolean): String {
        // The viewport meta sets width to the device width and disables zoom, so the 768px media
        // query is tested against the screen's CSS width. trimIndent runs on the finished string;
        // the interpolated CSS lines start at column zero, so the HTML lines keep their leading
        // spaces, which does not change rendering.
        return """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                <style>
                    ${getCssStyles(isDarkTheme)}
                </style>
            </head>
            <body>
                $htmlContent
            </body>
            </html>
        """.trimIndent()
    }
}
