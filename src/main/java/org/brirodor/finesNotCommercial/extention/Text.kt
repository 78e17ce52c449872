package org.brirodor.finesNotCommercial.extention

/** Callers that use the function form of [num] / [region] ("A123BC 77"). */
fun String.getNum(): String = num

fun String.getRegion(): String = region

private val WHITESPACES = "\\s+".toRegex()

fun String.removeAllWhitespacesRegex(): String = replace(WHITESPACES, "")

fun String.removeAllWhitespace(): String = filterNot { it.isWhitespace() }

/** The text before the first space ("A123BC77 Toyota" gives "A123BC77"). */
fun String.removeAfterSpace(): String = substringBefore(" ")

private const val LATIN = "ABEKMHOPCTYX"
private const val CYRILLIC = "АВЕКМНОРСТУХ"

/** Latin letters that look like Cyrillic ones (in documents' numbers) turned into the Cyrillic ones. */
fun String.latinToCyrillic(): String = uppercase().map { c -> LATIN.indexOf(c).let { if (it < 0) c else CYRILLIC[it] } }.joinToString("")

/** An OSAGO policy number keeps its 10 digits (leading zeros lost when it was stored as a number). */
fun String.formatToOsagoNumber(): String = padStart(10, '0')
