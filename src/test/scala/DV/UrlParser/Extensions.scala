package DV.UrlParser

import scala.collection.mutable.ArrayBuffer

object Extensions {
    /**
     * Runs body with only the given extensions known, then puts the caller's back.
     */
    def withExtensions[T](extensions: String*)(body: => T): T = {
        val saved = UrlExtension.hashedExtensions
        UrlExtension.hashedExtensions = ArrayBuffer(extensions: _*)
        try body finally UrlExtension.hashedExtensions = saved
    }
}
