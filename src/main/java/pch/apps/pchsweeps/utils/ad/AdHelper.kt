/*
 * Declares an interface with no members; AdHelperImpl implements it alongside CBLUtil.
 */
package pch.apps.pchsweeps.utils.ad

interface AdHelper {

}
