/*
 * Registers four extensions globally, then parses each argument as a URL and prints one line per
 * URL the holder collected, nested ones included, plus the holder's exception when one was kept.
 */
package DV.UrlParser

object Example {
    /**
     * Walks each argument and prints one line per URL found in it, nested ones included.
     */
    def main(args: Array[String]): Unit = {
        // Appended, not replaced, and before any parse so that Domain can resolve.
        UrlExtension.hashedExtensions ++= Seq("com", "net", "org", "co.uk")
        for (arg <- args) {
            val holder = new UrlInfoHolder().parse(arg, SourceType.Url)
            for (urlInfo <- holder.LstUrlInfo) {
                val params = urlInfo.Params.map(p => p._1 + "=" + p._2).mkString(" ")
                println(s"Depth=${urlInfo.Depth} Source=${urlInfo.Source} Scheme=${urlInfo.Scheme} Host=${urlInfo.Host}" +
                    s" Path=${urlInfo.Path} Domain=${urlInfo.Domain} Subdomain=${urlInfo.Subdomain} Params: $params")
            }
            if (holder.Ex != null) println("Ex=" + holder.Ex)
        }
    }
}
