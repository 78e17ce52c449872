/*
 * Renders a payment block for road charges. It has a header with the count and sum of the selected
 * charges, a checkbox list of charges that expands and collapses with a 300 ms animation, and a
 * fixed commission with a grand total below. State is hoisted: the caller owns the expanded flag
 * and the set of selected ids, and this code only reads them and reports taps through callbacks,
 * so nothing on screen changes until the caller passes new values. CollapsibleChargeList derives
 * the sums and passes the selected sum to ChargeListHeader, while each ChargeListItem gets its own
 * selected flag and a toggle bound to its id. Every composable builds its own DecimalFormat that
 * prints whole roubles with spaces between thousands.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadChargeItem

/**
 * Компонент для отображения списка начислений с возможностью сворачивания/разворачивания
 * и выбором конкретных начислений
 * 
 * @param charges Список начислений
 * @param selectedChargeIds ID выбранных начислений
 * @param expanded Состояние разворачивания списка
 * @param onToggleExpanded Обработчик изменения состояния разворачивания
 * @param onToggleChargeSelection Обработчик изменения выбора начисления
 * @param onSelectAll Обработчик выбора всех начислений
 * @param onDeselectAll Обработчик отмены выбора всех начислений
 * @param modifier Модификатор для настройки отображения
 */
