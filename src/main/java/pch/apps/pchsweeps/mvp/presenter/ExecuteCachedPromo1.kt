package pch.apps.pchsweeps.mvp.presenter

/**
 * The cached-promo run of a MainActivityPresenterImpl: its load, result and error steps reach the
 * presenter through it.
 */
internal class ExecuteCachedPromo1(val presenter: MainActivityPresenterImpl)
