/*
 * Binds the five views of an app-wall row holder to its fields and clears them again. The
 * constructor resolves each view by id from the row's root view through a static helper. That
 * helper logs the call, returns an empty object of the requested type when the "butterknife" SDK
 * is reported disabled, and otherwise times Utils.findRequiredViewAsType. unbind nulls the stored
 * target and every bound field, and throws if called a second time.
 */
package pch.apps.pchsweeps.ui.appwall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

/**
 * The holder's constructor creates this binding through ButterKnife.bind, which locates it by this
 * class name.
 */
public class AppWallAdapter$AppWallViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a cleared binding.
   */
  public AppWallAdapter.AppWallViewHolder target;

  /**
   * source is the inflated row view, and every id below must be present in it with the matching
   * view class, or the lookup throws.
   */
  public AppWallAdapter$AppWallViewHolder_ViewBinding(AppWallAdapter.AppWallViewHolder target,
      View source) {
    this.target = target;

    // The two TextView fields share one helper, because the placeholder type depends only on the
    // view class, not on the field.
    target.appButton = (Button) safedkFindButton(source, R.id.app_wall_app_button, "field 'appButton'", Button.class);
    target.appTitle = (TextView) safedkFindTextView(source, R.id.app_wall_app_title, "field 'appTitle'", TextView.class);
    target.appInstructions = (TextView) safedkFindTextView(source, R.id.app_wall_app_instructions, "field 'appInstructions'", TextView.class);
    target.appImage = (ImageView) safedkFindImageView(source, R.id.app_wall_app_image, "field 'appImage'", ImageView.class);
    // appContainer receives the per-position background colour set by the adapter, so it must
    // resolve to a RelativeLayout.
    target.appContainer = (RelativeLayout) safedkFindRelativeLayout(source, R.id.app_wall_app_container, "field 'appContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppWallAdapter.AppWallViewHolder target = this.target;
    // Guards against a double unbind: the first call leaves target null, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the holder even while the
    // fields are being reset.
    this.target = null;

    target.appButton = null;
    target.appTitle = null;
    target.appInstructions = null;
    target.appImage = null;
    target.appContainer = null;
  }

    // View lookups routed through SafeDK: logged, timed, and replaced by an empty view when the SDK is disabled
    public static Object safedkFindButton(View view, int id, String description, Class type) {
        // Logged unconditionally, before the enabled check.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // When disabled, no lookup or timing happens, and an empty Button stands in for the view.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Button) DexBridge.generateEmptyObject("Landroid/widget/Button;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The description string flows into ButterKnife's error message if the id is missing or
        // the view is not a Button.
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow as the Button helper, with a RelativeLayout placeholder when disabled.
     */
    public static Object safedkFindRelativeLayout(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow, with a TextView placeholder; both appTitle and appInstructions go through here.
     */
    public static Object safedkFindTextView(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow, with an ImageView placeholder when disabled.
     */
    public static Object safedkFindImageView(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
