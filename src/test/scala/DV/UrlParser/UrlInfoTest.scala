/*
 * JUnit checks of UrlInfo: parse percent-decodes an encoded URL, then splits it into scheme, host,
 * path, domain, subdomain and parameter pairs, while text with no http URL stays invalid with null
 * fields; getFirstUrl extracts the first http URL from text.
 */
package DV.UrlParser

import org.junit.Assert._
import org.junit.Test
import DV.UrlParser.Extensions.withExtensions

class UrlInfoTest {
    @Test def parsesUrlIntoItsParts(): Unit = withExtensions("com") {
        val info = new UrlInfo().parse("https://www.a.b.example.com/p/q?x=1&y=2")
        assertTrue(info.isValid)
        assertEquals("https://www.a.b.example.com/p/q?x=1&y=2", info.Url)
        assertEquals("https", info.Scheme)
        assertEquals("www.a.b.example.com", info.Host)
        // Path loses its leading slash and the query.
        assertEquals("p/q", info.Path)
        assertEquals("a.b.example.com", info.Domain)
        assertEquals("b.example.com", info.Subdomain)
        assertArrayEquals(Array[AnyRef](("x", "1"), ("y", "2")), info.Params.asInstanceOf[Array[AnyRef]])
        assertEquals(2, info.paramsCount)
        assertEquals("y", info.getParamName(1))
        assertEquals("2", info.getParamValue(1))
        // An index past the last pair yields null rather than throwing.
        assertNull(info.getParamName(2))
    }

    @Test def decodesEncodedUrlAndRejectsText(): Unit = {
        val decoded = new UrlInfo().parse("http%3A%2F%2Fa.com%2Fp%3Fx%3D1")
        assertEquals("http://a.com/p?x=1", decoded.Url)
        assertEquals("a.com", decoded.Host)
        assertEquals("x", decoded.getParamName(0))
        // No http prefix, and an http prefix that never decodes to ://
        for (text <- Seq("no url here", "https")) {
            val info = new UrlInfo().parse(text)
            assertFalse(info.isValid)
            assertNull(info.Url)
            assertNull(info.Host)
            assertEquals(0, info.paramsCount)
        }
    }

    @Test def keepsSplitHostWhenUriHasNone(): Unit = {
        // URI yields no host for an underscore name, so Host comes from the raw string and Domain
        // stays null, yet the parameters still parse.
        val info = new UrlInfo().parse("http://www.a_b.com/p?x=1")
        assertEquals("www.a_b.com", info.Host)
        assertNull(info.Domain)
        assertEquals("x", info.getParamName(0))
    }

    @Test def splitsParametersDroppingEmptySlots(): Unit = {
        // The empty slot between && is skipped, and c without = gets an empty value.
        val info = new UrlInfo().parse("http://a.com/?a=1&&b=2&c")
        assertArrayEquals(Array[AnyRef](("a", "1"), ("b", "2"), ("c", "")), info.Params.asInstanceOf[Array[AnyRef]])
    }

    @Test def findsFirstUrlInText(): Unit = {
        assertEquals("http://a.com/x", UrlInfo.getFirstUrl("see http://a.com/x"))
    }

    @Test def firstUrlIsNullWithoutHttp(): Unit = {
        assertEquals("http://a.com", UrlInfo.getFirstUrl("http://a.com"))
        // Only http schemes count, and empty or null text gives null.
        assertNull(UrlInfo.getFirstUrl("ftp://a.com"))
        assertNull(UrlInfo.getFirstUrl(""))
        assertNull(UrlInfo.getFirstUrl(null))
    }
}
