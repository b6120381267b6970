/*
 * Parses one URL string into scheme, host, path, domain, subdomain and name/value parameters.
 * parse requires text that starts with http and, after repeated percent-decoding, contains ://. It
 * then splits the decoded URL on PARAM_DELIMITERS, reads scheme, host and path from the first
 * piece, and pairs the later pieces as parameters. Domain, Subdomain and the parameters are filled
 * only when java.net.URI also accepts the URL.
 */
package DV.UrlParser

import java.net.{URLDecoder, URI}
import DV.UrlParser.StrExt._

import scala.collection.mutable.ArrayBuffer
import scala.util.Try

class UrlInfo  {
    val PATTERN_HTTP = "http"
    val PATTERN_COLON_DOUBLE_SLASH = "://"
    val PATTERN_WWW = "www."
    /**
     * Any of these characters splits the URL, and because '=' is among them, names and values come
     * out as separate pieces.
     */
    val PARAM_DELIMITERS = Array('?','&',';',',','|','=','$')
    val PATTERN_COLON = ':'
    val MAX_ENCODING_DEPTH = 10;
    var Host:String = null
    var Depth: Int = 0
    var Source: SourceType.Value = SourceType.None
    var Path: String = null
    var Url: String = null
    var Scheme: String = null
    var Domain: String = null
    var Subdomain: String = null
    private val _lstParam: ArrayBuffer[(String,String)] = ArrayBuffer[(String,String)]()
    def Params: Array[(String,String)] =  _lstParam.toArray
    def paramsCount =  _lstParam.size
    def isValid: Boolean = Url != null

    /**
     * Indexes at or past the count give null instead of throwing.
     */
    def getParamName(i: Int):String = if(i < _lstParam.length) _lstParam(i)._1 else null
    def getParamValue(i: Int):String = if(i < _lstParam.length) _lstParam(i)._2 else null

    def adjustUrl(url: String): Boolean = {
        if(!isUrl(url)) return false
        val urlDecoded: String = decodeUrlIfRequired(url)
        if(urlDecoded == null) return false
        Url = urlDecoded
        true
    }
    /**
     * The prefix test is case-sensitive, so https passes and HTTP does not.
     */
    def isUrl(url:String): Boolean = !isNullOrEmpty(url) && url.indexOf(PATTERN_HTTP) == 0

    def getMainDataFromHost() = {

    }

    def isDecodedUrl(url: String): Boolean = isUrl(url) && url.contains(PATTERN_COLON_DOUBLE_SLASH)

    /**
     * Each round checks the text and, if it is not yet decoded, removes one UTF-8 layer. For
     * example, http%3A%2F%2Fa.com passes on the second round. A failed decode leaves the text
     * unchanged, and null is returned when ten checks never pass.
     */
    private def decodeUrlIfRequired(url: String): String = {
        var sUrl = url
        var i = 0
        while(i < MAX_ENCODING_DEPTH) {
            i+=1
            if (isDecodedUrl(sUrl)) return sUrl
            sUrl = Try(URLDecoder.decode(sUrl, "utf8")).toOption.getOrElse(sUrl)
        }
        null
    }

    def tuneSplit(ss: Array[String]): Array[String] =  {
        var arr = ArrayBuffer[String]()
        for (i <- 0 until ss.length) {
            if(i % 2 != 0) {
                if(!isNullOrEmpty(ss(i))) arr += ss(i)
            }else arr += ss(i)
        }
        arr.toArray
    }

    /**
     * Pairs each odd-index piece with the next one as (name, value), skipping index 0. A final
     * name with nothing after it gets an empty value, so [u, a, 1, b] gives (a, 1) and (b, empty).
     */
    def fillParameterList(ss: Array[String]) = {
        for(i <- 1 until ss.length by 2){
            val tup: (String,String) = if(i + 1 < ss.length) (ss(i), ss(i + 1)) else (ss(i), "")
            _lstParam += tup
        }
    }

    def parse(url:String): UrlInfo = {
        if(!adjustUrl(url)) return this
        val ss: Array[String] = Url.split(PARAM_DELIMITERS)

        // Everything before the first delimiter, holding scheme, host and path.
        val schemeHostPath: String = ss(0)
        val ssUpdated: Array[String] = tuneSplit(ss)
        Scheme = schemeHostPath.substring(0,schemeHostPath.indexOf(PATTERN_COLON_DOUBLE_SLASH))

        var hp: String = schemeHostPath.substring(schemeHostPath.indexOf(PATTERN_COLON_DOUBLE_SLASH) + PATTERN_COLON_DOUBLE_SLASH.length)
        // Only one trailing dot or slash is removed.
        if(hp.endsWith(".") || hp.endsWith("/")) hp = hp.substring(0,hp.length - 1)

        val hostLimit: Int = hp.indexOf('/')
        // Path is set only when a slash follows a non-empty host; otherwise it stays null.
        if(hostLimit > 0) {
            Host = hp.substring(0,hostLimit)
            Path = hp.substring(hostLimit + 1,hp.length)
        } else {
            Host = hp
        }
        getMainDataFromHost()

        val uri: URI = Try(new URI(Url)).getOrElse(null)
        // A URL that URI rejects keeps Scheme, Host and Path but gets no Domain, Subdomain or
        // parameters.
        if(uri == null) return this

        getAbsoluteDomainAndSubDomain(uri)
        fillParameterList(ssUpdated)
        this
    }

    def getAbsoluteDomainAndSubDomain(uri:URI): Unit = {
        // A host that URI cannot read (e.g. one with an underscore) keeps Host from the split; Domain stays unset.
        if(uri.getHost == null) return
        Host = uri.getHost
        Domain = uri.getHost
        if(Domain.startsWith(PATTERN_WWW))  Domain = Domain.substring(PATTERN_WWW.length)
        Subdomain = UrlExtension.getAbsoluteDomainAndSubDomain(uri)._3
    }
}
object UrlInfo {

    val PATTERN_HTTP = "http"

    def getFirstUrl(s: String): String = {
        if (isNullOrEmpty(s)) return null
        val indexHttp  = s.indexOf(PATTERN_HTTP)
        indexHttp match {
            case -1 => null
            case 0 => s
            case x => s.substring(x)
        }
    }
}
