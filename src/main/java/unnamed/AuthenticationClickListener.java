package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.authentication.AuthenticationWrapperView;

/**
 * Click listener that runs one of the form actions of an {@link AuthenticationWrapperView}.
 * */
public final class AuthenticationClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public AuthenticationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Index 0 toggles the form. Index 1 sets a fixed state with false, null and 3, whatever
        // the current state. Other indices throw.
        switch (action) {
            case 0:
                AuthenticationWrapperView.toggleForm((AuthenticationWrapperView) target);
                break;
            case 1:
                AuthenticationWrapperView.setFormState((AuthenticationWrapperView) target, false, null, 3);
                break;
            default:
                throw null;
        }
    }
}
