package org.brirodor.finesNotCommercial.utils

/** The older name of the Application class: one class serves both. */
typealias ApplicationContext = BaseApplicationContext
