/*
 * Forwards proto to resolver.f and returns whatever that call yields.
 */
package reflect.metadata.loading

import ek.w_2
import mj.h_2

object LoadFunctionReference : Function2<w_2, h_2, Any?> {
    override fun invoke(resolver: w_2, proto: h_2): Any? = resolver.f(proto)
}
