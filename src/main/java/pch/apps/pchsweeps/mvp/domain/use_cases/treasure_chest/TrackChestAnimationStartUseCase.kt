/*
 * Declares a Completable tracking call parameterised by an immediate flag.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.Completable

interface TrackChestAnimationStartUseCase {
    fun track(immediate: Boolean): Completable
}
