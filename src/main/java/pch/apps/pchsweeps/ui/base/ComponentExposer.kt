/*
 * Exposes the key of a cached dagger component; fragments use their activity's key to find their
 * parent component.
 */
package pch.apps.pchsweeps.ui.base

interface ComponentExposer {

    /**
     * BaseFragment returns an empty key until its component is first created.
     */
    fun getComponentKey(): String
}
