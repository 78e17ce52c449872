package org.brirodor.finesNotCommercial.extention

/** The plate part of a full car number written as "A123BC 77" (number, space, region). */
val String.num: String get() = trim().substringBeforeLast(" ", trim()).trim()

/** The region part of a full car number "A123BC 77"; empty when no region was typed. */
val String.region: String get() = trim().substringAfterLast(" ", "").trim()
