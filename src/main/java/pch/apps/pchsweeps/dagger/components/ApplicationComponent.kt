package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

/**
 * An empty extension of BaseComponent; all members come from there.
 */
interface ApplicationComponent : BaseComponent
