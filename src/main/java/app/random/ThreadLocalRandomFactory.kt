/*
 * Overrides d() to return the calling thread's ThreadLocalRandom instance.
 */
package app.random

import bl.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomFactory : a_2() {
    override fun d(): Random {
        return ThreadLocalRandom.current()
    }
}
