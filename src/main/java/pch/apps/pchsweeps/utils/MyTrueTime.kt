package pch.apps.pchsweeps.utils

/**
 * Declares no members, so implementers gain no required methods.
 */
interface MyTrueTime
