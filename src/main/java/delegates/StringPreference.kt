package delegates

import com.google.gson.internal.e_2

typealias StringPreference = e_2<String>
