package org.brirodor.finesNotCommercial.data.network

import android.os.Looper
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Runs the backend stand-in (stubs/backend/server.py) on a free loopback port with a fresh data
 * folder, and points the app at it through the finesapp.api.url system property. Robolectric
 * creates the Application (and the app's Koin graph with its APIService) before a @Rule runs, but
 * after @BeforeClass: a test of objects from that graph starts the stand-in once for its class,
 * from @BeforeClass and @AfterClass (stop), and settles after each test.
 */
class BackendStandIn : ExternalResource() {
    lateinit var url: String
    /** The stand-in's data folder: state.json holds its state, with the mail it sent under "mail". */
    lateinit var data: File
    private var process: Process? = null

    public override fun before() {
        val port = ServerSocket(0).use { it.localPort }
        data = Files.createTempDirectory("backend").toFile()
        process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port", "--data", data.path)
            .directory(File(System.getProperty("user.dir"))).redirectErrorStream(true).redirectOutput(File(data, "log")).start()
        url = "http://127.0.0.1:$port"
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
                System.setProperty("finesapp.api.url", url)
                return
            }
            Thread.sleep(100)
        }
        error("the backend stand-in did not start: " + File(data, "log").readText())
    }

    public override fun after() {
        settle()
        stop()
    }

    /**
     * Runs the main looper for half a second, so that the answers to what a test's screens asked land while those
     * screens live: one that lands later runs in the next test's start, on screens whose app is gone.
     */
    fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    fun stop() {
        System.clearProperty("finesapp.api.url")
        process?.destroy()
    }
}
