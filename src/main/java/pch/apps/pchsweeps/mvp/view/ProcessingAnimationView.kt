package pch.apps.pchsweeps.mvp.view

interface ProcessingAnimationView : pch.apps.pchsweeps.mvp.view.View {
    fun startAnimation()
    fun stopAnimation()
    /**
     * foundLetters may be null, while foundWords is a plain Int.
     */
    fun showResult(sticky: Int, wordToSpell: Int, word: String?, foundLetters: List<Int>?, foundWords: Int)
}
