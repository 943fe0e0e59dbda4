/*
 * Pairs a Long date, defaulting to zero, with a mutable list of user strings.
 */
package pch.apps.pchsweeps.mvp.model.log

data class TodaysUsers(
    var date: Long = 0,
    val users: MutableList<String> = arrayListOf()
)
