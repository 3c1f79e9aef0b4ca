/*
 * Pairs a getFlow result of type h_2<T> with a separate count.
 */
package app.paging

import rk.h_2

interface CountedSource<T> {
    fun getFlow(): h_2<T>
    fun getCount(): Int
}
