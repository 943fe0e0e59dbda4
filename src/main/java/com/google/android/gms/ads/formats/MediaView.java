package com.google.android.gms.ads.formats;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.zzabt;
import com.google.android.gms.internal.ads.zzabv;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * A custom {@link android.widget.FrameLayout} that should be used to display {@link UnifiedNativeAd.MediaContent} of an {@link UnifiedNativeAd} in an
 * app.
 */
public class MediaView extends FrameLayout {

    /**
     * Holds the last content passed to setMediaContent. It is replayed to the zzabt delegate if
     * that delegate is attached later.
     */
    public UnifiedNativeAd.MediaContent a;
    /**
     * Set once setMediaContent has stored a value. Replay uses this flag rather than a null check,
     * so a null set before attaching is still passed on.
     */
    public boolean b;
    public ImageView.ScaleType d;
    /**
     * Plays the same role for the scale type that b plays for the content.
     */
    public boolean e;
    public zzabt c;
    /**
     * Default constructor for MediaView; this is the same as
     * {@link #MediaView(Context, AttributeSet)}, except without an {@code
     * AttributeSet}.
     *
     * @param context an interface to application's global information
     */
    public MediaView(Context context) {
        // A constructor call must come first, so the log call is placed inside its argument list.
        // This logs before construction, and the timing is stopped only once the whole chain has
        // returned.
        this(context, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Only the trailing StartTimeStats parameter sets this overload apart from the public one. Its
     * value goes unused; it exists so that logExecution can run as an argument before this
     * constructor starts.
     */
    private MediaView(Context context, StartTimeStats stats) {
        super(measureConstruction(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;)V",
                "com.google.ads|Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;)V"));
    }

    /**
     * Default constructor for MediaView; this is the same as
     * {@link #MediaView(Context, AttributeSet, int)}, except using a default
     * amount of style application to the MediaView.
     *
     * @param context an interface to application's global information
     * @param attrs an {@code AttributeSet} for the MediaView
     */
    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private MediaView(Context context, AttributeSet attrs, StartTimeStats stats) {
        super(measureConstruction(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                "com.google.ads|Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"), attrs);
    }

    /**
     * Default constructor for MediaView.
     *
     * @param context an interface to application's global information
     * @param attrs an {@code AttributeSet} for the MediaView
     * @param defStyleAttr a resource for the default style for the media view contained in
     * {@code MediaView}
     */
    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private MediaView(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats stats) {
        super(measureConstruction(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
                "com.google.ads|Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"), attrs, defStyleAttr);
    }

    /**
     * Default constructor for MediaView
     *
     * @param context an interface to application's global information
     * @param attrs an {@code AttributeSet} for the MediaView
     * @param defStyleAttr a resource for the default style for the media view contained in
     * {@code MediaView}
     * @param defStyleRes a resource holding the default style for the media view contained in
     * {@code MediaView}
     */
    @TargetApi(21)
    public MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    private MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, StartTimeStats stats) {
        super(measureConstruction(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V",
                "com.google.ads|Lcom/google/android/gms/ads/formats/MediaView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Logs the constructor call and returns the timing tracker, before the delegated constructor runs.
     */
    private static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    /**
     * Logs the call and starts timing it, before the superclass constructor runs.
     */
    private static Context measureConstruction(Context context, String message, String measureKey) {
        Logger.d(message);
        DexBridge.startMeasureIfSDKEnabled(measureKey);
        return context;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;->setImageScaleType(Landroid/widget/ImageView$ScaleType;)V");
        // While the SDK is disabled, the call is dropped and nothing is stored. A delegate
        // attached afterwards will not receive this scale type.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }

        // Each start key is matched by a stopMeasure with the same method signature below. Keep
        // the two strings in step.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/formats/MediaView;->setImageScaleType(Landroid/widget/ImageView$ScaleType;)V");
        {
            // The value is stored before forwarding. Whether f is attached before or after this
            // call, it ends up with the latest scale type.
            this.e = true;
            this.d = scaleType;
            zzabv scaleTypeDelegate = this.f;
            if (scaleTypeDelegate != null) {
                scaleTypeDelegate.setImageScaleType(this.d);
            }
        }
        instance.stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;->setImageScaleType(Landroid/widget/ImageView$ScaleType;)V");
    }

    public void setMediaContent(UnifiedNativeAd.MediaContent mediaContent) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;->setMediaContent(Lcom/google/android/gms/ads/formats/UnifiedNativeAd$MediaContent;)V");
        // While disabled, the content is not stored either. A later call to a(zzabt) therefore has
        // nothing to replay.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/formats/MediaView;->setMediaContent(Lcom/google/android/gms/ads/formats/UnifiedNativeAd$MediaContent;)V");
        {
            // As with the scale type, storing first lets a later a(zzabt) deliver content that was
            // set before attachment.
            this.b = true;
            this.a = mediaContent;
            zzabt contentDelegate = this.c;
            if (contentDelegate != null) {
                contentDelegate.setMediaContent(mediaContent);
            }
        }
        instance.stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;->setMediaContent(Lcom/google/android/gms/ads/formats/UnifiedNativeAd$MediaContent;)V");
    }

    /**
     * Collapses the view to zero size while the ads SDK is disabled.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public zzabv f;
    /**
     * Attaches the content delegate, then replays any content already set. The two calls can
     * therefore come in either order.
     */
    public final void a(final zzabt delegate) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabt;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabt;)V");
        {
            // The lock covers storing the delegate and reading b and a, so the replay sees one
            // consistent pair of values.
            synchronized (this) {
                this.c = delegate;
                if (this.b) {
                    delegate.setMediaContent(this.a);
                }
            }
        }
        instance.stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabt;)V");
    }

    /**
     * Attaches the scale type delegate, then replays any scale type set earlier through
     * setImageScaleType.
     */
    public final void a(zzabv delegate) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabv;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabv;)V");
        {
            synchronized (this) {
                this.f = delegate;
                // The flag, rather than a null check on d, decides the replay, so an explicitly
                // set null scale type is still forwarded.
                if (this.e) {
                    delegate.setImageScaleType(this.d);
                }
            }
        }
        instance.stopMeasure("Lcom/google/android/gms/ads/formats/MediaView;->a(Lcom/google/android/gms/internal/ads/zzabv;)V");
    }
}
