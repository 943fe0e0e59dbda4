/*
 * Declares an empty marker interface with no members.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

interface OnRegistrationEvent
