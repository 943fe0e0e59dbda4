/*
 * Interface whose only member is a nested enum, EventSource, with four values.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth

interface RegistrationEventsUseCase {
    enum class EventSource {
        HAMBURGER_MENU,
        ACTION,
        DROP_DOWN,
        SET_PASSWORD
    }
}
