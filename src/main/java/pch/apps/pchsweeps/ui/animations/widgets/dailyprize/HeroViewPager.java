/*
 * A two-page pager that the user cannot swipe. Page 0 is a FrameLayout holding one or two prize
 * images, and page 1 is a PrizeDescription. setContent fills both pages, flip toggles which image
 * in page 0 is shown, and switchPage animates to the other page at the speed given to
 * setAnimationDuration. An attached page-change listener reports scroll progress and settling to a
 * single Listener, which switchPage also notifies when a switch begins. Images load through
 * Picasso via wrappers that time each call.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.R;

public class HeroViewPager extends ViewPager {
    /**
     * Page 0's view; its child order follows primaryIndex and secondaryIndex as set by setContent.
     */
    public FrameLayout container;
    public PrizeDescription prizeDescription;
    public HeroViewPagerAdapter adapter;
    public int animationDuration;
    /**
     * True while flip has made the secondary image the shown one; setContent resets it to false.
     */
    public boolean secondaryVisible = false;
    public Listener listener;
    public boolean hasSecondary = false;
    /**
     * Child index of the primary image in container: 1 when a secondary image exists (it takes
     * index 0), otherwise 0.
     */
    public int primaryIndex;
    public int secondaryIndex;

    public HeroViewPager(Context context) {
        this(context, null);
    }

    public HeroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With only two pages, a limit of 2 keeps both pages attached, so neither is destroyed and
        // rebuilt during a switch.
        setOffscreenPageLimit(2);

        container = new FrameLayout(getContext());
        prizeDescription = new PrizeDescription(getContext());
        // The adapter must be set after container and prizeDescription exist, because
        // instantiateItem hands out those fields.
        adapter = new HeroViewPagerAdapter();
        setAdapter(adapter);
        setCurrentItem(0);

        addOnPageChangeListener(new HeroViewPager$1(this));
    }

    public void setContent(String primaryImageUrl, String title, String description, String secondaryImageUrl) {
        // Clearing first makes repeated calls replace the images instead of stacking them, and
        // resetting secondaryVisible makes the next flip start from the primary.
        container.removeAllViews();
        secondaryVisible = false;
        if (secondaryImageUrl == null) {
            hasSecondary = false;
            primaryIndex = 0;
        } else {
            hasSecondary = true;
            primaryIndex = 1;
            secondaryIndex = 0;
            // The secondary is added first so that inserting the primary at index 1 stays in
            // range; as the later child, the primary draws over the secondary while both are
            // visible.
            addImage(secondaryIndex, secondaryImageUrl);
        }
        addImage(primaryIndex, primaryImageUrl);

        prizeDescription.getViewTreeObserver().addOnGlobalLayoutListener(new PrizeDescription$1(prizeDescription));
        prizeDescription.prizeTitle.setText(title);
        prizeDescription.prizeDescription.setText(description);
    }

    /**
     * Inserts a new ImageView at idx, which must not exceed the current child count, tags it with
     * its URL and starts an asynchronous Picasso load that fits and center-crops the picture to
     * the view.
     */
    public final void addImage(int idx, final String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hero_view_pager_0121));
        container.addView(imageView, idx);
        imageView.setTag(url);
        safedkRequestCreatorInto(safedkRequestCreatorCenterCrop(safedkRequestCreatorFit(safedkPicassoLoad(safedkPicassoWith(getContext()), url))), imageView);
    }

    public void flip() {
        if (hasSecondary) {
            // Hides the image now shown and shows the other. From a fresh setContent, the first
            // flip hides index 1 (primary) and shows index 0 (secondary), and the next flip
            // reverses that. Without a secondary image it does nothing.
            container.getChildAt(secondaryVisible ? secondaryIndex : primaryIndex).setVisibility(View.INVISIBLE);
            container.getChildAt(secondaryVisible ? primaryIndex : secondaryIndex).setVisibility(View.VISIBLE);
            secondaryVisible = !secondaryVisible;
        }
    }

    public void switchPage() {
        // Toggles between the pages: from 0 it goes to 1, and from any other page to 0. The
        // listener hears onSwitchStart before the smooth scroll begins.
        int nextPage = (getCurrentItem() == 0 ? 1 : 0);
        if (listener != null) listener.onSwitchStart();
        setCurrentItem(nextPage, true);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        Utility.INSTANCE.setPagerScrollSpeed(this, this.animationDuration);
    }

    public void setListener(Listener listener) {
        // Only one listener is held; a new call replaces the previous one, and null silences the
        // callbacks because every use checks for null.
        this.listener = listener;
    }

    /**
     * Sets margin so that margin plus spacing lands bottom pixels above the pager's bottom
     * edge. For example, height 800, bottom 100 and spacing 150 give margin 550. getHeight()
     * is 0 before layout, so call this afterwards.
     */
    public void setTextBottom(int bottom) {
        int height = getHeight();
        prizeDescription.margin = height - bottom - prizeDescription.spacing;
        // availableHeight records the whole pager height, not the space left above the text.
        prizeDescription.availableHeight = height;
    }

    // The wrappers below run each Picasso call through SafeDK, which times it and skips it when the SDK is disabled.
    public static RequestCreator safedkPicassoLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        // startMeasure and stopMeasure bracket only the Picasso call, so the debug log and the
        // enabled check are not part of the timing.
        startTimeStats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        startTimeStats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso safedkPicassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Picasso.with returns the library's shared instance for the app, not a new one per call.
        Picasso picasso = Picasso.with(context);
        startTimeStats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static RequestCreator safedkRequestCreatorCenterCrop(RequestCreator creator) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->centerCrop()Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->centerCrop()Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = creator.centerCrop();
        startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->centerCrop()Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static RequestCreator safedkRequestCreatorFit(RequestCreator creator) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->fit()Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->fit()Lcom/squareup/picasso/RequestCreator;");
        // fit() defers decoding until the target view has been measured and then resizes the
        // picture to the view's bounds.
        RequestCreator result = creator.fit();
        startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->fit()Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static void safedkRequestCreatorInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        // into() starts the load asynchronously and sets the result on the target when it arrives.
        creator.into(target);
        startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting and never consuming touches lets events pass to other views and
        // prevents swiping, so pages change only through switchPage.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Fixed two-page adapter that hands out the pager's two prebuilt views instead of creating new
     * ones.
     */
    protected class HeroViewPagerAdapter extends PagerAdapter {
        public HeroViewPagerAdapter() {}

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so a page is identified by equality with its
            // view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 gets the image container and position 1 the description. The parameter
            // named container shadows the field, so the outer-class qualifier is needed.
            View view = (position != 0 ? prizeDescription : HeroViewPager.this.container);
            if (view != null) container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; instantiateItem re-adds the same instance later, so page
            // views are never recreated.
            container.removeView((View) object);
        }
    }

    /**
     * Receives the scroll offset while pages switch, a flag that is true when scrolling returns to
     * idle, and a notice just before switchPage starts scrolling.
     */
    public interface Listener {
        void onPageScrolled(float positionOffset, int positionOffsetPixels);
        void onPageSelected(boolean success);
        void onSwitchStart();
    }
}
