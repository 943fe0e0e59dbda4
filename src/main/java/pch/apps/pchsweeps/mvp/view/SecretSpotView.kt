/*
 * Lets a presenter show messages on a secret spot, set its options, enable, hide or dismiss it.
 */
package pch.apps.pchsweeps.mvp.view

interface SecretSpotView : View {
    fun showSpotMessage(msg: String?)
    fun setSpotEnabled(enabled: Boolean)
    fun dismissAll()
    fun setSpotOptions(options: List<String>?, imageUrl: String?, isSuccessSweeps: Boolean)
    fun hideSpot()
}
