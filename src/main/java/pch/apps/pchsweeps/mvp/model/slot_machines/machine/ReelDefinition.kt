/*
 * Mutable reel holder whose toString lists its symbols tab-separated.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.machine

class ReelDefinition {
    var position: Int? = null
    var symbols: List<Int>? = null
    override fun toString(): String {
        val buffer = StringBuilder()

        // Throws NullPointerException if symbols is null; each symbol gets a trailing tab, so [3,
        // 7] prints "3\t7\t".
        symbols!!.forEach {
            buffer.append(it)
            buffer.append("\t")
        }

        return "ReelDefinition{" +
                "position=" + position +
                ", symbols=" + buffer.toString() +
                '}'
    }
}
