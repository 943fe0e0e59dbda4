/*
 * Global-layout listener that sets the description's bottom margin once the title text has been
 * laid out. It adds the title height, the description height and the spacing, and compares that
 * sum with availableHeight minus a margin at top and bottom.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class PrizeDescription$1 implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final PrizeDescription description;
    
    public PrizeDescription$1(final PrizeDescription description) {
        this.description = description;
    }
    
    @Override
    public void onGlobalLayout() {
        // getLineCount is 0 until the title has laid out its text, so earlier passes do nothing
        // and the listener stays registered.
        if (this.description.prizeTitle.getLineCount() != 0) {
            // Removing the listener here makes the margin decision run only once.
            this.description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            final int neededHeight = this.description.prizeTitle.getHeight() + this.description.prizeDescription.getHeight() + this.description.spacing;
            final PrizeDescription description = this.description;
            final int freeHeight = description.availableHeight - 2 * description.margin;
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.description.prizeDescription.getLayoutParams();
            // Example: availableHeight 400 and margin 20 give freeHeight 360; a title of 100, a
            // description of 250 and spacing 20 need 370, so the bottom margin becomes 20; needing
            // 360 or less gives 0.
            if (freeHeight < neededHeight) {
                layoutParams.bottomMargin = this.description.margin;
            }
            else {
                layoutParams.bottomMargin = 0;
            }
            this.description.prizeDescription.setLayoutParams(layoutParams);
        }
    }
}
