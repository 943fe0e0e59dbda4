/*
 * Holds navigation icon identifiers, each paired with the display label it carries.
 */
package pch.apps.pchsweeps.utils.cons

object EVENTS {
    object NAVIGATION {
        enum class NavIcon private constructor(val label: String) {
            REWARDS("Rewards"), TOKENS(
                    "Tokens"), VIP("Vip"), LEVEL("Level")
        }
    }
}
