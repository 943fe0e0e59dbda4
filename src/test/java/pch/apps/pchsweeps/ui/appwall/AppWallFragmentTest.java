package pch.apps.pchsweeps.ui.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerApplicationComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenterImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.sweeps.SweepsEntryTest;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

/**
 * App wall v1: the app wall sub-screen's action (SubscreenController) opens AppWallFragment, which lists the partner
 * offers (partnerApps, with the device's advertising id); an offer's button shows its expectations, whose store
 * button opens the offer's store link (getAppStoreURL).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AppWallFragmentTest extends SignedInApp {
    private MainActivity main;

    /** The device's advertising id, which Google Play services give (the test device has none). */
    public static void giveAnAdvertisingId(DaggerBaseApplicationComponent graph) {
        ((DaggerApplicationComponent) graph.applicationComponent).advertisingIdClientHelper =
                () -> (AdvertisingIdClientHelper) () -> rx.Single.just(new AdvertisingIdClient.Info("ad-id-1", false));
    }

    /** Signs in and opens the wall from its tile on the home; with an advertising id, the device has one. */
    private AppWallFragment openTheWall(boolean advertisingId) throws InterruptedException {
        DaggerBaseApplicationComponent graph = signIn();
        if (advertisingId) {
            giveAnAdvertisingId(graph);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        SweepsEntryTest.tapTheHomesTile(main, "PATH_APP_WALL");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof AppWallFragment);
        return (AppWallFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    /** Opens the wall and waits for its offers; clicks the first offer's button. */
    private AppWallFragment openTheWallAndTapTheFirstOffer(int offers) throws InterruptedException {
        AppWallFragment wall = openTheWall(true);
        waitFor(() -> wall.mAppWallList.getAdapter() != null);
        RecyclerView.Adapter list = wall.mAppWallList.getAdapter();
        assertEquals(offers, list.getItemCount());
        RecyclerView.ViewHolder first = list.createViewHolder(wall.mAppWallList, list.getItemViewType(0));
        list.bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.app_wall_app_button).performClick();
        waitFor(() -> wall.expectationsDialog != null && wall.expectationsDialog.isShowing());
        return wall;
    }

    @Test
    public void theSubScreenListsThePartnerOffersAndOpensAnOffersStoreLink() throws Exception {
        AppWallFragment wall = openTheWallAndTapTheFirstOffer(3);
        assertEquals("Word Garden", wall.expectationsDialog.appTitle.getText().toString());
        wall.expectationsDialog.go_to_play_store.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com.partner.wordgarden&referrer="));
        assertFalse(wall.expectationsDialog.isShowing());
    }

    /** An offer whose app is installed is left out; closing an offer's expectations opens nothing. */
    @Test
    public void installedPartnerAppsAreLeftOutAndClosedExpectationsOpenNothing() throws Exception {
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.partner.wordgarden";
        installed.activityInfo.name = "com.partner.wordgarden.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), installed);
        AppWallFragment wall = openTheWallAndTapTheFirstOffer(2);
        assertFalse(((AppWallPresenterImpl) wall.presenter).offersByPackage.containsKey("801"));
        assertEquals("Tile Match", wall.expectationsDialog.appTitle.getText().toString());
        wall.expectationsDialog.closeButton.performClick();
        assertFalse(wall.expectationsDialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** Without an advertising id (no Google Play services) the wall asks for no offers and shows the general error. */
    @Test
    public void withoutAnAdvertisingIdTheWallShowsTheGeneralError() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        long lists = backend.getRequests().stream().filter("GET partnerApps"::equals).count();
        openTheWall(false);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lists, backend.getRequests().stream().filter("GET partnerApps"::equals).count());
    }
}
