/*
 * Receives each child's outcome for a PreloadGroup and updates the group's shared count. A success
 * counts toward completion and reports loaded once count equals the number of children. A hard
 * failure aborts the whole group, and a WebView error counts the child as settled and lets the
 * group decide.
 */
package io.presage.mraid.preload.group;

public final class PreloadGroup$ChildCallback implements LoadCallback {
    public final PreloadGroup owner;

    public PreloadGroup$ChildCallback(PreloadGroup preloadGroup) {
        this.owner = preloadGroup;
    }

    @Override
    public final void onChildLoaded() {
        // Example: with three children, the third success brings count to 3, which equals
        // children.size(), and the group reports loaded unless it is already finished.
        this.owner.count = PreloadGroup.getCount(this.owner) + 1;
        if (PreloadGroup.isCountComplete(this.owner)) {
            if (!PreloadGroup.isFinished(this.owner)) {
                PreloadGroup.finishStep(this.owner);
            }
        }
    }

    @Override
    public final void onChildFailed() {
        PreloadGroup.finishAll(this.owner);
    }

    @Override
    public final void onChildError() {
        this.owner.count = PreloadGroup.getCount(this.owner) + 1;
        PreloadGroup.checkProgress(this.owner);
    }
}
