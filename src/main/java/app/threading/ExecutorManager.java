/*
 * Creates the app's shared executors: a single-thread log executor, a default pool sized by a
 * device level, and a cached pool that has no core threads. The device level is computed from
 * total memory and processor count, and it is cached in SystemUtil's static fields so it is worked
 * out only once. The level is computed only when appContext is set before construction. The single
 * instance is built lazily on first access to SingletonHolder.INSTANCE, so appContext must be
 * assigned before that first access.
 */
package app.threading;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.kuaishou.common.utility.SystemUtil;

import io.reactivex.schedulers.Schedulers;

import downloader.NamedThreadFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import text.TextBuilder;

public class ExecutorManager {
	public TrackingThreadPool defaultPool;
	public static Context appContext;
	public final TrackingThreadPool cachedPool;

	public SystemUtil.LEVEL deviceLevel = null;
	public static final int cpuCount = Runtime.getRuntime().availableProcessors();

	/**
	 * Example: with 8 CPUs, min(7, 4) = 4 gives 4 core threads. With 2 CPUs, min(1, 4) = 1 is
	 * raised to 2. maxPoolSize for 8 CPUs is 17.
	 */
	public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
	public static final int maxPoolSize = cpuCount * 2 + 1;
	public final BlockingQueue<String> logQueue;
	/**
	 * A single thread runs the submitted log tasks one at a time, in the order they were
	 * submitted.
	 */
	public final Executor logExecutor;


	public static class SingletonHolder {
		public static final ExecutorManager INSTANCE = new ExecutorManager();
	}

	public ExecutorManager() {
		logQueue = new LinkedBlockingQueue<>();
		logExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("async-log-thread"));
		long KEEP_ALIVE = 3L;
		int DEFAULT_QUEUE_SIZE = 1024;
		TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MINUTES;

		if (appContext != null) {
			SystemUtil.LEVEL level = SystemUtil.d;
			if (level == null) {
				long totalMemory = SystemUtil.a;
				if (0L == totalMemory) {
					long startTime = System.currentTimeMillis();
					ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
					ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
					activityManager.getMemoryInfo(memoryInfo);
					SystemUtil.a = memoryInfo.totalMem;
					SystemUtil.b = memoryInfo.threshold;
					long maxMemory = Runtime.getRuntime().maxMemory();
					// An unlimited heap limit (Long.MAX_VALUE) falls back to the memory class.
					// Otherwise the byte limit is converted to MiB, so 536870912 gives 512.
					SystemUtil.c = maxMemory == Long.MAX_VALUE ? activityManager.getMemoryClass()
							: (int) (maxMemory / 1048576L);
					Log.i("DeviceInfo",
							TextBuilder.start("getTotalMemory cost:").append(System.currentTimeMillis() - startTime)
							.append(", total_mem:").append(SystemUtil.a).append(", LowMemoryThresold:")
							.append(SystemUtil.b).append(", Memory Class:").append(SystemUtil.c).toString());
					totalMemory = SystemUtil.a;
				}
				// Classify the device by total memory and processor count
				int availableProcessors = Runtime.getRuntime().availableProcessors();
				// The thresholds are 4, 3, 2 and 1 GiB. At 4 GiB or more the level is BEST, and
				// from 3 to 4 GiB it is HIGH. From 2 to 3 GiB it is HIGH with 4+ CPUs, MIDDLE with
				// 2–3 and LOW with 1. From 1 to 2 GiB it is MIDDLE with 4+ CPUs and LOW otherwise.
				// Below 1 GiB it is BAD. With a processor count of 0 in the 1–3 GiB range, no
				// level is set, so deviceLevel stays null.
				if (totalMemory >= 4294967296L) {
					SystemUtil.d = SystemUtil.LEVEL.BEST;
				} else if (totalMemory < 3221225472L) {
					if (totalMemory >= 2147483648L) {
						if (availableProcessors >= 4) {
							SystemUtil.d = SystemUtil.LEVEL.HIGH;
						} else if (availableProcessors < 2) {
							if (availableProcessors > 0) {
								SystemUtil.d = SystemUtil.LEVEL.LOW;
							}
						} else {
							SystemUtil.d = SystemUtil.LEVEL.MIDDLE;
						}
					} else if (totalMemory < 1073741824L) {
						SystemUtil.d = 0L <= totalMemory && totalMemory < 1073741824L
								? SystemUtil.LEVEL.BAD : SystemUtil.LEVEL.UN_KNOW;
					} else if (availableProcessors < 4) {
						if (availableProcessors >= 2 || availableProcessors > 0) {
							SystemUtil.d = SystemUtil.LEVEL.LOW;
						}
					} else {
						SystemUtil.d = SystemUtil.LEVEL.MIDDLE;
					}
				} else {
					SystemUtil.d = SystemUtil.LEVEL.HIGH;
				}
				level = SystemUtil.d;
			}
			deviceLevel = level;
		}

		// Levels below MIDDLE get 2 core threads, a 2-minute keep-alive and a 512-slot queue. A
		// null level takes the larger configuration. Threads beyond the core count are started
		// only once the bounded queue is full, and further tasks are rejected when both the queue
		// and maxPoolSize are used up.
		if (deviceLevel != null && deviceLevel.getValue() < SystemUtil.LEVEL.MIDDLE.getValue()) {
			defaultPool = new TrackingThreadPool(2,
				maxPoolSize,
				2L,
				DEFAULT_TIME_UNIT,
				new LinkedBlockingQueue<Runnable>(DEFAULT_QUEUE_SIZE / 2),
				new NamedThreadFactory("global-default-pool"));
		} else {
			defaultPool = new TrackingThreadPool(corePoolSize,
				maxPoolSize,
				KEEP_ALIVE,
				DEFAULT_TIME_UNIT,
				new LinkedBlockingQueue<Runnable>(DEFAULT_QUEUE_SIZE),
				new NamedThreadFactory("global-default-pool"));
		}

		defaultPool.coreTimeoutAllowed = true;
		// Core threads also exit after the idle keep-alive, so an idle pool can shrink to zero
		// threads.
		defaultPool.allowCoreThreadTimeOut(true);

		Schedulers.from(defaultPool);

		long CACHED_KEEP_ALIVE = 60L;
		// A SynchronousQueue hands each task straight to a thread. A new thread starts whenever
		// none is idle, and idle threads end after 60 seconds.
		cachedPool = new TrackingThreadPool(0,
			Integer.MAX_VALUE,
			CACHED_KEEP_ALIVE,
			TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>(),
			new NamedThreadFactory("global-cached-pool"));

	}

}
