/*
 * A configurable modal Android dialog that shows a title, up to two subtitles, an optional icon
 * and background image, a close button and zero, one or two action buttons. Each constructor picks
 * a NumberOfButtons mode and its texts. The public properties (icon, iconUrl, imageUrl,
 * hideCloseButton, errorResId) are read once in onCreate, so they must be set before the dialog is
 * first shown. onCreate then fills the views it finds by id in layoutResId. Button clicks and the
 * back key report an integer result through the listener, and dismiss clears that listener so no
 * later result is delivered.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.base.LifeCycleView
import timber.log.Timber

@Suppress("unused")
/**
 * @sample {
 *             val dlg = PopupGeneric(this, "Title", "Body1", "Body2", "OK")
 *             dlg.setListener { result ->
 *
 *            }
 * }
 */
open class PopupGeneric : Dialog, LifeCycleView {

    /**
     * These view references stay null until onCreate finds them in the inflated layout, and they
     * stay null if the layout lacks the id.
     */
    var button1: TextView? = null
    var button2: TextView? = null
    var button3: TextView? = null
    var subTitleView: TextView? = null
    var iconView: ImageView? = null
    /**
     * Stays null before onCreate, so loadBackgroundImage does nothing if it is called earlier.
     */
    private var backgroundView: ImageView? = null


    /**
     * Set only through setListener and reset to null by dismiss.
     */
    var listener: GenericDlgCompleteListener? = null
        private set

    /**
     * When non-null in onCreate, this drawable is shown and iconUrl is not loaded.
     */
    var icon: Drawable? = null
    var hideCloseButton: Boolean = false
    var isErrorPopup: Boolean = false
    var imageUrl: String = ""
    /**
     * Renames the JVM setter so it does not clash with Dialog.setTitle(CharSequence). Assigning
     * this property only changes the text that onCreate puts in txt_main, not the window title.
     */
    @set:JvmName("setPopupTitle")
    var title: CharSequence? = ""
    var subTitle: CharSequence? = ""
    var subTitle2: CharSequence? = ""
    var button1Text: CharSequence? = ""
    var button2Text: CharSequence? = ""
    var button3Text: CharSequence? = ""

    /**
     * -1 means no error drawable, and loadIcon then builds the request without error().
     */
    var errorResId: Int = -1
    var iconUrl = ""
    /**
     * Every layout must contain R.id.btn_close, and in TWO_BUTTON mode also btn2 and btn3. All
     * other ids are optional.
     */
    var layoutResId = R.layout.popup_generic

    enum class NumberOfButtons { ZERO, ONE_BUTTON, TWO_BUTTON }

    /**
     * When null, onCreate wires no buttons and leaves ll_single and ll_double as the layout
     * declares them.
     */
    var numberOfButtons: NumberOfButtons? = null

    constructor(context: Context, sTitle: String, sSubTitle: String, sBtn1: String) : super(context) {
        numberOfButtons = NumberOfButtons.ONE_BUTTON
        this.title = sTitle
        this.subTitle = sSubTitle
        this.button1Text = sBtn1
        button2Text = ""
        button3Text = ""
    }

    /**
     * No buttons, custom layout
     */
    constructor(context: Context, layoutResId: Int) : super(context) {
        numberOfButtons = NumberOfButtons.ZERO
        title = ""
        subTitle = ""
        subTitle2 = ""
        button1Text = ""
        button2Text = ""
        button3Text = ""
        this.layoutResId = layoutResId
    }

    /**
     * One button, custom layout
     */
    constructor(context: Context, sTitle: String, sSubTitle: String, sBtn1: String, layoutResId: Int) : super(context) {
        numberOfButtons = NumberOfButtons.ONE_BUTTON
        this.title = sTitle
        this.subTitle = sSubTitle
        this.button1Text = sBtn1
        button2Text = ""
        button3Text = ""
        this.layoutResId = layoutResId
    }

    /**
     * No buttons
     */
    constructor(context: Context, sTitle: String, sSubTitle: String) : super(context) {
        numberOfButtons = NumberOfButtons.ZERO
        this.title = sTitle
        this.subTitle = sSubTitle
        button1Text = ""
        button2Text = ""
        button3Text = ""
    }

    /**
     * One button Onliner
     */
    constructor(context: Context, sTitle: String, sSubTitle: String, sSubTitle2: String, sBtn1: String) : super(context) {
        numberOfButtons = NumberOfButtons.ONE_BUTTON
        this.title = sTitle
        this.subTitle = sSubTitle
        this.subTitle2 = sSubTitle2
        this.button1Text = sBtn1
        button2Text = ""
        button3Text = ""
    }


    /**
     * Two button Onliner
     */
    constructor(context: Context, sTitle: String, sSubTitle: String, sSubTitle2: String, sBtn2: String, sBtn3: String) : super(context) {
        numberOfButtons = NumberOfButtons.TWO_BUTTON
        this.title = sTitle
        this.subTitle = sSubTitle
        this.subTitle2 = sSubTitle2
        button1Text = ""
        this.button2Text = sBtn2
        this.button3Text = sBtn3
    }

