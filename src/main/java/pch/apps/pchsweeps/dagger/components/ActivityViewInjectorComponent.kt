package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

/**
 * Adds nothing to BaseComponent; it only gives this component its own type.
 */
interface ActivityViewInjectorComponent : BaseComponent
