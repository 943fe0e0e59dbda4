/*
 * Declares an empty component type that only extends BaseComponent.
 */
package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

interface BaseApplicationComponent : BaseComponent
