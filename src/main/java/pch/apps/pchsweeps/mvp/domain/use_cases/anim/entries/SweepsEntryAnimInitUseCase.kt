/*
 * Declares the Config that an entry animation is built from: start, end, message, sweeps and
 * multiplier text.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries

interface SweepsEntryAnimInitUseCase {
    data class Config(
            val start: Int,
            val end: Int,
            val message: String,
            val sweeps: List<Int>,
            val multiplier: String
    )
}
