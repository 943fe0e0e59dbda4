package pch.apps.pchsweeps.utils

interface ActionPathHelper {

    /**
     * Implementers must override all four callbacks; none has a default body.
     */
    interface ActionHelperEventListener {
        fun onPathSelected(path: String)
        fun onCancel()
        fun onReset()
        fun onComplete()
    }
}
