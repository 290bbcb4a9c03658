package app.reflect

/**
 * A property read from a receiver; invoking it as (T) -> V passes that receiver.
 */
interface Property1Info<T, out V> : PropertyBase<V>, (T) -> V {
    /** A function which allows to get the value of this property for the given object. */
    fun get(receiver: T): V

    val getter: Getter1<T, V>

    /** Represents the getter of the property, which allows to call the property as a function. */
    interface Getter1<in T, out V> : FunctionInfo<V>, (T) -> V
}
