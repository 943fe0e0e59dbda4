/*
 * A horizontal, vertically centered row that shows a remote icon, a line of HTML-formatted text
 * and a colored line above and below. Construction inflates the layout into the view itself and
 * then binds the four child fields through ButterKnife; bind then loads the icon with Picasso and
 * applies the colors and text. Each static wrapper logs the call, times it under its SDK key and,
 * when that SDK is reported disabled, returns null or does nothing instead of calling the library.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;

public class Banner extends LinearLayout {
    public View bottomLine;
    public TextView descriptionTxt;
    public ImageView leftIconImg;
    public View topLine;

    public Banner(Context context) {
        // Both shorter constructors delegate to the three-argument one with defStyleAttr 0, so
        // setup happens in one place.
        this(context, (AttributeSet) null, 0);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as root attaches the inflated children to the banner, which must happen
        // before binding can find them by id.
        inflate(getContext(), R.layout.ui_sub_banner, this);
        // Binding fills topLine, bottomLine, leftIconImg and descriptionTxt from the inflated
        // children; the returned Unbinder is not kept.
        trackedBind(this, this);
    }

    public void bind(String imageUrl, int fillColor, int bgColor, String titleText) {
        // The request is built in the order with, load, placeholder, into; the placeholder
        // drawable shows in the icon until the image at imageUrl arrives.
        trackedInto(trackedPlaceholder(trackedLoad(trackedPicassoWith(getContext()), imageUrl),
                R.drawable.ic_sweeps_black), this.leftIconImg);
        // fillColor tints both divider lines and the text, while bgColor is used only for the row
        // background.
        this.topLine.setBackgroundColor(fillColor);
        this.bottomLine.setBackgroundColor(fillColor);
        // titleText is rendered as spanned HTML rather than plain text.
        this.descriptionTxt.setText(StringUtils.htmlToSpanned(titleText));
        this.descriptionTxt.setTextColor(fillColor);
        setBackgroundColor(bgColor);
    }

    // SafeDK wrappers: calls are logged, timed and skipped when the SDK is disabled.
    public static Unbinder trackedBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returning null means nothing is bound and the caller receives no Unbinder.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    public static RequestCreator trackedLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            // Each Picasso wrapper checks the flag before touching its argument, so when the flag
            // reports disabled on every call the nulls pass down the chain and trackedInto returns
            // without loading anything.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso trackedPicassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Picasso.with supplies the shared Picasso instance for the context.
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static void trackedInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        // into starts the load and later places the result into the target view.
        creator.into(target);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    public static RequestCreator trackedPlaceholder(RequestCreator creator, int placeholderResId) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        // placeholder returns the creator for further chaining, which is handed back to the
        // caller.
        RequestCreator result = creator.placeholder(placeholderResId);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }
}
