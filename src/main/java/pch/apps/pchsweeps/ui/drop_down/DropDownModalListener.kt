/*
 * Callbacks a drop-down fragment sends its host about its opening and closing animations and
 * manual scrolling.
 */
package pch.apps.pchsweeps.ui.drop_down

interface DropDownModalListener {
    fun onModalStart(modalTag: String?, opening: Boolean)

    fun onModalEnd(modalTag: String?, opening: Boolean, sweepsType: String?, isBoost: Boolean)

    fun onModalScrollChanged(openToAlternate: Boolean)

    fun onDismissRequested()

    fun setModalAnimationFinished(finished: Boolean)
}
