/*
 * String helpers that test for null or empty and count how often one character occurs in a string.
 */
package DV.UrlParser

object StrExt {
    def isNullOrEmpty(s: String): Boolean = s == null || s.isEmpty
    def countOccurrences(s: String, pattern: Char): Int = {
        var count: Int = 0
        for (ch <- s) {
            if(ch == pattern){
                count +=1
            }
        }
        count
    }
}
