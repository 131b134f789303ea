/*
 * Sends a stat ping at most about every 4.5 minutes while any activity of the app is started.
 * Lifecycle callbacks count started activities. The first start launches a 20-second timer and the
 * last stop cancels it. Resumes also record the top activity and the latest FragmentActivity of
 * this app's own package. startMonitoring must be called before either lateinit property is read,
 * and an activity must have resumed by then.
 */
package com.soldelor.ichampclient.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.net.Comm
import java.util.Timer
import kotlin.concurrent.timer

object CUMonitor {
    private const val INTERVAL_TIME_MILLIS = 60_000L * 4 + 30_000 // 4분 30초
    /**
     * Sent as the statPing argument, independent of the actual spacing between pings.
     */
    private const val INTERVAL_TIME_SEC = 300L // 300초, 5분
    /**
     * Used as the timer period in milliseconds, so ticks come every 20,000 ms.
     */
    private const val INTERVAL_MONITOR_TIMER_SEC = 20_000L // 20초 timer
    private var monitorTimer: Timer? = null
    private var startCnt = 0
    private var lastCallTime: Long = 0

    lateinit var topActivity: Activity
    lateinit var latestMyFragmentActivity: FragmentActivity
    
    fun startMonitoring(application: Application) {
        application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }
            override fun onActivityStarted(activity: Activity) {
                // Example: A starts (0→1, timer starts), B starts (1→2), A stops (2→1), and the
                // timer keeps running until B stops too.
                if(startCnt == 0) {
                    monitorTimer?.cancel()
                    // kotlin.concurrent.timer runs the action on a background thread, so
                    // checkAndCall runs off the main thread.
                    monitorTimer = timer(initialDelay = 2000, period = INTERVAL_MONITOR_TIMER_SEC) {
                        checkAndCall()
                    }
                }
                startCnt++
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
                if(activity.javaClass.name.startsWith("com.soldelor.ichampclient") && activity is FragmentActivity) {
                    latestMyFragmentActivity = activity
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startCnt--
                if(startCnt == 0) {
                    monitorTimer?.cancel()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }
    
    private fun checkAndCall() {
        val currentTime = System.currentTimeMillis()
        // lastCallTime starts at 0, so the first tick always sends. After that, with 20 s ticks,
        // the next send falls 280 s later, the first tick past 270,000 ms.
        if(currentTime - lastCallTime < INTERVAL_TIME_MILLIS) {
            return
        }
        lastCallTime = currentTime
        // The response is ignored. lastCallTime is already updated, so a failed ping waits for the
        // next full interval.
        Comm.req(Comm.svc.statPing(INTERVAL_TIME_SEC)) { _, _ ->}
    }
}
