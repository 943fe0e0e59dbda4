/*
 * Shows a title over a ScrollView with a custom scroll bar whose indicator both follows the scroll
 * position and can be dragged to scroll the content. The constructor inflates and binds the views,
 * applies the text, colour, size and mask attributes, then installs three listeners. A touch
 * forwarder goes on the scroll view, a scroll-changed listener moves the indicator and toggles the
 * top mask, and a drag listener goes on the indicator. onLayout hides the bar when the content
 * fits. releaseListeners removes the listeners and then unbinds, which nulls the view fields, so
 * no other method should be called after it.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pch.apps.pchsweeps.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FadeScrollView extends FrameLayout {
    public View mIndicator;
    public ScrollView mScroll;
    public View mScrollBar;
    public View mScrollContent;
    public TextView mText;
    public ImageView mTopMask;

    /**
     * Set to true once the scroll-changed listener has been added to the scroll view's tree
     * observer.
     */
    public boolean listenerAttached;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Kept so releaseListeners can clear the bindings; it is null when binding was skipped.
     */
    public Unbinder unbinder;

    public FadeScrollView(Context context) {
        this(context, null);
    }

    public FadeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.fade_scroll_view_015d, this);
        unbinder = safeDkBind(this, this);

        // Defaults
        String text = "";
        int textColor = ContextCompat.getColor(getContext(), R.color.white);
        int textSize = getResources().getDimensionPixelSize(R.dimen.fade_scroll_view_012e);
        int maskColor = ContextCompat.getColor(getContext(), R.color.black_opacity_70);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    pch.apps.pchsweeps.R.styleable.FadeScrollView);

            try {
                text = typedArray.getString(R.styleable.FadeScrollView_fadeScrollText);
                textColor = typedArray.getColor(R.styleable.FadeScrollView_fadeScrollTextColor, textColor);
                // The size is read in pixels and applied with COMPLEX_UNIT_PX below, so it is not
                // scaled by the display density a second time.
                textSize = typedArray.getDimensionPixelOffset(R.styleable.FadeScrollView_fadeScrollTextSize, textSize);
                maskColor = typedArray.getColor(R.styleable.FadeScrollView_fadeScrollMaskColor, maskColor);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the getters throws.
                typedArray.recycle();
            }
        }

        mText.setText(text);
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // MULTIPLY tints the mask image by multiplying its pixels with maskColor.
        mTopMask.setColorFilter(maskColor, PorterDuff.Mode.MULTIPLY);

        mScroll.setOnTouchListener(getScrollOnTouchListener());
        scrollChangedListener = getOnScrollChangeListener();

        if (!listenerAttached) {
            listenerAttached = true;
            if (listenerAttached) {
                // A tree observer reports a scroll anywhere in the view tree, which is why the
                // listener reads mScroll's own position on every call.
                mScroll.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            } else {
                mScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
        }
        mIndicator.setOnTouchListener(getIndicatorOnTouchListener());
    }

    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Initializing scroll bar visibility
        if (this.mScroll.getHeight() > 0) {
            // This is the scrollable range. Example: content 1500 px inside a 600 px scroll view
            // gives 900, so the bar shows; with 500 px of content the result is negative and the
            // bar is GONE. The height check skips this step until the scroll view has been
            // measured.
            int viewHeight = this.mScrollContent.getHeight() - this.mScroll.getHeight();
            this.mScrollBar.setVisibility((viewHeight > 0) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set the text of the title.
     *
     * @param text Text to set.
     */
    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * Returns the touch listener for the scroll indicator drag item.
     *
     * @return The on touch listener.
     */
    private OnTouchListener getIndicatorOnTouchListener() {
        return new OnTouchListener() {
            // Lives in the listener instance, so the offset stored on ACTION_DOWN is reused by
            // every ACTION_MOVE of the same drag.
            private float dragOffset;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep parent views from intercepting the drag of the scroll indicator
                getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offset is the gap between the indicator's top and the finger's
                        // screen Y, so the indicator keeps its grab point instead of jumping its
                        // top to the finger.
                        dragOffset = mIndicator.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveTo = event.getRawY() + dragOffset;
                        float min = 0;
                        if (moveTo < min) {
                            moveTo = min;
                        }
                        // The indicator travels from 0 up to the bar height minus its own height,
                        // so it never leaves the bar.
                        float max = (mScrollBar.getHeight()) - (mIndicator.getHeight());
                        if (moveTo > max) {
                            moveTo = max;
                        }
                        mIndicator.setY(moveTo);
                        // Maps the indicator's position to a scroll offset. Example: bar 400 and
                        // indicator 100 give max 300; content 1500 and scroll view 600 give a
                        // range of 900; moveTo 150 then gives 150 * 900 / 300 = 450 px. The cast
                        // to int drops the fraction.
                        int scrollPixels = (int) (moveTo * ((mScrollContent.getHeight())
                                - (mScroll.getHeight())) / max);
                        mScroll.scrollTo(0, scrollPixels);
                        break;
                    default:
                        // Actions other than down and move are left unconsumed.
                        return false;
                }
                return true;
            }
        };
    }

    /**
     * Returns the touch listener for the scroll view itself.
     *
     * @return The on touch listener for the scroll view.
     */
    private OnTouchListener getScrollOnTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep parent views from intercepting the touch
                getParent().requestDisallowInterceptTouchEvent(true);

                // Forward the touch event itself to the scroll view
                mScroll.onTouchEvent(event);
                // Returning true stops dispatch from calling the ScrollView's onTouchEvent a
                // second time, since the event was already passed to it above.
                return true;
            }
        };
    }

    /**
     * Returns the scroll change listener for the scroll view itself.
     *
     * @return The scroll change listener for the scroll view.
     */
    private ViewTreeObserver.OnScrollChangedListener getOnScrollChangeListener() {
        return new ViewTreeObserver.OnScrollChangedListener() {
            @Override public void onScrollChanged() {
                // The fields become null after unbind, and this check skips the update in that
                // case.
                if (mScroll != null) {
                    // The mask shows whenever the content is scrolled away from the top and hides
                    // at the top. The visibility checks avoid calling setVisibility when nothing
                    // changes.
                    if (mScroll.getScrollY() != 0 && mTopMask.getVisibility() !=
                            View.VISIBLE) {
                        FadeScrollView.this.mTopMask.setVisibility(View.VISIBLE);
                    } else if (mScroll.getScrollY() == 0 && mTopMask.getVisibility() ==
                            View.VISIBLE) {
                        FadeScrollView.this.mTopMask.setVisibility(View.INVISIBLE);
                    }
                    int max = (mScrollContent.getHeight()) - (mScroll.getHeight());
                    int scroll = (mScroll.getScrollY());
                    // This is the inverse of the drag mapping. Example: scroll 450 of max 900
                    // gives 0.5, and with bar 400 and indicator 100 the indicator goes to y = 0.5
                    // * 300 = 150.
                    float fraction = (float) scroll / (float) max;
                    mIndicator.setY(fraction * (mScrollBar.getHeight() - mIndicator.getHeight()));
                    mIndicator.invalidate();
                }
            }
        };
    }

    /**
     * Releases all listeners that may be references to the instance.
     */
    public void releaseListeners() {
        // The listeners are removed before unbinding because they read the view fields that
        // unbinding nulls.
        mScroll.setOnTouchListener(null);
        mScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        mIndicator.setOnTouchListener(null);
        safeDkUnbind(unbinder);
    }

    // Binds the views through SafeDK's measurement; returns null when SafeDK has ButterKnife disabled
    public static Unbinder safeDkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    // Unbinds through SafeDK's measurement; does nothing when SafeDK has ButterKnife disabled
    public static void safeDkUnbind(Unbinder unbinder) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/Unbinder;->a()V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/Unbinder;->a()V");
        // The unbinder comes from safeDkBind in the constructor.
        unbinder.unbind();
        instance.stopMeasure("Lbutterknife/Unbinder;->a()V");
    }
}
