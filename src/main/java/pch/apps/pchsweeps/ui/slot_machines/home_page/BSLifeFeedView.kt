/*
 * Shows a life feed of three score items that start counting at staggered times. Each constructor
 * looks up the three items and reads the per-step duration from resources. updateScores starts
 * every item from one shared timestamp, using the parent's resourceCount both to offset the start
 * times and to scale the duration. resetScoreItems stops all three, and updateScores must be
 * called again to restart them.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page

import android.content.Context
import android.util.AttributeSet
import java.util.Calendar
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.ui.common.LifeFeedScoreItem
import pch.apps.pchsweeps.ui.slot_machines.LifeFeedView

class BSLifeFeedView : LifeFeedView {
    private var scoreItem1: LifeFeedScoreItem
    private var scoreItem2: LifeFeedScoreItem
    private var scoreItem3: LifeFeedScoreItem
    /**
     * Length of one feed step, read from an integer resource; multiplied by resourceCount to give
     * each item's duration.
     */
    private var stepDuration: Int

    constructor(context: Context) : super(context) {
        // findViewById runs right after the super constructor, so the items must already be
        // children by then; otherwise the !! throws during construction.
        scoreItem1 = findViewById(R.id.lifeFeedScoreItem1)!!
        scoreItem2 = findViewById(R.id.lifeFeedScoreItem2)!!
        scoreItem3 = findViewById(R.id.lifeFeedScoreItem3)!!
        stepDuration = getContext().resources.getInteger(R.integer.anim_duration_life_feed_step)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scoreItem1 = findViewById(R.id.lifeFeedScoreItem1)!!
        scoreItem2 = findViewById(R.id.lifeFeedScoreItem2)!!
        scoreItem3 = findViewById(R.id.lifeFeedScoreItem3)!!
        stepDuration = getContext().resources.getInteger(R.integer.anim_duration_life_feed_step)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scoreItem1 = findViewById(R.id.lifeFeedScoreItem1)!!
        scoreItem2 = findViewById(R.id.lifeFeedScoreItem2)!!
        scoreItem3 = findViewById(R.id.lifeFeedScoreItem3)!!
        stepDuration = getContext().resources.getInteger(R.integer.anim_duration_life_feed_step)
    }

    /**
     * The time is read once so that all three start times are spaced exactly resourceCount apart.
     */
    override fun updateScores(lifeFeedManager: LifeFeedManager) {
        val calendar = Calendar.getInstance()
        val timeInMillis = calendar.timeInMillis
        // Each item starts one more step ahead of the current time
        scoreItem1.startFeed(lifeFeedManager, dateFromMillis(timeInMillis + resourceCount * 1), stepDuration.toLong() * resourceCount)
        // With resourceCount 5, the items start at now plus 5, 10 and 15 milliseconds, and each gets a
        // duration of stepDuration times 5.
        scoreItem2.startFeed(lifeFeedManager, dateFromMillis(timeInMillis + resourceCount * 2), stepDuration.toLong() * resourceCount)
        // The duration is computed as Long, so multiplying by resourceCount cannot overflow Int.
        scoreItem3.startFeed(lifeFeedManager, dateFromMillis(timeInMillis + resourceCount * 3), stepDuration.toLong() * resourceCount)
    }

    /**
     * Stops every item's feed.
     */
    fun resetScoreItems() {
        scoreItem1.stopFeed()
        scoreItem2.stopFeed()
        scoreItem3.stopFeed()
    }
}
