/*
 * Lists the kinds of origin that a parsed URL can be tagged with.
 */
package DV.UrlParser

object SourceType extends Enumeration {
    val None, Url, Referrer, AdditionalUrl, Ancestor, Transaction = Value
}
