package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

/**
 * Gives the status badge the progress ring's sizes, so it can sit on the ring.
 */
public interface CustomerProgressListener {

    float getRingStrokeWidth();

    int getRingMarginPx();
}
