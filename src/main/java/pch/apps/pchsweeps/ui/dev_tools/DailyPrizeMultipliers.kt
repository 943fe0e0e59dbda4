/*
 * Enumerates the daily prize multipliers, each paired with its integer factor.
 */
package pch.apps.pchsweeps.ui.dev_tools

enum class DailyPrizeMultipliers(val value: Int) {
    NO_MULTIPLIER(0),
    FIVE_X(5),
    TEN_X(10),
    TWENTY_X(20),
    THRITY_X(30),
    HUNDRED_X(100),
    FIVE_HUNDRED_X(500),
    ONE_THOUSAND_X(1000),
    TEN_THOUSAND_X(10000);

    companion object {
        val allValues = DailyPrizeMultipliers.values()
        @JvmStatic
        fun fromIndex(i: Int): DailyPrizeMultipliers {
            // Indexes in declaration order: 0 gives NO_MULTIPLIER, and any index outside 0..8
            // throws.
            return allValues[i]
        }
    }
}
