package DV.UrlParser

import java.net.URI
import DV.UrlParser.StrExt._
import scala.collection.mutable.ArrayBuffer

object UrlExtension {
    val W3 = "www."

    /**
     * Suffixes are written without a leading dot, for example co.uk, and are shared by all
     * callers. The list starts empty, so getAbsoluteDomain returns null until entries are added.
     */
    var hashedExtensions = ArrayBuffer[String]()
    def getAbsoluteDomainAndSubDomain(uri: URI): (String, String, String) = {
        val host: String = getNormalizedHost(uri.getHost)
        val domain: String = getAbsoluteDomain(uri, host)
        var subDomain: String = ""
        // subDomain stays empty rather than null when no domain is found, while getFirstSubDomain
        // itself may return null.
        if (!isNullOrEmpty(domain)) subDomain = getFirstSubDomain(host, domain)
        (host, domain, subDomain)
    }

    /**
     * orgHost, when given, is taken as already normalized; otherwise the URI's host is normalized
     * here. The full host is never compared, only what remains after at least one label has been
     * stripped.
     */
    def getAbsoluteDomain(uri: URI, orgHost: String): String = {
        val host: String = if (isNullOrEmpty(orgHost)) getNormalizedHost(uri.getHost) else orgHost
        if (isNullOrEmpty(host)) return null
        var longestMatchedExtension: String = host
        var foundExtension: Boolean = false
        // strip leading labels until the remainder is a known extension
        while (longestMatchedExtension.indexOf('.') > -1 && !foundExtension) {
            longestMatchedExtension = longestMatchedExtension.substring(longestMatchedExtension.indexOf('.') + 1)
            foundExtension = foundExtension || hashedExtensions.contains(longestMatchedExtension)
        }
        if (!foundExtension) null
        else {
            val hostLabels: Array[String] = host.split('.')
            // Example: for host a.b.example.co.uk with co.uk listed, the loop stops at co.uk,
            // which has one dot. Label index 5 - 1 - 2 = 2 gives example, so the result is
            // example.co.uk.
            return hostLabels(hostLabels.length - countOccurrences(longestMatchedExtension, '.') - 2) + "." + longestMatchedExtension
        }
    }

    def getNormalizedHost(host: String): String = {
        if (isNullOrEmpty(host)) return null
        var normalizedHost: String = host.toLowerCase
        if (normalizedHost.startsWith(W3)) normalizedHost = normalizedHost.substring(W3.length)
        if (normalizedHost.endsWith(".")) normalizedHost = normalizedHost.substring(0, normalizedHost.length - 1)
        normalizedHost
    }

    /**
     * Returns the domain plus the one label before it. For a.b.example.co.uk with domain
     * example.co.uk, the part cut off is a.b, whose last dot is at 1, so the result is
     * b.example.co.uk. With no dot in that part the whole host comes back, and host equal to
     * domain gives null.
     */
    private def getFirstSubDomain(host: String, domain: String): String = {
        if (host == domain) return null
        val lastDot: Int = host.substring(0, host.length - domain.length - 1).lastIndexOf('.')
        var hostNew: String = host
        if (lastDot >= 0) hostNew = host.substring(lastDot + 1)
        hostNew
    }
}
