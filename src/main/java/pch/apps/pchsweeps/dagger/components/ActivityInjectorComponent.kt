package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

/**
 * The activities' component; the fragments and views take their own components from it.
 */
interface ActivityInjectorComponent : BaseComponent {
    fun newFragmentInjectorComponent(): FragmentInjectorComponent
    fun newActivityViewInjectorComponent(): ActivityViewInjectorComponent
}
