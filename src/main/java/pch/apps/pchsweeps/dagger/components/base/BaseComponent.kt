package pch.apps.pchsweeps.dagger.components.base

/**
 * The common type of every Dagger component that the app caches by key (PCHApp.cacheComponent);
 * callers cast it to the generated component they built.
 */
interface BaseComponent
