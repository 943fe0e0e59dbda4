package pch.apps.pchsweeps.dagger.components.base

/**
 * Common type of the app's Dagger components, so screens can cache and look them up by key.
 */
interface BaseComponent
