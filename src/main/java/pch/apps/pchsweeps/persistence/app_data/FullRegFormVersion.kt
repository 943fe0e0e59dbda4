/*
 * Mutable flags that getFullRegFormVersion switches on from the OPTINS and DOB tokens.
 */
package pch.apps.pchsweeps.persistence.app_data

data class FullRegFormVersion(
    var optIns: Boolean = false,
    var dob: Boolean = false
)
