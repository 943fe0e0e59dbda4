/*
 * A header widget that inflates one layout holding five containers (default, sweeps, tournament,
 * daily prize and app wall) and keeps exactly one of them visible. Each public setter or show
 * method first hides all containers and clears every listener, then stores only its own listener
 * and reveals its container, so listeners never survive a mode switch. The constructor attaches a
 * HeaderLinkClickHandler with a distinct number to each link, and the companion accessors give
 * those handlers the current listener and the linksEnabled flag. App wall links open a
 * GenericWebViewDialog whose web view is destroyed on dismiss, on every mode change and on detach.
 */
package pch.apps.pchsweeps.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.pchsweeps.R
import unnamed.HeaderLinkClickHandler

class HeaderView : FrameLayout {

    interface SweepsListener {
        fun onClick()
    }

    interface TournamentListener { fun onClick(isTournamentsToShow: Boolean) }

    /**
     * Declares no methods; setDailyPrize only stores it.
     */
    interface DailyPrizeListener

    private var sweepsListener: SweepsListener? = null
    private var tournamentListener: TournamentListener? = null
    private var dailyPrizeListener: DailyPrizeListener? = null
    private var webViewDialog: GenericWebViewDialog? = null
    /**
     * Starts true and changes only through setLinksEnabled; clearListeners leaves it as it is.
     */
    private var linksEnabled = true

    /**
     * Both shorter constructors delegate to the three-argument one with null attrs and style 0, so
     * inflation and link wiring always happen.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        // header layout
        inflate(context, R.layout.header_view_008f, this)

        // Each link gets its own handler holding this header and one of the codes 1 to 9 then 0,
        // wired once here and never cleared.
        findViewById<TextView>(R.id.sweepsPrivacy).setOnClickListener(HeaderLinkClickHandler(1, this))
        findViewById<TextView>(R.id.sweepsRules).setOnClickListener(HeaderLinkClickHandler(2, this))
        findViewById<TextView>(R.id.sweepsFacts).setOnClickListener(HeaderLinkClickHandler(3, this))
        findViewById<TextView>(R.id.sweepsDoNotSell).setOnClickListener(HeaderLinkClickHandler(4, this))

        findViewById<TextView>(R.id.tournamentSweepsRules).setOnClickListener(HeaderLinkClickHandler(5, this))
        findViewById<TextView>(R.id.tournamentSweepsFacts).setOnClickListener(HeaderLinkClickHandler(6, this))
        findViewById<TextView>(R.id.tournamentRules).setOnClickListener(HeaderLinkClickHandler(7, this))

        findViewById<TextView>(R.id.dailyPrizePrivacy).setOnClickListener(HeaderLinkClickHandler(8, this))
        findViewById<TextView>(R.id.dailyPrizeRules).setOnClickListener(HeaderLinkClickHandler(9, this))
        findViewById<TextView>(R.id.dailyPrizeFacts).setOnClickListener(HeaderLinkClickHandler(0, this))
    }

    /**
     * Clearing on detach drops listener references and destroys any open dialog web view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearListeners()
    }

    /**
     * Hide, then clear, then assign; reversing the last two would wipe the new listener.
     */
    fun setDailyPrize(listener: DailyPrizeListener) {
        hideAllContainers()
        clearListeners()
        this.dailyPrizeListener = listener
        findViewById<LinearLayout>(R.id.dailyPrizeContainer).isVisible = true
    }

    fun setLinksEnabled(linksEnabled: Boolean) {
        this.linksEnabled = linksEnabled
    }

    fun setSweeps(listener: SweepsListener) {
        hideAllContainers()
        clearListeners()
        this.sweepsListener = listener
        findViewById<ConstraintLayout>(R.id.sweepsContainer).isVisible = true
    }

    fun setTournament(listener: TournamentListener) {
        hideAllContainers()
        clearListeners()
        this.tournamentListener = listener
        findViewById<LinearLayout>(R.id.tournamentContainer).isVisible = true
    }

    /**
     * Nulls all three listeners and unhooks the app wall links, and destroys the dialog's web view
     * while keeping the webViewDialog reference.
     */
    private fun clearListeners() {
        sweepsListener = null
        tournamentListener = null
        dailyPrizeListener = null

        findViewById<TextView>(R.id.appWallOfficialRules).setOnClickListener(null)
        findViewById<TextView>(R.id.appWallSweepFacts).setOnClickListener(null)

        webViewDialog?.destroyWebView()
    }

    fun showDefaultContainer() {
        hideAllContainers()
        clearListeners()
        findViewById<LinearLayout>(R.id.defaultContainer).isVisible = true
    }

    /**
     * Both URLs must be non-empty; with officialRules "" or null, the default container shows and
     * the app wall links stay unhooked.
     */
    fun showAppWall(officialRules: String?, sweepFacts: String?) {
        hideAllContainers()
        clearListeners()

        if(officialRules.isNullOrEmpty() || sweepFacts.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.defaultContainer).isVisible = true
        } else {
            // Each link's listener captures its own URL.
            findViewById<TextView>(R.id.appWallOfficialRules).setOnClickListener(GenericDialogClickListener(this, officialRules))
            findViewById<TextView>(R.id.appWallSweepFacts).setOnClickListener(GenericDialogClickListener(this, sweepFacts))
            findViewById<LinearLayout>(R.id.appWallContainer).isVisible = true
        }
    }

    private fun hideAllContainers() {
        findViewById<LinearLayout>(R.id.defaultContainer).isVisible = false
        findViewById<ConstraintLayout>(R.id.sweepsContainer).isVisible = false
        findViewById<LinearLayout>(R.id.tournamentContainer).isVisible = false
        findViewById<LinearLayout>(R.id.dailyPrizeContainer).isVisible = false
        findViewById<LinearLayout>(R.id.appWallContainer).isVisible = false
    }

    /**
     * Opens the captured URL in a web view dialog and records it on the header so clearListeners
     * can destroy it.
     */
    private class GenericDialogClickListener constructor(
        private val header: HeaderView,
        private val url: String
    ) : OnClickListener {

        override fun onClick(v: View?) {
            val context = header.context
            // Each click builds a new dialog and replaces the header's reference to the previous
            // one.
            header.webViewDialog =
                GenericWebViewDialog(context, url, (object : GenericDialogListener {
                    override fun onShow() {
                        //no-op
                    }

                    // Destroying and then nulling on dismiss leaves no dialog for later clears to
                    // touch.
                    override fun onDismiss(didUserClickPositiveAction: Boolean) {
                        header.webViewDialog?.destroyWebView()
                        header.webViewDialog = null
                    }
                }))
            header.webViewDialog?.show()
        }
    }

    /**
     * The link handlers read the current listener and the links switch through these.
     */
    companion object {
        @JvmStatic
        fun getSweepsListener(header: HeaderView) = header.sweepsListener

        @JvmStatic
        fun getTournamentListener(header: HeaderView) = header.tournamentListener

        @JvmStatic
        fun getDailyPrizeListener(header: HeaderView) = header.dailyPrizeListener

        @JvmStatic
        fun isLinkClickEnabled(header: HeaderView) = header.linksEnabled
    }

}
