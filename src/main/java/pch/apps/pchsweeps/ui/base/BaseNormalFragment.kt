package pch.apps.pchsweeps.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import icepick.Icepick
import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.base.LifeCycleViewComposite

/**
 * handles common methods for all the fragments(the ones we use normally and the ones we use with dagger)
 * doesn't bind presenters or dagger components. since some fragments do not need them.
 */
abstract class BaseNormalFragment : Fragment() {

    // view cache, cleared when the view is destroyed
    var viewCache: HashMap<Any, Any?>? = null

    /**
     * Created on the first addLifeCycleView and reset to null when the view or fragment is
     * destroyed.
     */
    var lifeCycleComposite: LifeCycleViewComposite? = null

    abstract val layoutId: Int

    open fun usesButterKnife() = true

    open fun clearViewCache() {
        viewCache?.clear()
    }

    fun addLifeCycleView(lifeCycleView: LifeCycleView?) {
        if (lifeCycleComposite == null) {
            lifeCycleComposite = LifeCycleViewComposite()
        }

        lifeCycleComposite?.addView(lifeCycleView)
    }

    fun removeLifeCycleView(lifeCycleView: LifeCycleView?) {
        lifeCycleComposite?.removeView(lifeCycleView)
    }

    /**
     * restores the Icepick state and inflates the layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // State is restored before inflating, so @State fields are ready for subclasses during
        // view setup.
        Icepick.restoreInstanceState(this, savedInstanceState)
        return inflater.inflate(layoutId, container, false).also {
            if(usesButterKnife()) {
                ButterKnife.bind(this, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        lifeCycleComposite?.onResume()
    }

    override fun onPause() {
        super.onPause()

        lifeCycleComposite?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
    }

    override fun onStop() {
        super.onStop()

        lifeCycleComposite?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Lifecycle views belong to one view instance and are dropped with it; a later
        // addLifeCycleView starts a new composite.
        lifeCycleComposite?.also {
            it.onDestroy()
            it.clearViews()
        }
        lifeCycleComposite = null
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Covers views added after onDestroyView or when no view was created.
        lifeCycleComposite?.also {
            it.onDestroy()
            it.clearViews()
        }
        lifeCycleComposite = null
    }
}
