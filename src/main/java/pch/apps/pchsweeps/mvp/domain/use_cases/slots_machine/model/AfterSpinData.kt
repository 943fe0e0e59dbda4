package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model

/**
 * Every field defaults to zero or false, so a default instance looks the same as one holding real
 * zero counts and a false entry flag.
 */
data class AfterSpinData(
    /**
     * The remaining spins number in the basic round of the current tournament
     */
    val remainingSpinsNumber: Int = 0,
    /**
     * Current tournament's token multiplier
     */
    val tournamentTokenMultiplier: Int = 0,
    /**
     * Current round's token multiplier
     */
    val roundTokenMultiplier: Int = 0,
    /**
     * Number of winners for the current tournament
     */
    val numOfWinners: Int = 0,
    /**
     * Nummber of completed spins in today's round
     */
    val completedToday: Int = 0,
    /**
     * Number of the current round
     */
    val round: Int = 0,
    /**
     * Flag that indicates whether user has enter the sweeps
     */
    val sweepEntryEnabled: Boolean = false,
    /**
     * Top token entries amount for sweepstakes enter
     */
    val topTokenEntryTokenScore: Int = 0
)
