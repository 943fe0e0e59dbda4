/*
 * Declares TextBorder as an empty class with no properties or methods.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common

class TextBorder
