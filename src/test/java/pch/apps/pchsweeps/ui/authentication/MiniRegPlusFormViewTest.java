package pch.apps.pchsweeps.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.openRegistrationFromTheMenu;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;

/** A guest's mini-registration+ form in the registration dialog that the menu's sign-in item opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class MiniRegPlusFormViewTest {

    /**
     * This is the same instance SignInViewTest uses, so users and logged requests carry over
     * between test classes. That is why tests clear the log before checking it.
     */
    static final BackendStandIn BACKEND = SignInViewTest.BACKEND;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        SignInViewTest.pointTheAppAtTheStandIn();
    }

    @After
    public void endTheTestsActivities() {
        SignInViewTest.endMainActivities();
    }

    /**
     * Runs per test instance, after pointTheAppAtTheStandIn, so each test gets its own dialog.
     */
    private final ViewGroup dialog = (ViewGroup) openRegistrationFromTheMenu().findViewById(R.id.authenticationWrapperView);
    /**
     * The form is the first child of the inner form container. The first test checks that it is a
     * MiniRegPlusFormView.
     */
    private final View form = ((ViewGroup) dialog.findViewById(R.id.innerFormView)).getChildAt(0);

    /**
     * All four fields are set before the click, so the form's validation sees the given values.
     */
    private void submit(String first, String last, String email, String password) {
        ((TextView) form.findViewById(R.id.editTextFirstname)).setText(first);
        ((TextView) form.findViewById(R.id.editTextLastname)).setText(last);
        ((TextView) form.findViewById(R.id.editTextEmail)).setText(email);
        ((TextView) form.findViewById(R.id.editTextPassword)).setText(password);
        form.findViewById(R.id.btnSubmit).performClick();
    }

    /** The account is registered on the install's guest account, which is created first. */
    @Test
    public void aGuestRegisters() throws Exception {
        assertTrue(form instanceof MiniRegPlusFormView);
        // Clearing the log makes the indexOf comparison below see only this submit's requests.
        BACKEND.getRequests().clear();
        submit("Cy", "Dunn", "cy@example.com", "secret3");

        waitFor(() -> "MiniRegPlus".equals(BACKEND.regLevel("cy@example.com")));
        // The guest account must be created before the mini registration is posted.
        assertTrue(BACKEND.getRequests().indexOf("POST user/guest") < BACKEND.getRequests().indexOf("POST registration/mini"));
        // the member is signed in: the registration dialog closes
        waitFor(() -> !dialog.isAttachedToWindow());
    }

    @Test
    public void anEmptyFirstNameIsMarkedAndNothingIsSent() {
        BACKEND.getRequests().clear();
        // An empty first name is caught on the device: the field shows an error and no
        // registration request goes out.
        submit("", "Dunn", "dan@example.com", "secret3");

        assertNotNull(((TextInputLayout) form.findViewById(R.id.inputLayoutFirstName)).getError());
        assertFalse(BACKEND.getRequests().contains("POST registration/mini"));
    }

    /** The server says the email has an account with a password: the dialog turns to sign-in with that email. */
    @Test
    public void anEmailThatHasAnAccountTurnsTheDialogToSignIn() throws Exception {
        // The existing account's password differs from the one submitted, so the server reports
        // the email as taken rather than registering it.
        BACKEND.addUser("dee@example.com", "secret4", "Dee", "Fox");
        submit("Dee", "Fox", "dee@example.com", "other55");

        SignInView signIn = dialog.findViewById(R.id.signInView);
        // The dialog shows the sign-in view with the submitted email already filled in.
        waitFor(() -> signIn.getVisibility() == View.VISIBLE
                && "dee@example.com".contentEquals(((TextView) signIn.findViewById(R.id.editTextEmail)).getText()));
        // The existing account keeps its MiniRegPlus level; the refused submit changed nothing.
        assertEquals("MiniRegPlus", BACKEND.regLevel("dee@example.com"));
    }
}
