/*
 * Plays a Lottie animation whose JSON comes from a raw resource chosen by animation type, file
 * name and optional suffixes, and supplies its image assets from three sources. applyAnimation
 * stores the type and names in fields, then resolves the raw resource and the asset folder from
 * them. It also renders text entries into bitmaps and installs a delegate. For each asset name,
 * the delegate returns a rendered text bitmap first, then a remapped asset file from the override
 * map, then the asset file of that name. releaseResources stops playback, detaches the delegate
 * and recycles the rendered bitmaps.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pch.apps.pchsweeps.R;
import timber.log.Timber;

public class MyLottieAnimationView extends LottieAnimationView {

    /**
     * Types 2, 3 and 4 select a folder and a resource prefix in the two path helpers. Other
     * non-negative values add no prefix, and negative values make both helpers produce an empty
     * name.
     */
    public int animationType;
    public String fileName;
    public String resourceName;

    /**
     * Rendered text bitmaps keyed by image name, held by this view until releaseResources recycles
     * them.
     */
    public Map<String, Bitmap> imageBitmaps;

    public MyLottieAnimationView(Context context) {
        this(context, null);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * For example, type 3 with fileName "gold" gives "lottie/treasure_chest/gold", type 1 gives
     * just "gold", and a null fileName gives an empty string.
     */
    private String getLottieAssetsPath() {
        String path = "";
        if (animationType > -1) {
            if (fileName != null) {
                switch (animationType) {
                    case 2:
                        path += "lottie/mission_expansion/";
                        break;
                    case 3:
                        path += "lottie/treasure_chest/";
                        break;
                    case 4:
                        path += "lottie/app_wall_v2/";
                        break;
                    default:
                        break;
                }

                path += fileName;
            }
        }
        return path;
    }

    /**
     * Makes the same choice as a raw resource name: type 4 with resourceName "bonus_a" looks up
     * "lottie_app_wall_v2_bonus_a". getIdentifier returns 0 when the app package has no such
     * resource.
     */
    private int getLottieJsonAnimationResource(){
        String path = "";
        if (animationType > -1) {
            if (resourceName != null) {
                switch (animationType) {
                    case 2:
                        path += "lottie_mission_expansion_";
                        break;
                    case 3:
                        path += "lottie_treasure_chest_";
                        break;
                    case 4:
                        path += "lottie_app_wall_v2_";
                        break;
                    default:
                        break;
                }

                path += resourceName;
            }
        }

        return getResources().getIdentifier(path, "raw", getContext().getPackageName());
    }

    public void setDrawerHandler(DrawerHandler drawerHandler) {
    }

    public interface DrawerHandler {
    }

    /**
     * Loads with no suffixes and an empty override map, so every asset not rendered from text is
     * read under its own name.
     */
    public void loadAnimation(int animationType, @NonNull String fileName, @NonNull List<ImageInfo> listOfImages){
        applyAnimation(animationType, fileName, null, null, listOfImages, new HashMap<>());
    }

    public void loadAnimationWithOptions(int animationType, @NonNull String fileName, @Nullable String animationOption1, @Nullable String animationOption2, @NonNull List<ImageInfo> listOfImages, @Nullable Map<String, String> overrideImages) {
        applyAnimation(animationType, fileName, animationOption1, animationOption2, listOfImages, overrideImages);
    }

    public final void applyAnimation(int animationType, @NonNull String fileName, @Nullable String animationOption1, @Nullable String animationOption2, @NonNull List<ImageInfo> listOfImages, @Nullable Map<String, String> overrideImages) {
        // Both helpers below read these fields, so they must be set before setAnimation and
        // getLottieAssetsPath run.
        this.animationType = animationType;
        this.fileName = fileName.toLowerCase();

        // The resource name starts from fileName as passed, not the lowercased copy. For example,
        // "chest" with options "open" and null gives "chest_open", because empty or null options
        // are skipped.
        StringBuilder resName = new StringBuilder(fileName);
        // if there's animation options get them to derive the Lottie JSON animation resource ID
        if (!TextUtils.isEmpty(animationOption1)) {
            resName.append("_").append(animationOption1);
        }
        if (!TextUtils.isEmpty(animationOption2)) {
            resName.append("_").append(animationOption2);
        }

        this.resourceName = resName.toString();

        setAnimation(getLottieJsonAnimationResource());

        final String lottieAssetsPath = getLottieAssetsPath();
        // Held in locals so the delegate lambda captures this call's folder and overrides.
        final Map<String, String> overrides = overrideImages;

        Map<String, Bitmap> imageBitmaps = new HashMap<>();

        if (listOfImages != null) {
            // One try covers the whole loop. The first entry that throws ends rendering, for
            // example one with a textBorder, and bitmaps made before it are kept. Both log helpers
            // check the same SDK flag, so a null tree from getTimberTreeMeasured is never used.
            try {
                for (ImageInfo entry : listOfImages) {
                    Bitmap imgBmp = createTextBitmap(entry);
                    imageBitmaps.put(entry.imageName, imgBmp);
                }
            }
            catch(Exception ex){
                logFailureMeasured(getTimberTreeMeasured(), ex.getMessage(), new Object[0]);
            }
        }
        this.imageBitmaps = imageBitmaps;

        // For each asset, the delegate first looks for a rendered text bitmap under its file name.
        // It then checks for an override that swaps in another file name, and finally falls back
        // to the asset file of the same name in the folder. A null from loadAssetBitmap is passed
        // back as is.
        setImageAssetDelegate(asset -> {
            if (this.imageBitmaps.containsKey(asset.getFileName())) {
                return this.imageBitmaps.get(asset.getFileName());
            } else  {
                if(overrides != null && overrides.containsKey(asset.getFileName())){
                    return loadAssetBitmap(lottieAssetsPath, overrides.get(asset.getFileName()));
                }

                return loadAssetBitmap(lottieAssetsPath, asset.getFileName());
            }
        });
    }

    /**
     * Joins folder and name with a slash: "lottie/treasure_chest/gold" and "img_0.png" give
     * "lottie/treasure_chest/gold/img_0.png". Returns null when the asset cannot be opened or
     * decoded. An opened stream is closed in the finally block, and a failing close is ignored.
     */
    public final Bitmap loadAssetBitmap(String path, String name) {
        name = path + "/" + name;
        AssetManager assets = getContext().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            is = assets.open(name);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException ioe) {
            //failed to read the file
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Only "Roboto" is served, from the asset path held in a string resource; any other font name
     * throws RuntimeException.
     */
    public FontAssetDelegate getFontDelegate() {
        return new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontName) {
                if (fontName.equals("Roboto")) {
                    String fontPath = getContext().getResources().getString(R.string.font_path_roboto);
                    return Typeface.createFromAsset(getContext().getAssets(), fontPath);
                } else {
                    throw new RuntimeException("UnSupported Font, please add condition for the new font to this method...");
                }
            }
        };
    }

    /**
     * Draws the entry's lines centered into a bitmap of the entry's size and config, using the
     * font and color it names. When rotationAngle is not zero, it returns a rotated copy instead.
     */
    public final Bitmap createTextBitmap(@NonNull ImageInfo entry) {
        int resourceIdColor = entry.resourceIdTextColor;

        String fontPath = entry.fontPath;
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);

        int width = entry.imageWidth; //image width
        int height = entry.imageHeight;//image height;

        Paint paint = new Paint();
        Bitmap bitmap = Bitmap.createBitmap(width, height, entry.bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        // SRC writes glyph pixels, alpha included, straight into the bitmap instead of blending
        // them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setTextSize(entry.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), resourceIdColor));
        int xPos = (canvas.getWidth() / 2);
        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        int lines = entry.text.size();
        int lineNumber = 0;
        for (String line : entry.text) {

            // Line spacing is scaled by lineMarginFactor only when there is more than one line.
            float lineHeightFactor = lines > 1 ? entry.lineMarginFactor : 1.0f;

            // Lines are drawn from last to first: pass 0 draws the last line lowest, and each
            // later pass moves up.
            int i = entry.text.size() - lineNumber - 1;
            // ascent plus descent is negative, so its truncated half d is negative, and yPos =
            // height/2 - (lines - 2*pass)*d. With height 100, two lines, factor 1 and
            // ascent+descent of -20, d is -10. The last line gets baseline 70 and the first gets
            // 50. A single line gets 60, which centers it vertically.
            int yPos = (canvas.getHeight() / 2)
                    - (lines - lineNumber * 2) * ((int) ((paint.descent() + paint.ascent()) * lineHeightFactor) / 2);

            canvas.drawText(entry.text.get(i), xPos, yPos, paint);

            if (entry.textBorder != null){

                //Draw border
                Paint borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setTextSize(entry.textSize);
                borderPaint.setTextAlign(Paint.Align.CENTER);
                borderPaint.setTypeface(typeface);
                borderPaint.setAntiAlias(true);

                // Text borders are not supported.
                throw null;
            }

            lineNumber++;
        }

        // A nonzero angle returns a new bitmap sized to the rotated bounds; the size is logged
        // only for unrotated bitmaps.
        if (entry.rotationAngle != 0.0f) {
            Matrix matrix = new Matrix();
            matrix.postRotate(entry.rotationAngle);
            Bitmap rotatedBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return rotatedBmp;
        } else {
            logMessageMeasured(getTimberTreeMeasured(), "createTextImage bitmap size(bytes): %s", new Object[]{bitmap.getByteCount()});
            return bitmap;
        }
    }

    @Override
    public void playAnimation() {
        // Made visible first, so playback shows even after releaseResources has set the view to
        // GONE.
        super.setVisibility(View.VISIBLE);
        super.playAnimation();
    }

    public void playLooping(){
        // Only sets the repeat count; playback still needs playAnimation.
        setRepeatCount(ValueAnimator.INFINITE);
    }

    public void releaseResources() {
        // The delegate is detached before the loop, so Lottie stops asking for bitmaps from a map
        // being recycled. Setting the map to null makes a second call skip the loop.
        setVisibility(View.GONE);
        cancelAnimation();
        clearAnimation();
        setImageAssetDelegate(null);
        if (imageBitmaps != null) {
            Set<String> keys = imageBitmaps.keySet();
            for (String myKey : keys) {
                imageBitmaps.get(myKey).recycle();
            }
            imageBitmaps.clear();
            imageBitmaps = null;
        }
    }

    // Logs only when the SDK is enabled, measuring the call time.
    public static void logMessageMeasured(Timber.Tree tree, String message, Object[] args) {
        // Logged before the enabled check, so the call is recorded even when nothing reaches the
        // tree.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Debug level; logFailureMeasured below is the error-level counterpart.
        tree.d(message, args);
        startTimeStats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Logs only when the SDK is enabled, measuring the call time.
    public static void logFailureMeasured(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(message, args);
        startTimeStats.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Reads Timber's shared tree only when the SDK is enabled, measuring the access time.
    public static Timber.Tree getTimberTreeMeasured() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            // Callers pass this null only to helpers that return early on the same disabled flag.
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        startTimeStats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
