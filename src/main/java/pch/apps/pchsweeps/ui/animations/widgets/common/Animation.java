package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public abstract class Animation extends RelativeLayout implements LifeCycleView {

    /**
     * Typed as SoundPlayer, but the sound calls cast it to SoundPoolPlayerImpl, so any other
     * implementation fails on first use.
     */
    public SoundPlayer soundPlayer = null;

    /**
     * cancelAnimators iterates this list while holding its lock, because the iterator of a
     * synchronized list is not itself synchronized.
     */
    public List<Animator> animators = Collections.synchronizedList(new ArrayList<>());

    public Handler handler = new Handler();

    public boolean paused = false;
    
    // Waits until all the sounds from the animation have been loaded
    public int pendingSoundCount;
    public boolean soundsLoaded;
    public PublishSubject<Boolean> soundLoadSubject;
    public Subscription soundLoadSubscription;
    public int[] loadedSoundIds;

    //Allows the animations to notify that they have started and they have stopped
    public ArrayList<AnimationListener> listeners;

    /**
     * Returns the full list of sound resources of the animation. This is used so that when loading
     * the sounds can be subscribed and wait until all of the sounds that will be played in the
     * animation has loaded.
     *
     * @return The int array with the sounds identifiers of the animation
     */
    public abstract int[] getSoundResourceIds();

    /**
     * Called when all of the animation sounds have already been loaded to the sound pool.
     */
    public abstract void onSoundsReady();

    public Animation(Context context) {
        this(context, null, 0, null);
    }

    public Animation(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    public Animation(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    public Animation(Context context, AttributeSet attrs, int defStyleAttr, SoundPlayer soundPlayer) {
        super(context, attrs, defStyleAttr);

        // No subject is created in edit mode, so subscribeToSoundLoad only acts there if the
        // sounds are already loaded.
        if(!isInEditMode()) {
            soundLoadSubject = PublishSubject.create();
        }

        if(soundPlayer != null) {
            // getSoundResourceIds runs here before subclass fields are initialized, so overrides
            // must not rely on them.
            attachSoundPlayer(soundPlayer, getSoundResourceIds());
        }
    }

    public void playSoundImmediately(int soundId) {
        ensureSoundPlayer();

        // Delayed plays are not checked against paused here; onPause removes them from the handler
        // instead.
        if(!paused) {
            SoundPoolPlayerImpl player = (SoundPoolPlayerImpl) soundPlayer;
            player.playTrack(soundId, player.resolveVolume(1.0F), false);
        }
    }

    public void playSoundDelayed(int soundId, long delayMs) {
        ensureSoundPlayer();

        Runnable r = ((SoundPoolPlayerImpl) soundPlayer).createPlayRunnable(soundId, 1.0F);
        runDelayed(r, delayMs);
    }

    public void playSoundAtVolume(int soundId, float volume, long delayMs) {
        ensureSoundPlayer();

        Runnable r = ((SoundPoolPlayerImpl) soundPlayer).createPlayRunnable(soundId, volume);
        runDelayed(r, delayMs);
    }

    public void runDelayed(Runnable r, long delayMs) {
        handler.postDelayed(r, delayMs);
    }

    public void cancelAnimators() {
        // release sets animators to null, so this method can still run after it.
        if(animators != null) {
            synchronized (animators) {
                for(Animator anim : animators) {
                    if(anim != null) {
                        // Listeners are removed before cancel so they get no cancel or end
                        // callbacks.
                        anim.removeAllListeners();
                        anim.cancel();
                    }
                }
                animators.clear();
            }
        }
    }

    @Override
    public void onPause() {
        // Prevent the animation's sound players from playing more sounds
        paused = true;
        // onResume does not resubscribe, so subscribeToSoundLoad must be called again to get
        // onSoundsReady.
        unsubscribeSoundLoad();

        // Remove all the pending actions
        if(handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onStop() {
        Timber.tag(getClass().getName()).d("Animation onStopped!");
        if(soundPlayer != null) {
            ((SoundPoolPlayerImpl) soundPlayer).stopSounds(getSoundResourceIds());
        }
        // reset releases everything and drops the listeners, so the instance has no sound-load
        // subject afterwards.
        reset();
    }

    @Override
    public void onDestroy() {
        // Do Nothing
    }

    public void finishAnimation() {
        Timber.tag(getClass().getName()).d("Animation finished!");
        if(listeners != null) {
            for (AnimationListener listener : listeners)
                listener.onFinished();
        }
        // Listeners are notified before reset clears them. Reordering these steps would skip the
        // notification.
        reset();
        onDestroy();
    }

    public void notifyStarted() {
        Timber.tag(getClass().getName()).d("Animation Started!");
        if(listeners != null) {
            for (AnimationListener listener : listeners)
                listener.onStarted();
        }
    }

    public final void subscribeToSoundLoad() {
        // If the sounds are already loaded, onSoundsReady runs synchronously. Otherwise this waits
        // on the subject, which as a PublishSubject delivers only later emissions; the earlier
        // case is covered by soundsLoaded.
        if(soundsLoaded) {
            onSoundsReady();
        } else if(soundLoadSubject != null) {
            soundLoadSubscription = soundLoadSubject
                    .filter(getSoundLoadPredicate())
                    .subscribe(getSoundLoadSubjectOnNextAction(), getSoundLoadSubjectOnErrorAction());
        }
    }

    public boolean shouldKeepSounds() {
        return false;
    }

    public void setSoundPlayer(SoundPlayer soundPlayer) {
        attachSoundPlayer(soundPlayer, getSoundResourceIds());
    }

    public void reset() {
        release();

        if(listeners != null) {
            listeners.clear();
            // Set to null so that addListener creates a fresh list.
            listeners = null;
        }
    }

    public void release() {
        cancelAnimators();
        if (soundPlayer != null) {
            // Unloads only when sounds were loaded and the subclass does not ask to keep them.
            if (loadedSoundIds != null && loadedSoundIds.length > 0 && !shouldKeepSounds()) {
                ((SoundPoolPlayerImpl) soundPlayer).unloadSounds(loadedSoundIds);
            }
        }
        
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        unsubscribeSoundLoad();

        // After this, signalSoundsLoaded only sets the flag, and subscribeToSoundLoad no longer
        // subscribes.
        soundLoadSubject = null;

        animators = null;
    }

    public final void ensureSoundPlayer() {
        if(soundPlayer == null) {
            throw new RuntimeException("Sound player not set!");
        }
    }

    public void unsubscribeSoundLoad() {
        if(soundLoadSubscription != null) {
            soundLoadSubscription.unsubscribe();
            soundLoadSubscription = null;
        }
    }

    /**
     * Allows the animations to add a listener and notify that started and finished
     *
     * @param listener
     */
    public final void addListener(AnimationListener listener) {
        if(this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        this.listeners.add(listener);
    }

    /**
     * This method will attach the sound player to the animation by preloading all of the sounds.
     * This is handy because the sounds will take some time to load, so they should be preloaded
     * before the animation actually begins.
     *
     * @param soundPlayer The actual instance of the sound player
     * @param soundIds The array of sound id's to be preloaded
     */
    public void attachSoundPlayer(SoundPlayer soundPlayer, int[] soundIds) {
        this.soundPlayer = soundPlayer;
        this.loadedSoundIds = soundIds;

        // With no sounds, loading counts as complete at once, and nothing is emitted on the
        // subject.
        if(soundIds == null || soundIds.length == 0) {
            pendingSoundCount = soundIds == null ? 0 : soundIds.length;
            soundsLoaded = true;
            return;
        }

        soundsLoaded = false;
        // The return is the number still pending. Each callback decrements it, failed loads
        // included, and the one reaching zero signals.
        pendingSoundCount = ((SoundPoolPlayerImpl) this.soundPlayer).preloadSounds(loadedSoundIds, new SoundPlayer.SoundPreloadListener() {
            @Override
            public void onPreloaded(int soundId, boolean success) {
                Timber.d("Finished loading sound %s %s", soundId, success ? "all right" : "with error");
                pendingSoundCount--;
                if(pendingSoundCount == 0) {
                    Timber.d("Finished loading sounds");
                    Animation.this.signalSoundsLoaded();
                }
            }
        });


        // Signals now when nothing is pending, because the callback only signals when its
        // decrement lands exactly on zero.
        if (pendingSoundCount == 0) {
            signalSoundsLoaded();
        }

    }

    public final void signalSoundsLoaded() {
        soundsLoaded = true;
        if (soundLoadSubject != null) {
            soundLoadSubject.onNext(true);
        }
    }

    /**
     * Example: a={1,2}, b={3} gives {1,2,3}. Both arrays must be non-null.
     */
    public int[] concatIntArrays(int[] a, int[] b) {
        int[] result = Arrays.copyOf(a,a.length + b.length);
        System.arraycopy(b,0,result,a.length,b.length);
        return result;
    }

    // --------------------------------------------------------------------------
    // Subscription predicate, actions and error actions
    // --------------------------------------------------------------------------

    public Func1<Boolean, Boolean> getSoundLoadPredicate() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean isLoaded) {
                // Only true values pass; signalSoundsLoaded only ever emits true.
                return isLoaded;
            }
        };
    }

    public Action1<Boolean> getSoundLoadSubjectOnNextAction() {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean isLoaded) {
                // Unsubscribing first makes onSoundsReady run once per subscription, even if more
                // values are emitted.
                unsubscribeSoundLoad();
                onSoundsReady();
            }
        };
    }

    public Action1<Throwable> getSoundLoadSubjectOnErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error still calls onSoundsReady, so the animation proceeds without waiting
                // for the sounds.
                unsubscribeSoundLoad();
                Timber.e(throwable, "Error on sound loading subscription");
                Animation.this.onSoundsReady();
            }
        };
    }

    public interface AnimationListener {
        /**
         * Triggered when the animation has finished
         */
        void onFinished();

        /**
         * Triggered when the animation has started
         */
        void onStarted();
    }
}
