/*
 * Coordinates AdWorkers that share a virtual ad position ID so that one of them, the host, loads
 * for the rest. The first worker registered for an ID becomes host and gets a listener; later
 * workers are queued behind it. When the host loads, the queued workers load from its succeeded
 * loader; when it fails, each queued worker's listener gets the failure message. The map entry for
 * the ID is then dropped, so the next request starts a new host, and registration and removal both
 * lock on the registry.
 */
package ad.sdk.internal;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 虚拟广告位请求监听注册类
 */
public class VirtualPositionRegistry {

    /**
     * Maps each virtual position ID to its worker list; the host entry comes first, followed by
     * waiters in arrival order.
     */
    public final Map<String, CopyOnWriteArrayList<PendingAdWorker>> listsByPosition;

    public VirtualPositionRegistry() {
        listsByPosition = new ConcurrentHashMap<>();
    }

    /**
     * 获取等待加载的workers
     *
     * @param registry 注册类
     * @param adWorker 宿主worker
     * @return 等待加载的workers
     */
    public static List<PendingAdWorker> takeWaitingWorkers(VirtualPositionRegistry registry, AdWorker adWorker) {
        // Returns null when the worker has no virtual ID, the ID is not registered or its list is
        // already empty; otherwise it returns the list with the host removed, possibly empty.
        String vAdPosId = adWorker.getVAdPosId();
        if (vAdPosId == null || !registry.listsByPosition.containsKey(vAdPosId)) {
            return null;

        }

        CopyOnWriteArrayList<PendingAdWorker> workers = registry.listsByPosition.get(vAdPosId);

        if (workers == null || workers.isEmpty()) {
            return null;
        }

        // A probe wrapper is enough for removal because equality compares only the wrapped
        // AdWorker, not isHost.
        PendingAdWorker pendingAdWorker = new PendingAdWorker();
        pendingAdWorker.adWorker = adWorker;

        // 宿主worker加载完成，移除其在注册列表中的项
        workers.remove(pendingAdWorker);
        // The returned list is the live list stored in the map, not a copy.
        return workers;
    }

    /**
     * 添加 AdWorker 到等待队列，队列为空时由本 AdWorker 作为宿主发起虚拟广告位请求
     *
     * @param vAdPosId 虚拟广告位ID
     * @param worker   待执行加载request方法的 AdWorker
     * @return 是否作为等待者加入了队列
     */
    public synchronized boolean addVirtualPositionWorker(String vAdPosId, AdWorker worker) {
        // A null or empty ID registers nothing and returns false, so the worker is not treated as
        // queued.
        if (TextUtils.isEmpty(vAdPosId)) {
            return false;
        }

        CopyOnWriteArrayList<PendingAdWorker> pendingWorkers;

        // If the key is removed between containsKey and get, get returns null and the fresh list
        // made here is never put into the map.
        if (listsByPosition.containsKey(vAdPosId)) {
            pendingWorkers = listsByPosition.get(vAdPosId);
            if (pendingWorkers == null) {
                pendingWorkers = new CopyOnWriteArrayList<>();
            }
        } else {
            pendingWorkers = new CopyOnWriteArrayList<>();
            listsByPosition.put(vAdPosId, pendingWorkers);
        }

        PendingAdWorker pendingAdWorker = new PendingAdWorker();
        pendingAdWorker.adWorker = worker;
        // An empty list means no host yet, so this worker becomes host and returns false because
        // it is not waiting.
        if (pendingWorkers.isEmpty()) {
            pendingAdWorker.isHost = true;

            VirtualPositionListener listener = new VirtualPositionListener(worker) {
                @Override
                public void onAdLoaded() {
                    // Removes the host from the list and fetches the waiters; null means there is
                    // nothing to hand over.
                    List<PendingAdWorker> pendingWorkers2 = takeWaitingWorkers(VirtualPositionRegistry.this, worker);
                    if (pendingWorkers2 == null) {
                        return;
                    }

                    AdLoader adLoader = worker.getSucceedLoader();//加载成功的adLoader
                    if (adLoader != null) {
                        // Each waiter loads from the host's successful loader. The position entry
                        // is dropped first, so the next request starts a new host.
                        adLoader.setVADPosIdRequest();
                        synchronized (VirtualPositionRegistry.this) {
                            // Removed under the registry lock so it cannot interleave with
                            // addVirtualPositionWorker.
                            listsByPosition.remove(worker.getVAdPosId());
                        }
                        for (PendingAdWorker item : pendingWorkers2) {
                            item.adWorker.loadVAdPosIdRequest(adLoader);
                        }
                    } else {
                        // A success with no succeeded loader is turned into a failure for the
                        // waiters; the second takeWaitingWorkers call finds the host already gone
                        // and returns the same waiters.
                        onAdFailed("加载失败");
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    List<PendingAdWorker> pendingWorkers2 = takeWaitingWorkers(VirtualPositionRegistry.this, worker);

                    if (pendingWorkers2 == null) {
                        return;
                    }

                    synchronized (VirtualPositionRegistry.this) {
                        listsByPosition.remove(worker.getVAdPosId());
                    }
                    for (PendingAdWorker item : pendingWorkers2) {
                        // Each waiter's own listener gets the host's failure message;
                        // getADListener is used without a null check.
                        item.adWorker.getADListener().onAdFailed(message);
                    }
                }
            };
            // The listener is added before the host request is flagged, and the host entry is
            // added last, after which later calls see a non-empty list and queue.
            worker.g.add(listener);
            worker.setLoadVAdPosIdHostRequest();
            pendingWorkers.add(pendingAdWorker);

            return false;
        }

        // A worker already in the list as host is not added again; a worker already present as a
        // waiter is added a second time.
        if (pendingWorkers.contains(pendingAdWorker)) {
            PendingAdWorker target = pendingWorkers.get(pendingWorkers.indexOf(pendingAdWorker));

            if (target.isHost) {
                // 该 adWorker 已是宿主，忽略重复添加
                LogUtils.logd("xmscenesdk", "虚拟位已经有宿主AdWorker加载，重复添加，忽略");
                return false;
            }
        }

        // 加入等待队列
        pendingWorkers.add(pendingAdWorker);

        // true means the worker was queued as a waiter.
        return true;
    }

    /**
     * Lazily created single shared registry.
     */
    public static class RegistryHolder {
        public static final VirtualPositionRegistry instance = new VirtualPositionRegistry();
    }

    /**
     * List entry whose equals and hashCode use only adWorker, so host and waiter entries for the
     * same worker compare equal; adWorker must be set before any comparison.
     */
    public static class PendingAdWorker {
        public boolean isHost;
        public AdWorker adWorker;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PendingAdWorker)) return false;

            PendingAdWorker adWorker1 = (PendingAdWorker) obj;

            return adWorker.equals(adWorker1.adWorker);
        }

        @Override
        public int hashCode() {
            return adWorker.hashCode();
        }
    }

    /**
     * Base for the host's listener, holding the host worker it was created for.
     */
    public static class VirtualPositionListener extends SimpleAdListener {

        public final AdWorker worker;

        public VirtualPositionListener(AdWorker worker) {
            this.worker = worker;
        }
    }
}
