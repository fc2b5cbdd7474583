/*
 * Internal concrete subclass of Strings that adds no members.
 */
package app.text

internal class StringsFacade : Strings()
