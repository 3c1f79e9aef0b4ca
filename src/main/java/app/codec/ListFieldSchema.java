/*
 * Handles list-valued fields that are read and written at raw offsets inside message objects
 * through UnsafeUtil. makeImmutable swaps the field for a frozen form: the ProtoList's own
 * immutable version, an in-place freeze for indexed mutable lists, or an unmodifiable wrapper.
 * mergeList appends the second message's list to the first's. Before appending, it replaces the
 * target with a growable list when the target is empty, already wrapped as unmodifiable,
 * read-only, or a frozen mutable list.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends FieldSchema {
    /**
     * Runtime class of the JDK unmodifiable-list wrapper; makeImmutable and mergeList use it to
     * recognize lists that are already wrapped.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();

    @Override // core.FieldSchema
    public final void makeImmutable(Object message, long offset) {
        List modifiableListAt;
        List list = (List) UnsafeUtil.getObject(message, offset);
        if (list instanceof ProtoList) {
            modifiableListAt = ((ProtoList) list).toImmutable();
        } else {
            // The list is already wrapped, so the field is left as it is.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            // Lists that can freeze themselves are frozen in place, and the field keeps the same
            // object.
            if ((list instanceof Indexed) && (list instanceof MutableList)) {
                MutableList mutableList = (MutableList) list;
                if (mutableList.isMutable()) {
                    mutableList.makeImmutable();
                }
                return;
            }
            modifiableListAt = Collections.unmodifiableList(list);
        }
        UnsafeUtil.putObject(message, offset, modifiableListAt);
    }

    @Override // core.FieldSchema
    public final <E> void mergeList(Object message, Object message2, long offset) {
        List protoArrayList;
        List list = (List) UnsafeUtil.getObject(message2, offset);
        int size = list.size();
        List list2 = (List) UnsafeUtil.getObject(message, offset);
        // An empty target is replaced by a new list sized to the source: a ProtoList becomes a
        // ProtoArrayList, and an indexed mutable list makes its own mutable copy.
        if (list2.isEmpty()) {
            if (list2 instanceof ProtoList) {
                list2 = new ProtoArrayList(size);
            } else if ((list2 instanceof Indexed) && (list2 instanceof MutableList)) {
                list2 = ((MutableList) list2).mutableCopyWithCapacity(size);
            } else {
                list2 = new ArrayList(size);
            }
            UnsafeUtil.putObject(message, offset, list2);
        } else {
            // A non-empty target that cannot take additions is copied into a list with room for
            // both; for example, 3 existing plus 2 incoming gives a capacity of 5.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
                ArrayList arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                protoArrayList = arrayList;
            } else if (list2 instanceof ReadOnlyList) {
                ProtoArrayList protoArrayList2 = new ProtoArrayList(list2.size() + size);
                ReadOnlyList apply = (ReadOnlyList) list2;
                protoArrayList2.addAll(protoArrayList2.size(), apply);
                protoArrayList = protoArrayList2;
            } else {
                protoArrayList = list2;
                if ((list2 instanceof Indexed) && (list2 instanceof MutableList)) {
                    MutableList mutableList = (MutableList) list2;
                    protoArrayList = list2;
                    if (!mutableList.isMutable()) {
                        protoArrayList = mutableList.mutableCopyWithCapacity(list2.size() + size);
                    }
                }
            }
            UnsafeUtil.putObject(message, offset, protoArrayList);
            list2 = protoArrayList;
        }
        int size2 = list2.size();
        int size3 = list.size();
        // Elements are copied in only when both sides have entries; for example, a target of 3 and
        // a source of 2 leaves 5 in the target.
        if (size2 > 0 && size3 > 0) {
            list2.addAll(list);
        }
        // With an empty target, the field ends up holding the source list object itself, so both
        // messages then refer to the same list; otherwise it keeps the grown target.
        if (size2 > 0) {
            list = list2;
        }
        UnsafeUtil.putObject(message, offset, list);
    }
}
