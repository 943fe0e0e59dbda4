/*
 * Reacts to each VIP status emission by playing the matching progress animation on the attached
 * VipStatusFragment, or by scheduling its dismissal. Every branch reads the fragment's fields
 * through the presenter, and nothing happens when no view is attached.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.vip;

import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipStatusImpl;
import pch.apps.pchsweeps.ui.drop_down.vip.VipStatusFragment;

import rx.functions.Action1;

public class VipStatusPresenterImpl$3 implements Action1<VipService.VipStatus> {
   /**
    * Presenter whose attached view is looked up again on each call, so a detached view is noticed.
    */
   public final VipStatusPresenterImpl presenter;

   public VipStatusPresenterImpl$3(VipStatusPresenterImpl current) {
      this.presenter = current;
   }

   @Override
   public void call(VipService.VipStatus statusAnimation) {
      if(this.presenter.getAttachedView() != null) {
         VipStatusImpl us = (VipStatusImpl)statusAnimation;
         // Ordinals 0–1 run the acceleration animation and 2–5 the deceleration one, which also
         // gets the user's initials and level color; both return right after starting the
         // animation.
         switch(us.animationType.ordinal()) {
         case 0:
         case 1:
            if(this.presenter.getAttachedView() != null) {
               ((VipStatusFragment)this.presenter.getAttachedView()).customerProgressView.animateAcceleration(us.animationType, us.previousProgress.getProgress(), us.currentProgress.getProgress());
               return;
            }
            break;
         case 2:
         case 3:
         case 4:
         case 5:
            if(this.presenter.getAttachedView() != null) {
               VipStatusFragment fragment = (VipStatusFragment)this.presenter.getAttachedView();
               fragment.customerProgressView.animateDeceleration(us.animationType, us.previousProgress.getProgress(), us.currentProgress.getProgress(), fragment.userInitials, fragment.userLevelColor);
               return;
            }
            break;
         // Any other ordinal plays no animation and only schedules a dismiss, and only when the
         // fragment's autoDismiss is still set.
         default:
            if(((VipStatusFragment)this.presenter.getAttachedView()).autoDismiss) {
               ((VipStatusFragment)this.presenter.getAttachedView()).scheduleDismiss();
            }
         }
      }

   }
}
