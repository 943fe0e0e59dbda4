/*
 * Runs the rewarded version of the token award animation: the shared base sequence plus an opening
 * gift box sprite near the lower left, a coin rain and an extra sound. hideInitially must run
 * before onSoundsReady, because it measures the first gift box frame and computes the spriteScale
 * and bottomOffset that onSoundsReady uses to place the sprite. onSoundsReady builds the sprite,
 * starts the base animation and schedules the sprite, the coins and the sound on handler2. release
 * cancels that schedule and stops the sprite, and the getter overrides hand the views held in the
 * public fields to the base class.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class RewardedTokenAwardAnimation extends BaseTokenAwardAnimation {


    /**
     * Builds the rewarded variant from the values collected by the base builder.
     */
    public static class RewardedTokenAwardAnimationBuilder extends BaseTokenAwardAnimation.TokenAwardedAnimationBuilder {

        @Override
        public Animation createAnimation() {
            return new RewardedTokenAwardAnimation(context, amountText, labelText, soundPlayer, resourceHandler, initListener);
        }
    }


    public BaseWhiteBox whiteBox;
    public WhiteBoxContent whiteBoxContent;
    public BaseTokenAwardCoin[] coinList;
    public BaseStarkyBackGround starkyBackGround;
    public BaseGlowingBackGround lightRaysBackGround;
    public BaseGlowingBackGround lightRaysBackGroundZero;
    public BaseGlowingBackGround darkBackGround;
    public StarBurstRemixView flashyStarBurstView;
    public GiftBoxSprite giftBoxSprite;

    public Handler handler2;
    public int bottomOffset;
    public float spriteScale;


    public RewardedTokenAwardAnimation(Context context, String amountText, String labelText, SoundPlayer player, ResourceHandler handler, InitListener initListener) {
        // null is passed in the fifth slot of the base constructor.
        super(context, amountText, labelText, player, null, handler, initListener);
    }




    /**
     * Collects ids for 40 frames, openpresentx0000 through openpresentx0039. The cast means
     * resourceHandler must be a ResourceHandlerImpl.
     */
    private List<Integer> getGiftBoxImages() {
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            String imageName = new StringBuilder("openpresentx").append(String.format("%04d", i)).toString();
            int drawableId = ((ResourceHandlerImpl) resourceHandler).getDrawableId(imageName);
            images.add(drawableId);
        }
        return images;
    }






    @Override
    public void addLayoutListeners() {
        super.addLayoutListeners();
    }

    @Override
    public void prepareCoins() {
        super.prepareCoins();
    }

    @Override
    public BaseTokenAwardCoin[] getBaseCoins() {
        return coinList;
    }

    @Override
    public BaseStarkyBackGround getBaseStarkyBackGround() {
        return starkyBackGround;
    }

    @Override
    public BaseGlowingBackGround getGlowingLightRays() {
        return lightRaysBackGround;
    }

    @Override
    public BaseGlowingBackGround getNormalLightRays() {
        return lightRaysBackGroundZero;
    }

    @Override
    public int[] getSoundResourceIds() {
        // Keeps the base sounds and appends the two rewarded sounds, the second of which
        // onSoundsReady plays directly.
        return concatIntArrays(super.getSoundResourceIds(), new int[]{R.raw.rewarded_token_award_animation_004c, R.raw.rewarded_token_award_animation_002f});
    }

    @Override
    public BaseWhiteBox getWhiteBox() {
        return whiteBox;
    }

    @Override
    public BaseWhiteBoxContent getWhiteBoxContent() {
        return whiteBoxContent;
    }

    @Override
    public long getAnimationTime() {
        // Total duration in milliseconds; onSoundsReady derives its start delay as a tenth of it.
        return 5500;
    }



    @Override
    public void release() {
        super.release();

        // These two views are stopped here on top of the base release; any running animation is
        // cancelled before being cleared.
        if (darkBackGround.getAnimation() != null) {
            darkBackGround.getAnimation().cancel();
        }
        darkBackGround.clearAnimation();

        if (flashyStarBurstView.getAnimation() != null) {
            flashyStarBurstView.getAnimation().cancel();
        }
        flashyStarBurstView.clearAnimation();

        // Removing every pending callback keeps the scheduled sprite start, coin rain and sound
        // from firing after release. Nulling handler2 makes a second release skip this step.
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            handler2 = null;
        }
        // giftBoxSprite exists only once onSoundsReady has run with animators present, hence the
        // null check.
        if (giftBoxSprite != null) giftBoxSprite.onStop();
    }

    @Override
    public void reset() {
        // reset is release plus dropping the listener list, so listeners is null afterwards.
        release();
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Left empty, so this variant does nothing on scale updates.
     */
    @Override
    public void applyScale(float animationValue, int animationNumber) {
    }

    @Override
    public void onSoundsReady() {
        // With getAnimationTime at 5500 this is 550 ms, the delay before the sprite starts.
        final int soundsDelay = (int) (getAnimationTime() * 0.1);

        // Nothing is built or scheduled when animators is null.
        if (animators != null) {

            SparseArray<Long> sparseArray = new SparseArray<>();
            // Frame 7 gets a 1300 ms delay, and every other frame gets -1 from getFrameDelay.
            sparseArray.put(7, 1300l);

            // The sprite runs at 24 frames per second for one iteration; its size takes this
            // view's current width and a height of 0.
            giftBoxSprite = new GiftBoxSprite(contextRef.get(), 24, 1, new Point(getWidth(), 0));
            giftBoxSprite.setSpriteName("GIFT_BOX_SPRITE");
            giftBoxSprite.setDelayMap(sparseArray);
            giftBoxSprite.setUpSource(getGiftBoxImages());

            Point spriteSize = giftBoxSprite.getSpriteSize();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(spriteSize.x, spriteSize.y);
            giftBoxSprite.setLayoutParams(params);

            // A 0,0 pivot makes any scaling grow from the sprite's top-left corner, which the Y
            // formula below relies on.
            giftBoxSprite.setPivotX(0);
            giftBoxSprite.setPivotY(0);

            // The sprite sits 3.5% of its width in from the left: a 1000 px wide sprite gives 35
            // px.
            giftBoxSprite.setX(Math.round(spriteSize.x * 0.035f));
            // Places the sprite so that its height, scaled by spriteScale, ends bottomOffset above
            // this view's bottom.
            giftBoxSprite.setY(Math.round(getHeight() - spriteSize.y * spriteScale) - bottomOffset);

            if (giftBoxSprite != null) addView(giftBoxSprite);

            startAnimation();

            // All three timers share handler2 so release can cancel them together; the Handler
            // uses the calling thread's looper.
            handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    giftBoxSprite.start();
                }
            }, soundsDelay);

            // Coin rain begins 2300 ms after the sprite, which is 2850 ms with the 550 ms delay.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCoinRain();
                }
            }, soundsDelay + 2300);

            // This delay is a fixed 2800 ms and is not offset by soundsDelay, so the sound lands
            // 50 ms before the coin rain.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSoundImmediately(R.raw.rewarded_token_award_animation_002f);
                }
            }, 2800);
        }
    }

    @Override
    public void hideInitially() {
        super.hideInitially();

        // Only the first frame is read, to get the box's aspect ratio.
        String imageName = new StringBuilder("openpresentx").append(String.format("%04d", 0)).toString();
        int drawableId = ((ResourceHandlerImpl) resourceHandler).getDrawableId(imageName);
        Drawable drawable = getResources().getDrawable(drawableId);

        // measure(0, 0) passes unspecified specs, so the measured widths can be read before
        // layout.
        measure(0, 0);
        whiteBox.measure(0, 0);
        spriteScale = getResources().getFraction(R.fraction.rewarded_token_award_animation_0002, 1, 1);
        // Height over width of the first frame, for example 300 / 400 = 0.75.
        float heightToWidthRatio = drawable.getIntrinsicHeight() / ((float) drawable.getIntrinsicWidth() * 1f);
        bottomOffset = getResources().getDimensionPixelSize(R.dimen.rewarded_token_award_animation_0382);

        // The content is shifted by the sprite's expected height plus the bottom gap. A white box
        // 800 px wide with ratio 0.75 and scale 0.5 gives 300, and a bottomOffset of 20 makes 320.
        whiteBoxContent.setSpriteOffset(Math.round(whiteBox.getMeasuredWidth() * heightToWidthRatio * spriteScale) + bottomOffset);
    }

    @Override
    public int getLayoutID() {
        return R.layout.rewarded_token_award_animation_012d;
    }

}
