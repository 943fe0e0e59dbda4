/*
 * Declares an empty component type extending BaseComponent and adding no members.
 */
package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent

interface ServiceInjectorComponent : BaseComponent
