/*
 * Groups unrelated single-argument callbacks in one class. Each kind casts target and the argument
 * to the types that branch needs, so a mismatched pair throws ClassCastException.
 * DelegatingSupplier passes kinds 1 and 3 as builder callbacks to buildSerialDescriptor, while
 * kinds 2 and 4 render element i as "name: serialName".
 */
package functional

import java.io.File
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import polymorphism.PolymorphicSerializer
import serialdescriptors.SerialDescriptor
import serialdescriptors.SerialDescriptorBuilder
import serialdescriptors.SerialDescriptorImpl
import serialdescriptors.SerialKind
import serialdescriptors.StructureKind
import serialhelpers.StringSerializerDescriptor
import serialhelpers.StructuredDescriptor
import serialhelpers.UnitTypeHolder

// One-argument function whose body is picked by [kind].
class DelegatingMapper(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (target as () -> Any?).invoke()
        1 -> {
            // Fills the polymorphic descriptor with a "type" string element, then a "value"
            // element whose contextual descriptor is named after the base class.
            it as SerialDescriptorBuilder; val serializer = target as PolymorphicSerializer
            it.element("type", StringSerializerDescriptor.descriptor)
            val name = "kotlinx.serialization.Polymorphic<${(serializer.baseClass as kotlin.jvm.internal.b_2).c()}>"
            val valueKind = SerialKind.CONTEXTUAL
            if (name.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (valueKind.equals(StructureKind.CLASS)) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val valueBuilder = SerialDescriptorBuilder(name)
            // The value descriptor is built from a fresh builder that gets no elements, and from
            // an empty type-parameter list.
            it.element("value", SerialDescriptorImpl(name, valueKind, valueBuilder.elementNames.size,
                emptyArray<SerialDescriptor>().toList(), valueBuilder))
            it.annotations = serializer.annotations
            Unit
        }
        // An index outside elementNames throws. Index 0 named "type" yields "type: " followed by
        // that element's serial name.
        2 -> { it as Int; (target as SerialDescriptorImpl).elementNames[it]+": "+ target.elementDescriptors[it].serialName}
        3 -> { it as SerialDescriptorBuilder; it.annotations = (target as UnitTypeHolder).annotations; Unit }
        4 -> { it as Int; (target as StructuredDescriptor).elementNames[it]+": "+ target.getElementDescriptor(it).serialName}
        // Evaluates to true for every file that is not equal to target.
        5 -> { it as File; it != target }
        // A collection that contains itself prints "(this Collection)" here instead of recursing
        // into itself.
        6 -> if (it === target) "(this Collection)" else it.toString()
        7 -> { it as Int; (target as kotlin.text.m_2).a(it) }
        8 -> DiskLruCache.a(target as DiskLruCache, it as IOException)
        else -> ForwardingFileSystem.a(target as ForwardingFileSystem, it as Path)
    }
}
