/*
 * Forwards each lifecycle callback to a set of registered LifeCycleView objects, so one composite
 * can stand in for many. Views join through addView and leave through removeView or clearViews.
 * The set is created on the first add and set back to null by clearViews.
 */
package pch.apps.libraries.ui.base

/**
 * 기본 방식의 LifeCycle 이벤트에 대응하여 Set 관리되는 LifeCycleView를 Composite 형태로 구현해준다.
 */
class LifeCycleViewComposite : LifeCycleView {
    /**
     * Stays null until the first non-null view is added, and while it is null the callbacks do
     * nothing. As a HashSet it keeps one entry for a view added twice and has no defined callback
     * order.
     */
    private var views: MutableSet<LifeCycleView>? = null

    fun addView(view: LifeCycleView?) {
        if (view != null) {
            if (views == null) {
                views = HashSet(4)
            }

            synchronized(this) {
                views!!.add(view)
            }
        }
    }

    fun removeView(view: LifeCycleView?) {
        if (view != null && views != null) {
            synchronized(this) {
                views!!.remove(view)
            }
        }
    }

    override fun onDestroy() {
        views?.let {
            for (v in it) {
                v.onDestroy()
            }
        }
    }

    override fun onPause() {
        views?.let {
            for (v in it) {
                v.onPause()
            }
        }
    }

    override fun onResume() {
        views?.let {
            for (v in it) {
                v.onResume()
            }
        }
    }

    override fun onStop() {
        views?.let {
            for (v in it) {
                v.onStop()
            }
        }
    }

    fun clearViews() {
        synchronized(this) {
            views!!.clear()
            views = null
        }
    }
}
