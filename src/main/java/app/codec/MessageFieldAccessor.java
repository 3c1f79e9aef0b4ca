/*
 * Recognizes GeneratedMessage values as the messages it handles. Both reading methods cast their
 * argument to GeneratedMessage to reach its info field, so an argument of any other type raises
 * ClassCastException.
 */
package app.codec;

public final class MessageFieldAccessor extends FieldAccessor {
    @Override
    public final void getFieldValue(Object values) {
        FieldInfo info = ((GeneratedMessage) values).info;
        throw null;
    }

    @Override
    public final boolean isInstance(Message message) {
        return message instanceof GeneratedMessage;
    }

    @Override
    public final FieldInfo readField(Object obj) {
        FieldInfo info = ((GeneratedMessage) obj).info;
        throw null;
    }
}
