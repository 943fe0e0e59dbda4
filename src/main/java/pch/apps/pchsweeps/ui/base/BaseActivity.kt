/*
 * Abstract activity base that builds or reuses a cached Dagger component, injects it, attaches the
 * presenter to the view, and forwards pause, resume, stop and destroy to a composite of lifecycle
 * views. The component is cached in the application under a random key. That key survives
 * recreation through Icepick state, so onCreate must restore state before activityComponent is
 * read. A final finish drops the cached component in onDestroy. Fragment navigation goes through
 * showFragment, which names each back-stack entry as the fragment name, an underscore and the
 * back-stack tag.
 */
package pch.apps.pchsweeps.ui.base

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife

import icepick.Icepick
import icepick.State

import java.util.UUID

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.base.LifeCycleViewComposite
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.modules.ActionPathModule
import pch.apps.pchsweeps.dagger.modules.ActivityModule
import pch.apps.pchsweeps.dagger.modules.AnalyticsModule
import pch.apps.pchsweeps.dagger.modules.ControllersModule
import pch.apps.pchsweeps.dagger.modules.PresentersModule
import pch.apps.pchsweeps.dagger.modules.UseCaseModule
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.view.View

import timber.log.Timber

abstract class BaseActivity<V : View> : androidx.appcompat.app.AppCompatActivity(), ComponentExposer {
    /**
     * Created lazily by addLifeCycleView and set to null in onDestroy; lifecycle events that
     * arrive while it is null are skipped.
     */
    @JvmField
    var lifeCycleComposite: LifeCycleViewComposite? = null
    /**
     * Saved and restored through the Icepick injector, so a recreated activity looks up its cached
     * component under the same key.
     */
    @JvmField
    @State
    var componentKey: String? = null

    /**
     * Lateinit, so it must be set before onCreate assigns the activity to it, or access throws;
     * onDestroy clears the reference again.
     */
    lateinit var activityHandler: ActivityHandler

    abstract fun getLayoutResId(): Int

    abstract fun getView(): V

    abstract fun getPresenter(): Presenter<V>?

    // Override shouldSkipContentView on subclass to specify a custom behaviour
    open fun shouldSkipContentView(): Boolean = false

    /**
     * Called by showFragment only when no fragment with that tag exists; returning null means
     * showFragment commits nothing.
     */
    abstract fun createFragment(name: String, args: Bundle?): Fragment?

    abstract fun injectComponent(component: ActivityInjectorComponent)

    /**
     * get the component based on the key
     */
    val activityComponent: ActivityInjectorComponent
        get() {
            val application = PCHApp.fromContext(this)
            val activityInjectorComponent: ActivityInjectorComponent
            // A null key means there is no saved key, so a fresh UUID key is made and a new
            // component is built and cached under it.
            if (componentKey == null) {
                setComponentKey(UUID.randomUUID().toString())
                activityInjectorComponent = createActivityComponent(application)

                application.cacheComponent(getComponentKey(), activityInjectorComponent)
            } else {
                val cachedComponent = application.getComponent<ActivityInjectorComponent>(getComponentKey())

                // A key with no cached entry, such as a restored key after the process died, gets
                // a new key and component instead of failing.
                if (cachedComponent == null) {
                    Timber.tag("dagger_cache").d("Component was not properly stored in cache or process was killed")
                    Timber.tag("dagger_cache").d("recreating component...")

                    setComponentKey(UUID.randomUUID().toString())
                    activityInjectorComponent = createActivityComponent(application)

                    application.cacheComponent(getComponentKey(), activityInjectorComponent)
                } else {
                    activityInjectorComponent = cachedComponent
                }
            }

            return activityInjectorComponent

        }

