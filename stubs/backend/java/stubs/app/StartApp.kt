// The start command (not a stand-in): starts the backend stand-in, then runs the app under Robolectric from its
// real start (AppController from the manifest, MainActivity), prints the texts on screen and saves a PNG
// screenshot as target/start-screen.png. Run: mvn -B test -Dtest=StartApp (surefire's default includes leave
// it out of the normal test run).
package stubs.app

import android.os.Looper
import com.velremex.mutti.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val backend = Backend.start()
        try {
            println("Backend stand-in at ${backend.url}")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            println("On screen:")
            Screen.texts(activity).forEach { println("  $it") }
            println("Screenshot: " + Screen.screenshot(activity, File("target/start-screen.png")).absolutePath)
        } finally {
            backend.stop()
        }
    }
}
