/*
 * Lets a presenter complete or stop a processing animation, or show a result with progress values.
 */
package pch.apps.pchsweeps.mvp.view

interface ProcessingAnimationView : pch.apps.pchsweeps.mvp.view.View {
    fun completeAnimation()
    fun stopAnimation()
    fun showResult(progress: Int, targetProgress: Int, message: String, sweeps: List<Int>, multiplier: Int)
}
