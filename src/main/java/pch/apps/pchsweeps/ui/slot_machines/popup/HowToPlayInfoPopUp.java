package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.content.Context;
import android.view.View;

/**
 * Info popup with inflated layout content, a shown action button and an unstyled card background.
 */
public class HowToPlayInfoPopUp extends BaseSlotMachineInfoPopup {

    public HowToPlayInfoPopUp(Context context) {
        super(context);
    }

    @Override
    public float getButtonTextSize() {
        // The dimension is converted to whole pixels and then widened to float.
        return getContext().getResources().getDimensionPixelSize(2131165497);
    }

    @Override
    public View getContentView() {
        // With a null parent, the layout's root layout params are not applied at inflation.
        return getLayoutInflater().inflate(2131558642, null);
    }

    @Override
    public int getButtonTextResId() {
        return 2131886804;
    }

    @Override
    public int getTitleImageResId() {
        return 2131231387;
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
