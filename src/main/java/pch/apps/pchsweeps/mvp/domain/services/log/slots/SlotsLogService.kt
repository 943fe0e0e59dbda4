/*
 * Declares the auto-spin choices whose labels the slots logger sends.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.slots

interface SlotsLogService {
    enum class AutoSpinOption(val label: String) {
        ACTIVATE("Activate"),
        DESACTIVATE("Deactivate")
    }
}
