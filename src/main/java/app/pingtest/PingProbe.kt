package app.pingtest

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

class PingProbe(private val host: String, private val latencyRef: Ref.FloatRef) {
    /**
     * Execute a single ping probe to the host.
     * @return exit code from the process (0 = success)
     */
    suspend fun run(): Int {
        val process = Runtime.getRuntime().exec("/system/bin/ping -c 1 $host")
        // The process is destroyed on every way out, so a throwing parse or a cancel leaves none behind.
        try {
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // If several lines contain "time=", the last one wins. With none, latencyRef keeps
                    // its previous value.
                    if (line!!.contains("time=")) {
                        val timePart = line!!.substring(line!!.indexOf("time=") + 5)
                        // Takes the text between "time=" and the next space, e.g. "time=12.3 ms" gives
                        // 12.3.
                        val value = timePart.substring(0, timePart.indexOf(" "))
                        latencyRef.element = value.trim().toFloat()
                    }
                }
            }
            return process.waitFor()
        } finally {
            process.destroy()
        }
    }
}
