/*
 * Base for dialogs built on a shared root layout with a close button, into which each subclass
 * inflates its own content, sized as ratios of the screen. The constructor creates the
 * AppCompatDialog, connects its show and dismiss events to the listener and posts the content
 * inflation. show() applies the key handling and window settings once and then displays the
 * dialog. Subclasses supply the layout, the ratios and onViewCreated.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.R

@SuppressLint("InflateParams")
abstract class GenericDialog(
    val context: Context,
    var listener: GenericDialogListener? = null,
    val windowAnimations: Int? = null,
) {
    var dialog: AppCompatDialog
        private set
    private val inflater: LayoutInflater
    private val layoutResId = R.layout.alert_dialog_root_view
    val screenWidth = TickerUtils.getScreenWidth(context)
    val screenHeight = TickerUtils.getScreenHeight(context)
    var rootView: ConstraintLayout
        private set
    var ready = false
    var showing = false
    var closedByUser = false
    /**
     * Guards the one-time setup of the window and the back key in show().
     */
    private var configured = false
    var backPressHandler: (() -> Boolean)? = null
    var onCancelCallback: (() -> Unit)? = null

    /**
     * Read only during the first show(), so later changes do not reach the dialog.
     */
    var cancelable = false

    init {
        dialog = AppCompatDialog(context, 0).also { d ->
            d.setOnShowListener { listener?.onShow() }
            // closedByUser becomes true only through the close button or the back key, and is
            // reset once the dismissal has been reported.
            d.setOnDismissListener {
                d.also {
                    listener?.onDismiss(closedByUser)
                    closedByUser = false
                }
            }
            windowAnimations?.let {
                d.window?.attributes?.windowAnimations = it
            }
        }

        inflater = LayoutInflater.from(context)
        // Inflated with no parent, so root.layoutParams stays null until setContentView in show()
        // attaches it; inflateContentInto skips all its work while that is null.
        rootView = inflater.inflate(layoutResId, null) as ConstraintLayout
        // Inflation is posted rather than done here, so subclass fields initialized after this
        // constructor, such as the ratios, are set by the time getLayoutResId, getHeightRatio and
        // onViewCreated run.
        rootView.let { root ->
            root.findViewById<FrameLayout>(R.id.btnClose).setOnClickListener {
                closedByUser = true
                dismiss()
            }

            // make views available
            root.post { inflateContentInto(root) }
        }
        ready = true
    }

    private fun inflateContentInto(vg: ViewGroup) {
        vg.let { root ->
            root.layoutParams?.let { params ->
                // height adjusting from parent
                if (getHeightRatio() != -1f) {
                    // Ratio 0 means full screen height and any other value is a fraction: with
                    // screenHeight 2000 and ratio 0.95 the root gets 1900 px. A ratio of -1 leaves
                    // the height as it is.
                    params.height = if (getHeightRatio() == 0f) {
                        screenHeight
                    } else {
                        (screenHeight * getHeightRatio()).toInt()
                    }
                    root.layoutParams = params
                }
                inflater.inflate(
                    getLayoutResId(),
                    root,
                    false
                ).also {vr ->
                    vr as ViewGroup
                    onViewCreated(vr)
                    vg.findViewById<FrameLayout>(R.id.innerContentView).addView(vr)
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    fun show() {

        if (!configured) { // Performed just once

            // back key asks the back press handler whether the dialog may close
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // A missing handler, or one returning true, lets the back key close the
                    // dialog; false keeps it open. The key-up is consumed either way.
                    if (backPressHandler?.invoke() != false) {
                        closedByUser = true
                        dismiss()
                    }
                    true
                } else {
                    false
                }
            }

            dialog.setCancelable(cancelable)
            dialog.setContentView(rootView)

            // ready is set to true in the constructor, so the close button is hidden only when a
            // subclass overrides isReady to return false.
            if (!isReady()) {
                dialog.findViewById<FrameLayout>(R.id.btnClose)!!.apply {
                    visibility = View.GONE
                }
            }

            val htmlWindow = dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val lp = WindowManager.LayoutParams().apply {
                htmlWindow?.let { window ->
                    copyFrom(window.attributes)
                }
                // Width and height follow the same mapping: 0 is MATCH_PARENT, -1 is WRAP_CONTENT,
                // and anything else is a fraction. For example, screenWidth 1080 at 0.95 gives
                // 1026 px.
                width = getWidthRatio().let {
                    if (it == 0f) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else if (it == -1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (screenWidth * getWidthRatio()).toInt()
                    }
                }
                height = getHeightRatio().let {
                    if (it == 0f) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else if (it == -1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (screenHeight * getHeightRatio()).toInt()
                    }
                }
            }
            dialog.window?.apply {
                attributes = lp
            }
            configured = true
        }

        dialog.also {
            it.show()
        }
        showing = true
    }

    /**
     * dialog.dismiss() fires the dismiss listener, which reports closedByUser and then clears it.
     */
    open fun dismiss() {
        showing = false
        dialog.dismiss()
    }

    open fun isReady(): Boolean {
        return ready
    }

    // Here comes the customization
    abstract fun getLayoutResId(): Int
    abstract fun getWidthRatio(): Float
    abstract fun getHeightRatio(): Float
    abstract fun onViewCreated(view: View)
}
