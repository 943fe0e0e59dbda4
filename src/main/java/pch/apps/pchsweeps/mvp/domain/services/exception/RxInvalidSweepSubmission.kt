/*
 * Unchecked exception carrying neither message nor cause; its type alone marks the failure.
 */
package pch.apps.pchsweeps.mvp.domain.services.exception

class RxInvalidSweepSubmission : RuntimeException()
