/*
 * Checks ChannelFlowOperatorImpl's three context cases against one upstream flow that records the
 * thread of each emission. With no extra context the upstream is collected on the caller's thread.
 * With Dispatchers.IO the upstream runs elsewhere yet still delivers 1..50 in order. With only a
 * CoroutineName added, the upstream sees the name while the collector does not.
 */
package Gf

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlowOperatorTest {
  /**
   * Filled by upstream once per emission; JUnit makes a new test instance per test, so it starts
   * empty in each.
   */
  private val threads = mutableListOf<Thread>()
  private val upstream = flow {
    for (i in 1..50) {
      threads += Thread.currentThread()
      emit(i)
    }
  }

  @Test
  fun sameContextCollectsUpstreamDirectly() = runBlocking {
    assertEquals((1..50).toList(), ChannelFlowOperatorImpl(upstream).toList())
    assertEquals(setOf(Thread.currentThread()), threads.toSet())
  }

  @Test
  fun otherDispatcherDeliversThroughTheChannelInOrder() = runBlocking {
    assertEquals((1..50).toList(), ChannelFlowOperatorImpl(upstream, Dispatchers.IO).toList())
    threads.forEach { assertNotEquals(Thread.currentThread(), it) }
  }

  @Test
  fun sameDispatcherRunsUpstreamInTheNewContextAndEmitsInTheCallers() = runBlocking {
    val upstreamNames = mutableListOf<String?>()
    val named = flow {
      for (i in 1..3) {
        upstreamNames += currentCoroutineContext()[CoroutineName]?.name
        emit(i)
      }
    }
    val received = mutableListOf<Int>()
    ChannelFlowOperatorImpl(named, CoroutineName("up")).collect {
      assertNull(currentCoroutineContext()[CoroutineName])
      received += it
    }
    assertEquals(listOf(1, 2, 3), received)
    assertEquals(listOf("up", "up", "up"), upstreamNames)
  }
}
