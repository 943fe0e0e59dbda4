/*
 * Names the daily prize test modes: disabled or one of seven scenarios.
 */
package pch.apps.pchsweeps.ui.dev_tools

enum class DailyPrizeTestStatus {
    DISABLED,
    SCENARIO1,
    SCENARIO2,
    SCENARIO3,
    SCENARIO4,
    SCENARIO5,
    SCENARIO6,
    SCENARIO7
}
