/*
 * Binds the fragment's carousel and offer list views from its inflated layout by resource id and
 * writes them into the fragment's fields. The constructor does both lookups once, and unbind nulls
 * both fields and the target. Each lookup goes through a wrapper that logs, checks whether
 * ButterKnife is enabled and times the call.
 */
package pch.apps.pchsweeps.ui.appwall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.SnappyRecyclerView;

public class AppWallFragment_ViewBinding implements Unbinder {
   /**
    * Cleared by unbind, so a non-null value marks the bindings as still active.
    */
   public AppWallFragment target;

   public AppWallFragment_ViewBinding(AppWallFragment target, View source) {
      this.target = target;
      // Each description names the field, so a missing or mistyped view reports which binding
      // failed.
      target.mSnappyRecycler = (SnappyRecyclerView) findSnappyRecyclerView(source, R.id.app_wall_fragment_view_binding_0502, "field 'mSnappyRecycler'", SnappyRecyclerView.class);
      target.mAppWallList = (RecyclerView) findRecyclerView(source, R.id.app_wall_fragment_view_binding_0065, "field 'mAppWallList'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      AppWallFragment target = this.target;
      if (target != null) {
         // The target is cleared first, so a second unbind sees null and throws
         // IllegalStateException.
         this.target = null;
         target.mSnappyRecycler = null;
         target.mAppWallList = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }

   // SafeDK instrumentation wrappers around ButterKnife view lookups
   public static Object findRecyclerView(View view, int id, String description, Class viewClass) {
      // When ButterKnife is disabled, this returns an empty RecyclerView object from DexBridge
      // instead of looking up the view, so a missing id raises no exception.
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
         return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object found = Utils.findRequiredViewAsType(view, id, description, viewClass);
      instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return found;
   }

   public static Object findSnappyRecyclerView(View view, int id, String description, Class viewClass) {
      // Same as findRecyclerView, but the disabled path yields an empty SnappyRecyclerView,
      // matching the cast in the constructor.
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife")) {
         return (SnappyRecyclerView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/SnappyRecyclerView;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object found = Utils.findRequiredViewAsType(view, id, description, viewClass);
      instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return found;
   }
}
