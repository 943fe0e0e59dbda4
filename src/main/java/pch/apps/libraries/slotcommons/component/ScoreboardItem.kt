/*
 * Holds one scoreboard row: a name and a score, both stored as mutable strings.
 */
package pch.apps.libraries.slotcommons.component

data class ScoreboardItem(var name: String, var score: String)
