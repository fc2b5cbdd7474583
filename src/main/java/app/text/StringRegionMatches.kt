/*
 * Compares length characters of this string from thisOffset with other from otherOffset through
 * Java's String.regionMatches, ignoring case when ignoreCase is set.
 */
package app.text

public fun String.regionMatches(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean
): Boolean =
    if (!ignoreCase)
        (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
    else
        (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
