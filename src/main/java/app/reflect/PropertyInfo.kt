/*
 * Joins the one-receiver property and PropertyBase contracts, adding no members.
 */
package app.reflect

interface PropertyInfo<T, out V> : Property1Info<T, V>, PropertyBase<V>
