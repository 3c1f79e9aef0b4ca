/*
 * Returns true only when it.N0().o() is a y0_2 whose c_6() is an x0_2; a null or any other
 * classifier gives false.
 */
package type.checks

import ik.i1_2
import ti.y0_2
import ti.x0_2

object IsClassWithTypeAliasCheck : Function1<i1_2, Boolean> {
    override fun invoke(it: i1_2): Boolean = it.N0().o().let { classifier ->
        classifier != null && classifier is y0_2 && classifier.c_6() is x0_2
    }
}
