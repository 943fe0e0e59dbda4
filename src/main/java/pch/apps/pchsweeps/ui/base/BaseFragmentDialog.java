/*
 * Base dialog fragment that builds, caches and injects a per-dialog dependency component derived
 * from its host activity's component, then inflates the layout and attaches the MVP view to the
 * presenter. The host activity must implement ComponentExposer, so onCreateView can look up the
 * parent component by the activity's key. The dialog's own component is cached in the application
 * under a random UUID kept in componentKey, which Icepick saves and restores, so a recreated
 * dialog can reuse the cached component. onDestroy destroys the presenter and drops the cached
 * component only when the dialog is really going away.
 */
package pch.apps.pchsweeps.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import icepick.Icepick;
import icepick.State;

import java.util.UUID;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.mvp.view.View;

import timber.log.Timber;

/**
 * Handles basic fragment creation (dialog) and creates the dagger component, injects it, and manages attachment/detachment of
 * the mvp view.
 */
public abstract class BaseFragmentDialog<V extends View, C extends BaseComponent> extends DialogFragment {

    /**
     * Application cache key of this dialog's component; null until onCreateView first runs.
     */
    @State public String componentKey;

    public ComponentExposer componentExposer;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ComponentExposer.
        componentExposer = ((ComponentExposer) getActivity());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be dismissed by the back key or by touching outside it.
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable @Override public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the componentKey check, so a recreated dialog sees its previous key.
        Icepick.restoreInstanceState(this, savedInstanceState);

        C component;
        PCHApp app = PCHApp.Companion.fromContext(getActivity());
        // No restored key means a first creation: build a new component from the activity's parent
        // component and cache it.
        if (componentKey == null) {
            componentKey = UUID.randomUUID().toString();
            ActivityInjectorComponent parentComponent = (ActivityInjectorComponent) app.getComponent(componentExposer.getComponentKey());
            if (parentComponent == null) {
                throw new IllegalStateException("Parent component for fragment not found!");
            }
            component = createComponent(parentComponent);
            app.cacheComponent(componentKey, component);
        } else {
            // The cache entry can be missing even with a saved key, for example after the process
            // was killed; a new key and component then replace it.
            component = (C) app.getComponent(componentKey);
            if (component == null) {
                Timber.tag("dagger_cache").d("Component(fragment) was not properly stored in cache or process was killed");
                Timber.tag("dagger_cache").d("recreating(fragment) component...");
                componentKey = UUID.randomUUID().toString();
                ActivityInjectorComponent parentComponent = (ActivityInjectorComponent) app.getComponent(componentExposer.getComponentKey());
                if (parentComponent == null) {
                    throw new IllegalStateException("Parent component for fragment not found!");
                }
                component = createComponent(parentComponent);
                app.cacheComponent(componentKey, component);
            }
        }

        // Injection comes before inflation and binding, so the presenter returned by getPresenter
        // is available when attachView runs.
        injectComponent(component);

        android.view.View v = inflater.inflate(getLayoutId(), container, false);
        if (usesTransparentBackground()) {
            // Background drawable resource for dialogs that draw their own frame
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.letter_view_03b0);
        }
        ButterKnife.bind(this, v);
        // The presenter is optional, and attachView needs it to be a PresenterImpl.
        if (getPresenter() != null) {
            ((PresenterImpl) getPresenter()).attachView(getMvpView());
        }
        return v;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        if (getPresenter() != null) {
            getPresenter().destroy();
        }

        // A configuration change keeps the cached component for the recreated dialog; it is
        // removed only when the activity finishes or the fragment is being removed.
        if (getActivity().isFinishing() || isRemoving()) {
            PCHApp.Companion.fromContext(getActivity()).removeComponent(componentKey);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        Dialog d = getDialog();
        if (d != null) {
            // hide() only makes the window invisible; the dialog is not dismissed.
            d.hide();
        }
    }

    public abstract Presenter<V> getPresenter();

    public abstract C createComponent(ActivityInjectorComponent parent);

    public abstract void injectComponent(C component);

    public abstract V getMvpView();

    public abstract boolean usesTransparentBackground();

    @LayoutRes public abstract int getLayoutId();
}
