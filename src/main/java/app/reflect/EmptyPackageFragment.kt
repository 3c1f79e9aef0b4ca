/*
 * Package fragment for a name with no contents: it declares nothing, has no annotations, finds no
 * classifier and has no state to clear or reset.
 */
package app.reflect

import app.names.FqName
import app.names.Name
import app.structure.JavaAnnotation
import app.structure.JavaPackage

class EmptyPackageFragment(fqName: FqName) : PackageFragmentBase(), JavaPackage {
    private val fqName: FqName = fqName

    override fun collectDeclarations(nameFilter: (Name) -> Boolean) {
    }

    override fun getFqName(): FqName = fqName

    override fun getAnnotations(): Collection<JavaAnnotation> {
        return emptyList()
    }

    override fun findClassifier(fqName: FqName): JavaAnnotation? {
        return null
    }

    override fun clearState() {
    }

    override fun reset() {
    }

    /**
     * Identity rests on the package name alone, so two empty fragments with the same name are
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = other is EmptyPackageFragment && fqName == other.fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString() = "${EmptyPackageFragment::class.java.name}: $fqName"
}
