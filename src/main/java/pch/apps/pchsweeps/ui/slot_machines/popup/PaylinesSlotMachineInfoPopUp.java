/*
 * Configures the paylines info popup through the base class's hooks: an image as content, a title
 * image, button text and size from resources, a styled card background and a shown action button.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import pch.apps.pchsweeps.R;

public class PaylinesSlotMachineInfoPopUp extends BaseSlotMachineInfoPopup {

    public PaylinesSlotMachineInfoPopUp(Context context) {
        super(context);
    }

    @Override
    public float getButtonTextSize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.paylines_slot_machine_info_pop_up_02b4);
    }

    @Override
    public View getContentView() {
        // Built in code rather than inflated; CENTER_INSIDE shrinks the drawable to fit without
        // cropping and keeps its aspect ratio, and adjustViewBounds lets the view take that ratio.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.paylines_slot_machine_info_pop_up_0315);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public int getButtonTextResId() {
        return R.string.paylines_slot_machine_info_pop_up_02d9;
    }

    @Override
    public int getTitleImageResId() {
        return R.drawable.paylines_slot_machine_info_pop_up_0363;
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
