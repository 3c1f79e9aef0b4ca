/*
 * Finds, through reflection, the method that lists a member's parameters and the method that reads
 * a parameter's name.
 */
package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Method

object ParameterNameReader {
    @JvmField
    var cache: ParameterMethods? = null

    fun readParameterNames(member: Member): ParameterMethods {
        val memberClass = member.javaClass
        var getParameters = try {
            memberClass.getMethod("getParameters")
        } catch (e: NoSuchMethodException) {
            return ParameterMethods(null, null)
        }

        // Parameter is loaded through the loader returned for the member's class, not through this
        // object's own loader.
        val parameterClass = ReflectionClassLoaders.forClass(memberClass)
            .loadClass("java.lang.reflect.Parameter")
        val getName = parameterClass.getMethod("getName")
        return ParameterMethods(getParameters, getName)
    }

    class ParameterMethods(
        val getParametersMethod: Method?,
        val getNameMethod: Method?
    )
}
