/*
 * Holds a coaching-layer Target together with an OpenChestView type as one value.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import pch.apps.pchsweeps.ui.coaching_layer.Target

data class TargetBundle(val target: Target, val type: OpenChestView.Type)
