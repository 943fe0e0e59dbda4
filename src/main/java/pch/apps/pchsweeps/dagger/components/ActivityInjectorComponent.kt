package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

/**
 * Declares no members of its own; everything comes from BaseComponent.
 */
interface ActivityInjectorComponent : BaseComponent
