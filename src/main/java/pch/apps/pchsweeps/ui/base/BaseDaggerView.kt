package pch.apps.pchsweeps.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import butterknife.ButterKnife
import java.util.UUID
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.view.View
import timber.log.Timber

/**
 * simple abstract class to handle the lifecycle of the dagger components injected to views
 */
abstract class BaseDaggerView<V : View, VG : ViewGroup, I : BaseComponent, in IP : BaseComponent> {

    // key for the storage of parent component(used to create this dagger component)
    var parentKey:String? = null

    abstract fun getContext():Context

    abstract fun getLayoutId():Int

    abstract fun getPresenter():Presenter<V>

    abstract fun createComponent(parentComponent:IP):I

    /**
     * all annotated injects of the views in view hierarchy is handled by this method,
     * @param component previously created dagger component
     */
    abstract fun inject(component:I , viewGroup:VG)

    /**
     * view which is handed to the presenter once this view is attached.
     * @see detach
     */
    abstract fun getView() : V

    abstract fun getComponentKey(): String?

    abstract fun setComponentKey(componentKey: String?)

    /**
     * inflates the layout into [parentViewGroup] and binds its views.
     */
    fun attach(parentViewGroup:VG) {
        // Only inflates and binds; attachToParent builds the component and attaches the presenter.
        inflateLayout(parentViewGroup)
    }

    @Suppress("UNCHECKED_CAST")
    fun attachToParent(parentKey: String, container:VG) {
        this.parentKey = parentKey

        // retrieve the parent component from application class, we need it to create the dagger component for this view
        val pchApp  = PCHApp.fromContext(getContext())

        // A null key means no component was built yet. A set key either finds the cached component
        // or, if the cache lost it, builds a new one under a fresh key.
        val daggerComponent = if (getComponentKey() == null) { // new instance
            setComponentKey(UUID.randomUUID().toString())

            val parentComponent = pchApp.getComponent<BaseComponent>(this.parentKey!!)
                ?: throw IllegalStateException("Parent component for View not found!")

            // don't forget to cast because it's now inferred as some random component..
            val castParentComponent = parentComponent as IP
            // Caching under the new key lets a later attach with the same componentKey reuse this
            // component.
            createComponent(castParentComponent).also { component -> getComponentKey()?.let { pchApp.cacheComponent(it, component) } }
        } else {
            // Reached after the process was killed or the entry was removed; the parent must still
            // be cached or this throws.
            getComponentKey()?.let { pchApp.getComponent<BaseComponent>(it) }
                ?: run { // dagger component not found in the cache
                    Timber.tag("dagger_cache").d("Component(view) was not properly stored in cache or process was killed")
                    Timber.tag("dagger_cache").d("recreating(view) component...")
                    // re-create the dagger component under a new key
                    setComponentKey(UUID.randomUUID().toString())

                    val parentComponent = pchApp.getComponent<BaseComponent>(this.parentKey!!)
                        ?: throw IllegalStateException("Parent component for View not found!")

                    // don't forget to cast because it's now inferred as some random component..
                    val castParentComponent = parentComponent as IP
                    createComponent(castParentComponent).also { component -> getComponentKey()?.let { pchApp.cacheComponent(it, component) } }
                }
        }

        // Injection runs before the presenter is attached, so the view's injected fields are set
        // when the presenter receives it.
        inject(daggerComponent as I, container)

        // tell the presenter that its view is now attached
        (getPresenter() as PresenterImpl<V>).attachView(getView())
    }

    /**
     * detaches the view and it's respective dagger component from the view-hierarchy
     */
    fun detach() {
        // Presenter is destroyed before its component leaves the cache; parentKey must be passed
        // again on the next attachToParent.
        getPresenter().destroy()
        // falls back to an empty key when no component key was set
        PCHApp.fromContext(getContext()).removeComponent(getComponentKey() ?: "") // remove view component from cache
        parentKey = null
    }

    /**
     * bindViews only decides whether ButterKnife binds; the two-argument inflate always adds the
     * layout to rootView and returns rootView itself.
     */
    fun inflateLayout(rootView:VG, bindViews: Boolean = true) {
        val view = LayoutInflater.from(getContext()).inflate(getLayoutId(), rootView)
        if(bindViews) {
            ButterKnife.bind(rootView, view)
        }
    }
}
