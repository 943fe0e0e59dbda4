/*
 * Loads the "logo" animation through the MyLottieAnimationView base, handing it at most one
 * ImageInfo built from the given source plus fixed resource ids, sizes and bitmap settings.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.ImageInfo
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView

class LogoView : MyLottieAnimationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setLogoSource(sourceUrl: String?) {
        // A null source gives an empty list, so loadAnimation still runs, just with no image
        // entries.
        val images = sourceUrl?.let {
            listOf(ImageInfo(listOf(it), R.color.logo_view_0176, 60f, context.getString(R.string.life_feed_score_item_0191), "Over_5_Million_Winners___Counting__PCHApp_IntroSplashScreen_New.png", 900, 75, 0f, bitmapConfig = Bitmap.Config.ARGB_8888, lineMarginFactor = 0f))
        } ?: emptyList()

        loadAnimation(3, "logo", images)
    }
}
