/*
 * Keeps content path properties in an in-memory map, exposed through deferred Single and
 * Completable calls. Nothing is written to disk, so values last only for the life of the process.
 */
package pch.apps.pchsweeps.persistence.content_path_data

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.persistence.content_path_data.exception.RxCPPropertyMissingException

class ContentPathDataDAOImpl : ContentPathDataDAO {

    /**
     * The map sits in the companion, so every instance shares one cache.
     */
    companion object {
        // apps memory cache for content path properties
        var propertyCache: MutableMap<String, Any> = HashMap()
    }

    fun getContentPathProperty(key: String): Single<Any> {
        return Single.fromCallable {
            // An absent key emits RxCPPropertyMissingException as the Single's error; values are
            // non-null, so a stored entry is always found.
            propertyCache[key]
                ?: throw RxCPPropertyMissingException("$key property is missing")
        }
    }

    fun storeContentPathProperty(key: String, value: Any): Completable {
        return Completable.fromAction {
            propertyCache[key] = value
        }
    }

    fun clearContentPathProperty(key: String): Completable {
        return Completable.fromAction {
            propertyCache.remove(key)
        }
    }

    fun clearAllContentPathProperties(): Completable {
        return Completable.fromAction {
            // Swaps in a new map instead of clearing the old one.
            propertyCache = HashMap()
        }
    }
}
