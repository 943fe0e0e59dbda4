/* Stand-in for OMID's tree walker reset (walking.TreeWalker$1) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): it clears the walk count. */
package com.iab.omid.library.adcolony.walking;

public class TreeWalker$1 implements Runnable {
    private final TreeWalker walker;

    public TreeWalker$1(TreeWalker walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.walks = 0;
    }
}
