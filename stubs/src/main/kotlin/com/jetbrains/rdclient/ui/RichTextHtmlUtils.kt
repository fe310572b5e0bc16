// Stand-in for the host's rich-text helper; with no colour scheme here, attributed parts keep their own markup.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String = html
}
