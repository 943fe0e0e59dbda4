/*
 * Saves MainActivity's screen state into a Bundle and restores it from one, using Icepick's
 * Injector.Helper. It extends the base activity's helper so the fields declared higher up are
 * handled as well. save writes six values under fixed string keys: the dashboard state, four
 * booleans and the treasure chest bundle. restore reads them back under the same keys, so renaming
 * a key on only one side loses that value.
 */
package pch.apps.pchsweeps.ui

import android.os.Bundle
import icepick.Bundler
import icepick.Injector
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.ui.base.`BaseActivity$$Icepick`

class `MainActivity$$Icepick`<T : MainActivity> : `BaseActivity$$Icepick`<T>() {

    companion object {
        @JvmField
        val BUNDLERS = mutableMapOf<String, Bundler<*>>()
        @JvmField
        val H = Injector.Helper(
                "pch.apps.pchsweeps.ui.MainActivity\$\$Icepick.",
                BUNDLERS
        )
    }

    override fun restore(activity: T, bundle: Bundle?) {
        // A null bundle means nothing was saved, so the activity keeps its current values and the
        // base class is not asked to restore either.
        if (bundle == null) {
            return
        }
        activity!!.currentState =
                H.getSerializable(bundle, "currentState")
                as MainActivityI.DashBoardStates?
        activity.dismissBlackMassOnNextResume =
                H.getBoolean(bundle, "dismissBlackMassOnNextResume")
        activity.isSplashInPending =
                H.getBoolean(bundle, "isSplashInPending")
        activity.isCheckPendingAction =
                H.getBoolean(bundle, "isCheckPendingAction")
        activity.treasureChestBundle =
                H.getParcelable(bundle, "treasureChestBundle")
                as ShowTreasureChestUseCase.TreasureChestBundle?
        activity.isExecutingPath =
                H.getBoolean(bundle, "isExecutingPath")
        // The subclass fields are set first, and then the base class restores its own.
        super.restore(activity, bundle)
    }

    override fun save(activity: T, bundle: Bundle?) {
        // The base class writes its fields first; order has no effect on the result because each
        // value is read back by its key.
        super.save(activity, bundle)
        H.putSerializable(
                bundle,
                "currentState",
                activity!!.currentState
        )
        H.putBoolean(
                bundle,
                "dismissBlackMassOnNextResume",
                activity.dismissBlackMassOnNextResume
        )
        H.putBoolean(
                bundle,
                "isSplashInPending",
                activity.isSplashInPending
        )
        H.putBoolean(
                bundle,
                "isCheckPendingAction",
                activity.isCheckPendingAction
        )
        H.putParcelable(
                bundle,
                "treasureChestBundle",
                activity.treasureChestBundle
        )
        H.putBoolean(
                bundle,
                "isExecutingPath",
                activity.isExecutingPath)
    }
}
