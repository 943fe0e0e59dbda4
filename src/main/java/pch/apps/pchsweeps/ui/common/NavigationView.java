/*
 * Hosts a nav bar and a drawer menu in one FrameLayout. The constructor inflates a base layout,
 * fills its main and nav containers from optional layout attributes, then binds mNavBar and
 * mHamburgerMenu through ButterKnife. An activity must then call setupWithActivity to install the
 * bar's toolbar as its action bar and wire the drawer toggle. The other public methods forward to
 * the HamburgerMenu, so they rely on the binding step having set mHamburgerMenu.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu;

public class NavigationView extends FrameLayout {

    public NavBar mNavBar;
    public HamburgerMenu mHamburgerMenu;
    /**
     * Set on the first setupWithActivity call, so later calls leave the action bar and drawer
     * listeners as they are.
     */
    public boolean navigationSetUp;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.view_navigation, this);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NavigationView, 0, 0);

        // -1 marks an attribute that was not given, because getResourceId returns its default when
        // the attribute is absent. The matching container then stays empty.
        int mainResource = -1, navResource = -1;
        boolean isDiscover = false;

        try {
            mainResource = a.getResourceId(R.styleable.NavigationView_main_resource, -1);
            navResource = a.getResourceId(R.styleable.NavigationView_nav_resource, -1);
            isDiscover = a.getBoolean(R.styleable.NavigationView_is_discover, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        if (mainResource != -1) {
            // The containers exist only after the base layout above is inflated, so that inflate
            // must come first.
            ViewGroup container = (ViewGroup) findViewById(R.id.main_container);
            inflate(getContext(), mainResource, container);
        }

        if (navResource != -1) {
            ViewGroup container = (ViewGroup) findViewById(R.id.nav_container);
            inflate(getContext(), navResource, container);
        }

        // Binding fills mNavBar and mHamburgerMenu, so it has to run before the next line reads
        // mHamburgerMenu.
        bindWithSafeDk(this, this);

        // Passes is_discover, which is false when the attribute is absent, to the menu.
        mHamburgerMenu.setShouldRefresh(isDiscover);
    }

    public void setupWithActivity(AppCompatActivity activity) {

        if (!navigationSetUp) {
            navigationSetUp = true;
            activity.setSupportActionBar(mNavBar.getToolbar());
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

            //ActionBarDrawerToggle already implements DrawerListener
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity, mHamburgerMenu.getDrawer(), mNavBar.getToolbar(), R.string.open, R.string.close);
            // Registering the toggle as a listener keeps its indicator in step while the drawer
            // slides.
            mHamburgerMenu.getDrawer().addDrawerListener(toggle);

            // Sync the drawer indicator with the drawer's current state
            toggle.syncState();

            // Gives the toolbar's first child, when there is one, a fixed id so it can be found by
            // that id.
            if (mNavBar.getToolbar().getChildAt(0) != null) {
                mNavBar.getToolbar().getChildAt(0).setId(R.id.navigation_view_05d5);
            }

            mNavBar.setDrawerHandler(new NavigationViewDrawerHandler(this));
        }

    }

    public boolean isMenuOpen() {
        return mHamburgerMenu.isDrawerOpen();
    }

    public void openMenu() {
        mHamburgerMenu.openDrawer();
    }

    public void closeMenu() {
        mHamburgerMenu.closeDrawer();
    }

    /**
     * Picks the action from the drawer's current state, so one call opens a closed menu and closes
     * an open one.
     */
    public void toggleMenu() {
        if (mHamburgerMenu.isDrawerOpen()) mHamburgerMenu.closeDrawer(); else mHamburgerMenu.openDrawer();
    }

    public HamburgerMenu getHamburgerMenu() {
        return mHamburgerMenu;
    }

    public NavBar getNavBar() {
        return mNavBar;
    }

    public void setOptionsListener(HamburgerMenu.OptionsListener listener) {
        mHamburgerMenu.setOptionsListener(listener);
    }

    public void setMenuEnabled(boolean enabled) {
        if (enabled) mHamburgerMenu.unlockDrawer(); else mHamburgerMenu.lockDrawer();
    }

    /**
     * Only refreshes the menu. The navigation setup and the navigationSetUp flag stay as they are.
     */
    public void reset() {
        mHamburgerMenu.refresh();
    }

    // Binds the views through SafeDK's measurement wrapper; skipped when the SDK is disabled
    public static Unbinder bindWithSafeDk(Object target, View source) {
        // The debug line is logged before the SDK check, so it appears even when binding is
        // skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Timing wraps only the ButterKnife.bind call. The Unbinder is returned, but the
        // constructor does not keep it.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
