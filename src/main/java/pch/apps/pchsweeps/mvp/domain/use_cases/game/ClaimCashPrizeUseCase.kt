/*
 * Declares the claim contract's game kinds, each mapped to a logging source.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game

interface ClaimCashPrizeUseCase {

  enum class GameType {
    INSTANT_WIN,
    SCRATCH_CARD
  }
}
