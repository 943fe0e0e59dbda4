/*
 * Handles a stream error by asking the slot machines presenter to show its unknown error. The
 * throwable is ignored, so every error looks the same to the user.
 */
package unnamed;

import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl;

import rx.functions.Action1;

/**
 * Error action that shows the unknown error of a {@link SlotMachinesPresenterImpl}.
 * */
public final class SlotMachinesErrorAction<T> implements Action1<Throwable> {

    public final int action;
    public final Object target;

    public SlotMachinesErrorAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void call(Throwable throwable) {
        // Both indices do the same thing; other indices throw a NullPointerException.
        switch (action) {
            case 0:
                ((SlotMachinesPresenterImpl) target).showUnknownError();
                break;
            case 1:
                ((SlotMachinesPresenterImpl) target).showUnknownError();
                break;
            default:
                throw null;
        }
    }
}
