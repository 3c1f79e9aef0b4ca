/*
 * Maps a reflected member's raw Java modifier bits onto the program's visibility values.
 */
package app.reflect

import app.javavisibility.PackagePrivate
import app.javavisibility.Protected
import app.javavisibility.ProtectedStatic
import app.structure.ModifierListOwner
import app.visibility.Visibilities
import app.visibility.Visibility
import java.lang.reflect.Modifier

interface ReflectiveMember : ModifierListOwner {
    val modifiers: Int

    object VisibilityMapper {
        fun toVisibility(member: ReflectiveMember): Visibility {
            val modifiers = member.modifiers
            // Checks run in the order public, private, protected; a protected member is split by
            // static, and when none of the three is set the result is package-private, so
            // modifiers 0 give PackagePrivate.
            return when {
                Modifier.isPublic(modifiers) ->
                    Visibilities.Public

                Modifier.isPrivate(modifiers) ->
                    Visibilities.Private

                Modifier.isProtected(modifiers) -> {
                    if (Modifier.isStatic(modifiers)) {
                        ProtectedStatic
                    } else {
                        Protected
                    }
                }

                else -> PackagePrivate
            }
        }
    }
}
