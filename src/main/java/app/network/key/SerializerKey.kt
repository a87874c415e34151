/*
 * Compares keys by their serializer, so SerializerKey objects that wrap equal serializers are
 * equal and hash alike.
 */
package app.network.key

import serialization.Serializer

class SerializerKey(val serializer: Serializer) : SerializerKeyBase() {

    override fun equals(other: Any?): Boolean {
        return other is SerializerKey && other.serializer == this.serializer
    }

    override fun hashCode(): Int {
        return this.serializer.hashCode()
    }
}
