/*
 * Contract through which the app wall screen is driven: showing offers, loading state, messages
 * and toasts, marking an offer completed, opening a URL and closing.
 */
package pch.apps.pchsweeps.ui.app_wall_v2

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.view.View

public interface AppWallView : View {

  fun showApps(offers: List<AppOffer>)

  fun setLoading(loading: Boolean)

  fun showMessage(title: String, message: String)

  fun showToast(message: String)

  fun dismiss()

  fun setOfferCompleted(offerId: Int, completed: Boolean)

  fun openUrl(url: String)
}
