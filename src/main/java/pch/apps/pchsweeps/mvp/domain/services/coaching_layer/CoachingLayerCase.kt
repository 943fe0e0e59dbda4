/*
 * Maps an order string to one of three coaching cases by exact key match.
 */
package pch.apps.pchsweeps.mvp.domain.services.coaching_layer

enum class CoachingLayerCase {
    CASE_1,
    CASE_2,
    CASE_3;

    companion object {
        private val casesByOrder = mapOf(
            "123" to CoachingLayerCase.CASE_1,
            "132" to CoachingLayerCase.CASE_2,
            "3" to CoachingLayerCase.CASE_3
        )

        fun fromOrderString(orderString: String): CoachingLayerCase {
            // Any string without an exact key, such as "321" or "12", falls back to CASE_1.
            return casesByOrder[orderString] ?: CoachingLayerCase.CASE_1
        }
    }

}
