/*
 * Transforms ViewPager pages by their offset from the centre. Pages in [-1,1] are shrunk, faded,
 * tilted and lowered, and an inner layout gets a short wobble animation; pages beyond that range
 * are made invisible. reverseRotation, set by callers, picks the wobble direction.
 */
package pch.apps.pchsweeps.ui.dashboard;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import pch.apps.pchsweeps.R;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Picks the keyframe order of the wobble animation started in transformPage.
     */
    public boolean reverseRotation = false;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(0.95f, 1 - Math.abs(position));
            // scaleFactor is clamped at 0.95, so past |position| 0.05 both margins stop growing;
            // e.g. height 2000, width 1000 gives vertMargin 50 and horzMargin 25.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Lowers the page by up to 10% of its height; height 1000 at position 0.5 gives 50 px.
            float translationY = Math.abs(position) * (pageHeight * 0.1f);
            // Ten degrees per unit of position: -1 tilts -10°, 0.5 tilts 5°.
            float transformRotation = 10f * position;

            // Left pages shift right and right pages shift left by horzMargin - vertMargin/2; with
            // the margins above that is 25 - 25 = 0.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between 0.95 and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(0.7f + (((scaleFactor - 0.95f) / (1.0f - 0.95f)) * (1.0f - 0.7f)));

            view.setRotation(transformRotation);

            view.setTranslationY(translationY);


            // Looked up on every call; the page layout must contain rl_rotation_bg and rl_card, or
            // the pivot lines below throw a NullPointerException.
            RelativeLayout rlRotatedLayout = view.findViewById(R.id.rl_rotation_bg);
            RelativeLayout rlCard = view.findViewById(R.id.rl_card);

            // Pivot sits at the bottom centre of rlRotatedLayout in its parent's coordinates;
            // getWidth()/2 is integer division, so width 301 gives 150.
            rlCard.setPivotX(rlRotatedLayout.getWidth()/2 + rlRotatedLayout.getX());
            rlCard.setPivotY(rlRotatedLayout.getHeight() + rlRotatedLayout.getY());

            // A new 200 ms animator is started on each transformPage call for pages in range.
            if (reverseRotation) {
                // Keyframes -1°, 1°, 0° wobble the inner layout and leave it level.
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(rlRotatedLayout, "rotation",-1f, 1f, 0f);
                rotationAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
                rotationAnimator.setDuration(200);
                rotationAnimator.start();
            }else {
                // Mirror of the other branch: 1°, -1°, then back to 0°.
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(rlRotatedLayout, "rotation",1f, -1f, 0f);
                rotationAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
                rotationAnimator.setDuration(200);
                rotationAnimator.start();
            }


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
