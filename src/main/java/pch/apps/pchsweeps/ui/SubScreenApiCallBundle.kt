package pch.apps.pchsweeps.ui

/**
 * Keys of the bundle that opens a sub-screen by name (the tournaments), with the title it shows
 * until its own arrives.
 */
object SubScreenApiCallBundle {
    const val ARG_SUB_SCREEN_NAME = "ARG_SUB_SCREEN_NAME"
    const val ARG_DEFAULT_TITLE = "ARG_DEFAULT_TITLE"
}
