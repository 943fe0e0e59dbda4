/*
 * Feeds a pager with HeroFragment pages built from a list of image paths, with the whole list
 * repeated repeatCount times. Each page gets baseUrl plus one path as its "imageUrl" argument. The
 * adapter remembers the fragment last made primary, and it saves no state.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public class HeroPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> items;
    public int itemCount;
    public int repeatCount;
    public String baseUrl;

    public HeroPagerAdapter(@NonNull FragmentManager fm, List<String> items, int itemCount,
                            int repeatCount, String baseUrl) {
        super(fm);
        this.items = items;
        this.itemCount = itemCount;
        this.repeatCount = repeatCount;
        this.baseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        // For example, itemCount 3 and repeatCount 100 give 300 pages. itemCount is used as given
        // rather than read from items.size().
        return itemCount * repeatCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The modulo wraps positions back onto the list: position 7 with itemCount 3 uses
        // items.get(1). itemCount must not exceed items.size().
        bundle.putString("imageUrl", baseUrl + items.get(position % itemCount));
        Fragment fragment = new HeroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment last passed to setPrimaryItem, readable from outside the adapter.
     */
    public Fragment primaryFragment;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (primaryFragment != object) {
            primaryFragment = (Fragment) object;
        }
        // Same primary-item handling as the base adapter, using its inherited state
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment states are handed back for saving, so restored pages
        // are rebuilt from their arguments.
        return null;
    }
}
