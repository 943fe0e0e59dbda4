/*
 * Shows one hero image inside a fragment. onCreateView inflates the layout, binds ivHero through
 * ButterKnife, then reads the "imageUrl" argument and has Picasso load it into ivHero with a
 * placeholder. Binding must come first, because ivHero stays null until ButterKnife.bind fills it.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import pch.apps.pchsweeps.R;

public class HeroFragment extends Fragment  {
    public String imageUrl;

    public ImageView ivHero;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hero_fragment_0086, container, false);
        ButterKnife.bind(this, v);

        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "imageUrl", as HeroPagerAdapter.getItem does.
        imageUrl = getArguments().getString("imageUrl");
        // A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
        if (imageUrl != null && imageUrl.length() > 0) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.hero_fragment_01f0)
                    .into(ivHero);
        }
        return v;
    }


}
