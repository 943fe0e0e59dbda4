/*
 * Defines LeanPlumInitException, an unchecked exception built with no message or cause.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics.exception

class LeanPlumInitException: RuntimeException()
