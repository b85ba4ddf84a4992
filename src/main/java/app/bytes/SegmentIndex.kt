package app.bytes

/**
 * Returns the index of the segment that contains the byte at `pos`.
 */
internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
  // Binary search for pos + 1 among the first segments.size entries of the directory.
  val key = pos + 1
  var low = 0
  var high = segments.size - 1
  var index = -1
  while (low <= high) {
    val mid = (low + high) ushr 1
    val midValue = directory[mid]
    if (midValue < key) {
      low = mid + 1
    } else if (midValue > key) {
      high = mid - 1
    } else {
      index = mid
      break
    }
  }
  // With no exact match, the result is low: the first entry above pos + 1. Entries [3, 7] and pos
  // 4 give 1.
  if (index < 0) {
    index = -low - 1
  }
  return if (index >= 0) index else (index.inv())
}
