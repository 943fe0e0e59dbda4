/*
 * Fragment that shows the password recovery success screen. onCreateView restores Icepick state,
 * inflates layoutId and, when usesButterKnife() is true, keeps the Unbinder for onDestroyView.
 * onViewCreated switches the host activity, which must implement MainActivityI, to the
 * RECOVER_PASSWORD state and tints the arrow image.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.ButterKnife
import butterknife.Unbinder
import icepick.Icepick
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseNormalFragment

open class SucessfulPasswordRecoverFragment : BaseNormalFragment() {

    lateinit var ivButtonArrow: ImageView

    private var unbinder: Unbinder? = null

    override val layoutId: Int
        get() = R.layout.view_sucessful_password_recover

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        Icepick.restoreInstanceState(this, savedInstanceState)
        val root = inflater.inflate(layoutId, container, false)

        if (usesButterKnife()) {
            unbinder = ButterKnife.bind(this, root)
        }


        return root
    }

    override fun onStop() {
        super.onStop()
        // Forwards onStop to lifeCycleComposite only when one is present.
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.onStop()
        }
    }

    override fun onDestroyView() {
        // Releases the view bindings and clears the reference before the view is destroyed.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivityI).setDashBoardState(MainActivityI.DashBoardStates.RECOVER_PASSWORD)

        ButterKnife.bind(view, view)

        // The themed getColor overload is used only above M; on API 23 itself the else branch
        // runs.
        val colour = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            resources.getColor(R.color.color_website_blue, requireActivity().theme)
        } else {
            resources.getColor(R.color.color_website_blue)
        }

        ivButtonArrow.setColorFilter(colour)

    }

}
