package app.reflect

/**
 * Describes a function; the flags mirror its Kotlin modifiers.
 */
public interface FunctionInfo<out R> : CallableInfo<R>, Function<R> {
    /**
     * Returns `true` if this function is marked as `suspend`.
     */
    override val isSuspend: Boolean


    public val isOperator: Boolean

    public val isInfix: Boolean

    public val isInline: Boolean

    public val isExternal: Boolean

}
