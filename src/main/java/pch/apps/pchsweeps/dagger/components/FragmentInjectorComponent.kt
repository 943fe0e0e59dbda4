package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

/**
 * Adds no members; everything it exposes is inherited from BaseComponent.
 */
interface FragmentInjectorComponent : BaseComponent
