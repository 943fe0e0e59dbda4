package pch.apps.pchsweeps.mvp.model.game.sbg

/**
 * What a skill-based game reports: the tokens it earned and the user's all-time total.
 */
interface SkillBasedGameResult {
    fun getAllTimeTokens(): Long
    fun getTokens(): Long
}
