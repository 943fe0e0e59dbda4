/*
 * App wall view contract that adds no methods beyond the base View interface.
 */
package pch.apps.pchsweeps.mvp.view;

public interface AppWallView extends View {
}
