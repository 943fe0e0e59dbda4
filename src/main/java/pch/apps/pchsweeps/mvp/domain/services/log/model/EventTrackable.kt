package pch.apps.pchsweeps.mvp.domain.services.log.model

/**
 * Event types passed to logEvent implement this to supply their reported name.
 */
interface EventTrackable {

    // region getters

    val eventName: String

    // endregion
}
