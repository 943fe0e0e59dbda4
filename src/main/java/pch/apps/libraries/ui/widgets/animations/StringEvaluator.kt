/*
 * Animates a String by jumping straight to the end value; one shared evaluator is created lazily
 * by getInstance.
 */
package pch.apps.libraries.ui.widgets.animations

import android.animation.TypeEvaluator

class StringEvaluator private constructor(): TypeEvaluator<String> {

    companion object {
        private var instance: StringEvaluator? = null
        fun getInstance(): StringEvaluator {
            if (instance == null)
                instance = StringEvaluator()
            return instance!!
        }
    }

    /**
     * fraction and startValue are ignored, so every frame of the animation yields endValue.
     */
    override fun evaluate(fraction: Float, startValue: String, endValue: String): String {
        return endValue
    }
}