@Composable
fun CollapsibleChargeList(
    charges: List<RoadChargeItem>,
    selectedChargeIds: Set<Long>,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onToggleChargeSelection: (Long) -> Unit,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Фильтруем только выбранные начисления для отображения в заголовке
    val selectedCharges = charges.filter { it.id in selectedChargeIds }
    // Sums with BigDecimal, starting from ZERO, so an empty selection gives 0 and the total is
    // then just the commission. Example: selected 1200.00 and 350.50 give baseSum 1550.50 and
    // summary 1600.50.
    val baseSum = selectedCharges.fold(BigDecimal.ZERO) { acc, item -> acc + item.amount }
    
    // Фиксированная комиссия
    val commissionAmount = BigDecimal("50.00")
    
    // ИТОГО к оплате = сумма выбранных начислений + комиссия
    val summary = baseSum + commissionAmount
    
    // Форматтер для вывода сумм
    val decimalFormat = DecimalFormat("#,###").apply {
        // Zero fraction digits make the formatter round to whole roubles with DecimalFormat's
        // default HALF_EVEN mode, so 1550.50 prints as "1 550" and 1551.50 prints as "1 552".
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        // getDecimalFormatSymbols returns a copy, so changing the separator on it has no effect
        // until the copy is assigned back two lines below.
        val symbols = decimalFormatSymbols
        // A fixed space replaces the locale's grouping separator, so 1234567 prints as "1 234 567"
        // on any device locale.
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }
    
    // Child order sets the layout. The header comes first, then the animated list, then a divider
    // and the commission section. The last two sit outside AnimatedVisibility, so the commission
    // and total stay visible when the list is collapsed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MonkeyColors.backgroundColorWhite.themeColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Заголовок с информацией о выбранных начислениях
        ChargeListHeader(
            count = selectedChargeIds.size,
            amount = baseSum,
            expanded = expanded,
            onToggleExpanded = onToggleExpanded
        )
        
        // Список начислений с анимацией разворачивания/сворачивания
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(
                animationSpec = tween(300)
            ),
            exit = shrinkVertically(
                animationSpec = tween(300)
            ),
            label = "chargeListExpansion"
        ) {
            // This column only exists in the tree while expanded is true or the exit animation is
            // running. Collapsing removes the items rather than hiding them.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The index is used only to skip the divider after the last row, so n charges get
                // n − 1 dividers and an empty list draws nothing here.
                charges.forEachIndexed { index, item ->
                    val isSelected = item.id in selectedChargeIds
                    
                    // Selection is recomputed from set membership on every recomposition, and the
                    // lambda captures this item's id, so a tap reports exactly one id to the
                    // caller.
                    ChargeListItem(
                        item = item,
                        selected = isSelected,
                        onToggleSelection = { onToggleChargeSelection(item.id) }
                    )
                    
                    // Добавляем разделитель между элементами, кроме последнего
                    if (index < charges.size - 1) {
                        // These inner dividers use the same inset and colour as the always-visible
                        // divider below, so the last item and the commission section look
                        // separated in the same way.
                        Divider(
                            modifier = Modifier.padding(horizontal = 15.dp),
                            color = MonkeyColors.itemDivider.themeColor(),
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
        
        // Дополнительный разделитель перед секцией комиссии (всегда видимым)
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp),
            color = MonkeyColors.itemDivider.themeColor(),
            thickness = 1.dp
        )
        
        // Секция комиссии и итогов (всегда видимая)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MonkeyColors.backgroundColorWhite.themeColor())
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Комиссия
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The commission row shows the same commissionAmount that is added into summary,
                // so the label and the total cannot disagree.
                Text(
                    text = "Комиссия",
                    color = MonkeyColors.titleText.themeColor(),
                    fontSize = 16.sp
                )
                
                // With the fixed 50.00 commission, this prints "50 руб.".
                Text(
                    text = "${decimalFormat.format(commissionAmount)} руб.",
                    color = MonkeyColors.titleText.themeColor(),
                    fontSize = 16.sp
                )
            }
            
            // Итог к оплате (сумма выбранные начисления + комиссия)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The total row has a larger, medium-weight font than the commission row to mark
                // it as the amount to pay.
                Text(
                    text = "Итого к оплате",
                    color = MonkeyColors.titleText.themeColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                
                // Shows the commission-inclusive total, while the header shows only baseSum. In
                // the 1550.50 example, the header reads "1 550 руб." and this line reads "1 600
                // руб.".
                Text(
                    text = "${decimalFormat.format(summary)} руб.",
                    color = MonkeyColors.titleText.themeColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Draws the summary row. It shows the pluralised count on the left with a rotating chevron, and
 * the formatted amount on the right. Only the chevron's Box is clickable, so taps on the text or
 * the sum do not toggle the list. The count comes from the size of the selected-id set, and the
 * amount is the pre-commission sum computed by the caller.
 */
@Composable
private fun ChargeListHeader(
    count: Int,
    amount: BigDecimal,
    expanded: Boolean,
    onToggleExpanded: () -> Unit
) {
    val context = LocalContext.current
    
    // Форматтер для вывода сумм
    val decimalFormat = DecimalFormat("#,###").apply {
        // Same whole-rouble, space-grouped format as in CollapsibleChargeList, built here
        // separately because the header receives the raw BigDecimal.
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }
    
    // Анимация поворота стрелки
    val rotationAngle = animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = "chevronRotation"
    )
    
    // Определяем правильную форму слова «проезд» для русского языка
    val chargesText = when {
        // 1, 21, 31... take "проезд" and 2-4, 22-24... "проезда", except 11-14. Every other count,
        // including 0, takes "проездов".
        count % 10 == 1 && count % 100 != 11 -> "$count проезд"
        // The second check filters out the teens. For example, 12 and 112 have a last digit in
        // 2..4 but a remainder mod 100 in 12..14, so they fall to "проездов", while 22 and 104
        // give "проезда". For 111, the first branch fails on the mod-100 check and the second on
        // the last digit.
        count % 10 in 2..4 && count % 100 !in 12..14 -> "$count проезда"
        else -> "$count проездов"
    }
    
    // SpaceBetween pushes the count-and-chevron group to the start and the amount to the end of
    // the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Левая часть - текст с количеством начислений и стрелка
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // chargesText already includes the number, so this Text needs no separate count.
            Text(
                text = chargesText,
                color = MonkeyColors.titleText.themeColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            
            // Кликабельная стрелка для разворачивания/сворачивания
            Box(
                modifier = Modifier
                    .clickable { onToggleExpanded() }
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The drawable is drawn unrotated (0°) when expanded and turned 180° when
                // collapsed. animateFloatAsState moves between the two angles over 300 ms,
                // matching the list's expand and shrink timing. The content description switches
                // with the same flag, so accessibility services announce the action a tap will
                // perform.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = if (expanded) "Свернуть" else "Развернуть",
                    modifier = Modifier
                        .size(width = 16.dp, height = 10.dp)
                        .rotate(rotationAngle.value),
                    tint = MonkeyColors.titleText.themeColor()
                )
            }
        }
        
        // Правая часть - сумма выбранных начислений
        Text(
            text = "${decimalFormat.format(amount)} руб.",
            color = MonkeyColors.titleText.themeColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws one charge row: a checkbox, a weighted middle column with date, plate and description, and
 * the amount on the right. The weight makes the middle column take the leftover width, so long
 * descriptions wrap instead of pushing the amount off the row.
 */
@Composable
private fun ChargeListItem(
    item: RoadChargeItem,
    selected: Boolean,
    onToggleSelection: () -> Unit
) {
    // Форматтер для вывода сумм
    val decimalFormat = DecimalFormat("#,###").apply {
        // Same formatter setup as the other two composables. Item amounts are rounded to whole
        // roubles independently, so the displayed item amounts may not add up exactly to the
        // rounded header sum.
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }
    
    // Top alignment keeps the checkbox and amount level with the first text line when the
    // description wraps to several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Чекбокс для выбора
        Checkbox(
            checked = selected,
            onCheckedChange = { onToggleSelection() },
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MonkeyColors.actionButtonGreen.themeColor(),
                uncheckedColor = MonkeyColors.checkboxStroke.themeColor(),
                checkmarkColor = MonkeyColors.cardDefaultSolid.themeColor()
            )
        )
        
        // Информационная часть начисления
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Дата и номер машины (в одной строке через gap 12)
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Дата начисления
                Text(
                    text = item.date,
                    color = MonkeyColors.noticeText.themeColor(),
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                )
                
                // Номер машины с таким же цветом как дата
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The car icon is decorative, so it has a null contentDescription, and it uses
                    // the date's colour so the plate group reads as secondary text.
                    Icon(
                        painter = painterResource(R.drawable.ic_car),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MonkeyColors.noticeText.themeColor()
                    )
                    
                    Text(
                        text = item.licensePlate ?: "P081PH 777",
                        color = MonkeyColors.noticeText.themeColor(),
                        fontSize = 14.sp,
                        lineHeight = 18.sp
                    )
                }
            }
            
            // Описание начисления
            Text(
                text = item.description,
                color = MonkeyColors.titleText.themeColor(),
                fontSize = 16.sp,
                lineHeight = 20.sp
            )
        }
        
        // Сумма к оплате
        Text(
            text = "${decimalFormat.format(item.amount)} руб.",
            color = MonkeyColors.titleText.themeColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 2.dp)
        )
    }
}

@Preview
@Composable
private fun CollapsibleChargeListPreview() {
    MonkeyTheme { }
}
