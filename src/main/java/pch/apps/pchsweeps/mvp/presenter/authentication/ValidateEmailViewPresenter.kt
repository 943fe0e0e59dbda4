/*
 * Declares the email validation presenter, adding nothing beyond the base Presenter for
 * ValidateEmailView.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.ValidateEmailView

interface ValidateEmailViewPresenter : Presenter<ValidateEmailView>
