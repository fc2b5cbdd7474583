package app.text

/**
 * Open base of StringsFacade; it has no members.
 */
open class Strings
