/*
 * Binds a list of tile ids to horizontal tile rows in a RecyclerView. Each row is styled from its
 * Content entry (colors, left and right images, action button), and the content's status picks one
 * of three states: a play button, a static completed state, or a one-time completion animation.
 * The constructor copies the ids and content, preloads two sounds and builds one
 * StarBurstRemixView, which every animating tile borrows by moving it into its own layout.
 * onCreateViewHolder sets the context field that binding later uses for drawables, Picasso and dp
 * conversion. When a completion animation runs, ButtonInListener plays the sounds and starts the
 * burst, and the set's end listener waits for the burst before reporting the tile and setting its
 * status to 3.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.sdk.bridge.SdkCallBridge
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.common.StarBurstRemixView
import timber.log.Timber

class TilesSubscreenRVAdapter(
    context: Context?,
    tileScreens: List<String>,
    tileContentMap: Map<String, Content>,
    imageBaseUrl: String?,
    screenSize: Int,
    soundPlayer: SoundPlayer
) : RecyclerView.Adapter<TilesSubscreenRVAdapter.ViewHolder>() {

    /**
     * Stays null until onCreateViewHolder assigns the parent's context; the init block's uses of
     * context refer to the constructor parameter, not this field.
     */
    var context: Context? = null
    /**
     * Own copy of the constructor's list, so later changes to the caller's list do not change
     * getItemCount or which id a position maps to.
     */
    var tileIds: MutableList<String> = ArrayList()
    /**
     * Own copy of the id-to-Content map; binding looks up the content for each position's id here
     * and skips rows whose id has no entry.
     */
    var contentMap: MutableMap<String, Content> = HashMap()
    /**
     * Prefix passed with each image path to SdkCallBridge.appendTwo to build the Picasso load URLs
     * for the left, right and icon images.
     */
    var imageBaseUrl: String?
    var tileAnimationListener: TileAnimationListener? = null
    var playButtonClickListener: PlayButtonClickListener? = null
    var starBurstView: StarBurstRemixView? = null

    /**
     * Completion-button backgrounds keyed by the base color string followed by the accent string,
     * e.g. "#FFFFFF" and "#000000" give "#FFFFFF#000000", so each color pair is built and tinted
     * once.
     */
    var drawableCache: MutableMap<String, LayerDrawable> = HashMap()

    var completeDescription: String
    var actionDescription: String

    /**
     * Both raw sounds are preloaded in init, played by ButtonInListener, and unloaded in
     * onDetachedFromRecyclerView using this same array.
     */
    var soundIds = intArrayOf(R.raw.sfx_cta_pop_initial, R.raw.sfx_cta_pop_banner)
    var soundPlayer: SoundPlayer?

    init {
        // The constructor parameter shadows the field here, so the assignment copies it into the
        // field.
        this.imageBaseUrl = imageBaseUrl

        // prepare audio
        (soundPlayer as SoundPoolPlayerImpl).preloadSounds(soundIds)
        // Kept for ButtonInListener and the unload on detach; the preload above requires this
        // player to be a SoundPoolPlayerImpl.
        this.soundPlayer = soundPlayer

        tileIds.addAll(tileScreens)
        contentMap.putAll(tileContentMap)

        // initialize complete animation
        if (starBurstView == null) {
            // prepare a starburst view to be used for all tiles
            starBurstView = StarBurstRemixView(context, 2f, screenSize.toFloat())

            val layoutParams = ViewGroup.LayoutParams(screenSize, screenSize)
            starBurstView!!.layoutParams = layoutParams

        }

        // Uses the non-null constructor context, because the context field is still null at this
        // point.
        completeDescription = context!!.getString(R.string.str_completed)
        actionDescription = context.getString(R.string.str_continue)
    }

    override fun getItemCount(): Int {
        return tileIds.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Guards against a position past the end of tileIds, in which case the holder is left
        // unchanged.
        if (position >= tileIds.size) {
            return
        }

        val tileId = tileIds[position]
        val tileContent = contentMap[tileId]
        if (tileContent != null) {
            // Defaults used when the content gives no completion colors; a non-empty value must be
            // a string Color.parseColor accepts, or it throws.
            var mBgColorBase = Color.WHITE
            var mBgColorAccent = Color.BLACK

            // set start animation colors based on content color info...
            viewHolder.subScreenCompleteLayout!!.tag = tileContent.get_name()

            if (!TextUtils.isEmpty(tileContent.getCompleteAnimationColorBase())) {
                mBgColorBase = Color.parseColor(tileContent.getCompleteAnimationColorBase())
            }

            if (!TextUtils.isEmpty(tileContent.getCompleteAnimationColorAccent())) {
                mBgColorAccent = Color.parseColor(tileContent.getCompleteAnimationColorAccent())
            }

            // set drawable bg to rl..
            var levelListDrawable: LayerDrawable?
            levelListDrawable = drawableCache[tileContent.getCompleteAnimationColorBase() + tileContent.getCompleteAnimationColorAccent()]
            if (levelListDrawable == null) {
                // mutate() followed by newDrawable() gives a drawable whose color filters do not
                // change other drawables loaded from complete_button_bg.
                levelListDrawable = ContextCompat.getDrawable(context!!, R.drawable.complete_button_bg)!!.mutate().constantState!!.newDrawable() as LayerDrawable

                // Layer 0 takes the base color and layer 1 the accent; the icons and text below
                // use the opposite pairing so they stand out against these layers.
                levelListDrawable.getDrawable(0).setColorFilter(mBgColorBase, PorterDuff.Mode.SRC_ATOP)
                levelListDrawable.getDrawable(1).setColorFilter(mBgColorAccent, PorterDuff.Mode.SRC_ATOP)

                drawableCache[tileContent.getCompleteAnimationColorBase() + tileContent.getCompleteAnimationColorAccent()] = levelListDrawable
            }

            viewHolder.ivCompleteIcon!!.setColorFilter(mBgColorAccent, PorterDuff.Mode.SRC_ATOP)
            viewHolder.ivCompleteCheckIcon!!.setColorFilter(mBgColorBase, PorterDuff.Mode.SRC_ATOP)
            viewHolder.tvCompleteText!!.setTextColor(mBgColorAccent)

            viewHolder.rlCompleteContainer!!.background = levelListDrawable


            // Each styling step below runs only for a non-empty value; when a value is missing,
            // the view keeps whatever it already shows.
            if (tileContent.get_pch_app_background_color() != null && tileContent.get_pch_app_background_color().length > 0) {
                viewHolder.rlHorizontalTile!!.setBackgroundColor(Color.parseColor(tileContent.get_pch_app_background_color()))
            }
            if (tileContent.get_pch_app_image_horizontal_left_2x() != null && tileContent.get_pch_app_image_horizontal_left_2x().length > 0) {
                val url = SdkCallBridge.appendTwo(StringBuilder(), imageBaseUrl, tileContent.get_pch_app_image_horizontal_left_2x())
                // A placeholder shows while the remote image loads; when there is no image path,
                // the app icon is loaded instead.
                Picasso.with(context).load(url).placeholder(R.drawable.ic_image_placeholder).into(viewHolder.ivLeft)
            } else {
                Picasso.with(context).load(R.drawable.ic_app_icon).into(viewHolder.ivLeft)
            }

            if (tileContent.get_pch_app_image_horizontal_right_2x() != null && tileContent.get_pch_app_image_horizontal_right_2x().length > 0) {
                val url = SdkCallBridge.appendTwo(StringBuilder(), imageBaseUrl, tileContent.get_pch_app_image_horizontal_right_2x())
                Picasso.with(context).load(url).placeholder(R.drawable.ic_image_placeholder).into(viewHolder.ivLRight)
            } else {
                Picasso.with(context).load(R.drawable.ic_app_icon).into(viewHolder.ivLRight)
            }
            // mutate() lets this row's stroke and fill change without altering other buttons that
            // share the same background state.
            val drawable = viewHolder.rlActionBtn!!.background.mutate() as GradientDrawable

            if (tileContent.get_pch_app_button_button_border_color() != null && tileContent.get_pch_app_button_button_border_color().length > 0) {
                // The border is 2 dp, converted to pixels for this device's density.
                drawable.setStroke(Utility.dpToPx(2f, context!!).toInt(), Color.parseColor(tileContent.get_pch_app_button_button_border_color()))
            }
            if (tileContent.get_pch_app_button_button_background_color() != null && tileContent.get_pch_app_button_button_background_color().length > 0) {
                drawable.setColor(Color.parseColor(tileContent.get_pch_app_button_button_background_color()))
            }

            // Reset on every bind because holders are recycled; the status branch below turns back
            // on whatever that state needs.
            viewHolder.rlCompleteBtn!!.visibility = View.GONE
            viewHolder.vOverlay!!.visibility = View.GONE

            if (tileContent.get_pch_app_button_button_text() != null && tileContent.get_pch_app_button_button_text().length > 0) {
                viewHolder.tvEntry!!.text = tileContent.get_pch_app_button_button_text()
            }
            if (tileContent.get_pch_app_button_button_text_color() != null && tileContent.get_pch_app_button_button_text_color().length > 0) {
                viewHolder.tvEntry!!.setTextColor(Color.parseColor(tileContent.get_pch_app_button_button_text_color()))
            }

            val iconUrl = tileContent.get_pch_app_button__button_icon_image()
            if (iconUrl != null && iconUrl.length > 0) {
                val url = SdkCallBridge.appendTwo(StringBuilder(), imageBaseUrl, iconUrl)
                Picasso.with(context).load(url).into(viewHolder.ivIcon)
                viewHolder.ivIcon!!.visibility = View.VISIBLE
            }


            viewHolder.rlActionBtn!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The status is read when the click happens, not at bind time, so a tile that
                    // has since become status 3 no longer opens.
                    if (tileContent.get_status() == 1 || tileContent.get_status() == 2 || tileContent.get_status() == 4) {
                        // playButtonClickListener must be a TilesSubscreenFragment or this cast
                        // throws. position is the one captured at bind time, so fragment.tileIds
                        // must stay in the same order as this adapter's tileIds.
                        val fragment = playButtonClickListener as TilesSubscreenFragment
                        // Acts only outside VIP preview and while the fragment reports actionIdle.
                        if (!fragment.vipPreview && fragment.actionIdle) {
                            ViewTransitionEventBus.getInstance()
                                    .dispatchEvent(ViewTransitionEventBus.BlackMaskState.ENABLE, TilesSubscreenFragment::class.java.simpleName)
                            val path = fragment.pathNames!![position]
                            // Both flags are set before callActionPath runs, so the fragment knows
                            // a tile is open and that a progress update is due.
                            fragment.isTileOpened = true
                            fragment.isProgressUpdatePending = true
                            fragment.callActionPath(path)
                        }
                    }
                }
            })

            // Status 3 shows the completed state without motion. Status 99 plays the completion
            // animation once and then becomes 3. Statuses 1, 2 and 4 show the play button.
            when (tileContent.get_status()) {

                // Completed state: the play button is hidden, the complete button is shown but not
                // clickable, and the overlay is dimmed to 70% opacity.
                3 -> {
                    viewHolder.rlCompleteBtn!!.visibility = View.VISIBLE
                    viewHolder.rlCompleteBtn!!.isClickable = false
                    viewHolder.rlActionBtn!!.visibility = View.GONE
                    viewHolder.vOverlay!!.visibility = View.VISIBLE

                    viewHolder.vOverlay!!.alpha = 0.7f
                    viewHolder.ivCompleteRipple!!.visibility = View.INVISIBLE
                }

                99 -> {


                    // setup animator for ivComplete
                    viewHolder.vOverlay!!.alpha = 0f
                    viewHolder.rlCompleteContainer!!.alpha = 0f
                    viewHolder.ivCompleteIcon!!.alpha = 0f
                    viewHolder.ivCompleteCheckIcon!!.alpha = 0f
                    viewHolder.ivCompleteRipple!!.alpha = 0f

                    viewHolder.rlActionBtn!!.visibility = View.GONE
                    viewHolder.rlCompleteBtn!!.visibility = View.VISIBLE
                    viewHolder.ivCompleteRipple!!.visibility = View.VISIBLE
                    // set not clickable...
                    viewHolder.rlCompleteBtn!!.isClickable = false
                    viewHolder.vOverlay!!.visibility = View.VISIBLE

                    // Animators are inflated fresh on each bind and targeted at this holder's
                    // views, so each tile gets its own set.
                    val overlayAnimator = AnimatorInflater.loadAnimator(viewHolder.vOverlay!!.context, R.animator.hide_overlay)
                    overlayAnimator.setTarget(viewHolder.vOverlay)

                    val containerIn = AnimatorInflater.loadAnimator(viewHolder.rlCompleteContainer!!.context, R.animator.complete_button_in)
                    containerIn.setTarget(viewHolder.rlCompleteContainer)

                    if (starBurstView != null) {

                        // check parent of starburst... reset if needed...
                        if (starBurstView!!.parent != null) {
                            (starBurstView!!.parent as ViewGroup).removeView(starBurstView)
                            Timber.tag("StarBurstRemixView").d("starburst has a parent currently... removing it from its current parent...!")
                        }
                        val starBurstParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        starBurstParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                        if (starBurstView != null) {
                            viewHolder.subScreenCompleteLayout!!.addView(starBurstView, starBurstParams)
                        }
                        // The listener is replaced on each status-99 bind, so after the burst the
                        // view is removed from the layout it was most recently added to.
                        starBurstView!!.setCompleteListener(object : StarBurstRemixView.StarburstCompleteListener {
                            override fun onBurstComplete() {
                                Timber.tag("StarBurstRemixView").d("onStarburstCompleted for subscreen removing from view...")
                                viewHolder.subScreenCompleteLayout!!.removeView(starBurstView)
                            }
                        })
                    }

                    // When the container-in animation ends, this listener plays the sounds and
                    // starts the burst; it receives the adapter's soundPlayer, not the constructor
                    // parameter.
                    containerIn.addListener(ButtonInListener(starBurstView, this@TilesSubscreenRVAdapter.soundPlayer))

                    // check out
                    val checkOut = AnimatorInflater.loadAnimator(viewHolder.ivCompleteIcon!!.context, R.animator.complete_icon_check_out)
                    checkOut.setTarget(viewHolder.ivCompleteIcon)

                    val checkIn = AnimatorInflater.loadAnimator(viewHolder.ivCompleteCheckIcon!!.context, R.animator.complete_icon_check_in)
                    checkIn.setTarget(viewHolder.ivCompleteCheckIcon)

                    // pulse animator for ivComplete
                    val pulseAnimator = AnimatorInflater.loadAnimator(viewHolder.ivCompleteIcon!!.context, R.animator.complete_icon_pulse)
                    // Start delays inside the set: the icon pulse starts 250 ms and the check
                    // pulse 225 ms after the container-in step begins.
                    pulseAnimator.startDelay = 250
                    pulseAnimator.setTarget(viewHolder.ivCompleteIcon)


                    // pulse animator for iv check
                    val pulseAnimatorCheck = AnimatorInflater.loadAnimator(viewHolder.ivCompleteCheckIcon!!.context, R.animator.complete_icon_pulse)
                    pulseAnimatorCheck.startDelay = 225
                    pulseAnimatorCheck.setTarget(viewHolder.ivCompleteCheckIcon)


                    // ripple animator for rip
                    val rippleAnimator = AnimatorInflater.loadAnimator(viewHolder.ivCompleteRipple!!.context, R.animator.complete_icon_ripple)
                    rippleAnimator.setTarget(viewHolder.ivCompleteRipple)

                    // setup animator set
                    val completeAnimationSet = AnimatorSet()
                    // Order: the overlay animates first, then check-out and check-in run together,
                    // then container-in, the two pulses and the ripple start together.
                    completeAnimationSet.play(overlayAnimator).before(checkOut)
                    completeAnimationSet.play(checkOut).with(checkIn)
                    completeAnimationSet.play(containerIn).after(checkOut)

                    // play container in, pulses & ripple together...
                    completeAnimationSet.play(containerIn).with(pulseAnimator).with(pulseAnimatorCheck).with(rippleAnimator)

                    completeAnimationSet.addListener(object : SimpleEndAnimatorListener() {
                        override fun onAnimationDone(animation: Animator) {
                            // Treated as 0 ms when there is no starburst, so the callback below is
                            // not delayed.
                            val starBurstTimeout = if (starBurstView != null) starBurstView!!.totalDuration else 0L

                            // give starburst some time to finish too...
                            starBurstView!!.postDelayed({
                                if (tileAnimationListener != null) {
                                    (tileAnimationListener as ScreenTilesAnimationListener).onTileAnimationEnd(tileContent.get_name())
                                }

                                // Setting status 3 means any later bind of this tile shows the
                                // static completed state instead of replaying the animation.
                                tileContent.set_status(3)
                            }, starBurstTimeout)
                        }
                    })

                    completeAnimationSet.addListener(object : SimpleStartAnimatorListener() {
                        override fun onAnimationStart(animation: Animator) {
                            // When the set starts, it finds the HeroTrackerView in the listener's
                            // fragment view and completes its progress; this requires
                            // tileAnimationListener to be a ScreenTilesAnimationListener.
                            if (tileAnimationListener != null) {
                                // complete the hero tracker
                                (tileAnimationListener as ScreenTilesAnimationListener?)!!.fragment
                                        .view?.findViewById<HeroTrackerView>(R.id.heroTrackerView)!!.completeProgress()
                            }
                        }
                    })

                    // Copies the tile's name tag, which ButtonInListener compares with its
                    // parent's tag before playing sounds or starting the burst.
                    starBurstView!!.tag = viewHolder.subScreenCompleteLayout!!.tag
                    completeAnimationSet.start()


                }
                1, 2, 4 -> viewHolder.rlActionBtn!!.visibility = View.VISIBLE

            }


            // The label is the resource text followed by the 1-based position; for example,
            // position 2 appends "3".
            viewHolder.rlCompleteContainer!!.contentDescription = completeDescription + (position + 1)
            viewHolder.rlActionBtn!!.contentDescription = actionDescription + (position + 1)



        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Runs before any bind of the holder, so onBindViewHolder can rely on this field when it
        // uses context!!.
        context = viewGroup.context
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.tiles_subscreen_tile, viewGroup, false))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Releases the sounds preloaded in init, using the same soundIds array.
        if (soundPlayer != null) {
            (soundPlayer as SoundPoolPlayerImpl).unloadSounds(soundIds)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(pch.apps.pchsweeps.R.id.rlHorizontalTile)
        @JvmField
        var rlHorizontalTile: RelativeLayout? = null

        @BindView(pch.apps.pchsweeps.R.id.ivLeft)
        @JvmField
        var ivLeft: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.ivRight)
        @JvmField
        var ivLRight: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.ivIcon)
        @JvmField
        var ivIcon: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.tvEntry)
        @JvmField
        var tvEntry: TextView? = null

        @BindView(pch.apps.pchsweeps.R.id.rlActionBtn)
        @JvmField
        var rlActionBtn: RelativeLayout? = null

        @BindView(pch.apps.pchsweeps.R.id.vOverlay)
        @JvmField
        var vOverlay: View? = null

        @BindView(pch.apps.pchsweeps.R.id.rlCompleteBtn)
        @JvmField
        var rlCompleteBtn: RelativeLayout? = null

        @BindView(pch.apps.pchsweeps.R.id.rlCompleteContainer)
        @JvmField
        var rlCompleteContainer: RelativeLayout? = null

        @BindView(pch.apps.pchsweeps.R.id.ivCompleteIcon)
        @JvmField
        var ivCompleteIcon: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.ivCompleteCheckIcon)
        @JvmField
        var ivCompleteCheckIcon: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.ivCompleteRipple)
        @JvmField
        var ivCompleteRipple: ImageView? = null

        @BindView(pch.apps.pchsweeps.R.id.subScreenCompleteLayout)
        @JvmField
        var subScreenCompleteLayout: RelativeLayout? = null

        @BindView(pch.apps.pchsweeps.R.id.tvCompleteText)
        @JvmField
        var tvCompleteText: TextView? = null


        init {
            ButterKnife.bind(this, view)

        }


    }

    /**
     * Receives the tile name once a completion animation and its starburst delay have finished.
     */
    interface TileAnimationListener {
        fun onTileAnimationEnd(actionPath: String)
    }

    interface PlayButtonClickListener {
        fun onActionPathSelected(actionPathName: String)
    }

    /**
     * Listener for the container-in animator; it holds the starburst through a WeakReference so
     * that a pending animator does not keep the view in memory.
     */
    internal class ButtonInListener(view: StarBurstRemixView?, soundPlayer: SoundPlayer?) : Animator.AnimatorListener {
        val viewRef: WeakReference<StarBurstRemixView?>
         val soundPlayer: SoundPlayer?

        init {
            viewRef = WeakReference(view)
            this.soundPlayer = soundPlayer
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            val v = viewRef.get()
            if (v != null) {
                // Acts only if the starburst is still attached and its tag matches its parent's
                // tag, which is the layout of the tile that last started a completion animation.
                if (v.parent != null && v.tag.equals((v.parent as ViewGroup).getTag())) {

                    // play the button sound now and the banner sound shortly after, then start the burst
                    (soundPlayer as SoundPoolPlayerImpl).playSound(R.raw.sfx_cta_pop_initial)

                    // Handler() uses the current thread's looper; the banner sound follows the
                    // first sound by 104 ms.
                    Handler().postDelayed(soundPlayer.createPlayRunnable(R.raw.sfx_cta_pop_banner, 1f), 104)

                    viewRef.get()!!.startBurst()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


}
