/*
 * Gives TypedPreference<String> the shorter name StringPreference, adding no new type.
 */
package delegates

import com.google.gson.internal.TypedPreference

typealias StringPreference = TypedPreference<String>
