package app.threading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.kuaishou.common.utility.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pools are sized by the device level, which is measured from the total memory once. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorManagerTest {
    private ExecutorManager withMemory(long totalMem) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        SystemUtil.a = 0;
        SystemUtil.d = null;
        ExecutorManager.appContext = context;
        return new ExecutorManager();
    }

    @Test
    public void aSmallDeviceGetsTheSmallPool() {
        ExecutorManager manager = withMemory(512L << 20);
        assertEquals(SystemUtil.LEVEL.BAD, manager.deviceLevel);
        assertEquals(2, manager.defaultPool.getCorePoolSize());
        assertEquals(512, manager.defaultPool.getQueue().remainingCapacity());
    }

    @Test
    public void aBigDeviceGetsTheFullPoolAndTheLevelIsKept() {
        ExecutorManager manager = withMemory(8L << 30);
        assertEquals(SystemUtil.LEVEL.BEST, manager.deviceLevel);
        assertEquals(ExecutorManager.corePoolSize, manager.defaultPool.getCorePoolSize());
        assertEquals(1024, manager.defaultPool.getQueue().remainingCapacity());
        ExecutorManager.appContext = RuntimeEnvironment.getApplication();
        assertEquals(SystemUtil.LEVEL.BEST, new ExecutorManager().deviceLevel);
    }
}
