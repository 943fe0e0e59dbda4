package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Info popup whose content is a single image, with a styled card background and a shown action
 * button.
 */
public class PaylinesSlotMachineInfoPopUp extends BaseSlotMachineInfoPopup {

    public PaylinesSlotMachineInfoPopUp(Context context) {
        super(context);
    }

    @Override
    public float getButtonTextSize() {
        return getContext().getResources().getDimensionPixelSize(2131165876);
    }

    @Override
    public View getContentView() {
        // The content view is built in code here, not inflated from a layout.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(2131231509);
        // CENTER_INSIDE with adjusted bounds keeps the image's aspect ratio and never scales it up
        // past its own size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public int getButtonTextResId() {
        return 2131886809;
    }

    @Override
    public int getTitleImageResId() {
        return 2131231587;
    }

    @Override
    public boolean shouldStyleCardBackground() {
        return true;
    }

    @Override
    public boolean shouldShowActionButton() {
        return true;
    }

    @Override
    public void onContentAdded() {

    }
}
