package app.bytes

/** Options to select by prefix, encoded as the trie that Buffer.selectOption walks. */
class Options(@JvmField val trie: IntArray)
