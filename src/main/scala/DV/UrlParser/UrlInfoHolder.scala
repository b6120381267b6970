/*
 * Collects URLs nested inside a URL, breadth first. Each queued string is cut to start at its
 * first http, parsed into a UrlInfo and appended to LstUrlInfo. Its parameter values, names and
 * path are then queued one level deeper, so URLs carried inside query parameters are found as
 * well.
 */
package DV.UrlParser

import DV.UrlParser.StrExt._

import scala.collection.mutable.{Queue, ArrayBuffer}

class UrlInfoHolder(_isAccumulateData: Boolean = true, var _maxDepth: Int = -1) {

    val MAX_AVERAGING_NUM=13000
    // A negative value means unlimited. Otherwise strings queued at depth _maxDepth or more are
    // dropped, so Depth runs from 0 to _maxDepth; a value of 1 keeps the root and the URLs found
    // directly in it.
    if (_maxDepth < 0) _maxDepth = Int.MaxValue
    var Url:String= null
    var _source: SourceType.Value = SourceType.None

    val _que: Queue[(String,Int)] = Queue[(String,Int)]()
    var _currentDepth = -1
    val LstUrlInfo = ArrayBuffer[UrlInfo]()
    var Ex: Throwable = null

    def parse(url: String, source: SourceType.Value = SourceType.None) : UrlInfoHolder = {
        Url = url
        _source = source
        // On a new holder _currentDepth is -1, so the root is queued at -1, lowercased, and stored
        // with Depth 0.
        _que.enqueue((url,_currentDepth))


        try {
            while (!_que.isEmpty) parseInner()
        } catch {
            // Any throwable ends the loop and is kept in Ex, and strings still queued remain in
            // _que.
            case e: Throwable => { println("IO Exception " + e); Ex = e}
        }

        this
    }

    def parseInner() : Unit = {
        val (orgUrl,currentDepth) = _que.dequeue()

        val isParseCompleted = currentDepth >= _maxDepth || isNullOrEmpty(orgUrl)
        if(isParseCompleted) return
        var url = orgUrl
        if(currentDepth==(-1))
            url=orgUrl.toLowerCase

        url = UrlInfo.getFirstUrl(url)
        if(isNullOrEmpty(url)) return
        val urlInfo = new UrlInfo
        urlInfo.parse(url)
        if(!urlInfo.isValid) return
        // _currentDepth is raised for the children and lowered again at the end, leaving it at the
        // dequeued depth.
        _currentDepth = currentDepth + 1
        urlInfo.Depth = _currentDepth
        urlInfo.Source = _source
        LstUrlInfo += urlInfo
        // The value is queued before the name, and then the path; getFirstUrl later drops any of
        // them that lack http.
        for(i <- 0 until urlInfo.paramsCount) {
            _que.enqueue((urlInfo.getParamValue(i),_currentDepth))
            _que.enqueue((urlInfo.getParamName(i),_currentDepth))
        }
        _que.enqueue((urlInfo.Path, _currentDepth))
        _currentDepth -=  1
    }
}
