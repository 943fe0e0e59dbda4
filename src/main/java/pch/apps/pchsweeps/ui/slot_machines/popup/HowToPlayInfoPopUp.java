/*
 * Configures the how-to-play info popup through the base class's hooks: an inflated layout as
 * content, fixed title image and button text, a shown action button and an unstyled card
 * background.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.content.Context;
import android.view.View;
import pch.apps.pchsweeps.R;

public class HowToPlayInfoPopUp extends BaseSlotMachineInfoPopup {

    public HowToPlayInfoPopUp(Context context) {
        super(context);
    }

    @Override
    public float getButtonTextSize() {
        // getDimensionPixelSize rounds the dimension to whole pixels before it is widened to
        // float.
        return getContext().getResources().getDimensionPixelSize(R.dimen.how_to_play_info_pop_up_0139);
    }

    @Override
    public View getContentView() {
        return getLayoutInflater().inflate(R.layout.how_to_play_info_pop_up_00f2, null);
    }

    @Override
    public int getButtonTextResId() {
        return R.string.how_to_play_info_pop_up_02d4;
    }

    @Override
    public int getTitleImageResId() {
        return R.drawable.how_to_play_info_pop_up_029b;
    }

    @Override
    public boolean shouldStyleCardBackground() {
        return false;
    }

    @Override
    public boolean shouldShowActionButton() {
        return true;
    }

    @Override
    public void onContentAdded() {

    }
}
