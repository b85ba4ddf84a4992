package app.bytes

/**
 * Reads [byteCount] bytes as a UTF-8 line and consumes the newline that follows,
 * dropping a trailing '\r' if present.
 */
fun Buffer.readLineStrippingCr(byteCount: Long): String {
  // byteCount is the offset of the '\n'. If the byte before it is '\r', both are skipped, so
  // "ab\r\n" with byteCount 3 gives "ab". The > 0 check avoids reading index -1 on an empty line.
  return if (byteCount > 0L && this[byteCount - 1] == '\r'.code.toByte()) {
    readString(byteCount - 1L, Charsets.UTF_8).also {
      skip(2L)
    }
  } else {
    readString(byteCount, Charsets.UTF_8).also {
      skip(1L)
    }
  }
}

/**
 * Walks options.trie against the buffer's bytes. Returns the matched option index, or -1 if
 * nothing matches. When the buffer runs out mid-match, returns SELECT_TRUNCATED if selectTruncated
 * is set.
 */
fun Buffer.selectOption(options: Options, selectTruncated: Boolean): Int {
  val head = this.head ?: return if (selectTruncated) SELECT_TRUNCATED else -1

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var result = -1
  var trieIndex = 0

  scanTrie@ while (true) {
    // Handle a node from the trie.
    val scanOrSelect = trie[trieIndex++]
    // A value other than -1 means the bytes consumed so far already form a complete option, so a
    // later mismatch falls back to it.
    val nextStep = trie[trieIndex++]

    if (nextStep != -1) {
      result = nextStep
    }

    if (s == null) {
      break
    }

    val selectChoice: Int

    if (scanOrSelect < 0) {
      // Scan -scanOrSelect bytes, all of which must match.
      val end = trieIndex - scanOrSelect

      while (true) {
        // Mask to 0..255 so bytes compare with the unsigned trie entries.
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[trieIndex++]) {
          // Fail 'cause we found a mismatching character.
          return result
        }
        val scanComplete = trieIndex == end

        if (pos == limit) {
          // This segment is exhausted; continue in the next one.
          s = s!!.next!!
          pos = s.pos
          limit = s.limit
          data = s.data

          // Segments are circular, so reaching head again means every byte has been read.
          if (s === head) {
            if (scanComplete) {
              // We were exhausted at the end of the scan.
              s = null
            } else {
              // We were unable to advance because we have exhausted the buffer.
              break@scanTrie
            }
          }
        }

        if (scanComplete) {
          selectChoice = trie[trieIndex]
          break
        }
      }
    } else {
      // Select the entry among the next scanOrSelect ones that matches the byte.
      val byte = data[pos++].toInt() and 0xff
      val end = trieIndex + scanOrSelect
      while (true) {
        if (trieIndex == end) {
          // No entry matches the byte.
          return result
        }
        if (byte == trie[trieIndex]) {
          selectChoice = trie[trieIndex + scanOrSelect]
          break
        }
        trieIndex++
      }

      if (pos == limit) {
        s = s.next!!
        pos = s.pos
        limit = s.limit
        data = s.data
        if (s === head) {
          s = null
        }
      }
    }

    // A non-negative choice is a final option index; a negative one is the negated trie offset of
    // the next node.
    if (selectChoice >= 0) return selectChoice
    trieIndex = -selectChoice
  }

  return if (selectTruncated) SELECT_TRUNCATED else result
}

private const val SELECT_TRUNCATED = -2
val HEX_DIGIT_BYTES = "0123456789abcdef".encodeToByteArray()
