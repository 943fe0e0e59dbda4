/*
 * Shows one daily-prize winner on a ShadowBox sign. showWinner loads the prize image from a URL
 * and fills in the prize, date and name texts. The header starts from the winnerType styled
 * attribute, and resetTypeLabel later switches it to the "you won" string. Image loading goes
 * through three static Picasso wrappers; each logs the call, skips it when DexBridge reports the
 * SDK disabled, and otherwise times it with StartTimeStats.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.pchsweeps.R;

public class WinnersSign extends ShadowBox {

    public TextView winnerTypeLabel;
    public TextView winnerDate;
    public TextView winnerName;
    public TextView prizeText;
    public ImageView prizeImage;

    public WinnersSign(Context context) {
        this(context, null);
    }

    public void showWinner(String url, String name, String date, String prizeName) {
        // The wrappers nest inner to outer as with, load, into. When the SDK is disabled, with and
        // load return null and into returns before touching its creator, so the old image stays
        // while the texts below are still replaced.
        safedkRequestCreatorInto(safedkPicassoLoad(safedkPicassoWith(getContext()), url), prizeImage);
        prizeText.setText(prizeName);
        winnerDate.setText(date);
        winnerName.setText(name);

    }

    public WinnersSign(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinnersSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The constructor's defStyleAttr is not passed on here, so zero for both default-style
        // arguments leaves only the XML attributes and the theme to supply winnerType.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WinnersSign, 0, 0);

        String winnerType;
        try {
            // The string is read before recycle because the TypedArray must not be used
            // afterwards.
            winnerType = a.getString(R.styleable.WinnersSign_winnerType);
        } finally {
            a.recycle();
        }

        // Falls back to the "arriving soon" header, for example for a sign declared in XML without
        // winnerType.
        if (winnerType == null) {
            winnerType = context.getString(R.string.winners_sign_header_arriving_soon);
        }

        // winnerTypeLabel is read right after the ShadowBox constructor returns, so the views must
        // already be bound by then.
        this.winnerTypeLabel.setText(winnerType);
    }

    /**
     * Overwrites whatever header the constructor chose; nothing here restores the winnerType value
     * afterwards.
     */
    public void resetTypeLabel() {
        this.winnerTypeLabel.setText(getContext().getString(R.string.winners_sign_header_you_won));
    }

    // SafeDK-instrumented Picasso calls; they do nothing and return null while the SDK is disabled
    public static RequestCreator safedkPicassoLoad(Picasso picasso, String path) {
        // Logging comes before the enabled check, so each call is logged even when it is skipped.
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        // Only this library call sits between startMeasure and stopMeasure, so the measured time
        // covers load alone.
        RequestCreator creator = picasso.load(path);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso safedkPicassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // A null result here does no harm in showWinner only because safedkPicassoLoad makes the
        // same enabled check before it uses its Picasso argument.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static void safedkRequestCreatorInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        // When enabled, creator must be a real RequestCreator, which holds when it came from
        // safedkPicassoLoad under the same enabled state.
        creator.into(target);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    @Override
    public int getCornerColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.WinnersSignCorner;
    }

    @Override
    public int getChildLayoutId() {
        // This layout must contain the ids that WinnersSign_ViewBinding looks up.
        return R.layout.winners_sign;
    }
}
