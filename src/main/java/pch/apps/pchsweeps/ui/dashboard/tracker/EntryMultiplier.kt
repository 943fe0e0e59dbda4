package pch.apps.pchsweeps.ui.dashboard.tracker

/**
 * The entry multipliers a tracker can show; the super prize tag picks its icon by them.
 */
class EntryMultiplier {
    enum class Type {
        ENTRY_1X, ENTRY_2X, ENTRY_5X, ENTRY_10X
    }
}
