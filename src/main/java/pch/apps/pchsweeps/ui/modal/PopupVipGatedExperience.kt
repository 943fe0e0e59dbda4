/*
 * Builds a one-button popup that greets the user by name, shows a subtitle in which the general
 * "enjoy now" phrase is underlined when it appears, and shows a VIP lock badge carrying the user's
 * initials. The init block only sets the title, subtitle and button text. The badge, the button
 * behaviour and the subtitle colour are applied in onCreate, once the layout's views can be found.
 * The single button is drawn underlined like a link and opens a web view dialog for infoUrl. That
 * dialog is created on first click, reused afterwards and dismissed together with the popup.
 */
package pch.apps.pchsweeps.ui.modal

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import pch.apps.libraries.ui.common.StatusBadgeView
import pch.apps.libraries.ui.common.UserBadgeData
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus

class PopupVipGatedExperience(
    context: Context,
    userName: String,
    private val userInitials: String,
    private val infoUrl: String,
    private val textColor: Int
    ) : PopupGeneric(context, R.layout.popup_generic_with_text_button) {

    /**
     * Stays null until the first button click; dismiss resets it, so a click after reopening
     * builds a new dialog.
     */
    private var webViewDialog: GenericWebViewDialog? = null

    init {
        numberOfButtons = PopupGeneric.NumberOfButtons.ONE_BUTTON

        title = context.getString(R.string.vip_gated_exp_title, userName)

        val subTitleString = context.getString(R.string.vip_gated_exp_pop_msg2)
        val enjoyNowString = context.getString(R.string.general_enjoy_now)
        // Underline the key phrase when it appears inside the subtitle
        if (subTitleString.contains(enjoyNowString)) {
            val text = SpannableString(subTitleString)
            // indexOf returns the first match only, so later repeats of the phrase stay plain.
            val startIndex = subTitleString.indexOf(enjoyNowString)
            // The span end is exclusive: a phrase of 9 characters found at index 20 underlines
            // indices 20 through 28.
            text.setSpan(UnderlineSpan(), startIndex, startIndex + enjoyNowString.length, 0)
            subTitle = text
        } else {
            subTitle = subTitleString
        }

        button1Text = context.getString(R.string.vip_gated_exp_link)
    }

    /**
     * Closes the web view dialog first so it does not stay on screen after the popup is gone.
     */
    override fun dismiss() {
        webViewDialog?.let {
            it.dismiss()
            webViewDialog = null
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val badge: StatusBadgeView = findViewById(R.id.badgeView)

        // The badge status is always AVERAGE here, whatever the user's actual status.
        badge.setUpBadge(UserBadgeData(R.drawable.ic_vip_lock, userInitials, textColor, VipBadgeStatus.AVERAGE.name))

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the button's other paint flags.
        button1?.let { button ->
            button.setPaintFlags(button.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

            // The info page is opened lazily and reused on later clicks
            button.setOnClickListener {
                if (webViewDialog == null) {
                    webViewDialog = GenericWebViewDialog(button.context, infoUrl, null, 0.9f, 0.9f)
                }

                webViewDialog?.show()
            }
        }

        // Applied here because subTitleView is only reachable after the layout exists.
        subTitleView?.setTextColor(textColor)
    }
}
