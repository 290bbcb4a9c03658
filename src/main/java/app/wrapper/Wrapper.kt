/*
 * Declares an empty abstract class, covariant in T, with no members.
 */
package app.wrapper

abstract class Wrapper<out T>
