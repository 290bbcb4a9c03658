package app.reflect

/**
 * Represents a parameterless property.
 *
 * @param V the type of property value.
 */
interface Property0Info<out V> : PropertyBase<V>, () -> V {
    /** A function which allows to get the value of this property. */
    fun get(): V

    /**
     * Getter for a property with no receiver, callable as () -> V.
     */
    public val getter: Getter0<V>

    /** Represents the getter of the property, which allows to call it as a function. */
    public interface Getter0<out V> : FunctionInfo<V>, () -> V
}
