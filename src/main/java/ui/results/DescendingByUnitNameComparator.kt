/*
 * Sorting with this comparator puts the entity with the greatest unitName first and the least
 * last.
 */
package ui.results

import app.lab.entities.TestEntity

/**
 * The reversed arguments order entities by unitName descending, not by result value.
 */
class DescendingByUnitNameComparator: Comparator<TestEntity> {
    override fun compare(o1: TestEntity, o2: TestEntity): Int {
        return compareValues(o2.unitName, o1.unitName)
    }
}
