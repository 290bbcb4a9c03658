/*
 * Supplies DefaultRandom as the Random that RandomBase asks for; the class is open, so subclasses
 * can override createRandom.
 */
package random

import platform.RandomBase
import kotlin.random.Random
import platformrandom.DefaultRandom

open class RandomProvider : RandomBase() {
  override fun createRandom(): Random {
    return DefaultRandom()
  }
}
