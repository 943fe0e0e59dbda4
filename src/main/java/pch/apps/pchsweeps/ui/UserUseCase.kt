package pch.apps.pchsweeps.ui

/**
 * The bonus wheel prize that MainActivity keeps for the starburst's dismissal: a tournament-token
 * prize leads to the tournaments, any other to the home screen.
 */
class UserUseCase(val bonusWheelTemp: BonusWheelTemp?) {
    class BonusWheelTemp(val prizeData: PrizeData?)
    class PrizeData(val prizeType: String?, val code: String?)
}
