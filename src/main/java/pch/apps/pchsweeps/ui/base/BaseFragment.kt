package pch.apps.pchsweeps.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import butterknife.ButterKnife
import icepick.Bundler
import icepick.Icepick
import icepick.Injector
import icepick.State
import java.util.UUID
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.MainActivityI
import timber.log.Timber

/**
 * simple abstract class to handle the lifecycle of the dagger components generated for UIs
 */
abstract class BaseFragment : BaseNormalFragment(), ComponentExposer {

    /**
     * owner activity, which exposes the key of the parent component.
     */
    var parent: ComponentExposer? = null

    /**
     * key of the cached component of this fragment, kept between activity recreations.
     * empty until the component is created for the first time.
     */
    @JvmField
    @State
    var mComponentKey:String = ""

    /**
     * Child views and fragments pass this key as their parent key, so it must be set before they
     * attach.
     */
    override fun getComponentKey() = mComponentKey

    // whether the views are bound with ButterKnife
    var attachViews = true

    abstract fun createComponent(parentComponent: ActivityInjectorComponent): BaseComponent

    abstract fun inject(appComponent: BaseComponent)

    abstract fun getPresenter(): Presenter<*>?

    /**
     * fragment view instance which is sent to it's presenter; the fragment itself unless overridden.
     */
    @Suppress("UNCHECKED_CAST")
    open val fragmentView: View
        get() = this as View

    fun hideKeyboard() {
        // Call only while attached; the cast fails when activity is null.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * keeps the owner activity as the parent component exposer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement ComponentExposer, otherwise this cast throws.
        parent = activity as ComponentExposer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // Restoring Icepick state here brings back mComponentKey before onActivityCreated reads
        // it.
        Icepick.restoreInstanceState(this, savedInstanceState)
        val rootView = inflater.inflate(layoutId, container, false)
        if(attachViews) {
            ButterKnife.bind(this, rootView)
        }
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pchApp  = PCHApp.fromContext(activity!!)

        // An empty key means a fresh fragment. A restored key reuses the cached component after
        // recreation, or builds a new one if the cache lost it. The activity's component must
        // already be cached or this throws.
        val daggerComponent: BaseComponent? = if (mComponentKey.isEmpty()) { // new instance
            mComponentKey = UUID.randomUUID().toString()
            val parentComponent = pchApp.getComponent(parent!!.getComponentKey()) as ActivityInjectorComponent?
                ?: throw IllegalStateException("Parent component for fragment not found!")
            createComponent(parentComponent).apply {
                pchApp.cacheComponent(mComponentKey, this)
            }
        } else {
            pchApp.getComponent(mComponentKey)
                ?: run { // dagger component not found in the cache
                    Timber.tag("dagger_cache").d("Component(fragment) was not properly stored in cache or process was killed")
                    Timber.tag("dagger_cache").d("recreating(fragment) component...")
                    // re-create the dagger component under a new key
                    mComponentKey = UUID.randomUUID().toString()
                    val parentComponent = pchApp.getComponent(parent!!.getComponentKey()) as ActivityInjectorComponent?
                        ?: throw IllegalStateException("Parent component for fragment not found!")
                    createComponent(parentComponent).apply {
                        pchApp.cacheComponent(mComponentKey, this)
                    }
                }
        }

        if (daggerComponent != null) {
            // Injection precedes attaching, so getPresenter sees injected fields.
            inject(daggerComponent)   // inject thyself
        }

        // attach the view to the presenter, if the fragment has one
        getPresenter()?.let { (it as PresenterImpl<View>).attachView(fragmentView) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        // The component is removed only when the activity finishes or the fragment is removed; on
        // recreation it stays cached under the saved key.
        getPresenter()?.destroy()

        activity?.also {
            // clear the data if activity is being closed fully.
            if (it.isFinishing || isRemoving) {
                PCHApp.fromContext(it).removeComponent(mComponentKey) // remove fragment from cache
                parent = null
            }
        }

        super.onDestroy()
    }

    override fun onDetach() {
        // The fragment's tag is shown as a toast only when the host is a MainActivityI.
        val currentClassText = tag
        if (activity != null && activity is MainActivityI && currentClassText != null) {
            (activity as MainActivityI).showToast(currentClassText)
        }
        super.onDetach()
    }
}

// Icepick resolves this class by name: "<fragment class>$$Icepick"
open class `BaseFragment$$Icepick`<T : BaseFragment> : Injector.Object<T>() {
    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.base.BaseFragment\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        // Without saved state mComponentKey stays empty, and onActivityCreated builds a new component.
        if (state == null) {
            return
        }
        target.mComponentKey = H.getString(state, "mComponentKey") ?: ""
    }

    override fun save(target: T, state: Bundle?) {
        H.putString(state, "mComponentKey", target.mComponentKey)
    }
}
