/*
 * Binds a DailyDoublerContent to the views inside a source view. The constructor looks up three
 * text views and an image view by id and writes them into the target's fields. It then finds the
 * accept and decline buttons, keeps references to them, and attaches listeners that call onAccept
 * and onDecline. Each lookup and each listener creation goes through a static wrapper that logs
 * the call. If the "butterknife" SDK is disabled in DexBridge, the wrapper returns a placeholder
 * without calling ButterKnife; otherwise it times the real call with StartTimeStats. unbind undoes
 * all of this and can succeed only once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.pchsweeps.R;

public class DailyDoublerContent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  public DailyDoublerContent target;

  /**
   * Kept so that unbind can remove the listener attached to this view; declineView serves the same
   * purpose for the decline button.
   */
  public View acceptView;

  public View declineView;

  public DailyDoublerContent_ViewBinding(final DailyDoublerContent target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string into the exception it throws when the id is missing
    // or the view has the wrong class.
    target.tvUserName = (TypefacedTextView) safedkFindTextView(source, R.id.tvUserName, "field 'tvUserName'" , TypefacedTextView.class);
    target.tvEntries = (TypefacedTextView) safedkFindTextView(source, R.id.tvEntries, "field 'tvEntries'" , TypefacedTextView.class);
    target.tvPrize = (TypefacedTextView) safedkFindTextView(source, R.id.tvPrize, "field 'tvPrize'" , TypefacedTextView.class);
    target.ivPrize = (ImageView) safedkFindImageView(source, R.id.ivPrize, "field 'ivPrize'" , ImageView.class);
    // The buttons are needed only as plain Views that receive listeners, so they are looked up
    // without a type check.
    view = safedkFindRequiredView(source, R.id.btnAccept, "method 'onAccept'");
    acceptView = view;
    // When ButterKnife is disabled, the factory returns null and the fallback view is detached, so
    // the real accept button gets no click handler.
    view.setOnClickListener(safedkCreateAcceptListener(this, target));
    view = safedkFindRequiredView(source, R.id.btnDecline, "method 'onDecline'");
    declineView = view;
    view.setOnClickListener(safedkCreateDeclineListener(this, target));
  }

  @Override
  public void unbind() {
    DailyDoublerContent target = this.target;
    // A second call finds the target already nulled and throws, so unbind is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvEntries = null;
    target.tvPrize = null;
    target.ivPrize = null;

    // Removing the listener drops the listener's reference to the target, so the button no longer
    // keeps the content object reachable.
    acceptView.setOnClickListener(null);
    acceptView = null;
    declineView.setOnClickListener(null);
    declineView = null;
  }

  // SafeDK instrumentation: the wrapped calls are skipped while ButterKnife is disabled.
  public static DailyDoublerContent_ViewBinding$1 safedkCreateAcceptListener(DailyDoublerContent_ViewBinding binding,
      DailyDoublerContent content) {
    // Logs before the enable check, so every call is logged whether or not the listener is
    // created.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    // Only the listener construction is timed, between startMeasure and stopMeasure under the
    // "butterknife" key.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    DailyDoublerContent_ViewBinding$1 listener = new DailyDoublerContent_ViewBinding$1(binding, content);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    return listener;
  }

  public static DailyDoublerContent_ViewBinding$2 safedkCreateDeclineListener(DailyDoublerContent_ViewBinding binding,
      DailyDoublerContent content) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    DailyDoublerContent_ViewBinding$2 listener = new DailyDoublerContent_ViewBinding$2(binding, content);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;)V");
    return listener;
  }

  public static View safedkFindRequiredView(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback is a new View built on the application context and never attached to the
      // source layout. Clicks on the real button therefore stay unwired.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object safedkFindImageView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback is whatever DexBridge.generateEmptyObject returns for the ImageView type
      // descriptor. It is cast here, so the target field receives that object instead of the
      // laid-out view.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Utils.findRequiredViewAsType throws if the id is absent or the view is not an instance of
    // cls.
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object safedkFindTextView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Same flow as safedkFindImageView; only the fallback's type descriptor differs.
      return (TypefacedTextView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/TypefacedTextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
