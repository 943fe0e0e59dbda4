package pch.apps.pchsweeps.utils

import android.text.TextUtils

import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

object UrlUtils {

    fun ensureHttpPrefix(url: String): String {
        return if (!url.startsWith("http:"))
            "http:" + url
        else
            url
    }

    fun hostBaseUrl(url: String): String {
        try {
            val host = URI(url).host ?: return ""
            return "https://" + host + "/"
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Extracts a file name from the path of the given URL, dropping any query string.
     *
     * @param url to inspect and extract a path
     * @return extracted path, or the url itself when it doesn't match
     */
    fun lastPathSegment(url: String): String {
        val pathMatcher = PATH_PATTERN.matcher(url)
        return if (pathMatcher.matches() && pathMatcher.groupCount() == 1)
            pathMatcher.group(1)
        else
            url
    }

    /**
     * Builds a URL from the given credentials. When isQueryStringSpecified is true, each "%%name%%" tag in the
     * URL is replaced with the matching credential value; otherwise the credentials are appended as query parameters.
     */
    fun buildUrlWithCredentials(url: String, credentials: Map<String, String>, isQueryStringSpecified: Boolean?): String {

        var builder = StringBuilder(url)

        // The "?" is added even in tag mode, so a template without one comes back with a trailing
        // "?".
        if (builder.indexOf("?") == -1) {
            builder.append("?")
        }

        // A null flag is handled as false.
        if (isQueryStringSpecified == true) {

            var builderInString = builder.toString()

            for ((key, value) in credentials) {
                builderInString = builderInString.replace(StringBuilder("%%")
                        .append(key).append("%%").toString(), value.toString())
            }

            return builderInString
        }

        for ((key, value) in credentials) {
            builder.append("&").append(key).append("=").append(value)
        }

        return builder.toString()
    }

    /**
     * Collects the non-empty credentials named by the dash-separated tokens of the url,
     * renaming the "af" and "jeb" ones to "appsflyerId" and "uid".
     */
    fun extractCredentials(url: String?, allCredentials: Map<String, String>): Map<String, String> {

        val output = HashMap<String, String>()

        // A null url yields an empty map.
        if (url != null) {

            url.split("-".toRegex()).dropLastWhile {
                it.isEmpty()
            }.forEach { value ->
                if (!TextUtils.isEmpty(allCredentials[value])) {
                    val credentialValue = allCredentials[value]
                    var credentialName = value

                    // These prefix checks ignore case but the lookup above is exact. A later token
                    // with the same resulting name overwrites an earlier one.
                    if (value.startsWith("af", true)) {
                        credentialName = "appsflyerId"
                    } else if (value.startsWith("jeb", true)) {
                        credentialName = "uid"
                    }

                    credentialValue?.let {
                        output.put(credentialName, it)
                    }
                }
            }
        }

        return output
    }

    private val WORDS_PATTERN = Pattern.compile("^[^?]*$")
    private val UNFINISHED_QUERY_AND_STRING_PATTERN_WITHOUT_AMP = Pattern.compile("^.*\\?$")
    private val UNFINISHED_QUERY_AND_STRING_PATTERN_WITHOUT_VALUE = Pattern.compile("^.*\\?.*[^&]$")
    private val UNFINISHED_QUERY_AND_STRING_PATTERN_WITHOUT_KEY = Pattern.compile("^.*\\?.*&$")
    private val PATH_PATTERN = Pattern.compile("^[^?]*/([^?]*).*$")
}
