package DV.UrlParser

import org.junit.Assert._
import org.junit.Test

class UrlInfoHolderTest {
    // b.com (encoded, holding c.com) and d.com in the parameters, e.com in the path
    val Nested = "http://a.com/r/http://e.com?u=http%3A%2F%2Fb.com%2F%3Fv%3Dhttp%3A%2F%2Fc.com&w=http://d.com"

    def hostsAndDepths(holder: UrlInfoHolder): Seq[(String, Int)] = holder.LstUrlInfo.map(i => (i.Host, i.Depth)).toSeq

    def walk(maxDepth: Int, url: String): Seq[(String, Int)] = hostsAndDepths(new UrlInfoHolder(true, maxDepth).parse(url))

    @Test def walksNestedUrlsBreadthFirst(): Unit = {
        val holder = new UrlInfoHolder(true, -1).parse(Nested, SourceType.Referrer)
        assertEquals(Seq(("a.com", 0), ("b.com", 1), ("d.com", 1), ("e.com", 1), ("c.com", 2)),
            hostsAndDepths(holder))
        assertTrue(holder.LstUrlInfo.forall(_.Source == SourceType.Referrer))
        assertNull(holder.Ex)
    }

    @Test def stopsAtMaxDepth(): Unit = {
        assertEquals(Seq(("a.com", 0)), walk(0, Nested))
        assertEquals(Seq(("a.com", 0), ("b.com", 1), ("d.com", 1), ("e.com", 1)), walk(1, Nested))
    }

    @Test def dropsValuesThatAreNoUrl(): Unit = {
        assertEquals(Seq(("a.com", 0), ("b.com", 1)), walk(-1, "http://a.com/?u=https&w=http://b.com"))
    }

    @Test def lowercasesOnlyTheRoot(): Unit = {
        // The decoded root holds b.com/X; the nested URL keeps its case.
        val infos = new UrlInfoHolder().parse("http%3A%2F%2FA.com%2F%3Fu%3Dhttp%3A%2F%2Fb.com%2F%58").LstUrlInfo
        assertEquals(Seq(("a.com", null), ("b.com", "X")), infos.map(i => (i.Host, i.Path)).toSeq)
    }

    @Test def throwableEndsWalkAndIsKept(): Unit = {
        // a_b.com is no server name to URI, but the walk goes on; http:/b.com?... has no :// before its ?
        val holder = new UrlInfoHolder().parse("http://a.com/?u=http://a_b.com/&v=http%3A%2Fb.com%3Fv%3Dhttp%3A%2F%2Fc.com&w=http://d.com")
        assertTrue(holder.Ex.isInstanceOf[StringIndexOutOfBoundsException])
        assertEquals(Seq("a.com", "a_b.com"), holder.LstUrlInfo.map(_.Host).toSeq)
    }
}
