/*
 * Maps visit states to ints 0 to 3; fromValue indexes values() by ordinal, so other numbers throw.
 */
package pch.apps.pchsweeps.persistence.daily_prize

enum class DailyPrizeVisitFlag(value: Int?) {
    FIRST_VISIT(0),
    ALREADY_VISITED(1),
    CONTEST_RESULT_SEEN(2),
    INVALID_STATE(3);

    /**
     * A null constructor argument would fall back to 0.
     */
    val value: Int = value ?: 0

    companion object {
        private val VALUES = values()
        fun fromValue(value: Int) = VALUES[value]
    }
}
