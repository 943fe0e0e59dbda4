/*
 * Connects ExpectationsDialog's five view fields to views in its layout and clears them again. The
 * constructor looks each view up by id through a per-type wrapper around ButterKnife's
 * Utils.findRequiredViewAsType, which uses the description string in its error when a view is
 * missing or has the wrong type. unbind sets those fields and its own dialog reference to null.
 * Each wrapper logs, checks DexBridge.isSDKEnabled for butterknife and times the lookup with
 * StartTimeStats.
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
 * ButterKnife.bind(dialog), called in ExpectationsDialog.onCreate, creates this class from the
 * dialog's class name and returns it as the Unbinder.
 */
public class ExpectationsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and used as the marker that bindings are
   * still live.
   */
  public ExpectationsDialog dialog;

  /**
   * view is the root to search; for a Dialog, ButterKnife passes the window's decor view, so every
   * id must exist in dialog_expectations_layout.
   */
  public ExpectationsDialog_ViewBinding(ExpectationsDialog dialog, View view) {
    this.dialog = dialog;
    dialog.go_to_play_store = (Button) safedkFindButton(view,
        R.id.go_to_play_store, "field 'go_to_play_store'", Button.class);
    dialog.appMask = (ImageView) safedkFindImageView(view, R.id.appMask,
        "field 'appMask'", ImageView.class);
    dialog.appTitle = (TextView) safedkFindTextView(view, R.id.appTitle,
        "field 'appTitle'", TextView.class);
    dialog.appInstructions = (TextView) safedkFindTextView(view, R.id.appInstructions,
        "field 'appInstructions'", TextView.class);
    dialog.closeButton = (RelativeLayout) safedkFindRelativeLayout(view, R.id.closeButton,
        "field 'closeButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpectationsDialog target = dialog;
    // A second unbind throws here, because the first one already set dialog to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above instead of clearing
    // the fields twice.
    dialog = null;

    target.go_to_play_store = null;
    target.appMask = null;
    target.appTitle = null;
    target.appInstructions = null;
    target.closeButton = null;
  }

  /**
   * The type argument makes findRequiredViewAsType check and cast the found view, and the
   * description names the field in its error message. When butterknife is disabled, the method
   * returns an empty Button built by DexBridge and performs no lookup.
   */
  public static Object safedkFindButton(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Button) DexBridge.generateEmptyObject("Landroid/widget/Button;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }

  /**
   * Same lookup as safedkFindButton; only the type of the disabled-path object differs, here
   * RelativeLayout.
   */
  public static Object safedkFindRelativeLayout(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }

  /**
   * Serves both appTitle and appInstructions; when disabled, each receives its own empty TextView
   * from DexBridge.
   */
  public static Object safedkFindTextView(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }

  /**
   * Same lookup again, with an empty ImageView returned when butterknife is disabled, which leaves
   * Picasso's later into(appMask) a non-null target.
   */
  public static Object safedkFindImageView(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }
}