    /**
     * Only has an effect after onCreate has found bg_image. An empty imageUrl skips the request.
     * NO_CACHE skips the memory-cache lookup, so each call fetches the image again.
     */
    fun loadBackgroundImage() {
        if (backgroundView == null) return
        if (!TextUtils.isEmpty(imageUrl))
            Picasso.with(context)
                    .load(imageUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(backgroundView)
    }

    /**
     * Use this after changing icon once the dialog is created, because onCreate applies icon only
     * once.
     */
    fun refreshIcon() {
        iconView?.setImageDrawable(icon)
    }

    /**
     * Does not check iconUrl itself. onCreate calls it only when iconUrl is non-empty. If the load
     * fails, errorResId (when not -1) is shown in its place.
     */
    fun loadIcon() {
        val view = iconView
        if (view != null)
            if (errorResId != -1)
                Picasso.with(context)
                        .load(iconUrl)
                        .error(errorResId)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(view)
            else
                Picasso.with(context)
                        .load(iconUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(view)
    }



    /**
     * Clearing the listener first means the button handlers, which call onComplete before dismiss,
     * still deliver their result. Any later back key or click reaches no one.
     */
    override fun dismiss() {
        listener = null
        super.dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResId)
        setCanceledOnTouchOutside(false)
        // A transparent, undimmed, full-screen window lets the layout draw its own backdrop and
        // positioning.
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Add image if there is one
        iconView = findViewById<ImageView>(R.id.btn_icon)
        iconView?.let {
            // The drawable wins over iconUrl. A URL is loaded only when no drawable was set.
            icon?.let { drawable ->
                it.setImageDrawable(drawable)
            } ?: run {
                if (!TextUtils.isEmpty(iconUrl))
                    loadIcon()
            }
        }

        backgroundView = findViewById<ImageView>(R.id.bg_image)

        if (backgroundView != null) {
            loadBackgroundImage()
        }


        // Close button, hidden on request
        val btnClose = findViewById<View>(R.id.btn_close)
        // Hiding uses GONE, so the close button also takes no layout space.
        if (hideCloseButton) {
            btnClose.visibility = View.GONE
        } else {
            btnClose.visibility = View.VISIBLE

            btnClose.setOnClickListener { dismiss() }
        }

        // Fill the buttons
        val generic = findViewById<View>(R.id.ll_single)
        val doubleGeneric = findViewById<View>(R.id.ll_double)
        button1 = findViewById<TextView>(R.id.btn1)
        button2 = findViewById<TextView>(R.id.btn2)
        button3 = findViewById<TextView>(R.id.btn3)

        // Results map as follows: button1 gives 2, button2 gives 3, button3 gives 4. A result is
        // sent to the listener before the dialog dismisses itself.
        numberOfButtons?.let {
            when (it) {
                NumberOfButtons.ZERO -> {
                    generic?.visibility = View.GONE
                    doubleGeneric?.visibility = View.GONE
                }

                NumberOfButtons.ONE_BUTTON -> {
                    generic?.visibility = View.VISIBLE
                    doubleGeneric?.visibility = View.GONE
                    button1?.setOnClickListener {
                        listener?.onComplete(2)
                        dismiss()
                    }
                    button1?.text = button1Text
                }

                NumberOfButtons.TWO_BUTTON -> {
                    generic?.visibility = View.GONE
                    doubleGeneric?.visibility = View.VISIBLE
                    // In two-button mode the layout must provide btn2 and btn3, unlike the
                    // null-tolerant one-button branch.
                    val second = button2!!
                    second.text = button2Text
                    second.setOnClickListener {
                        listener?.onComplete(3)
                        dismiss()
                    }
                    val third = button3!!
                    third.text = button3Text
                    third.setOnClickListener {
                        listener?.onComplete(4)
                        dismiss()
                    }

                }
            }
        }

        // // Auto Fill main
        val textView = findViewById<TextView>(R.id.txt_main)

        if (textView != null) {
            // TextUtils.isEmpty treats null and "" alike. So a constructor that leaves title as ""
            // hides the view rather than showing an empty line.
            if (TextUtils.isEmpty(title)) { // Just Hide there is no need for this. Maybe by inflater set visibility gone
                textView.visibility = View.GONE
            } else {
                textView.text = title
            }
        }// // Auto Fill main
        val subView = findViewById<TextView>(R.id.txt_main_sub)
        if (subView != null) {
            if (TextUtils.isEmpty(subTitle)) { // Just Hide there is no need for this. Maybe by inflater set visibility gone
                subView.visibility = View.GONE
            } else {
                subView.text = subTitle
            }
        }
        // Exposed so callers can change the subtitle after creation. It is null if the layout has
        // no txt_main_sub.
        subTitleView = subView

        // // Auto Fill main
        val textView2 = findViewById<TextView>(R.id.txt_main_sub_2)

        if (textView2 != null) {
            if (TextUtils.isEmpty(subTitle2)) { // Just Hide there is no need for this. Maybe by inflater set visibility gone
                textView2.visibility = View.GONE

            } else {
                textView2.text = subTitle2
            }

        }


    }

    /**
     * Part of LifeCycleView: a destroyed owner closes the dialog, which also drops the listener.
     */
    override fun onDestroy() {
        Timber.d("onDestroy")
        dismiss()
    }

    /**
     * Intentionally empty LifeCycleView callbacks: stopping, pausing or resuming the owner does
     * not affect the dialog.
     */
    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * The back key reports 5 and consumes the event without calling dismiss itself. Closing the
     * dialog is left to the listener.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener?.onComplete(5)

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wraps the lambda so callers need not implement GenericDlgCompleteListener. The result is 2, 3
     * or 4 for the first, second or third button, or 5 for back.
     */
    fun setListener(listener: (result: Int) -> Unit) {
        // Each call replaces any earlier listener. After dismiss, a new call is needed to receive
        // results again.
        this.listener = object : GenericDlgCompleteListener {
            override fun onComplete(result: Int) = listener(result)
        }
    }

    /**
     * Safe to call before or after onCreate. Before it, iconView is null and onCreate applies the
     * stored icon; after it, the view updates at once.
     */
    fun setIconResource(id: Int) {
        icon = ContextCompat.getDrawable(context, id)
        iconView?.setImageDrawable(icon)
    }
}
