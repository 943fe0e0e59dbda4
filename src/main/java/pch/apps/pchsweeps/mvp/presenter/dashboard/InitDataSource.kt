package pch.apps.pchsweeps.mvp.presenter.dashboard

/**
 * What one dashboard load works with: its presenter, and whether the user type is read fresh
 * (refresh) or from the cache.
 */
class InitDataSource(val presenter: DashboardPresenterImpl, val refresh: Boolean)
