/*
 * Returns true when it.N0().o() is a non-null x0_2 or y0_2 instance, and false otherwise.
 */
package type.checks

import ik.i1_2
import ti.x0_2
import ti.y0_2

object IsClassOrTypeAliasCheck : Function1<i1_2, Boolean> {
    override fun invoke(it: i1_2): Boolean = it.N0().o().let { classifier ->
        classifier != null && (classifier is x0_2 || classifier is y0_2)
    }
}
