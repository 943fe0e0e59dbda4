/*
 * Orders path items by ascending position.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import pch.apps.pchsweeps.mvp.model.app_load.PathItem

// items without a position are sorted last
internal object  DashboardPresenterImplOrderSubscreenTiles1: Comparator<PathItem>{
    override fun compare(o1: PathItem, o2: PathItem): Int {
        // A null position counts as 1000, so 3 against null compares 3 to 1000 and 3 sorts first.
        val p1 = o1.position ?: 1000
        val p2 = o2.position ?: 1000
        return p1.compareTo(p2)
    }
}
