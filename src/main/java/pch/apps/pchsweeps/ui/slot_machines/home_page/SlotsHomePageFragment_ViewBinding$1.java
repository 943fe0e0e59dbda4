/*
 * Click listener that sends each click on the play button, once debounced, to the fragment's
 * onPlayButtonPressed; the binding argument is accepted but not stored.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class SlotsHomePageFragment_ViewBinding$1 extends DebouncingOnClickListener {

    public final SlotsHomePageFragment fragment;

    public SlotsHomePageFragment_ViewBinding$1(SlotsHomePageFragment_ViewBinding binding,
            SlotsHomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v)
    {
        fragment.onPlayButtonPressed();
    }

}
