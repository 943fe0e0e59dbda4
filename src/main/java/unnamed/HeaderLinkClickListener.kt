/*
 * Opens one of four header links in a web view dialog and records the click. The type fixed at
 * construction picks the link: 0 is terms of use, 1 privacy policy, 2 ad preferences and 3 do not
 * sell. Any other type throws NullPointerException. Each branch reads its URL from the HeaderView,
 * lazily creates a GenericWebViewDialog and caches it on the HeaderView, points it at the URL and
 * shows it. It then asks the HeaderViewPresenterImpl to track the matching HeaderLinkOption.
 */
package unnamed

import android.view.View
import android.widget.TextView

import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.presenter.HeaderViewPresenterImpl
import pch.apps.pchsweeps.ui.authentication.HeaderView

class HeaderLinkClickListener(
    val type: Int,
    val textView: TextView,
    val headerView: HeaderView
) :
    android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val title = headerView.termsOfUseUrl
                // With a null URL the click does nothing: no dialog is created, shown or tracked.
                if (title != null) {
                    // The dialog is built only once, from the TextView's context, and kept in the
                    // HeaderView field. Later clicks reuse it and only set the URL again.
                    if (headerView.termsOfUseDialog == null) {
                        headerView.termsOfUseDialog = GenericWebViewDialog(
                            textView.context,
                            "",
                            null
                        )
                    }
                    // run on the field sets the URL before show(), so a reused dialog always opens
                    // the URL read on this click.
                    headerView.termsOfUseDialog?.run {
                        setUrl(title)
                        show()
                    }
                    (headerView.presenter as HeaderViewPresenterImpl)
                        .trackLinkClick(NavigationLogService.HeaderLinkOption.TERMS_OF_USE)
                }
            }
            // This branch does the same steps as type 0, using the privacy policy URL, dialog
            // field and tracking option. Branches 2 and 3 differ in the same way.
            1 -> {
                val title = headerView.privacyPolicyUrl
                if (title != null) {
                    if (headerView.privacyPolicyDialog == null) {
                        headerView.privacyPolicyDialog =
                            GenericWebViewDialog(textView.context, "", null)
                    }
                    headerView.privacyPolicyDialog?.run {
                        setUrl(title)
                        show()
                    }
                    (headerView.presenter as HeaderViewPresenterImpl)
                        .trackLinkClick(NavigationLogService.HeaderLinkOption.PRIVACY_POLICY)
                }
            }
            2 -> {
                val title = headerView.adPreferencesUrl
                if (title != null) {
                    if (headerView.adPreferencesDialog == null) {
                        headerView.adPreferencesDialog =
                            GenericWebViewDialog(textView.context, "", null)
                    }
                    headerView.adPreferencesDialog?.run {
                        setUrl(title)
                        show()
                    }
                    (headerView.presenter as HeaderViewPresenterImpl)
                        .trackLinkClick(NavigationLogService.HeaderLinkOption.AD_PREFERENCES)
                }
            }
            3 -> {
                val title = headerView.doNotSellUrl
                if (title != null) {
                    if (headerView.doNotSellDialog == null) {
                        headerView.doNotSellDialog =
                            GenericWebViewDialog(textView.context, "", null)
                    }
                    headerView.doNotSellDialog?.run {
                        setUrl(title)
                        show()
                    }
                    (headerView.presenter as HeaderViewPresenterImpl)
                        .trackLinkClick(NavigationLogService.HeaderLinkOption.DO_NOT_SELL)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
