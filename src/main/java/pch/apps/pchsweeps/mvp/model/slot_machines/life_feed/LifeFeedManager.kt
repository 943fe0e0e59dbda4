/*
 * Serves feed events in a repeating cycle and builds their display amount and icon URL from
 * per-event config. init stores the items, a config map keyed by event name and a base URL, and
 * rewinds the cursor. Before init, every public method returns null or an empty string. getIconUrl
 * falls back to the DEFAULT config entry and prefixes the base URL.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.life_feed

import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.mvp.model.app_load.LifeFeedConfig

class LifeFeedManager {
    companion object {
        /**
         * Config key whose icon is used for events that have no icon of their own.
         */
        const val DEFAULT_ICON = "DEFAULT"
    }

    var lifeFeed: List<LifeFeedItem>? = null
        private set
    private var mBaseUrl: String? = null
    /**
     * Starts at -1 so the first pre-increment in getNextItem gives index 0.
     */
    private var mLastItemDeliveredIndex: Int = -1

    private var mLifeFeedConfigMap: Map<String, LifeFeedConfig>? = null

    fun init(lifeFeed: List<LifeFeedItem>, lifeFeedConfigMap: Map<String, LifeFeedConfig>, baseUrl: String) {
        this.lifeFeed = lifeFeed
        this.mLastItemDeliveredIndex = -1

        mLifeFeedConfigMap = lifeFeedConfigMap
        mBaseUrl = baseUrl
    }

    /**
     * Returns items round-robin: with three items, calls return indexes 0, 1, 2, 0. It skips null
     * entries and gives up with null once the null hits equal the list size.
     */
    fun getNextItem(): LifeFeedItem? {
        lifeFeed?.let {
            var nextItem: LifeFeedItem? = null
            if (it.isEmpty()) return null
            var nullItemCountFilter = 0

            while (nextItem == null) {
                if (++mLastItemDeliveredIndex < it.size) {
                    nextItem = it[mLastItemDeliveredIndex]
                } else {
                    mLastItemDeliveredIndex = 0
                    nextItem = it[mLastItemDeliveredIndex]
                }
                if (nextItem == null) {
                    //Safety measure: return null if all items are invalid (can only happen if
                    //values are wrong, but it may happen).
                    if (++nullItemCountFilter  == it.size) {
                        return null
                    }
                }
            }

            return nextItem
        }

        return null
    }

    // Formats the amount with the event's format, where %number% marks the amount, ex:
    // "$ 300" - if the frame goes before the amount
    // "300 Points" - if the frame goes after the amount
    // "300" - no frame around the amount
    fun getFormattedAmount(item: LifeFeedItem?): String {
        var output = ""
        mLifeFeedConfigMap?.let {
            // A null item or an empty config map gives an empty string.
            if (item == null || it.isEmpty()) return output

            val eventName = item.eventName
            var formattedAmount = StringUtils.formatNumber(item.amount.toLong())
            val eventConfig = it[eventName]
            if (eventConfig != null) {
                val format = eventConfig.format ?: ""
                // Splits on the marker and drops trailing empty pieces: "$ %number%" gives ["$ "],
                // "%number% Points" gives ["", " Points"], and "%number%" gives none, which leaves
                // the amount unframed.
                val frames: Array<String> =
                    format.split("%number%".toRegex()).dropLastWhile { n -> n.isEmpty() }
                        .toTypedArray()

                // One piece means the marker sits at an end. A format with no marker also lands
                // here with index -1, so its text goes after the amount.
                if (frames.size == 1) {
                    val indexOfPercentNumber = format.indexOf("%number%")
                    formattedAmount = if (indexOfPercentNumber > 0) { // Frame goes first... "$ 200"
                        StringBuilder().append(frames[0]).append(formattedAmount).toString()
                    } else { // Amount first... "200 points"
                        StringBuilder().append(formattedAmount).append(frames[0]).toString()
                    }
                } else if (frames.size == 2) {
                    formattedAmount = frames[0] + formattedAmount + frames[1]
                }
            }

            return formattedAmount
        }

        return output
    }

    private fun getDefaultIcon(): String {
        return getIconUrl(DEFAULT_ICON)
    }

    /**
     * An unknown event or a blank icon recurses once through DEFAULT, and the DEFAULT checks stop
     * further recursion. Null, empty or unconfigured input gives an empty string without the
     * prefix.
     */
    fun getIconUrl(eventName: String?): String {
        var url = ""
        mLifeFeedConfigMap?.let {
            if (eventName == null || eventName.isEmpty() || it.isEmpty()) return url
            val lifeFeedConfig = it[eventName]
            if (lifeFeedConfig != null) {
                url = lifeFeedConfig.icon
                if (url.isEmpty()) {
                    if (eventName == DEFAULT_ICON) return url
                    url = getDefaultIcon()
                }
            } else {
                if (eventName == DEFAULT_ICON) return url
                url = getDefaultIcon()
            }

            // The contains check stops a URL that is already prefixed from the recursive call from
            // being prefixed twice. An empty DEFAULT result still becomes the bare base URL.
            if (!url.contains(mBaseUrl!!)) {
                url = StringBuilder().append(mBaseUrl!!).append(url).toString()
            }
        }

        return url
    }
}
