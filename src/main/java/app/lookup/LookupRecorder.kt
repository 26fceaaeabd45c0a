/*
 * Extensions on c: each returns early when the receiver equals c.a_2.a, else calls
 * from.getLocation() and drops the result. The classifier form first calls scopeOwner.d().b() and
 * name.j().
 */
package app.lookup

import cj.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.z_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import vi.c

fun c.recordLookup(from: NoLookupLocation, scopeOwner: d_2, name: e_2) {
    if (this == c.a_2.a) return

    from.getLocation()
}

fun c.recordClassifierLookup(from: NoLookupLocation, scopeOwner: z_2, name: e_2) {
    scopeOwner.d().b()
    name.j()
    if (this == c.a_2.a) return

    from.getLocation()
}
