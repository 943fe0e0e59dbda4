/*
 * Unchecked exception type that only carries the message given to it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.exception

class MissingOffersException(msg: String) : RuntimeException(msg)
