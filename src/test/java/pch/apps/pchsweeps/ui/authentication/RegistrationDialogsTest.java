package pch.apps.pchsweeps.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.dialogShows;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.openRegistrationFromTheMenu;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.startMainActivity;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.viewcrawler.UpdatesFromMixpanel;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.factories.ActionControllerFactoryImpl;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.analytics.MixPanelHelper;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.mvp.view.authentication.FormError;
import pch.apps.pchsweeps.persistence.ab_test.ABVariablesMixPanel;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.common.ErrorTextView;

/**
 * Verify email, the silver-registration email-detected dialog, set password and the upgrade forms, each opened where
 * the app opens it (sign-in's answer, mini-reg+'s answer, a content path's UserRegLevelController); set password
 * where the presenter's checkUserType opens it, which nothing in the app calls yet (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class RegistrationDialogsTest {

    static final BackendStandIn BACKEND = SignInViewTest.BACKEND;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        SignInViewTest.pointTheAppAtTheStandIn();
    }

    @After
    public void endTheTestsActivities() {
        SignInViewTest.endMainActivities();
    }

    /** The latest shown dialog that holds the view, or null. */
    private static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    private static Dialog waitForDialog(int id) throws InterruptedException {
        waitFor(() -> shown(id) != null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shown(id);
    }

    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    private static String sha256(String text) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))));
    }

    private static DaggerBaseApplicationComponent graph(MainActivity activity) {
        return (DaggerBaseApplicationComponent) ((PCHApp) activity.getApplication()).applicationComponent;
    }

    /** A member signed in on MainActivity. */
    private static MainActivity signedIn(String email) {
        MainActivity activity = startMainActivity(new Intent());
        graph(activity).sessionService().authenticateUser(email, "secret1").toBlocking().value();
        return activity;
    }

    private static View upgradeFormFor(MainActivity activity, String level) throws InterruptedException {
        return upgradeFormFor(activity, level, R.id.root);
    }

    /** A content path's action that needs the registration level (its label), run by UserRegLevelController; the form in the dialog's container. */
    private static View upgradeFormFor(MainActivity activity, String level, int container) throws InterruptedException {
        Action action = new Action();
        action.userTypePermission = level;
        DaggerActivityInjectorComponent component = (DaggerActivityInjectorComponent) activity.getActivityComponent();
        ((ActionControllerFactoryImpl) component.actionControllerFactory.get()).getController("UserRegLevelController")
                .performAction(action, component.mainActivityPresenter.get(),
                        ((AppDataServiceImpl) graph(activity).appDataService()).loadAppLoadManager(false, false).toBlocking().first());
        return ((ViewGroup) waitForDialog(container).findViewById(container)).getChildAt(0);
    }

    // verify email

    private Dialog signInUnverified(String email) throws InterruptedException {
        BACKEND.addUser(email, "secret1", "Val", "Ito");
        BACKEND.requireEmailVerification(email);
        Dialog registration = openRegistrationFromTheMenu();
        registration.findViewById(R.id.btnSignIn).performClick();
        SignInView signIn = registration.findViewById(R.id.signInView);
        type(signIn, R.id.editTextEmail, email);
        type(signIn, R.id.editTextPassword, "secret1");
        signIn.findViewById(R.id.btnSubmit).performClick();
        return waitForDialog(R.id.validateEmailDialogView);
    }

    /** The server asks to verify the email first: the verify dialog has it mail a link, and turns to "check your email". */
    @Test
    public void anUnverifiedMemberIsMailedAVerificationLink() throws Exception {
        Dialog verify = signInUnverified("val@example.com");
        verify.findViewById(R.id.confirmEmailDialogBtn).performClick();

        TextView title = verify.findViewById(R.id.confirmEmailDialogTitleTV);
        waitFor(() -> BACKEND.accessCodeFor("val@example.com") != null
                && verify.getContext().getString(R.string.validate_email_view_0082).contentEquals(title.getText()));
    }

    @Test
    public void aClosedAccountCannotBeVerified() throws Exception {
        Dialog verify = signInUnverified("vic@example.com");
        BACKEND.removeUser("vic@example.com");
        verify.findViewById(R.id.confirmEmailDialogBtn).performClick();

        waitFor(() -> dialogShows(verify.getContext().getString(R.string.error_101)));
    }

    // the silver-registration email-detected dialog

    private Dialog registerWithPasswordlessAccount(String email) throws InterruptedException {
        BACKEND.addUser(email, null, "Sue", "Kim");
        View form = ((ViewGroup) openRegistrationFromTheMenu().findViewById(R.id.innerFormView)).getChildAt(0);
        type(form, R.id.editTextFirstname, "Sue");
        type(form, R.id.editTextLastname, "Kim");
        type(form, R.id.editTextEmail, email);
        type(form, R.id.editTextPassword, "secret3");
        form.findViewById(R.id.btnSubmit).performClick();
        return waitForDialog(R.id.silverRegEmailDetectedView);
    }

    /** Mini-reg+ with an email whose account has no password: the dialog has the server mail a link to set one. */
    @Test
    public void aGuestWithAPasswordlessAccountIsMailedALinkToSetOne() throws Exception {
        Dialog detected = registerWithPasswordlessAccount("sue@example.com");
        View view = detected.findViewById(R.id.silverRegEmailDetectedView);
        assertEquals("sue@example.com", ((TextView) view.findViewById(R.id.editTextEmail)).getText().toString());
        view.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> BACKEND.accessCodeFor("sue@example.com") != null && shown(R.id.validateEmailDialogView) != null
                && dialogShows("sue@example.com"));
    }

    @Test
    public void anEmailWithNoAccountGetsNoLink() throws Exception {
        View view = registerWithPasswordlessAccount("sam@example.com").findViewById(R.id.silverRegEmailDetectedView);
        type(view, R.id.editTextEmail, "nobody2@example.com");
        view.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> dialogShows(view.getContext().getString(R.string.error_104)));
    }

    // set password

    /** A silver member (an address, no password): checkUserType opens the mandatory set-password dialog. */
    private static View setPasswordFor(String email) throws Exception {
        String gmt = BACKEND.addUser(email, null, "Sil", "Ver");
        BACKEND.setAddress(email, "1 Main St");
        MainActivity activity = startMainActivity(new Intent());
        graph(activity).sessionService().loginWithCredentials(new UserCredentials(gmt, sha256(email))).toBlocking().value();
        ((MainActivityPresenterImpl) activity.mainActivityPresenter).checkUserType();
        return waitForDialog(R.id.setPasswordView).findViewById(R.id.setPasswordView);
    }

    @Test
    public void aSilverMemberSetsAPassword() throws Exception {
        View view = setPasswordFor("sil@example.com");
        type(view, R.id.editTextPassword, "secret7");
        type(view, R.id.editTextPassword2, "secret7");
        view.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> "FullReg".equals(BACKEND.regLevel("sil@example.com")));
        waitFor(() -> shown(R.id.setPasswordView) == null);
    }

    @Test
    public void mismatchedPasswordsAreMarkedAndNothingIsSent() throws Exception {
        View view = setPasswordFor("sid@example.com");
        type(view, R.id.editTextPassword, "secret7");
        type(view, R.id.editTextPassword2, "secret8");
        view.findViewById(R.id.btnSubmit).performClick();

        assertNotNull(((TextInputLayout) view.findViewById(R.id.inputLayoutPassword2)).getError());
        assertFalse(BACKEND.getRequests().contains("POST password/add"));
    }

    /**
     * The server refuses the member's credentials (1213, taken as a password used before): the dialog offers to mail a
     * reset, whose refusal (the account is closed) shows the recovery error.
     */
    @Test
    public void aRefusedPasswordOffersAResetMail() throws Exception {
        View view = setPasswordFor("sal@example.com");
        BACKEND.removeUser("sal@example.com");
        type(view, R.id.editTextPassword, "secret7");
        type(view, R.id.editTextPassword2, "secret7");
        view.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogShows(view.getContext().getString(R.string.password_change_enter_guess)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();

        waitFor(() -> BACKEND.getRequests().contains("POST password/forgot") && dialogShows(view.getContext().getString(R.string.error_105)));
    }

    // the upgrade prompts and forms

    /** The password confirmation dialog that the upgrade forms open for the member's email. */
    private static void confirmPassword(String email, String password) throws InterruptedException {
        Dialog dialog = waitForDialog(R.id.inputLayoutPassword);
        assertEquals(email, ((TextView) dialog.findViewById(R.id.editTextEmail)).getText().toString());
        type(dialog.findViewById(R.id.inputLayoutPassword), R.id.editTextPassword, password);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    private static View miniRegUpgradeSubmitted(String email, String password) throws Exception {
        BACKEND.addUser(email, "secret1", "", "");
        View form = upgradeFormFor(signedIn(email), "MiniRegPlus");
        assertTrue(form instanceof MiniRegPlusUpgradeFormView);
        type(form, R.id.editTextFirstname, "Mo");
        type(form, R.id.editTextLastname, "Day");
        form.findViewById(R.id.btnSubmit).performClick();
        confirmPassword(email, password);
        return form;
    }

    /** A mini-reg member on a path for mini-reg+ completes their name, their password confirmed. */
    @Test
    public void aMiniRegMemberUpgradesToMiniRegPlus() throws Exception {
        miniRegUpgradeSubmitted("mo@example.com", "secret1");

        waitFor(() -> "MiniRegPlus".equals(BACKEND.regLevel("mo@example.com")));
    }

    @Test
    public void aWrongPasswordIsMarkedAndTheAccountStays() throws Exception {
        miniRegUpgradeSubmitted("mia@example.com", "wrong99");

        Dialog dialog = shown(R.id.inputLayoutPassword);
        TextInputLayout password = dialog.findViewById(R.id.inputLayoutPassword);
        waitFor(() -> dialog.getContext().getString(R.string.dialog_forgot_password_invalid_login).contentEquals(String.valueOf(password.getError())));
        assertEquals("MiniReg", BACKEND.regLevel("mia@example.com"));
    }

    /** Selects as a tap does: the spinner tells its listener once the row is laid out (Robolectric's shadow would pass no row). */
    private static void select(View form, int spinner, int position) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((AppCompatSpinner) form.findViewById(spinner).findViewById(R.id.inputSpinner)).setSelection(position);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View fullRegistrationForm(String email) throws Exception {
        BACKEND.addUser(email, "secret1", "Fay", "Ng");
        View form = upgradeFormFor(signedIn(email), "FullReg");
        assertTrue(form instanceof FullRegistrationFormView);
        waitFor(() -> ((AppCompatSpinner) form.findViewById(R.id.stateSpinner).findViewById(R.id.inputSpinner)).getAdapter() != null);
        select(form, R.id.titleSpinner, 1);
        type(form, R.id.editTextAddress, "2 Elm St");
        type(form, R.id.editTextApt, "1");
        type(form, R.id.editTextCity, "Port Washington");
        type(form, R.id.editTextZipCode, "11050");
        if (form.findViewById(R.id.inputLayoutDOB).getVisibility() == View.VISIBLE) type(form, R.id.editTextDOB, "01/02/1980");
        return form;
    }

    /** A mini-reg+ member on a path for full registration gives an address; the form version (opt-ins, birth date) is the Mixpanel flag's. */
    @Test
    public void aMemberCompletesAFullRegistration() throws Exception {
        completeFullRegistration("fay@example.com", View.VISIBLE);
    }

    /** The member's full registration form, its birth-date field [shown] or not, filled in and sent, the password confirmed. */
    private static void completeFullRegistration(String email, int shown) throws Exception {
        View form = fullRegistrationForm(email);
        assertEquals(shown, form.findViewById(R.id.inputLayoutDOB).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.checkBoxPCH).getVisibility());
        select(form, R.id.stateSpinner, 33);
        form.findViewById(R.id.btnSubmit).performClick();
        confirmPassword(email, "secret1");

        waitFor(() -> "FullReg".equals(BACKEND.regLevel(email)));
    }

    /** The app's Mixpanel updates (A/B variants and their tweaks). */
    private static UpdatesFromMixpanel mixpanelUpdates() throws Exception {
        MixPanelHelper mixPanel = ((AnalyticsManagerEngineImpl) ((PCHApp) ApplicationProvider.getApplicationContext()).getAnalyticsManagerEngine()).getMixPanelHelper();
        waitFor(() -> {
            try {
                return mixPanel.getMMixPanel() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        Field updates = MixpanelAPI.class.getDeclaredField("mUpdatesFromMixpanel");
        updates.setAccessible(true);
        return (UpdatesFromMixpanel) updates.get(mixPanel.getMMixPanel());
    }

    /** A form version without a birth date (the Mixpanel flag "OPTINS") leaves the field out, and the form is sent without it. */
    @Test
    public void aFormVersionWithoutABirthDateIsSentWithoutIt() throws Exception {
        // an experiment's variant, as Mixpanel's decide answer hands it on
        mixpanelUpdates().setVariants(new JSONArray("[{id: 1, experiment_id: 1, actions: [],"
                + " tweaks: [{name: 'com.pch.sweeps.registration.fullRegFormVersion', type: 'string', value: 'OPTINS'}]}]"));
        waitFor(() -> "OPTINS".equals(ABVariablesMixPanel.INSTANCE.getRegistrationFormVersion(0)));
        try {
            completeFullRegistration("dee@example.com", View.GONE);
        } finally {
            mixpanelUpdates().getTweaks().set("com.pch.sweeps.registration.fullRegFormVersion", "OPTINS,DOB"); // the default, for the tests that follow
        }
    }

    private static View fullForm() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).map(dialog -> dialog.findViewById(R.id.innerFormView))
                .filter(inner -> inner != null && ((ViewGroup) inner).getChildAt(0) instanceof FullRegistrationFormView)
                .map(inner -> ((ViewGroup) inner).getChildAt(0)).findFirst().orElse(null);
    }

    /** A guest on a path for full registration: the upgrade dialog (UpgradeUserDialog) opens the full registration form. */
    @Test
    public void aGuestOnAFullRegistrationPathGetsTheForm() throws Exception {
        upgradeFormFor(startMainActivity(new Intent()), "FullReg", R.id.innerFormView);
        // the guest's start may show a registration dialog of its own: the upgrade's is the one holding the full form
        waitFor(() -> fullForm() != null);
        View form = fullForm();
        waitFor(() -> ((AppCompatSpinner) form.findViewById(R.id.stateSpinner).findViewById(R.id.inputSpinner)).getAdapter() != null);
    }

    private static int hintColour(View form, int spinner) {
        return ((TextView) form.findViewById(spinner).findViewById(R.id.tvHint)).getCurrentTextColor();
    }

    /** A state the server refused shows its error under the state spinner until the next submit; an unchosen state is marked until one is chosen. */
    @Test
    public void aFormWithNoStateIsNotSent() throws Exception {
        View form = fullRegistrationForm("fin@example.com");
        ((FullRegistrationFormView) form).showFormErrors(Collections.singletonList(new FormError(FieldCode.STATE, "Check the state", null, null, false)));
        ErrorTextView stateError = form.findViewById(R.id.textViewStateError);
        assertEquals(View.VISIBLE, stateError.getVisibility());
        assertEquals("Check the state", stateError.getText().toString());
        form.findViewById(R.id.btnSubmit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // no password confirmation for the member (a guest's sign-in form, which the start may show, isn't one)
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.inputLayoutPassword) != null
                && "fin@example.com".contentEquals(((TextView) dialog.findViewById(R.id.editTextEmail)).getText())));
        assertEquals("MiniRegPlus", BACKEND.regLevel("fin@example.com"));
        assertEquals(View.GONE, stateError.getVisibility());
        int gray = form.getContext().getColor(R.color.gray);
        assertEquals(form.getContext().getColor(R.color.error_red), hintColour(form, R.id.stateSpinner));
        assertEquals(gray, hintColour(form, R.id.titleSpinner));
        select(form, R.id.stateSpinner, 33);
        assertEquals(gray, hintColour(form, R.id.stateSpinner));
    }
}
