/*
 * Defines the fixed navigation choices that navigation logging reports, as three enums nested in
 * an interface that declares no methods. Each constant carries a string, and the enums expose it
 * through getters. For tiles there is also a separate display name and a reverse lookup from the
 * short code. NavigationLogServiceImpl uses `getTileName` for tile taps and `getLabel` for bar and
 * header link taps.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.navigation

interface NavigationLogService {

    // region common nested classes

    enum class NavigationTileOption(private val code: String) {

        SLOTS_TILE("SLOTS"),
        VIP_TILE("VIP"),
        SCRATCH_TILE("SC"),
        SWEEPTAKES_TILE("SWEEPS"),
        GAMES_TILE("SBG"),
        BONUS_WALL("APPWALL"),
        PCH_LOTTO("PCHLOTTO");

        // region getters

        fun getCode() = code

        /**
         * The `when` covers every constant with no `else` branch, so a new tile constant will not
         * compile until it gets a name here. The tile name differs from the code: `SLOTS_TILE` has
         * the code "SLOTS" but the name "SlotsTile".
         */
        fun getTileName(): String {
            return when (this) {
                SLOTS_TILE -> "SlotsTile"
                VIP_TILE -> "VIPTile"
                SCRATCH_TILE -> "ScratchTile"
                SWEEPTAKES_TILE -> "SweepstakesTile"
                GAMES_TILE -> "GamesTile"
                BONUS_WALL -> "BonusWall"
                PCH_LOTTO -> "PCHLotto"
            }
        }

        // endregion

        companion object {

            /**
             * The array from `values()` is kept once, because each call to `values()` builds a new
             * array.
             */
            val VALUES: Array<NavigationTileOption> = values()

            /**
             * The lookup scans the constants in declaration order and compares codes exactly, so
             * case matters: "SC" gives `SCRATCH_TILE`, while "sc" gives null. Every code is
             * non-null, so a null or unknown code always ends in null.
             */
            fun fromCode(code: String?): NavigationTileOption? {

                VALUES.forEach {
                    if (it.code == code) {
                        return it
                    }
                }

                return null
            }
        }
    }

    enum class NavigationBarOption(private val label: String) {

        REWARDS("Rewards"),
        VIP("VIP"),
        TOKENS("Tokens"),
        LEVENLING("Leveling"),
        LEVEL_UP_GAME("LevelUpGame"),
        REDEEM_TOKENS("RedeemTokens");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class HeaderLinkOption(private val label: String) {

        PRIVACY_POLICY("Privacy Policy"),
        OFFICIAL_RULES("Official Rules"),
        SWEEPTAKES_FACTS("Sweepstakes Facts"),
        DO_NOT_SELL("Do Not Sell"),
        TERMS_OF_USE("Terms Of Use"),
        TOURNAMENT_RULES("Tournament Rules"),
        AD_PREFERENCES("Ad Preferences"),
        DAILY_PRIZE_FACTS("Daily Prize Facts");

        // region getters

        fun getLabel() = label

        // endregion
    }

    // endregion
}
