/*
 * Base for animation factories. init stores the context and sound player and sets initialized, and
 * build throws until init has run, then calls the subclass's createAnimation. initialized is never
 * reset, so one init allows any number of builds.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.content.Context;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;

public abstract class AnimationBuilder {
    public Context context;
    public SoundPlayer soundPlayer;

    public boolean initialized = false;

    /**
     * Returns this so that build can be chained onto it.
     */
    public AnimationBuilder init(Context context, SoundPlayer soundPlayer) {
        this.context = context;
        this.soundPlayer = soundPlayer;
        this.initialized = true;
        return this;
    }

    public Animation build() throws AnimationNotInitializedException {
        if(!initialized) {
            throw new AnimationNotInitializedException("Please make sure to call init method before building the instance!");
        }
        return createAnimation();
    }

    public abstract Animation createAnimation();

    /**
     * Unchecked and private, so callers cannot catch it by this type, only as a RuntimeException.
     */
    private class AnimationNotInitializedException extends RuntimeException {
        public AnimationNotInitializedException(String msg) {
            super(msg);
        }
    }
}
