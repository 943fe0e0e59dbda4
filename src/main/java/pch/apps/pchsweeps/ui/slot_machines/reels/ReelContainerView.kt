package pch.apps.pchsweeps.ui.slot_machines.reels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.RelativeLayout
import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FrameDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.ui.slot_machines.PayLineManager
import pch.apps.pchsweeps.ui.slot_machines.ReelElementManager
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineResources
import java.io.File

/**
 * The machine's reels. The reel sprite sheet is cut into its named symbol frames, one Reel is built
 * a reel definition, and a spin runs them until the result's stop positions arrive; when the last
 * reel stops, the pay line manager shows the win.
 */
class ReelContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), LifeCycleView, ReelElementManager, SlotMachineResources {

    private var payLineManager: PayLineManager? = null
    private var soundPlayer: SoundPlayer? = null
    private val symbols = HashMap<String, Bitmap>()
    private val reelViews = ArrayList<Reel>()
    private var reelDefinitions: List<ReelDefinition> = emptyList()
    private var reelBlurResources: List<String> = emptyList()
    private var instaWinPending = false
    private var spinStartedAt = 0L

    fun setPayLineManager(payLineManager: PayLineManager) {
        this.payLineManager = payLineManager
    }

    fun setSoundPlayer(soundPlayer: SoundPlayer) {
        this.soundPlayer = soundPlayer
    }

    fun setReelBlurResources(resources: List<String>) {
        reelBlurResources = resources
    }

    fun setReelColors(colorMain: String, colorSecondary: String, colorDetails: String) {
        setBackgroundColor(Color.parseColor(colorMain))
    }

    /**
     * Cuts the sheet at spriteSheetPath into the frames, then lays out one reel a definition
     * across bgSize, three symbols high.
     */
    fun loadSpriteSheet(spriteSheetPath: String, reelDefinitions: List<ReelDefinition>, frames: HashMap<String, FrameDefinition>,
                        imageNames: List<String>, frameSize: Point, bgSize: Point) {
        val sheet = File(spriteSheetPath).inputStream().use { BitmapFactory.decodeStream(it) }
        symbols.clear()
        if (sheet != null) {
            for ((name, frame) in frames) {
                val box = frame.frame
                symbols[name] = Bitmap.createBitmap(sheet, (box.x ?: 0.0).toInt(), (box.y ?: 0.0).toInt(), box.w, box.h)
            }
        }
        this.reelDefinitions = reelDefinitions
        removeAllViews()
        reelViews.clear()
        if (reelDefinitions.isEmpty()) return
        val reelWidth = bgSize.x / reelDefinitions.size
        val cellHeight = bgSize.y / VISIBLE_ROWS
        reelDefinitions.forEachIndexed { i, definition ->
            val reel = Reel(context, this, definition.symbols ?: emptyList(), reelWidth, cellHeight)
            reel.layoutParams = LayoutParams(reelWidth, bgSize.y)
            reel.x = (i * reelWidth).toFloat()
            addView(reel)
            reelViews.add(reel)
        }
    }

    /** A copy of its own for each cell: Reel.setData recycles a cell's bitmap before the next. */
    override fun getReelSpriteByName(name: String): Bitmap =
            symbols[name]?.copy(Bitmap.Config.ARGB_8888, false) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    override fun getBitmap(name: String): Bitmap = getReelSpriteByName(name)

    fun startSpin() {
        spinStartedAt = SystemClock.uptimeMillis()
        reelViews.forEach { it.startSpinning(SPIN_DURATION) }
    }

    /**
     * Stops each reel on its result position, one after another; the last one to stop hands the
     * win to the pay line manager.
     */
    fun stopSpin(reels: List<ReelDefinition?>?, stopPositions: List<Int?>?) {
        if (reels != null) reelDefinitions = reels.filterNotNull()
        val positions = stopPositions ?: return
        // A reel's spin clears all its animators 1800 ms after its hop (Reel.startSpinning): the
        // stop starts after that, or the clear would cancel it before it hands the win on.
        postDelayed({ reelViews.forEachIndexed { i, reel ->
            reel.setData(positions.getOrNull(i) ?: 0, reelDefinitions.getOrNull(i)?.symbols ?: emptyList())
            val listener = if (i == reelViews.size - 1) object : Reel.StopAnimationAnimationListener {
                override fun end() {
                    payLineManager?.showScoreNumbers()
                    payLineManager?.showPayLines()
                }
            } else null
            reel.startStopSpinning(SPIN_DURATION + i * STOP_STEP, listener)
        } }, maxOf(0L, spinStartedAt + SPIN_SETTLED - SystemClock.uptimeMillis()))
    }

    override fun updateReel(reelIndex: Int, newSymbolIndex: Int, spinDuration: Long) {
        reelViews.getOrNull(reelIndex)?.scaleUp(spinDuration, newSymbolIndex)
    }

    override fun getReels(): List<Reel> = reelViews

    /** An insta-win prize waits on the reels until its pay lines are cleared. */
    fun loadInstaWinSprite(reelDefinitions: List<ReelDefinition>?, coins: List<Int>?, scatterPosition: Int, permutations: String?, file: String?) {
        instaWinPending = file != null
    }

    fun clearInstaWinPending() {
        instaWinPending = false
    }

    override fun onDestroy() {
        reelViews.forEach { it.onDestroy() }
        symbols.clear()
    }

    override fun onPause() {
        reelViews.forEach { it.onPause() }
    }

    override fun onResume() {
        reelViews.forEach { it.onResume() }
    }

    override fun onStop() {
        reelViews.forEach { it.onStop() }
    }

    companion object {
        private const val VISIBLE_ROWS = 3
        private const val SPIN_DURATION = 600L
        private const val STOP_STEP = 300L
        private const val SPIN_SETTLED = SPIN_DURATION + 2000L
    }
}
