/*
 * JUnit checks of UrlExtension.getAbsoluteDomainAndSubDomain, which returns the normalized host,
 * the domain built on the longest known extension, and the subdomain one label above that domain.
 */
package DV.UrlParser

import java.net.URI
import org.junit.Assert._
import org.junit.Test
import DV.UrlParser.Extensions.withExtensions

class UrlExtensionTest {
    @Test def normalizesHostAndFindsDomainAndSubdomain(): Unit = withExtensions("com") {
        assertEquals(("a.b.example.com", "example.com", "b.example.com"),
            UrlExtension.getAbsoluteDomainAndSubDomain(new URI("http://WWW.A.B.Example.COM./x")))
    }

    @Test def usesLongestExtensionOrNone(): Unit = withExtensions("uk", "co.uk") {
        assertEquals(("a.b.example.co.uk", "example.co.uk", "b.example.co.uk"),
            UrlExtension.getAbsoluteDomainAndSubDomain(new URI("http://a.b.example.co.uk/")))
        assertEquals(("example.co.uk", "example.co.uk", null),
            UrlExtension.getAbsoluteDomainAndSubDomain(new URI("http://example.co.uk/")))
        // With no known extension, the domain is null and the subdomain is empty.
        assertEquals(("a.example.de", null, ""),
            UrlExtension.getAbsoluteDomainAndSubDomain(new URI("http://a.example.de/")))
        // URI gives no host for a_b, so the host is null as well.
        assertEquals((null, null, ""), UrlExtension.getAbsoluteDomainAndSubDomain(new URI("http://a_b.co.uk/")))
    }
}
