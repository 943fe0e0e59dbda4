/*
 * Unchecked exception carrying neither message nor cause; its type alone marks the failure.
 */
package pch.apps.pchsweeps.mvp.domain.services.game.exception

class RxGameDownloadFailedException : RuntimeException()
