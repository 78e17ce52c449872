/*
 * Defines the shared text scale as fixed FontConfig presets, all at normal weight; callers get
 * other weights through the copy helpers such as bold().
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

object FontConfigs {
    /**
     * Sizes and line heights are plain numbers that AppText turns into sp.
     */
    val display = FontConfig(fontSize = 28, lineHeight = 31)
    val h1 = FontConfig(fontSize = 22, lineHeight = 26)
    val h2 = FontConfig(fontSize = 20, lineHeight = 24)
    val title = FontConfig(fontSize = 19, lineHeight = 25)
    val subtitle = FontConfig(fontSize = 17, lineHeight = 24)
    val bodyText = FontConfig(fontSize = 16, lineHeight = 22)
    val secondary = FontConfig(fontSize = 15, lineHeight = 21)
    val caption = FontConfig(fontSize = 14, lineHeight = 19)
    val footnote = FontConfig(fontSize = 13, lineHeight = 16)
    val tabBarLabel = FontConfig(fontSize = 12, lineHeight = 17)
}
