/*
 * Reports whether the external tax app is installed, checking both its release package and its
 * debug package through the application's package manager.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class IsNalogAppInstalledUseCase {
    operator fun invoke(): Boolean {
        val context = BaseApplicationContext.app
        val packageManager = context.packageManager
        // Finding either package counts as installed.
        val installed = Helper.isPackageInstalled(
            "ru.shtrafy_gibdd.nalogi", packageManager)
                || Helper.isPackageInstalled(
            "ru.shtrafy_gibdd.nalogi.debug", packageManager)

        return installed
    }
}
