package app.logging

import f.c.b.g.d
import f.c.b.g.e.k.i
import f.c.b.g.e.k.n
import java.util.Date

class CrashlyticsLogger : Logger {

    override fun debug(tag: String, description: String) {
        // Each level becomes one line with a logcat-style prefix, e.g. tag Foo at debug gives
        // "D/Foo: text".
        d.a().b("D/$tag: $description")
    }

    override fun error(tag: String, description: String) {
        d.a().b("E/$tag: $description")
    }

    override fun warn(tag: String, description: String) {
        d.a().b("W/$tag: $description")
    }

    override fun exception(tag: String, error: Throwable) {
        // Records the throwable as a non-fatal on the crash reporter's background worker
        val controller = d.a().a.g
        // Thread and time are captured here, at the call, before being passed on.
        val thread = Thread.currentThread()
        val date = Date()
        val worker = controller.f_4
        worker.b(i(worker, n(controller, date, error, thread)))
    }

    override fun info(tag: String, description: String) {
        d.a().b("I/$tag: $description")
    }
}
