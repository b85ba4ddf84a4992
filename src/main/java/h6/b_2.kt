package h6

/** The serialized-name annotation under its compiled name: Gson's own. */
typealias b_2 = com.google.gson.annotations.SerializedName
