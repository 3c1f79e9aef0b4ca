/*
 * Maps element-level encode and decode calls onto per-value primitives that subclasses supply.
 * Each encode*Element method checks the descriptor, calls beginElement with the descriptor and
 * index, and then calls the matching encode method. Each decode*Element method checks the
 * descriptor and calls the plain decode method, without using the index. Structure opening, char
 * encoding, long decoding and serializable decoding go through this instance cast to Writer or
 * Reader, so a concrete subclass must also be that type. It also declares abstract hooks for
 * members, paths, points, typefaces and modifier locals, and looks up provided values by class.
 */
package app.codec;

import android.graphics.Path;
import android.graphics.Typeface;

import jvm.DefaultArgsMarker;
import jvm.Intrinsics;
import descriptors.Descriptor;
import serialization.Deserializer;
import serialization.Serializer;
import serialization.CompositeSerializer;
import reflect.Module;
import inject.Provider;
import json.Writer;
import json.Reader;
import members.Member;
import modules.DescriptorSink;
import geometry.Point;
import modifierlocal.ModifierLocal;
import app.size.Size;
import encoding.Encoder;
import encoding.ElementDecoder;
import encoding.StructureEncoder;
import encoding.Decoder;
import components.ValueSource;
import util.DecodingUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * One object serves as encoder, element decoder, decoder, structure encoder and value source
 * together, so subclasses must implement the abstract members of all of them.
 */
public abstract class AbstractCodec implements Encoder, ElementDecoder, Decoder, StructureEncoder, ValueSource {
    public AbstractCodec() {}

    @Override
    public StructureEncoder beginStructure(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The Writer view of this object opens the structure, so nested elements are written by
        // whatever encoder openStructure returns, not necessarily by this instance.
        return ((Writer) this).openStructure(descriptor);
    }

    @Override
    public void encodeCharElement(Descriptor descriptor, int i, char c) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // A char has no separate primitive encoder here: after the element is marked, it is
        // written as a one-character string, so 'x' becomes "x".
        beginElement(descriptor, i);
        ((Writer) this).encodeString(String.valueOf(c));
    }

    @Override
    public long decodeLongElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Reads straight from the Reader's source rather than through a decodeLong method; like
        // the other element decoders, it does not use the index.
        return ((Reader) this).source.readLong();
    }

    @Override
    public Object get(Class c) {
        // Returns null when getProvider has nothing for the class; otherwise each call asks the
        // provider again, so whether callers share one value depends on that provider.
        Provider provider = getProvider(c);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Object decodeSerializableElement(Descriptor descriptor, int i, Deserializer deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // previousValue and the index are not used; decoding always starts from the Reader view of
        // this instance through DecodingUtils.
        return DecodingUtils.decodeWith((Reader) this, deserializer);
    }

    @Override
    public void encodeSerializableElement(Descriptor descriptor, int index, Serializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        // The element is marked before delegating, so encodeSerializableValue only has to write
        // the value itself.
        beginElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    // Used by synthetic default-argument constructors of subclasses.
    public AbstractCodec(DefaultArgsMarker marker) {}

    @Override
    public void encodeByteElement(Descriptor descriptor, int i, byte b) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeByte(b);
    }

    @Override
    public abstract String decodeString();

    @Override
    public int decodeIntElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Because i is ignored, the result depends only on where the subclass is currently
        // reading, so elements come back in the order the subclass reads them.
        return decodeInt();
    }

    @Override
    public String decodeStringElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeString();
    }

    @Override
    public byte decodeByteElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public boolean decodeBooleanElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeBoolean();
    }

    @Override
    public float decodeFloatElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public Set setOf(Class c) {
        // Expects getSetProvider to supply a provider for c; whatever that provider returns is
        // cast to Set without further checks.
        return (Set) getSetProvider(c).get();
    }

    @Override
    public void encodeStringElement(Descriptor descriptor, int i, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        beginElement(descriptor, i);
        encodeString(value);
    }

    /**
     * Writes nothing, so a non-null value gets no marker in front of its encoding.
     */
    @Override
    public void encodeNotNullMark() {}

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeLong(long value);

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public char decodeCharElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeChar();
    }

    @Override
    public abstract float decodeFloat();

    @Override
    public void encodeDoubleElement(Descriptor descriptor, int i, double d) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeDouble(d);
    }

    @Override
    public void encodeLongElement(Descriptor descriptor, int i, long l) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeLong(l);
    }

    @Override
    public short decodeShortElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeShort();
    }

    @Override
    public abstract void encodeString(String value);

    @Override
    public double decodeDoubleElement(Descriptor descriptor, int i) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public abstract double decodeDouble();

    public abstract void addMember(Member member);

    public abstract boolean matches(Size size);

    public abstract boolean isActive();

    @Override
    public abstract boolean decodeBoolean();

    public abstract boolean contains(ModifierLocal local);

    @Override
    public abstract char decodeChar();

    public abstract void dumpTo(DescriptorSink sink);

    @Override
    public void encodeFloatElement(Descriptor descriptor, int i, float f) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeFloat(f);
    }

    /**
     * Every encode*Element method here calls this before the value is written; for example,
     * encodeIntElement(d, 2, 7) calls beginElement(d, 2) and then encodeInt(7).
     */
    public abstract void beginElement(Descriptor descriptor, int index);

    @Override
    public void encodeBooleanElement(Descriptor descriptor, int i, boolean z) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeBoolean(z);
    }

    public abstract void encodeSerializableValue(Serializer serializer, Object value);

    @Override
    public abstract void encodeDouble(double value);

    public abstract Object getLocal(ModifierLocal local);

    @Override
    public abstract void encodeShort(short value);

    public abstract CompositeSerializer getContextual(Module type, List typeArguments);

    @Override
    public abstract void encodeByte(byte value);

    /**
     * This method, getDescription and getTag all return null by default, which means none is set
     * unless a subclass overrides them.
     */
    public String getLabel() {
        return null;
    }

    @Override
    public abstract void encodeBoolean(boolean value);

    public String getDescription() {
        return null;
    }

    public abstract Path getPath(float startX, float startY, float endX, float endY);

    @Override
    public void encodeShortElement(Descriptor descriptor, int i, short s) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeShort(s);
    }

    public abstract Deserializer getPolymorphicDeserializer(Module baseType, String typeName);

    public abstract Serializer getPolymorphicSerializer(Module baseType, Object value);

    public String getTag() {
        return null;
    }

    public abstract float getFloatValue(Object target);

    @Override
    public abstract void encodeFloat(float value);

    public abstract void onMemberConflict(Member first, Member second);

    public abstract void setPosition(int position);

    @Override
    public void encodeIntElement(Descriptor descriptor, int i, int value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeInt(value);
    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    @Override
    public abstract int decodeInt();

    public abstract Point mapPoint(Point point);

    public abstract Point mapPointBack(Point point);

    public void appendMembers(Member member, Collection members) {
        Intrinsics.checkNotNullParameter(member, "member");
        // The collection is added to the given member, not to this object; only member is checked
        // for null here.
        member.addAll(members);
    }

    public abstract void setFloatValue(Object target, float value);

    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
