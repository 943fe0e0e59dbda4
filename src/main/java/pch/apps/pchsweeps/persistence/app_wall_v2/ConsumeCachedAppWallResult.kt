/*
 * Hands out the in-memory app wall result at most once: the stored result, or a new
 * CachedAppWallResult when the slot is null, after which the slot is cleared.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import java.util.concurrent.Callable

import pch.apps.pchsweeps.persistence.app_wall_v2.model.CachedAppWallResult

object ConsumeCachedAppWallResult :
    Callable<CachedAppWallResult> {

  override fun call(): CachedAppWallResult {
    val cache = NewAppWallDAOImpl.MemCache.cached
        .let {
          if (it == null) {
            CachedAppWallResult()
          } else {
            it
          }
        }

    NewAppWallDAOImpl.MemCache.cached = null

    return cache
  }
}
