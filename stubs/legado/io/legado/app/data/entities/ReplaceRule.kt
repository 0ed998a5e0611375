// Stand-in for the replace rule entity of the Legado reader library (io.legado.app.data.entities.ReplaceRule):
// a pattern and what replaces it in a text.
package io.legado.app.data.entities

/** Replaces [pattern] (a regular expression when [isRegex]) by [replacement]. */
class ReplaceRule(
    var pattern: String = "",
    var replacement: String = "",
    var isRegex: Boolean = false,
) {
    fun apply(text: String): String {
        if (pattern.isEmpty()) return text
        return if (isRegex) text.replace(Regex(pattern), replacement) else text.replace(pattern, replacement)
    }
}
