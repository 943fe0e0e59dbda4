/*
 * Marker type with no members beyond those of Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import pch.apps.pchsweeps.mvp.view.View

interface RX1Presenter<T : View>: Presenter<T>
