package app.core

/**
 * The result of a database write that has nothing to give back. There is exactly one instance,
 * so a finished write always completes with the same value.
 */
object UnitResult
