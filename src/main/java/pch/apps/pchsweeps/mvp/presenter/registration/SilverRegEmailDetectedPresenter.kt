/*
 * Presenter contract for SilverRegEmailDetectedView, adding one call that requests a mandated
 * password for an email.
 */
package pch.apps.pchsweeps.mvp.presenter.registration

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView

interface SilverRegEmailDetectedPresenter : Presenter<SilverRegEmailDetectedView> {
    fun mandatePassword(email: String)
}
