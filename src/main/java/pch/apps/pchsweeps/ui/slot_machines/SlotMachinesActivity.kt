/*
 * Hosts the slot machine screen using the activity_slot_machine layout. onCreate registers that
 * layout's custom view for lifecycle callbacks. The activity implements SlotMachineControls so the
 * view can end the screen. It has no presenter and creates no fragments, and its dialog and
 * message hooks do nothing.
 */
package pch.apps.pchsweeps.ui.slot_machines

import android.os.Bundle
import androidx.fragment.app.Fragment
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.base.BaseActivity

class SlotMachinesActivity : BaseActivity<View>(), View, SlotMachineControls {

    override fun injectComponent(component: ActivityInjectorComponent) {
        component?.let {
            // The cast to the Dagger-generated type is what gives access to the activityHandler
            // provider; any other component implementation throws ClassCastException here.
            activityHandler = (it as DaggerActivityInjectorComponent).activityHandler.get()
        }
    }

    override fun createFragment(tag: String, args: Bundle?): Fragment? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_slot_machine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, and the !! makes a layout without this view fail at startup.
        val slotMachineCustomView = findViewById<SlotMachineCustomView>(R.id.slotMachineCustomView)!!
        addLifeCycleView(slotMachineCustomView)
    }

    override fun finishWithResult(result: Int?) {
        // A null result leaves the result code unset, and posting finish to the UI thread lets any
        // thread call this.
        result?.let { setResult(it) }
        runOnUiThread { finish() }
    }

    override fun getPresenter(): Presenter<View>? = null

    override fun getView(): View = this

    override fun showDialog(code: Int, optionLabel: String, callback: () -> Unit) {
    }

    override fun showMessage(msg: Int) {
    }
}