    fun isAppReady(): Boolean {
        return PCHApp.fromContext(this).isReady()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Icepick.restoreInstanceState(this, savedInstanceState)
        // State is restored first so that activityComponent reuses the saved key; in the other
        // order a new component would always be built.
        injectComponent(activityComponent)

        activityHandler.activity = this

        // When the content view is skipped, no views are bound here either.
        if (!shouldSkipContentView()) {
            setContentView(getLayoutResId())
            ButterKnife.bind(this)
        }

        // The presenter is cast to PresenterImpl to attach the view, so any other Presenter
        // implementation throws ClassCastException here.
        getPresenter()?.let { (it as PresenterImpl<V>).attachView(getView()) }
        // Hardware volume keys adjust media volume while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }


    fun showMaintenanceDialog() {
        // The dialog cannot be cancelled, and its listener finishes the task's activities and then
        // ends the process.
        val dialog = PopupGeneric(this, R.layout.base_activity_00db)
        dialog.setCancelable(false)
        dialog.setListener {
            Timber.d("Maintanance mode dismissed killing the app")
            dialog.dismiss()
            finishAffinity()
            System.exit(0)
        }
        // No dialog is shown while the activity is already finishing.
        if (!isFinishing)
            dialog.show()
    }


    /**
     * Any app that handles ACTION_VIEW for the URI receives it; with no such app, startActivity
     * throws ActivityNotFoundException.
     */
    fun openUrl2(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    public override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.destroy()
        // Only a final finish removes the cached component. On a configuration change the activity
        // is destroyed but not finishing, so the component stays cached for the recreated
        // instance.
        if (isFinishing) {
            PCHApp.fromContext(this).removeComponent(getComponentKey())
        }
        activityHandler.activity = null
        // The composite is destroyed, emptied and dropped; a later addLifeCycleView starts a new
        // one.
        lifeCycleComposite?.onDestroy()
        lifeCycleComposite?.clearViews()
        lifeCycleComposite = null
    }


    public override fun onPause() {
        super.onPause()
        lifeCycleComposite?.onPause()

    }


    public override fun onResume() {
        super.onResume()
        lifeCycleComposite?.onResume()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState %s", javaClass.name)
        Icepick.saveInstanceState(this, outState)
    }


    public override fun onStop() {
        super.onStop()
        lifeCycleComposite?.onStop()
    }


    /**
     * Builds a component from fresh modules tied to this activity and to the application
     * component, and throws NullPointerException if that component is null. activityComponent
     * caches the result.
     */
    fun createActivityComponent(application: PCHApp): ActivityInjectorComponent {
        // If did not had this component stored, instantiate it
        // Get the BaseApplicationComponent
        val baseComponent = application.applicationComponent

        // Check that it exists
        if (baseComponent != null) {
            // Create the Module and link the activity (for instantiating views)
            val activityModule = ActivityModule(this)
            // Create the modules for this kind of activities
            val presentersModule = PresentersModule()
            val controllersModule = ControllersModule()
            //Modules for analytics

            val useCaseModule = UseCaseModule()
            val analyticsModule = AnalyticsModule()

            val actionPath = ActionPathModule()

            // Finally create the DaggerComponent and return it
            return DaggerActivityInjectorComponent.builder()
                    .activityModule(activityModule)
                    .baseApplicationComponent(baseComponent)
                    .presentersModule(presentersModule)
                    .useCaseModule(useCaseModule)
                    .analyticsModule(analyticsModule)
                    .actionPathModule(actionPath)
                    .controllersModule(controllersModule)
                    .build()
        } else {
            // If the baseApplicationComponent is null, this should not happen, throw an exception
            throw NullPointerException()
        }
    }


    /**
     * Throws until activityComponent has set a key or Icepick has restored one.
     */
    override fun getComponentKey(): String {
        return componentKey ?: throw UninitializedPropertyAccessException("componentKey has not been initialized")
    }

    open fun setComponentKey(componentKey: String) {
        this.componentKey = componentKey
    }


    /**
     * A null view still creates the composite but registers nothing.
     */
    fun addLifeCycleView(pLifeCycleView: LifeCycleView?) {
        if (lifeCycleComposite == null) {
            lifeCycleComposite = LifeCycleViewComposite()
        }

        if (pLifeCycleView != null && lifeCycleComposite != null) {
            lifeCycleComposite!!.addView(pLifeCycleView)
        }
    }

    /**
     * Does nothing when either the view or the composite is null.
     */
    fun removeLifeCycleView(pLifeCycleView: LifeCycleView?) {
        if (pLifeCycleView != null && lifeCycleComposite != null) {
            lifeCycleComposite!!.removeView(pLifeCycleView)
        }
    }

    /**
     * Back-stack entries are named fragmentName + "_" + tagBackstack, for example "Home_main"; a
     * null part becomes the text "null".
     */
    fun showFragment(containerId: Int,
                     tagBackstack: String?,
                     fragmentName: String?,
                     addBackstack: Boolean,
                     args: Bundle?) {
        val fm = supportFragmentManager

        // If that entry already exists, popping it inclusively returns to the state before the
        // fragment was pushed, and nothing new is committed.
        if (fm.hasBackStackEntry(fragmentName + "_" + tagBackstack)) {
            fm.popBackStackImmediate(fragmentName + "_" + tagBackstack,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // The fragment name doubles as the manager tag, matching the tag passed to replace
            // below.
            var fragment = fm.findFragmentByTag(fragmentName)
            val ft = fm.beginTransaction()

            if (fragment == null) {
                fragment = createFragment(fragmentName ?: "", args)

                // New fragments always get a non-null arguments Bundle, so a later reuse can merge
                // args into it.
                if (fragment != null && fragment.arguments == null) {
                    fragment.arguments = Bundle()
                }
            } else {
                // Incoming args are merged into the existing arguments, and equal keys are
                // overwritten.
                args?.let { fragment.arguments!!.putAll(it) }
            }

            if (fragment != null) {
                // An already-added fragment is only shown. Otherwise it replaces the container's
                // content, which needs a non-zero container id.
                if (fragment.isAdded) {
                    ft.show(fragment)
                    if (addBackstack && !fm.hasBackStackEntry(fragmentName + "_" + tagBackstack)) {
                        ft.addToBackStack(fragmentName + "_" + tagBackstack)
                    }
                    ft.commit()
                } else {
                    if (containerId == 0) {
                        throw IllegalArgumentException("Must use non-zero containerViewId")
                    }

                    ft.replace(containerId, fragment, fragmentName)

                    if (addBackstack && !fm.hasBackStackEntry(fragmentName + "_" + tagBackstack)) {
                        ft.addToBackStack(fragmentName + "_" + tagBackstack)
                    }
                    ft.commit()
                }
            }

            // Runs the commit right away so the fragment is in the manager when the call returns.
            fm.executePendingTransactions()
        }
    }

    /**
     * Returns the tag of the first visible fragment in the manager's list order, or null when none
     * is visible.
     */
    fun getVisibleFragmentTag(): String? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments

        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment.tag
            }
        }
        return null
    }


    /**
     * Does a linear scan of entry names; a null tag matches an entry whose name is null.
     */
    fun FragmentManager.hasBackStackEntry(tag: String?): Boolean {
        Timber.tag("Fragment_backstack").d("The fragment backstack has %s transactions", backStackEntryCount)
        for (i in 0 until backStackEntryCount) {
            val entry = getBackStackEntryAt(i)
            if (tag == entry.name) {
                return true
            }
        }
        return false
    }

}
