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
        // Index 0 shows the form (sign-up), index 1 shows sign-in with its defaults (animated, no
        // email), whatever the current state. Other indices throw.
        switch (action) {
            case 0:
                ((AuthenticationWrapperView) target).showForm();
                break;
            case 1:
                ((AuthenticationWrapperView) target).setSignInVisible(true, null);
                break;
            default:
                throw null;
        }
    }
}
