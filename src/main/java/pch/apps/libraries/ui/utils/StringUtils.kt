package pch.apps.libraries.ui.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object StringUtils {

    /**
     * Convenience method to do a formatted string resource load and convert it to an HTML styled spanned.
     *
     * @param resId the string resource for this formatted string
     * @param formatArgs the args that we should format the string resource with
     * @return A spanned with the formatted and styled string
     */
    @JvmStatic
    fun getFormattedHtml(context: Context, resId: Int, vararg formatArgs: Any): Spanned
    {
        // formatArgs are substituted before HTML parsing, so markup inside an argument is parsed
        // too.
        val textToFormat = context.resources.getString(resId, *formatArgs)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(textToFormat, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(textToFormat)
        }
    }

    /**
     * Ellipsize name to X characters and add ... to the end if it fits.
     *
     * @param name given name to ellipsize
     * @param maxChars maximum number of characters for the name
     * @param sufix add dots or not
     * @return shortened name if given length fits and shorter than give string, otherwise untouched string
     */
    @JvmStatic
    fun ellipsize(name: String, maxChars: Int, sufix: Boolean): String {

        var fullname = name

        if (!TextUtils.isEmpty(fullname)) {
            val nameSlices: MutableList<String> = split(fullname, " ")

            // With several words only the first is shortened and the rest are kept. A single word
            // is cut on its own.
            if (nameSlices.size > 1 && nameSlices[0].length > maxChars) {
                // With sufix, maxChars - 2 characters plus "..." make maxChars + 1 in all, e.g.
                // "abcdefgh ij" with maxChars 5 gives "abc... ij". maxChars below 2 throws.
                nameSlices[0] = if(sufix) nameSlices[0].substring(0, maxChars - 2) + "..." else nameSlices[0].substring(0, maxChars)
                val str = StringBuilder()
                for (i in nameSlices.indices) {
                    str.append(nameSlices[i])

                    if (i < nameSlices.size - 1)
                    {
                        str.append(" ")
                    }
                }
                fullname = str.toString()
            } else if (nameSlices.size == 1 && nameSlices[0].length > maxChars) {
                fullname = if(sufix) fullname.substring(0, maxChars - 2) + "..." else fullname.substring(0, maxChars)
            }
        }

        return fullname
    }

    /**
     * It is used to make a string split separated by separator. Returns an empty list
     * if text is null or empty.
     *
     * @param text input text
     * @param separator separator which is used to split text
     * @param limit The value of `limit` affects how many times the pattern is applied.
     * If the value is less then zero then the pattern will be applied as many times as possible.
     * @return list of separated text
     */
    @JvmStatic
    fun split(text: String?, separator: String, limit: Int = 0): MutableList<String> {
        val list: ArrayList<String> = ArrayList()
        if(text?.isNotEmpty() == true) {
            // separator is used as a regex, so "." or "|" must be escaped. A negative limit
            // becomes 0, meaning no limit, because Kotlin's split rejects negative values.
            text.split(separator.toRegex(), if (limit < 0) 0 else limit)
                    .map { list.add(it) }
        }
        return list
    }

    /**
     * Format given number with comma on thousands place.
     *
     * @param number to format
     * @return formatted number
     */
    @JvmStatic
    fun formatNumber(number: Long): String {
        // Locale.US fixes comma grouping whatever the device locale, e.g. 1234567 becomes
        // "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(number)
    }

    /**
     * Replace key words in input text separated by same characters from start to end
     * by matching key and value in key map.
     *
     * key map - Map<T, T>, where T is type of input text
     *
     * key word examples:
     * %%COMPANY_NAME%%, %%username%%, %%amount%%
     *
     * If key is not provided or key is not found it will return key name without separator.
     *
     * Example: input - 'Hello %%UsErNaMe%%'
     * result - 'Hello userName'
     * This method will find %%UsErNaMe%% key, remove special characters (% and all not AZ or az letter) and
     * do lazy match for other key maps (if it some found) by name 'username' and add value 'userName' in result string.
     * If it don't find it just put 'UsErNaMe' in result string.
     *
     * @param text input text with key words between separator
     * @param keyMaps maps with key value pairs for replacing
     * @return string with replaced words
     *
     */
    @JvmStatic
    fun applyKeyMaps(text: String, vararg keyMaps: Map<String, String?>): Spannable {

        val finalString: SpannableStringBuilder = SpannableStringBuilder()
        // Lazy match, so "%%a%% and %%b%%" yields two keys rather than one spanning both.
        val compile = Pattern.compile("\\%%.*?\\%%")
        val matcher = compile.matcher(text)
        val stringBuffer = StringBuffer()
        while (matcher.find()) {
            // appendReplacement adds the text since the previous match plus the replacement.
            // Clearing first appends only the new segment.
            stringBuffer.setLength(0)
            val key = matcher.group()
            var stripedKey = key.substring(2, key.length - 2)
            var keyMap: String? = ""
            for (map in keyMaps) {
                // Keys are matched without non-letters and in lower case, so %%User_Name1%% looks
                // up "username". Maps are tried in order and the first non-null value wins.
                keyMap = map[stripedKey.replace("[^A-Za-z]+".toRegex(), "").toLowerCase(Locale.getDefault())]
                if (keyMap != null) break
            }
            // A missing or empty value leaves the key text without the % signs, in its original
            // case.
            if (!TextUtils.isEmpty(keyMap)) stripedKey = keyMap!!
            // Values are inserted literally, so '$' and '\' in them are not group references
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(stripedKey))
            finalString.append(stringBuffer)
        }
        // Adds the text after the last match. With no matches this is the whole input.
        stringBuffer.setLength(0)
        matcher.appendTail(stringBuffer)
        finalString.append(stringBuffer)

        return finalString
    }

    /**
     * Cast Html to pure Spanned string with converted html tags
     *
     * @param source html encoded string
     *
     * @return converted spanned html string
     */
    @JvmStatic
    fun htmlToSpanned(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
